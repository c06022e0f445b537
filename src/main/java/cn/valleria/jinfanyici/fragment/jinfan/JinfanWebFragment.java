/*
 * Shows one entry, passed in the arguments, with its title and an HTML rendering of its meaning.
 * onCreateView loads the matching JinfanDetail and any JinfanFav row, and records the entry in
 * history by broadcast. It renders the title as one clickable span per character and, when online
 * with a detail row, fills an HTML template into the WebView. The toolbar's favorite item adds or
 * removes the JinfanFav row, capped at five for non-Pro members, then broadcasts the change so
 * favorite lists reload. Tapping a title character opens a character detail page when the network
 * is available.
 */
package cn.valleria.jinfanyici.fragment.jinfan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.lib.kit.app.BaseFragment;
import common.lib.kit.app.NetworkChecker;

import cn.valleria.discovery.dictionaries.HanziDetailFragment;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.greendao.gen.JinfanDetailDao;
import cn.valleria.greendao.gen.JinfanFavDao;
import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.app.MainApplication;
import cn.valleria.jinfanyici.purchase.TermsLauncher;
import cn.valleria.jinfanyici.data.history.HistoryManager;
import cn.valleria.jinfanyici.model.entity.Jinfan;
import cn.valleria.jinfanyici.model.entity.JinfanDetail;
import cn.valleria.jinfanyici.model.entity.JinfanFav;
import cn.valleria.kkcore.view.CharSpan;
import cn.valleria.member.model.ProMemberHandler;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class JinfanWebFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener, CharSpan.CharSpanClickListener
{
    private JinfanDetailDao detailDao;
    private JinfanFavDao favDao;
    @BindView(R.id.html_link)
    WebView webView;
    @BindView(R.id.text_title)
    TextView titleTextView;
    /**
     * Stays null until the template has been filled and loaded.
     */
    private String html;

    private JinfanDetail detail;
    private Jinfan jinfan;
    /**
     * Non-null exactly when the entry is stored as a favorite; isFavorite and the icon are derived
     * from it.
     */
    private JinfanFav favorite;

    /**
     * Creates one span per char at [i, i+1), each with a click listener and link_color. For
     * example, a two-char title gets spans at [0,1) and [1,2).
     */
    private SpannableString buildTitle(String text) {
        List<CharSpan> spans = new ArrayList<>(text.length());

        int start = 0;
        while (start < text.length()) {
            char ch = text.charAt(start);
            int end = start + 1;
            // activity must still be alive, because CharSpan and the color lookup both use it.
            CharSpan charSpan = new CharSpan(activity, start, end, ch);
            spans.add(charSpan);
            start = end;
        }

        // 如果报空指针，请确保activity生命周期尚未结束
        SpannableString sp = new SpannableString(text.toString());
        for (int i = 0; i < spans.size(); i++) {
            CharSpan span = spans.get(i);
            // Routes span taps to onCharClick. This depends on the LinkMovementMethod set in
            // onCreateView.
            span.setClickListener(this);
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
            sp.setSpan(span, span.getStart(), span.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.link_color));
            sp.setSpan(foregroundColorSpan, span.getStart(), span.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return sp;
    }


    // 切换收藏
    private void toggleFavorite() {
        // The limit applies to adding only, so a non-Pro user at the cap can still remove one.
        if (!isFavorite() && isFavoriteLimitReached()) {
            return;
        }

        // A null favorite means add: a new row with a null id for greenDAO to fill in and the
        // current time, which the favorites list sorts on. Otherwise the stored row is deleted.
        if (this.favorite == null) {
            this.favorite = new JinfanFav(null, this.jinfan.getJfId(), new Date());
            this.favDao.save(this.favorite);
        }
        else {
            this.favDao.delete(this.favorite);
            this.favorite = null;
        }

        String text = isFavorite() ? "\u5df2\u6536\u85cf" : "\u5df2\u53d6\u6d88\u6536\u85cf";
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();

        // Uses the action that the favorites list's receiver filters on, carrying the entry.
        Intent intent = new Intent();
        intent.setAction(getResources().getString(R.string.broadcast_favorite));
        intent.putExtra(getResources().getString(R.string.key_jinfan), this.jinfan);
        activity.sendBroadcast(intent);

        // Analytics are recorded only for additions, checked after the toggle.
        if (isFavorite()) {
            trackEvent("favorite");
        }

        updateFavoriteIcon();
    }

    // 词语当前是否被收藏
    private boolean isFavorite() {
        return this.favorite != null;
    }

    /**
     * Substitutes the detail's meaning for the __BODY__ placeholder in the application's template.
     * detail must be non-null, which onCreateView checks before calling.
     */
    private String buildHtml() {
        MainApplication application = (MainApplication) activity.getApplicationContext();
        String html = application.getExampleHtml();
        html = html.replace("__BODY__", this.detail.getMeaning());
        return html;
    }

    private void loadHtml(String html) {
        // Lets relative references in the template resolve against the app's html assets folder.
        String baseUrl = "file:///android_asset/html/example.html";
        String mimeType = "text/html; charset=utf-8";
        String encoding = "UTF-8";
        webView.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, null);
    }

    // 采集本页面的用户行为
    private void trackEvent(String name) {
        // Sends an analytics event with the given name as its only parameter.
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        MobclickAgent.onEvent(activity, "EventJinfanWebViewClick", map);
    }

    /**
     * The arguments must hold a Jinfan under key_jinfan, because onCreateView reads it without a
     * check.
     */
    public static JinfanWebFragment newInstance(Bundle args)
    {
        JinfanWebFragment detailFragment = new JinfanWebFragment();
        detailFragment.setArguments(args);
        return detailFragment;
    }

    // 判断当前是否超过非PRO会员最大收藏数（5个）
    private boolean isFavoriteLimitReached() {
        ProMemberHandler memberHandler = (ProMemberHandler) getService("KK_SERVICE_KEY_ProMemberHandler");
        if (!memberHandler.isPro()) {
            // 只允许收藏 5 个单词
            long maxCount = 5L;
            if (this.favDao.count() >= maxCount) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.app_name);
                builder.setMessage(String.format(getActivity().getString(R.string.favorite_limit), maxCount));
                builder.setNegativeButton(R.string._joinLater, null);
                builder.setPositiveButton(R.string._joinNow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the membership terms page from this fragment.
                        TermsLauncher.openTerms(JinfanWebFragment.this);
                    }
                });
                builder.show();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_fav) {
            toggleFavorite();
            return true;
        }
        return false;
    }

    // 引用菜单资源，根据情况设置图标
    private void updateFavoriteIcon() {
        Menu menu = this.toolbar.getMenu();
        if (menu == null) {
            return;
        }
        // Treats the first toolbar menu item as the favorite item.
        MenuItem menuItem = menu.getItem(0);
        int resourceId = isFavorite() ? R.drawable.favorite_on : R.drawable.favorite_off;
        menuItem.setIcon(resourceId);
    }

    @Override
    public void onCharClick(CharSpan span) {
        // 如果无可用网络，应该不允许点击
        if (!NetworkChecker.isAvailable(activity)) {
            return;
        }

        Bundle bundle = new Bundle();
        // Appending "" turns the char into a one-character string for the HanZi key.
        bundle.putString("HanZi", span.getChar() + "");
        startFragment(HanziDetailFragment.newInstance(bundle));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jinfan_web, container, false);
        ButterKnife.bind(this, view);

        initToolbar(view, R.id.toolbar);
        toolbar.setTitle("\u8be6\u60c5");
        toolbar.inflateMenu(R.menu.fav_menu);
        toolbar.setOnMenuItemClickListener(this);

        // Lets the loaded template run its scripts.
        webView.getSettings().setJavaScriptEnabled(true);

        DaoSession daoSession = ((MainApplication) activity.getApplicationContext()).getDaoSession();
        daoSession.getJinfanDao();
        this.detailDao = daoSession.getJinfanDetailDao();
        this.favDao = daoSession.getJinfanFavDao();

        // A missing argument or entry fails on the first use of jinfan below.
        this.jinfan = (Jinfan) getArguments().getSerializable(getResources().getString(R.string.key_jinfan));
        // 添加到浏览历史
        HistoryManager.broadcastItem(activity, this.jinfan);
        // Looks up by the jfId primary key; the result is null when no detail row exists.
        this.detail = this.detailDao.load(this.jinfan.getJfId());

        // 是否被收藏
        List<JinfanFav> favs = this.favDao
                .queryBuilder()
                .where(JinfanFavDao.Properties.JfId.eq(this.jinfan.getJfId()))
                .list();
        if (favs.size() > 0) {
            this.favorite = favs.get(0);
        }

        titleTextView.setText(buildTitle(this.jinfan.getTitle()));
        // Lets the spans in the title receive taps.
        titleTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Without a network or a detail row the WebView stays empty, and html stays null.
        if (NetworkChecker.isAvailable(activity) && this.detail != null) {
            html = buildHtml();
            loadHtml(html);
        }

        // Runs after favorite has been determined, so the icon matches the stored state.
        updateFavoriteIcon();
        return wrapContentView(view);
    }

}
