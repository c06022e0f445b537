/*
 * Shows the dictionary entry for one Chinese character in a WebView. onCreateView builds the data
 * source by reflection, queries the character given in the "HanZi" argument, and keeps the first
 * match and its detail in fields. buildHtml then fills placeholder tokens in an HTML template that
 * is read from assets once and cached in a static field shared by all instances. Three buttons
 * open word search, idiom search or a web dictionary page for the same character, each pushed with
 * startFragment.
 */
package cn.valleria.discovery.dictionaries;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.github.stuxuhai.jpinyin.ChineseHelper;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.lib.kit.app.BaseFragment;
import common.lib.kit.app.NetworkChecker;
import common.lib.kit.app.WebSearchFragment;
import app.assets.AssetTextReader;

public class HanziDetailFragment extends BaseFragment {

    private WebView webView;

    private String hanzi;
    private CharacterEntity entity;
    private CharacterDetail detail;
    /**
     * Shared by every instance and loaded at most once by loadTemplate; a failed read stores an
     * empty string, which is not null, so the asset is not read again.
     */
    static String cachedTemplate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.hanziDetail, container, false);

        initToolbar(view, ViewIds.toolbar);
        toolbar.setTitle("字典");

        // 数据源类：优先取参数中指定的类，否则按名称查找
        HanziDataSource dataSource = null;
        // getArguments is used without a check, so the fragment has to be created through
        // newInstance with a Bundle.
        Class<?> sourceClass = (Class<?>) getArguments().getSerializable("ZIDIAN_SOURCE_CLASS");
        if (sourceClass == null) {
            sourceClass = ClassRegistry.findClass("ZIDIAN_SOURCE_CLASS");
        }
        try {
            // The source class needs a constructor that takes a Context; any reflection failure is
            // only logged, and dataSource stays null.
            Constructor cons = sourceClass.getDeclaredConstructor(Context.class);
            dataSource = (HanziDataSource)cons.newInstance(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        webView = view.findViewById(ViewIds.detailWebView);
        bindButtons(view);

        WebSettings settings = webView.getSettings();
        // JavaScript is enabled for the template page, and the encoding matches the charset that
        // showHtml passes.
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);

        Bundle args = getArguments();
        hanzi = args.getString("HanZi");
        toolbar.setTitle(String.format("字典 - %s", hanzi));
        // Only the first match is used; on an empty list entity and detail stay null, and the
        // not-found message is shown instead.
        List<? extends CharacterEntity> list = dataSource.queryHanzi(hanzi);
        if (list.size() > 0) {
            entity = list.get(0);
            detail = entity.getDetail();
        }
        // When the network check fails nothing is loaded into the WebView, so the page stays
        // blank.
        if (NetworkChecker.isAvailable(activity)) {
            if (entity == null) {
                showHtml("查询不到该汉字：" + hanzi);
            }
            else {
                showHtml(buildHtml());
            }
        }
        return wrapContentView(view);
    }

    /**
     * Each __NAME__ token in the template is replaced with a field of the entity or its detail,
     * and String.replace swaps every occurrence. Comma-separated pinyin readings go on separate
     * lines, e.g. "hǎo,hào" becomes "hǎo<br>hào", and a null pinyin becomes empty. The traditional
     * form is computed from the character with the jpinyin helper and is not read from the entity.
     * This is called only when entity is non-null.
     */
    private String buildHtml() {
        return loadTemplate()
                .replace("__ZI__", entity.getZi())
                .replace("__PINYIN__", entity.getPinyin() != null ? entity.getPinyin().replace(",", "<br>") : "")
                .replace("__FANTI__", ChineseHelper.convertToTraditionalChinese(entity.getZi()))
                .replace("__BUSHOU__", entity.getBushou())
                .replace("__BIHUA__", entity.getBihua())
                .replace("__WUBI__", entity.getWubi())
                .replace("__JIANJIE__", detail.getJianjie())
                .replace("__XIANGJIE__",  detail.getXiangjie());
    }

    /**
     * Wires the three action buttons; each handler reads the hanzi field when clicked, so it is
     * fine that this runs before hanzi is set.
     */
    private void bindButtons(View view) {
        view.findViewById(ViewIds.ciyuButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCiYuSearch();
            }
        });
        view.findViewById(ViewIds.idiomButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIdiomSearch();
            }
        });
        view.findViewById(ViewIds.baiduButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBaiduPage();
            }
        });
    }

    /**
     * Passes the character as "SearchText" to the word search screen, but only when the network is
     * available.
     */
    private void openCiYuSearch() {
        trackClick("ciyu");
        if (!NetworkChecker.isAvailable(activity)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("SearchText", hanzi);

        CiyuSearchFragment fragment = CiyuSearchFragment.newInstance(args);
        startFragment(fragment);
    }

    private void openIdiomSearch() {
        trackClick("idiom");
        if (!NetworkChecker.isAvailable(activity)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("SearchText", hanzi);

        IdiomSearchFragment fragment = IdiomSearchFragment.newInstance(args);
        startFragment(fragment);
    }

    /**
     * Appends the character unchanged to the lookup query and opens it in the shared web fragment
     * under "url_key"; unlike the other two buttons it does not check the network first.
     */
    private void openBaiduPage() {
        String url = "https://hanyu.baidu.com/s?wd=" + hanzi;
        Bundle args = new Bundle();
        args.putString("url_key", url);
        WebSearchFragment fragment = WebSearchFragment.newInstance(args);
        startFragment(fragment);

        trackClick("baidu");
    }

    /**
     * Reads html/zidian.html from the activity's assets on first use.
     */
    private String loadTemplate() {
        if (cachedTemplate == null) {
            try {
                cachedTemplate = AssetTextReader.readAssetText(activity.getAssets(), "html/zidian.html");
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

    private void trackClick(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("ClickName", name);
    }

    /**
     * Attaches the argument Bundle, which onCreateView expects to hold "HanZi" and, optionally,
     * "ZIDIAN_SOURCE_CLASS".
     */
    public static HanziDetailFragment newInstance(Bundle args) {
        HanziDetailFragment fragment = new HanziDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
