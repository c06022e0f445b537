/*
 * Searches stored idioms as the user types. Every query text change runs doSearch, which queries
 * the Idiom table for at most 50 rows, keeps them in idioms and mirrors title and abstract into
 * dataList, the list the adapter was built on, before notifying the adapter. A row's position in
 * dataList equals its index in idioms, so a tap maps straight back to the Idiom and opens it in
 * IdiomWebViewActivity. The segmented control picks between a substring match on title or pinyin
 * and a title match at a fixed position; it is hidden, so its initial checked button decides the
 * mode. Touching the list hides the keyboard.
 */
package cn.valleria.jinfanyici;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.SimpleAdapter;

import cn.valleria.common.KKBaseActivity;
import cn.valleria.jinfanyici.model.entity.Idiom;

import com.orm.SugarRecord;
import com.umeng.analytics.MobclickAgent;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IdiomSearchActivity extends KKBaseActivity {
    private SearchView searchView;
    private SegmentedGroup segmentedGroup;
    private ListView listView;
    private SimpleAdapter simpleAdapter;

    /**
     * Backing list shared with simpleAdapter; it is cleared and refilled in place, never replaced,
     * so notifyDataSetChanged sees the new rows.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    /**
     * Null until the first non-empty search and kept in the same order as dataList. Clearing the
     * text empties dataList but leaves this list as it was.
     */
    private List<Idiom> idioms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idiom_search);

        ActionBar bar = this.getActionBar();
        bar.setHomeButtonEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);

        searchView = (SearchView) this.findViewById(R.id.idiom_search_searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling; results
                // already follow each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Runs on every change, including the change to empty text that clears the list.
                doSearch(s);
                return false;
            }
        });

        segmentedGroup = (SegmentedGroup) this.findViewById(R.id.idiom_search_segmented);
        // Checked before the listener is attached, so this initial selection does not trigger a
        // search.
        segmentedGroup.check(R.id.idiom_search_segmented_fuzzy);
        segmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Reruns the current query under the newly selected mode.
                doSearch(searchView.getQuery().toString());
            }
        });
        segmentedGroup.setVisibility(View.GONE);

        listView = (ListView) findViewById(R.id.idiom_search_listView);
        simpleAdapter = new SimpleAdapter(this, dataList,
                R.layout.idiom_list_item,
                new String[]{"ItemTitle", "ItemText"},
                new int[]{R.id.textView, R.id.textView2}
        );
        listView.setAdapter(simpleAdapter);

        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                // Returning false lets the touch carry on to scrolling and item clicks.
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int idx, long l) {
                // idx is valid in idioms because dataList was built from it in the same order.
                Idiom idiom = idioms.get(idx);

                Intent intent = new Intent(IdiomSearchActivity.this, IdiomWebViewActivity.class);
                String idiomKey = getResources().getString(R.string.intent_extra_idiom);
                intent.putExtra(idiomKey, idiom);

                IdiomSearchActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Needs canLoadData to pass; otherwise the dialog is shown and the list stays as it was. Empty
     * text clears the list; anything else replaces it with the new matches.
     */
    private void doSearch(String text) {
        if (this.canLoadData() == false) {
            return;
        }

        if (text.length() > 0) {
            int selectedId = segmentedGroup.getCheckedRadioButtonId();
            // The mode is the position of the checked button among the group's children, not its
            // view id.
            int idx = segmentedGroup.indexOfChild(findViewById(selectedId));

            if (idx == 0) {
                // %% is a literal percent in String.format, so text ab becomes %ab%, matching ab
                // anywhere in the title or pinyin.
                String value = String.format("%%%s%%", text);
                // Only idiomId, title and abstract are selected, so other fields are not read by
                // this query; the opened screen loads the full row by idiomId.
                idioms = SugarRecord.findWithQuery(Idiom.class, "select idiomId, title, abstract from Idiom where title like ? or pinyin like ? limit 50", value, value);
            } else {
                // Builds idx-1 underscores, each matching exactly one character in LIKE, so the
                // text must start at character idx of the title: idx 3 gives __ab%, which needs ab
                // at the third and fourth characters.
                String underline = "";
                for (int i = 1; i < idx; i++) {
                    underline += "_";
                }
                String value = String.format("%s%s%%", underline, text);
                idioms = SugarRecord.findWithQuery(Idiom.class, "select idiomId, title, abstract from Idiom where title like ? limit 50", value);
            }

            dataList.clear();
            for (int i = 0; i < idioms.size(); i++) {
                Idiom idiom = idioms.get(i);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("ItemTitle", idiom.getTitle());
                map.put("ItemText", idiom.getAbstractText());
                dataList.add(map);
            }
        } else {
            dataList.clear();
        }

        // Needed after every in-place change to dataList, including clearing it.
        simpleAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_idiom_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean result = true;
        if (id == R.id.action_feedback) {
        } else if (id == android.R.id.home) {
            // The home (up) button just closes this screen.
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
