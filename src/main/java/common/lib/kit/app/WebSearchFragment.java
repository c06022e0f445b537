/*
 * Loads the URL from the url_key argument into a WebView with JavaScript on. The toolbar shows the
 * page's own title once the WebChromeClient receives it.
 */
package common.lib.kit.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import cn.valleria.jinfanyici.R;

/**
 * A web page (argument "url_key") under a toolbar that shows the page's title.
 */
public class WebSearchFragment extends BaseFragment {

    public static WebSearchFragment newInstance(Bundle args) {
        WebSearchFragment fragment = new WebSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_search, container, false);
        initToolbar(view, R.id.toolbar);
        WebView webView = view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links open inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The toolbar is non-null here because initToolbar ran before loading started.
                toolbar.setTitle(title);
            }
        });
        // The arguments themselves are never null by BaseFragment, so only the key can be missing.
        webView.loadUrl(getArguments().getString("url_key"));
        return wrapContentView(view);
    }
}
