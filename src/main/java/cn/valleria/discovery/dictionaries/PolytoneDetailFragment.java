/*
 * Shows one polyphonic character passed in as a serialized DuoyinziEntity under "Polytone": the
 * character, a list of the entries for it, and a footer of links to further searches. onCreateView
 * builds a PolytoneDataSource from the class registered in ClassRegistry. loadReadings then
 * queries the entries with the same character and lists each one's buildItemContent text, and
 * setupFooterLinks adds the footer to that list. The order matters: loadReadings needs the data
 * source, and setupFooterLinks needs the list view that loadReadings finds. The share action sends
 * the character and the passed entry's content.
 */
package cn.valleria.discovery.dictionaries;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import cn.valleria.jinfanyici.fragment.jinfan.SearchFragment;
import cn.valleria.kkcore.view.KKListViewCell;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.typeface.IIcon;

import java.util.ArrayList;
import java.util.List;

import com.mikepenz.iconics.IconicsDrawable;
import common.lib.kit.app.BaseFragment;
import common.lib.kit.app.NetworkChecker;
import common.lib.kit.app.WebSearchFragment;

/**
 * 多音字详情
 */
public class PolytoneDetailFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {

    /** The argument key of the polytone entry, as the older polytone list passes it. */
    public static final String INTENT_POLYTONE = "Polytone";

    private ListView readingList;

    /**
     * Built by reflection from the class registered under "PolytoneDataSource", through its
     * (Context) constructor.
     */
    private PolytoneDataSource dataSource;
    /**
     * Entries sharing the shown character, in the order the data source returned them; the rows of
     * readingList follow this order.
     */
    private List<DuoyinziEntity> polytones;
    /**
     * The entry from the arguments. Its character drives the query, the footer links and the share
     * text.
     */
    private DuoyinziEntity polytone;

    public PolytoneDetailFragment() {
        // Required empty public constructor
    }

    public static PolytoneDetailFragment newInstance(Bundle args) {
        PolytoneDetailFragment fragment = new PolytoneDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the footer and wires four actions, each using the current character: a Baidu web
     * search, the character detail page, related idioms and related words.
     */
    private void setupFooterLinks() {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent, since the ListView attaches it as a footer.
        ViewGroup viewGroup = (ViewGroup)inflater.inflate(LayoutIds.footer_polytone_detail, null);
        // loadReadings found the list and, with a network, set its adapter before this call.
        readingList.addFooterView(viewGroup, null, false);
        // The footer was added as not selectable, so only its own button and cells react to taps;
        // the divider before it is also turned off.
        readingList.setFooterDividersEnabled(false);

        Button baiduBtn = (Button) viewGroup.findViewById(ViewIds.footer_search_button);
        baiduBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The query is "多音字 " plus the character, appended to the search URL as is.
                String key = "多音字 " + polytone.getHanzi();
                String url = "https://www.baidu.com/s?wd=" + key;
                Bundle args = new Bundle();
                args.putString("url_key", url);
                WebSearchFragment fragment = WebSearchFragment.newInstance(args);
                start(fragment);
            }
        });

        KKListViewCell resultCell = (KKListViewCell) viewGroup.findViewById(ViewIds.hanzi_detail_cell);
        String message = String.format("查询 “%s” 字典解析", polytone.getHanzi());
        resultCell.getTextView().setText(message);
        resultCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three cells does nothing offline; otherwise it opens a new page with
                // the character as its argument.
                if (!NetworkChecker.isAvailable(activity)) return;
                Bundle args = new Bundle();
                String key = polytone.getHanzi();
                args.putString("HanZi", key);
                HanziDetailFragment fragment = HanziDetailFragment.newInstance(args);
                start(fragment);
            }
        });
        KKListViewCell idiomCell = (KKListViewCell) viewGroup.findViewById(ViewIds.related_idioms_cell);
        message = String.format("查询 “%s” 字相关成语", polytone.getHanzi());
        idiomCell.getTextView().setText(message);
        idiomCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkChecker.isAvailable(activity)) return;
                String key = polytone.getHanzi();
                Bundle args = new Bundle();
                // IdiomSearchFragment puts "SearchText" into its search view and searches at once,
                // so this opens straight onto idioms containing the character.
                args.putString("SearchText", key);
                IdiomSearchFragment fragment = IdiomSearchFragment.newInstance(args);
                start(fragment);
            }
        });
        KKListViewCell wordCell = (KKListViewCell) viewGroup.findViewById(ViewIds.related_words_cell);
        message = String.format("查询 “%s” 字相关词语", polytone.getHanzi());
        wordCell.getTextView().setText(message);
        wordCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkChecker.isAvailable(activity)) return;
                String key = polytone.getHanzi();
                Bundle args = new Bundle();
                args.putString("SearchText", key);
                // SearchFragment receives the character under the same "SearchText" key.
                SearchFragment fragment = SearchFragment.newInstance(args);
                start(fragment);
            }
        });
    }

    private void loadReadings(View rootView) {
        // readingList is found first, so setupFooterLinks has it even when no readings load.
        readingList = (ListView)rootView.findViewById(ViewIds.reading_list);
        if (!NetworkChecker.isAvailable(activity)) return;

        // The wildcard result is cast unchecked to List<DuoyinziEntity> so the field can hold it.
        polytones = (List<DuoyinziEntity>) dataSource.queryPolytoneHanziEqual(polytone.getHanzi());

        // Each entry becomes one row string from buildItemContent. An empty result leaves the list
        // showing just the footer.
        ArrayList<String> readings = new ArrayList<>(polytones.size());
        for (int i=0; i<polytones.size(); i++) {
            readings.add(polytones.get(i).buildItemContent());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_list_item_1, readings);
        readingList.setAdapter(adapter);
        readingList.setDividerHeight(1);
    }

    /**
     * Shares only the passed entry: its character, a newline, then its content.
     */
    private String buildShareText() {
        return polytone.getHanzi() + "\n" + polytone.getContent();
    }

    /**
     * Same parallel-array icon setup as in IdiomDetailFragment, but tinted a fixed light gray.
     */
    public void setupMenuIcon(Menu menu) {
        int[] menuIds = {
                ViewIds.action_share,
        };
        IIcon[] menuIcons = {
                GoogleMaterial.Icon.gmd_share
        };
        for (int i = 0; i < menuIds.length; i++) {
            MenuItem item = menu.findItem(menuIds[i]);
            IconicsDrawable icon = new IconicsDrawable(activity, menuIcons[i]);
            icon.actionBar();
            icon.color(Color.LTGRAY);
            item.setIcon(icon);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_polytone_detail, container, false);
        initToolbar(rootView, ViewIds.toolbar);
        toolbar.setTitle("多音字详情");
        toolbar.inflateMenu(MenuIds.menu_share);
        setupMenuIcon(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(this);

        // Must run before loadReadings, which queries this source.
        Class<?> clazz = ClassRegistry.findClass("PolytoneDataSource");
        try {
            dataSource = (PolytoneDataSource)clazz.getDeclaredConstructor(Context.class).newInstance(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bundle args = getArguments();
        // Reads the same key as INTENT_POLYTONE. Callers must supply it, because it is used
        // without a null check.
        polytone = (DuoyinziEntity)args.getSerializable("Polytone");
        ((TextView)rootView.findViewById(ViewIds.hanzi_text)).setText(polytone.getHanzi());
        // loadReadings must come before setupFooterLinks, which adds the footer to the list view
        // found there.
        loadReadings(rootView);
        setupFooterLinks();

        return wrapContentView(rootView);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == ViewIds.action_share) {
            // A fixed label is used as the share subject instead of the app name resource.
            String appName = "多音字";
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
            sendIntent.putExtra(Intent.EXTRA_TEXT, buildShareText());
            // The chooser title adds the character after the label, for example "多音字：行".
            startActivity(Intent.createChooser(sendIntent, appName + "：" + polytone.getHanzi()));
            return true;
        }
        return false;
    }
}
