/*
 * Shows one Chinese character's dictionary entry in a WebView and links onward to term, idiom and
 * web searches for it. onCreateView builds a HanziDataSource by reflection and looks up the
 * character passed under INTENT_HAN_ZI_ZI, keeping the first match and its detail. When online it
 * renders either an HTML page filled from a cached asset template or a not-found message. The
 * three buttons each start another fragment with the same character as its search text.
 */
package cn.valleria.discovery.dictionaries;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.assets.AssetTextReader;
import common.lib.kit.app.BaseFragment;
import common.lib.kit.app.NetworkChecker;
import common.lib.kit.app.WebSearchFragment;

import com.github.stuxuhai.jpinyin.ChineseHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZidianWebFragment extends BaseFragment {

    /**
     * Static cache, so the asset is read once per process and shared by every instance.
     */
    static String templateHTML = null;

    public static final String ARGUMENT_ZIDIAN_SOURCE_CLASS = "ZIDIAN_SOURCE_CLASS";

    public static final String INTENT_HAN_ZI_OBJECT = "HanZiObject";
    /**
     * Key for the character text; ZidianSearchFragment sets it when opening this page.
     */
    public static final String INTENT_HAN_ZI_ZI = "HanZi";

    /**
     * First query match and its detail. hanzi stays null when nothing matched, which selects the
     * not-found message.
     */
    private CharacterEntity hanzi;
    private CharacterDetail hanziDetail;
    private String ziText;

    private WebView webView;

    public static ZidianWebFragment newInstance(Bundle argus) {
        ZidianWebFragment fragment = new ZidianWebFragment();
        fragment.setArguments(argus);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zidian_web, container, false);

        initToolbar(view, R.id.toolbar);
        toolbar.setTitle("字典");

        // Setup data source
        Class<?> dataSourceClass =
                (Class<?>) this.getArguments().getSerializable(ARGUMENT_ZIDIAN_SOURCE_CLASS);
        if (dataSourceClass == null) {
            // A missing class argument falls back to the registry entry under the same key.
            dataSourceClass = ClassRegistry.findClass(ARGUMENT_ZIDIAN_SOURCE_CLASS);
        }

        HanziDataSource dataSource = null;
        try  {
            dataSource = (HanziDataSource)dataSourceClass.getDeclaredConstructor(Context.class).newInstance(_mActivity);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        webView = (WebView)view.findViewById(R.id.zidian_web_webView);
        setupButtons(view);

        // 设置WebView默认编码
        WebSettings webSettings = webView.getSettings();
        // A UTF-8 default keeps the Chinese text decoding correctly when no charset is given.
        webSettings.setDefaultTextEncodingName("UTF-8");

        // 可执行JavaScript
         webSettings.setJavaScriptEnabled(true);

        // 获取intent的bundle数据
        ziText = this.getArguments().getString(ZidianWebFragment.INTENT_HAN_ZI_ZI);
        toolbar.setTitle(String.format("字典 - %s", ziText));
        // Only the first returned match is kept; its detail is fetched once here for
        // buildHTMLData.
        List<? extends CharacterEntity> hzs = dataSource.queryHanzi(ziText);
        if (hzs.size() > 0) {
            hanzi = hzs.get(0);
            hanziDetail = hanzi.getDetail();
        }

        // 加载WebData数据源
        if (NetworkChecker.isAvailable(_mActivity)) {
            // Without network the WebView stays empty. Otherwise a found character is rendered
            // from the template, and a missing one shows plain text naming it.
            String htmlData = hanzi != null ? buildHTMLData() : ("查询不到该汉字：" + ziText);
             loadWebData(htmlData);
        }
        return wrapContentView(view);
    }

    private void setupButtons(View view) {
        view.findViewById(R.id.zidian_web_ciyu_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didCiyuButtonClicked();
            }
        });

        view.findViewById(R.id.zidian_web_idiom_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didIdiomButtonClicked();
            }
        });

        view.findViewById(R.id.zidian_web_baidu_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didBaiduButtonClicked();
            }
        });
    }

    private void didCiyuButtonClicked() {
        logClickEvent("ciyu");

        if (!NetworkChecker.isAvailable(_mActivity)) {
            return;
        }

        Bundle bundle = new Bundle();
        // Uses TermSearchFragment's own key, so that page opens with this character already
        // searched.
        bundle.putString(TermSearchFragment.ARGUMENT_SEARCH_TEXT, ziText);
        start(TermSearchFragment.newInstance(bundle));
    }

    private void didIdiomButtonClicked() {
        logClickEvent("idiom");

        if (!NetworkChecker.isAvailable(_mActivity)) {
            return;
        }

        Bundle bundle = new Bundle();
        // The idiom search receives the character under the literal SearchText key.
        bundle.putString("SearchText", ziText);
        start(IdiomSearchFragment.newInstance(bundle));
    }

    private void didBaiduButtonClicked() {
        final String BAIDU_SEARCH_PREFIX = "http://hanyu.baidu.com/s?wd=";
        // Opens the web lookup for the character; the click is logged after the fragment starts.
        String url = BAIDU_SEARCH_PREFIX + ziText;

        Bundle bundle = new Bundle();
        bundle.putString("url_key", url);
        start(WebSearchFragment.newInstance(bundle));

        logClickEvent("baidu");
    }

    // 只组装事件参数，不上报
    private void logClickEvent(String name) {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("ClickName", name);
    }

    private String getTemplateHTML() {
        // Null means not yet loaded. A failed read caches an empty string, which is not null, so
        // the read is not retried.
        if (templateHTML == null) {
            try {
                templateHTML = AssetTextReader.readAssetText(_mActivity.getAssets(), "html/zidian.html");
            }
            catch (IOException e) {
                templateHTML = "";
            }
        }

        return templateHTML;
    }

    private String buildHTMLData() {
        // Called only when hanzi was found, so hanzi and hanziDetail are read without null checks
        // below.
        String template = getTemplateHTML();

        // ZI
        String htmlData = template.replace("__ZI__", hanzi.getZi());

        // PINYIN
        String pinyinContent = hanzi.getPinyin() != null ? hanzi.getPinyin().replace(",", "<br>") : "";
        // Several readings come comma-separated and are shown one per line, e.g. "hang,xing"
        // becomes "hang<br>xing"; a null pinyin leaves the slot empty.
        htmlData = htmlData.replace("__PINYIN__", pinyinContent);

        // FANTI
        String fanti = ChineseHelper.convertToTraditionalChinese(hanzi.getZi());
        // The traditional form is derived from the character through jpinyin's ChineseHelper
        // rather than read from the entity.
        htmlData = htmlData.replace("__FANTI__", fanti);

        // BUSHOU
        htmlData = htmlData.replace("__BUSHOU__", hanzi.getBushou());

        // BIHUA
        htmlData = htmlData.replace("__BIHUA__", hanzi.getBihua());

        // WUBI
        htmlData = htmlData.replace("__WUBI__", hanzi.getWubi());

        // JIANJIE
        htmlData = htmlData.replace("__JIANJIE__", hanziDetail.getJianjie());

        // XIANGJIE
        htmlData = htmlData.replace("__XIANGJIE__", hanziDetail.getXiangjie());

        // String.replace swaps every occurrence, so a placeholder may appear several times in the
        // template.
        return htmlData;
    }

    /**
     * The null base and history URLs give the page no origin to resolve relative links against.
     */
    private void loadWebData(String dataContent) {
        // The MIME type carries the charset so Chinese text is decoded as UTF-8; the content goes
        // in as it is, so "#" and "%" in it stay text.
        webView.loadDataWithBaseURL(null, dataContent, "text/html; charset=utf-8", "UTF-8", null);
    }

}
