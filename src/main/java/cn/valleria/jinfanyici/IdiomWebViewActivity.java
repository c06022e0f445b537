/*
 * Shows one idiom's meaning in a WebView. The intent extra is recorded in visit history, and the
 * full row with the same idiomId is loaded into detailIdiom. When canLoadData passes, the meaning
 * is placed into the app's HTML template and loaded, then ads are requested. The interstitial is
 * tried first and a banner is shown only when it was not; a shown banner calls back so the WebView
 * is redrawn, and the banner is destroyed with the activity. The favorite menu action toggles and
 * persists the flag on detailIdiom, shows a toast and broadcasts the updated idiom.
 */
package cn.valleria.jinfanyici;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import cn.valleria.ad.KKBannerAd;
import cn.valleria.ad.KKInterstitialAd;
import cn.valleria.common.KKBaseActivity;
import cn.valleria.jinfanyici.model.entity.Idiom;
import cn.valleria.jinfanyici.model.history.IdiomHistoryCache;

import com.orm.SugarRecord;

import java.util.List;

public class IdiomWebViewActivity extends KKBaseActivity implements KKBannerAd.KKBannerAdClient {
    private KKInterstitialAd interstitialAd;
    /**
     * Null unless handleAd took the banner path, which onDestroy checks.
     */
    private KKBannerAd bannerAd;

    private Menu menu;

    private WebView webView;
    /**
     * The intent's copy, used only for recording visit history.
     */
    private Idiom idiom;
    /**
     * The stored row, used for the page content and the favorite state.
     */
    private Idiom detailIdiom;
    private String html;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idiom_web_view);

        // web view
        webView = (WebView) findViewById(R.id.activity_webView_webView);
        webView.getSettings().setJavaScriptEnabled(true);

        // action bar
        ActionBar bar = this.getActionBar();
        bar.setHomeButtonEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);

        // get idiom
        Intent intent = this.getIntent();
        String idiomKey = getResources().getString(R.string.intent_extra_idiom);
        idiom = (Idiom) intent.getSerializableExtra(idiomKey);

        // record visits
        IdiomHistoryCache.recordVisitHistory(this, idiom);

        // more info
        List<Idiom> idioms = SugarRecord.find(Idiom.class, "idiomId=?", "" + idiom.getIdiomId());
        // Precondition: a row with this idiomId exists; the first match is used.
        detailIdiom = idioms.get(0);

        // show content
        if (canLoadData()) {
            html = this.loadHTMLData();
            this.loadWebData(html);
            this.handleAd();
        }
    }

    @Override
    protected void onDestroy() {
        // Null when no banner was created, for example when the interstitial showed or loading was
        // skipped.
        if (bannerAd != null) {
            bannerAd.destroyAd();
        }
        super.onDestroy();
    }

    private String loadHTMLData() {
        MainApplication ma = (MainApplication) getApplicationContext();
        String templateHTML = ma.getTemplateHTML();
        // String.replace substitutes every occurrence of the placeholder with the meaning text.
        return templateHTML.replace("__BODY__", detailIdiom.getMeaning());
    }

    private void handleAd() {
        MainApplication ma = (MainApplication) this.getApplicationContext();

        interstitialAd = new KKInterstitialAd(IdiomWebViewActivity.this, ma.getAdSettings());
        boolean adShowed = interstitialAd.showAdIfNeeded();

        // The banner is only a fallback, so the two ad kinds are not shown together.
        if (adShowed == false) {
            ViewGroup adContainerView = (ViewGroup) findViewById(R.id.adBanner_container);
            bannerAd = new KKBannerAd(IdiomWebViewActivity.this, adContainerView, ma.getAdSettings());
            bannerAd.setClient(IdiomWebViewActivity.this);
            bannerAd.showAdBanner();
        }
    }

    private void loadWebData(String html) {
        // The asset base URL lets relative paths in the template resolve against the app's asset
        // html folder.
        String baseUrl = "file:///android_asset/html/example.html";
        webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_idiom_detail, menu);
        this.menu = menu;
        // Sets the icon as soon as the menu exists, since the menu field is null before this.
        updateFavoriteActionMenu();
        return true;
    }

    private void updateFavoriteActionMenu() {
        if (this.menu != null) {
            // Assumes favorite is the first item of menu_idiom_detail, the same menu the detail
            // screen uses.
            MenuItem item = menu.getItem(0);
            item.setIcon(detailIdiom.isFavorite() ? R.drawable.favorite_yes : R.drawable.favorite_no);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();

        if (id == R.id.action_favorite) {
            boolean isFavorite = detailIdiom.isFavorite();
            detailIdiom.setFavoriteAndPersistence(!isFavorite);

            // The toast reads the flag after the toggle, so it reports the new state.
            Toast.makeText(IdiomWebViewActivity.this, detailIdiom.isFavorite() ? "已收藏" : "已取消收藏", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(getResources().getString(R.string.intent_action_idiom_favorite_changed));
            intent.putExtra(getResources().getString(R.string.intent_extra_idiom), detailIdiom);
            sendBroadcast(intent);

            this.updateFavoriteActionMenu();
        } else if (id == android.R.id.home) {
            finish();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void didBannerShowed(KKBannerAd banner) {
        // Redraws the WebView once the banner has appeared in its container.
        webView.invalidate();
    }
}
