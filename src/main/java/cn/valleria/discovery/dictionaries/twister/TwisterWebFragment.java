/*
 * Shows one twister in a WebView by putting its detail content into an HTML asset template, then
 * reads the rendered page text back into Java through a JavaScript bridge. onCreateView builds the
 * data source by reflection, loads the detail by the id of the serialized argument, and loads the
 * page only when NetworkChecker reports a connection. When the page finishes, the WebViewClient
 * calls the bridge, which stores the trimmed text in twisterContentText. The read, pinyin and
 * share actions all use that field, so they see null until the page has loaded and the callback
 * has run.
 */
package cn.valleria.discovery.dictionaries.twister;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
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

import cn.valleria.discovery.dictionaries.ClassRegistry;
import cn.valleria.discovery.dictionaries.R;
import app.assets.AssetTextReader;
import common.lib.kit.app.BaseFragment;
import common.lib.kit.app.NetworkChecker;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

import java.io.IOException;
import java.lang.reflect.Constructor;

public class TwisterWebFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener{

    /**
     * Argument key: the bundle passed to newInstance must hold a Serializable TwisterEntity under
     * it, because onCreateView casts and reads it without a null check.
     */
    public static final String INTENT_TWISTER = "twister";
    /**
     * Cache shared by every instance, filled by getTemplateHTML on first use; on an IOException it
     * is set to an empty string, so the asset is not read again.
     */
    private static String templateHTML = null;

    private WebView webView;
    private TwisterEntity twister;

    private TwisterDetailEntity twisterDetail;

    private TwisterDataSource dataSource;
    private Button readButton;
    /**
     * Trimmed body text of the rendered page, written by the JavaScript callback; stays null until
     * then, and onPageFinished uses that null to decide whether to request it.
     */
    private String twisterContentText;

    /**
     * Callers should put the twister under INTENT_TWISTER in args.
     */
    public static TwisterWebFragment newInstance(Bundle args) {
        TwisterWebFragment fragment = new TwisterWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_twister_web, container, false);
        webView = (WebView)view.findViewById(R.id.twister_web_webView);
        readButton = (Button)view.findViewById(R.id.twister_web_read_button);
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didReadButtonClicked();
            }
        });

        View pinyinButton = view.findViewById(R.id.twister_web_pinyin_button);
        pinyinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPinyin();
            }
        });

        initToolbar(view, R.id.toolbar);
        toolbar.setTitle("绕口令详情");

        toolbar.inflateMenu(R.menu.kk_menu_share);
        setupMenu(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        // Registers the handler as window.java, the name the script built in onPageFinished calls.
        webView.addJavascriptInterface(new WebJavaScriptHandler(), "java");
        webView.setWebViewClient(new TwisterWebViewClient());

        // The concrete data source is looked up by name and must declare a constructor taking a
        // Context; any reflection failure is only printed.
        Class<?> klass = ClassRegistry.findClass("TwisterDataSource");
        try {
            Constructor<?> constructor = klass.getDeclaredConstructor(Context.class);
            dataSource = (TwisterDataSource)constructor.newInstance(_mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the data source reports no pinyin support, the whole bottom bar is removed from the
        // layout.
        if (!dataSource.isSupportPinyin()) {
            View bottomBar = view.findViewById(R.id.twister_bottom_bar);
            bottomBar.setVisibility(View.GONE);
        }

        Bundle bundle = getArguments();
        twister = (TwisterEntity)bundle.getSerializable(INTENT_TWISTER);
        toolbar.setTitle(twister.getTitle());
        twisterDetail = dataSource.loadTwisterDetailById(twister.getTId());
        // Without a connection no page is loaded, so onPageFinished never fires for content and
        // twisterContentText stays null.
        if (NetworkChecker.isAvailable(_mActivity)) {
            String html = buildHTMLData();
            loadWebData(html);
        }

        return wrapContentView(view);
    }

    void didReadButtonClicked() {
        dataSource.handleReadButtonClickedEvent(readButton, twisterContentText);
    }

    void showPinyin() {
        // Pinyin waits for the captured text; before the page has loaded, taps do nothing.
        if  (twisterContentText != null) {
            dataSource.handlePinyinButtonClickedEvent(twisterContentText, this);
        }
    }

    class WebJavaScriptHandler {
        @JavascriptInterface
        public void processBodyInnerText(String bodyText) {
            twisterContentText = bodyText.trim();
        }
    }

    class TwisterWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Loading the javascript: URL may trigger another page-finished callback; once the
            // text is stored, this check stops the script from being injected again.
            if (twisterContentText == null) {
                // Pull the rendered body text back into Java for sharing and reading
                String js = "javascript:window.java.processBodyInnerText(document.getElementsByTagName('body')[0].innerText);";
                webView.loadUrl(js);
            }
        }
    }

    /**
     * Reads the template asset once, then returns the cached string.
     */
    private String getTemplateHTML() {
        if (templateHTML == null) {
            try{
                templateHTML = AssetTextReader.readAssetText(_mActivity.getAssets(), "html/twister_template.html");
            }catch (IOException e){
                templateHTML = "";
            }
        }
        return templateHTML;
    }

    private String buildHTMLData() {
        String html = getTemplateHTML();
        // String.replace swaps every literal __CONTENT__ marker, and the content goes in as raw
        // HTML without escaping. For example, a template of <body>__CONTENT__</body> with the
        // content a<br>b renders two lines.
        html = html.replace("__CONTENT__", twisterDetail.getContent());
        return html;
    }

    private void loadWebData(String html) {
        // A null base URL loads the string as data with no origin for relative links.
        webView.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "UTF-8", null);
    }

    private void doShare()
    {
        String shareTitle = "绕口令";
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareTitle);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, twisterContentText);
        startActivity(Intent.createChooser(sharingIntent, shareTitle));
    }

    public void setupMenu(Menu menu) {
        // themedActionIds and actionIcons are parallel arrays: the icon at index i is set on the
        // item with id i, so both arrays need the same length.
        int[] themedActionIds = new int[] {
                R.id.menu_action_share
        };
        IIcon[] actionIcons = new IIcon[] {
                GoogleMaterial.Icon.gmd_share
        };
        int iconColor = Color.LTGRAY;

        for(int i=0; i<themedActionIds.length; ++i) {
            int actionId = themedActionIds[i];
            MenuItem menuItem = menu.findItem(actionId);
            IIcon icon = actionIcons[i];
            menuItem.setIcon(new IconicsDrawable(_mActivity, icon).actionBar().color(iconColor) );
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the data source's resources before the base view teardown.
        dataSource.releaseData();
        super.onDestroyView();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int actionId = item.getItemId();
        if (actionId == R.id.menu_action_share) {
            doShare();
        }
        // Returns false even after handling share.
        return false;
    }
}
