package cn.valleria.jinfanyici.fragment.jinfan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valleria.jinfanyici.R;

import me.yokeyword.indexablerv.IndexableLayout;

/**
 * Binds HomeListFragment's indexable layout from the inflated view; unbind leaves the reference in
 * place.
 */
public class HomeListFragment_ViewBinding implements Unbinder {
  @UiThread
  public HomeListFragment_ViewBinding(HomeListFragment target, View source) {
    // findRequiredViewAsType looks up the view by id and casts it to IndexableLayout; the string
    // names the field in error messages.
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexable_layout, "field \'indexableLayout\'", IndexableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
