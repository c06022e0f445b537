/*
 * Shows one tongue twister in a WebView and offers read-aloud, pinyin and share actions. The entry
 * arrives serialized in the "twister" argument, and its id loads the detail, whose content fills
 * the __CONTENT__ slot of a cached asset template. When the page finishes loading, BodyTextClient
 * runs a script that hands the body text to JsBridge. That plain text then feeds the share intent
 * and both data source actions.
 */
package cn.valleria.discovery.dictionaries.twister;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import cn.valleria.discovery.dictionaries.ClassRegistry;
import cn.valleria.discovery.dictionaries.LayoutIds;
import cn.valleria.discovery.dictionaries.MenuIds;
import cn.valleria.discovery.dictionaries.ViewIds;

import common.lib.kit.app.BaseFragment;
import common.lib.kit.app.NetworkChecker;
import app.assets.AssetTextReader;
import com.mikepenz.iconics.IconicsDrawable;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.typeface.IIcon;

import java.io.IOException;
import java.lang.reflect.Constructor;

public class TwisterDetailFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {

    private WebView webView;
    private Button readButton;

    private TwisterDataSource dataSource;
    private TwisterEntity entity;
    private TwisterDetailEntity detail;
    /**
     * Null until the page has loaded and the bridge has run; onPinyinClicked ignores clicks before
     * then, while readAloud and shareText pass the value as it is.
     */
    private String plainText; // 纯文字
    /**
     * Static, so the template is read once and shared by all instances; it is separate from the
     * character page's template.
     */
    private static String cachedTemplate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.twisterDetail, container, false);

        webView = view.findViewById(ViewIds.readWebView);

        readButton = view.findViewById(ViewIds.readButton);
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readAloud();
            }
        });
        view.findViewById(ViewIds.pinyinButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPinyinClicked();
            }
        });

        initToolbar(view, ViewIds.toolbar);
        toolbar.setTitle("绕口令详情");
        toolbar.inflateMenu(MenuIds.menuCiyu);
        setShareMenuIcon(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(this);

        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);

        // 页面加载完成后，通过 JS 接口取回正文的纯文字
        webView.addJavascriptInterface(new JsBridge(), "java");
        webView.setWebViewClient(new BodyTextClient());

        Class<?> sourceClass = ClassRegistry.findClass("TwisterDataSource");
        try {
            Constructor cons = sourceClass.getDeclaredConstructor(Context.class);
            dataSource = (TwisterDataSource) cons.newInstance(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hides the pinyin controls when the data source reports no pinyin support.
        if (!dataSource.isSupportPinyin()) {
            ViewGroup pinyinContainer = view.findViewById(ViewIds.pinyinContainer);
            pinyinContainer.setVisibility(View.GONE);
        }

        Bundle args = getArguments();
        // The list and search screens put this entity with putSerializable.
        entity = (TwisterEntity) args.getSerializable("twister");

        toolbar.setTitle(entity.getTitle());
        detail = dataSource.loadTwisterDetailById(entity.getTId());

        // Without network the page is never loaded, so plainText stays null.
        if (NetworkChecker.isAvailable(activity)) {
            String html = buildHtml();
            showHtml(html);
        }

        return wrapContentView(view);
    }

    private String buildHtml() {
        return loadTemplate().replace("__CONTENT__", detail.getContent());
    }

    @Override
    public void onDestroyView() {
        // Pairs with the creation in onCreateView, so each new view builds and releases its own
        // data source.
        dataSource.releaseData();
        super.onDestroyView();
    }

    /**
     * Loading a javascript: URL evaluates the expression in the page, which calls
     * processBodyInnerText on the object registered as "java". The null check keeps the script
     * from running again once the text has been captured.
     */
    class BodyTextClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (plainText == null) {
                webView.loadUrl("javascript:window.java.processBodyInnerText(document.getElementsByTagName('body')[0].innerText);");
            }
        }
    }

    private void shareText() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "绕口令");
        intent.putExtra(Intent.EXTRA_TEXT, plainText);
        startActivity(Intent.createChooser(intent, "绕口令"));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == ViewIds.menuShare) {
            shareText();
        }
        // Returning false reports the click as not consumed.
        return false;
    }

    private String loadTemplate() {
        if (cachedTemplate == null) {
            try {
                cachedTemplate = AssetTextReader.readAssetText(activity.getAssets(), "html/twister_template.html");
            }
            catch (IOException e) {
                cachedTemplate = "";
            }
        }
        return cachedTemplate;
    }

    private void showHtml(String html) {
        webView.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "UTF-8", null);
    }

    public static TwisterDetailFragment newInstance(Bundle args) {
        TwisterDetailFragment fragment = new TwisterDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * WebView calls this from script on its own background thread, not the main thread; it only
     * stores the trimmed text.
     */
    class JsBridge {
        @JavascriptInterface
        public void processBodyInnerText(String innerText) {
            plainText = innerText.trim();
        }
    }

    void readAloud() {
        dataSource.handleReadButtonClickedEvent(readButton, plainText);
    }

    public void setShareMenuIcon(Menu menu) {
        // Parallel arrays pair menu ids with icons; the loop expects both to have the same length
        // and each id to exist in the inflated menu.
        int[] menuIds = new int[] { ViewIds.menuShare };
        IIcon[] icons = new IIcon[] { GoogleMaterial.Icon.gmd_share };
        for (int i = 0; i < menuIds.length; ++i) {
            MenuItem item = menu.findItem(menuIds[i]);
            IconicsDrawable drawable = new IconicsDrawable(activity, icons[i]);
            drawable.actionBar();
            drawable.color(Color.LTGRAY);
            item.setIcon(drawable);
        }
    }

    void onPinyinClicked() {
        if (plainText == null) {
            return;
        }
        dataSource.handlePinyinButtonClickedEvent(plainText, this);
    }
}
