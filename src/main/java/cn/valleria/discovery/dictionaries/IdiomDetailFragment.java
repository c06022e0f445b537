/*
 * Shows one idiom passed in as a serialized IdiomEntity: its title as tappable characters, a list
 * of its non-empty fields, and a toolbar share action. onCreateView reads the argument first, then
 * builds the title spans and the detail list, and looks up an optional speaker class in
 * ClassRegistry. The adapter shows a speak button on the first row only when that class was found,
 * and speak() creates the speaker lazily by reflection. Tapping a title character opens
 * HanziDetailFragment, the web search button opens a Baidu query, and onDestroyView stops and
 * drops the speaker.
 */
package cn.valleria.discovery.dictionaries;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.typeface.IIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.valleria.kkcore.ad.InterstitialAdManager;
import cn.valleria.kkcore.view.CharSpan;
import com.mikepenz.iconics.IconicsDrawable;
import common.lib.kit.app.AppComponent;
import common.lib.kit.app.BaseFragment;
import common.lib.kit.app.NetworkChecker;
import common.lib.kit.app.WebSearchFragment;

public class IdiomDetailFragment extends BaseFragment
        implements CharSpan.CharSpanClickListener, Toolbar.OnMenuItemClickListener {

    private ListView listView;
    private TextView contentView;

    /**
     * Created on the first speak() call and cleared in onDestroyView, so each new view builds its
     * own instance bound to the current activity.
     */
    private TextSpeaker speaker;
    /**
     * Null when no class is registered under the speaker key; the adapter then hides every speak
     * button, so speak() cannot be reached.
     */
    private Class<?> speakerClass;
    /**
     * Rows of the detail list, each a map with "key" (the field label) and "value" (the field
     * text); only non-empty fields get a row.
     */
    private ArrayList<HashMap<String, String>> detailItems;
    private InterstitialAdManager adManager;
    private IdiomEntity idiom;

    public IdiomDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Callers must put the idiom under "ARGUMENT_IDIOM_KEY" in args, because onCreateView reads it
     * without a null check.
     */
    public static IdiomDetailFragment newInstance(Bundle args) {
        IdiomDetailFragment fragment = new IdiomDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Gives each char of s its own CharSpan covering [i, i+1). For "画蛇添足" that makes four spans at
     * 0-1, 1-2, 2-3 and 3-4, and onCharClick reads the char back from whichever span was tapped.
     */
    private android.text.SpannableString buildClickableText(String s) {
        List<CharSpan> spans = new ArrayList<>(s.length());
        for (int i = 0; i < s.length(); i++) {
            CharSpan charSpan = new CharSpan(activity, i, i + 1, s.charAt(i));
            spans.add(charSpan);
        }
        android.text.SpannableString spannable = new android.text.SpannableString(s);
        // A fresh ForegroundColorSpan is made for each char, because setting the same span object
        // on a Spannable again moves it instead of adding a second copy.
        for (int i = 0; i < spans.size(); i++) {
            CharSpan cs = spans.get(i);
            cs.setClickListener(this);
            spannable.setSpan(cs, cs.getStart(), cs.getEnd(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, ColorIds.title_char));
            spannable.setSpan(colorSpan, cs.getStart(), cs.getEnd(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    private void setupDetailList() {
        // Without a network the list gets no adapter and stays empty; the title and the web search
        // button still work.
        if (!NetworkChecker.isAvailable(activity)) return;
        detailItems = new ArrayList<HashMap<String, String>>();
        final String[] detailTitles = {"拼音", "含义", "出处", "例子"};
        String[] detailValues = {
                idiom.getPronounce(),
                idiom.getMeaning(),
                idiom.getProvenance(),
                idiom.getExample()
        };
        // detailTitles and detailValues are parallel arrays, so a label and its value share an
        // index; add a field by adding to both at the same position.
        for (int index = 0; index < detailTitles.length; index++) {
            String value = detailValues[index];
            // Null or empty fields are skipped, which shifts row positions. If only the
            // pronunciation is empty, the rows are 含义, 出处, 例子, so row 0 is 含义 and it gets the
            // speak button.
            if (value == null || value.length() == 0) continue;
            String key = detailTitles[index];
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("key", key);
            item.put("value", value);
            detailItems.add(item);
        }
        // keys and ids are parallel: "key" fills key_text and "value" fills value_text in
        // item_idiom_detail.
        String[] keys = new String[] { "key", "value" };
        int[] ids = new int[] { ViewIds.key_text, ViewIds.value_text };
        IdiomAdapter adapter = new IdiomAdapter(activity, detailItems, LayoutIds.item_idiom_detail, keys, ids);
        listView.setAdapter(adapter);
        listView.setDividerHeight(1);
    }

    /**
     * The title is appended to the query URL as is, and the URL is handed to WebSearchFragment
     * under "url_key".
     */
    void openWebSearch() {
        String url = "https://www.baidu.com/s?wd=" + idiom.getTitle();
        Bundle args = new Bundle();
        args.putString("url_key", url);
        WebSearchFragment fragment = WebSearchFragment.newInstance(args);
        start(fragment);
    }

    /**
     * The first call builds the speaker through the registered class's (Context) constructor;
     * later calls reuse it.
     */
    private void speak() {
        if (speaker == null) {
            try {
                speaker = (TextSpeaker)speakerClass.getDeclaredConstructor(Context.class).newInstance(activity);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stopping first makes a second tap restart reading the title from the beginning instead
        // of overlapping it.
        speaker.stopSpeaking();
        speaker.startSpeaking(idiom.getTitle());
    }

    /**
     * menuIds and menuIcons are parallel arrays: the menu item found by each id gets the icon at
     * the same index, tinted with the menu_icon color.
     */
    protected void setupMenuIcon(Menu menu) {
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
            icon.color(ContextCompat.getColor(activity, ColorIds.menu_icon));
            item.setIcon(icon);
        }
    }

    public IdiomEntity getIdiom() {
        return idiom;
    }

    /**
     * SimpleAdapter binds the key/value text; this subclass only adds handling of the speak button
     * on each row.
     */
    private class IdiomAdapter extends SimpleAdapter {
        public IdiomAdapter(Context context, List<? extends Map<String, ?>> items, int resource, String[] from, int[] to) {
            super(context, items, resource, from, to);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            ImageButton button = view.findViewById(ViewIds.speak_button);
            // Row views are recycled, so the else branch must hide the button on the other rows;
            // otherwise a reused first-row view would keep it visible.
            if (position == 0 && speakerClass != null) {
                int color = ContextCompat.getColor(activity, ColorIds.speaker_icon);
                IconicsDrawable icon = new IconicsDrawable(activity, "faw_volume_up");
                icon.color(color);
                icon.sizeDp(16);
                button.setImageDrawable(icon);
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        speak();
                    }
                });
            } else {
                button.setVisibility(View.GONE);
            }
            return view;
        }
    }

    // CharSpanClickListener
    @Override
    public void onCharClick(CharSpan charSpan) {
        // Opens the character detail page for the tapped char, and does nothing when offline.
        if (!NetworkChecker.isAvailable(activity)) return;

        Bundle args = new Bundle();
        // HanziDetailFragment receives the single tapped char as a String under "HanZi".
        args.putString("HanZi", "" + charSpan.getChar());

        HanziDetailFragment fragment = HanziDetailFragment.newInstance(args);
        start(fragment);
    }

    /**
     * Builds one "label：value" line for each non-null field, in the order title, pinyin, meaning,
     * source, example, and sends the text through the system share chooser. Empty strings are kept
     * here, unlike in the detail list, so a field set to "" still yields its label line. For
     * example, with only title and meaning set, the text is "成语：画蛇添足\n含义：…\n".
     */
    public void shareIdiom() {
        IdiomEntity idiom = getIdiom();
        if (idiom == null) {
            return;
        }

        StringBuilder message = new StringBuilder();
        if (idiom.getTitle() != null) {
            message.append("成语：").append(idiom.getTitle()).append("\n");
        }
        if (idiom.getPronounce() != null) {
            message.append("拼音：").append(idiom.getPronounce()).append("\n");
        }
        if (idiom.getMeaning() != null) {
            message.append("含义：").append(idiom.getMeaning()).append("\n");
        }
        if (idiom.getProvenance() != null) {
            message.append("出处：").append(idiom.getProvenance()).append("\n");
        }
        if (idiom.getExample() != null) {
            message.append("例子：").append(idiom.getExample()).append("\n");
        }

        // The app name from resources is used as both the share subject and the chooser title.
        String appName = getResources().getString(StringIds.app_name);
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message.toString());
        startActivity(Intent.createChooser(sendIntent, appName));
    }

    // Overrides

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_idiom_detail, container, false);
        listView = (ListView) rootView.findViewById(ViewIds.detail_list);
        contentView = (TextView) rootView.findViewById(ViewIds.title_text);

        View webSearchButton = rootView.findViewById(ViewIds.web_search_button);
        webSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWebSearch();
            }
        });

        // initToolbar sets the inherited toolbar field that the next lines use, so it must run
        // first.
        initToolbar(rootView, ViewIds.toolbar);
        toolbar.setTitle("成语详情");
        toolbar.inflateMenu(MenuIds.menu_share);
        setupMenuIcon(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(this);

        Bundle args = getArguments();
        // The idiom must be read before the title spans and the detail list are built, since both
        // use it.
        idiom = (IdiomEntity) args.getSerializable("ARGUMENT_IDIOM_KEY");
        contentView.setText(buildClickableText(idiom.getTitle()));
        // LinkMovementMethod lets the text view pass taps on to the spans set in
        // buildClickableText.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        setupDetailList();

        // This runs after the adapter is set, but list rows are built during layout after
        // onCreateView returns, so getView sees this value.
        speakerClass = ClassRegistry.findClass("ARGUMENT_TEXT_SPEAKER_IMPL_CLASS");

        // The application object must implement AppComponent, or this cast throws. A new
        // InterstitialAdManager is made, and showByRates called, each time the view is created.
        AppComponent app = (AppComponent)activity.getApplicationContext();
        adManager = new InterstitialAdManager(activity, app.getAdConfigManager());
        adManager.showByRates();
        return wrapContentView(rootView);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returning true marks the share item as handled; any other item falls through with false.
        if (menuItem.getItemId() == ViewIds.action_share) {
            shareIdiom();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Speech is stopped when the view goes away so it does not go on after the page is left.
        // The speaker is then dropped so it is re-created lazily.
        if (speaker != null && speaker.isSpeaking()) {
            speaker.stopSpeaking();
        }
        speaker = null;
        super.onDestroyView();
    }
}
