/*
 * Shows one idiom's details. onCreate takes the Idiom passed as a serializable intent extra,
 * records the visit, then replaces it with the stored row of the same idiomId and fills a title
 * and a key/value list from that row. The favorite menu action toggles and persists the flag,
 * broadcasts the updated idiom under the favorite-changed action, and swaps the icon. The menu can
 * be created after onCreate, so the icon refresh runs from both places and does nothing until the
 * menu field is set. An interstitial ad is requested at the end of onCreate, and pause/resume are
 * reported to Umeng analytics.
 */
package cn.valleria.jinfanyici;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.valleria.ad.KKInterstitialAd;
import cn.valleria.jinfanyici.model.entity.Idiom;
import cn.valleria.jinfanyici.model.history.IdiomHistoryCache;

import com.orm.SugarRecord;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IdiomDetailActivity extends Activity {
    /**
     * Set only in onCreateOptionsMenu; it is null before then, which updateFavoriteActionMenu
     * checks.
     */
    private Menu menu;
    /**
     * Starts as the intent's copy and is then replaced by the database row, so favorite changes
     * act on the stored record.
     */
    private Idiom idiom;

    private KKInterstitialAd interstitialAd;

    private ListView detailListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idiom_detail);

        detailListView = (ListView) findViewById(R.id.idiom_detail_listView);

        ActionBar bar = this.getActionBar();
        bar.setHomeButtonEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);

        Intent intent = this.getIntent();
        String idiomKey = getResources().getString(R.string.intent_extra_idiom);
        // The extra key comes from a string resource, so senders must use the same resource; the
        // calls that follow need a non-null idiom.
        idiom = (Idiom) intent.getSerializableExtra(idiomKey);

        // record visits
        IdiomHistoryCache.recordVisitHistory(this, idiom);

        // more info
        List<Idiom> idioms = SugarRecord.find(Idiom.class, "idiomId=?", "" + idiom.getIdiomId());
        // Precondition: at least one row matches the id; the first match is used from here on,
        // including for the favorite state.
        idiom = idioms.get(0);

        TextView tv = (TextView) this.findViewById(R.id.idiom_detail_title_textView);
        tv.setText(idiom.getTitle());

        setupListView();
        // Usually does nothing here because the menu is not created yet; onCreateOptionsMenu
        // repeats the call.
        updateFavoriteActionMenu();

        Button searchButton = (Button) this.findViewById(R.id.idiom_detail_search_button);
        // Opens a browser on a web search for the idiom title; the button is hidden right after,
        // so this runs only if the button is made visible again.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://www.baidu.com/s?wd=" + idiom.getTitle();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);

            }
        });
        searchButton.setVisibility(View.GONE);

        MainApplication ma = (MainApplication)this.getApplicationContext();
        interstitialAd = new KKInterstitialAd(this, ma.getAdSettings());
        interstitialAd.showAdIfNeeded();
    }

    /**
     * keys and values are parallel arrays, so label i pairs with field i. Null or empty fields are
     * skipped: an idiom with no provenance and no example yields two rows.
     */
    private void setupListView() {
        ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
        String keys[] = {
            "拼音",
            "解释",
            "出处",
            "例子",

        };
        String values[] = {
                idiom.getPronounce(),
                idiom.getMeaning(),
                idiom.getProvenance(),
                idiom.getExample(),

        };
        for (int i = 0; i < keys.length; i++) {
            String value = values[i];
            if (value == null || value.length() == 0) {
                continue;
            }

            String key = keys[i];
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("itemKey", key);
            map.put("itemValue", value);
            mylist.add(map);
        }

        // The from/to arrays bind the map key itemKey to the key view and itemValue to the value
        // view of each row layout.
        SimpleAdapter adapter = new SimpleAdapter(this, mylist,
                R.layout.idiom_detail_list_item,
                new String[]{
                        "itemKey", "itemValue"
                },
                new int[]{
                        R.id.idiom_detail_list_item_key, R.id.idiom_detail_list_item_value
                });

        detailListView.setAdapter(adapter);
    }

    private void updateFavoriteActionMenu() {
        if (this.menu != null) {
            // Assumes the favorite action is the first item of menu_idiom_detail.
            MenuItem item = menu.getItem(0);
            item.setIcon(idiom.isFavorite() ? R.drawable.favorite_yes : R.drawable.favorite_no);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_idiom_detail, menu);
        this.menu = menu;
        updateFavoriteActionMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        if (id == R.id.action_favorite) {
            // Flips and stores the flag, then broadcasts the updated idiom so listeners holding
            // older copies can refresh; the icon is redrawn last from the new state.
            boolean isFavorite = idiom.isFavorite();
            idiom.setFavoriteAndPersistence(!isFavorite);

            Intent intent = new Intent();
            intent.setAction(getResources().getString(R.string.intent_action_idiom_favorite_changed));
            intent.putExtra(getResources().getString(R.string.intent_extra_idiom), idiom);
            sendBroadcast(intent);

            updateFavoriteActionMenu();
        } else if (id == android.R.id.home) {
            this.finish();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so Umeng can measure time spent on this screen.
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
