/*
 * Binds JinfanWebFragment's title TextView and WebView by id when ButterKnife.bind is called. Each
 * lookup fails when the view is missing or has another type; unbind is empty, so both fields keep
 * their views.
 */
package cn.valleria.jinfanyici.fragment.jinfan;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valleria.jinfanyici.R;

public class JinfanWebFragment_ViewBinding implements Unbinder {
  @UiThread
  public JinfanWebFragment_ViewBinding(JinfanWebFragment target, View source) {
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.text_title, "field \'titleTextView\'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.html_link, "field \'webView\'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
