/*
 * Shows the saved favorites as a list, newest first, using a greenDAO join between the Jinfan and
 * JinfanFav tables. The DAOs are set up lazily the first time the fragment becomes visible. That
 * same step loads the list and registers a receiver, and each favorite broadcast makes the
 * receiver re-query the list. A tap opens the entry's detail page on the parent fragment's stack.
 * A long press asks for confirmation, deletes the JinfanFav row and removes that row locally.
 * onDestroyView unregisters the receiver and clears favDao, so the next visible view initializes
 * again.
 */
package cn.valleria.jinfanyici.fragment.jinfan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.lib.kit.app.BaseFragment;

import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.greendao.gen.JinfanDao;
import cn.valleria.greendao.gen.JinfanFavDao;
import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.app.MainApplication;
import cn.valleria.jinfanyici.model.entity.Jinfan;
import cn.valleria.jinfanyici.model.entity.JinfanFav;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.greendao.query.Query;

public class FavoriteListFragment extends BaseFragment
{
    @BindView(R.id.list_favorite)
    ListView listView;
    /**
     * Reads listData directly, so row changes appear only after notifyDataSetChanged.
     */
    private SimpleAdapter adapter;
    /**
     * One map per row, keyed ItemTitle and ItemText, kept in the same order as favorites so a list
     * position indexes both.
     */
    private ArrayList<HashMap<String, String>> listData = new ArrayList<>();
    private TextView emptyView;

    private JinfanDao jinfanDao;
    private JinfanFavDao favDao;
    /**
     * Entries in row order; the click handlers look them up by list position.
     */
    private List<Jinfan> favorites;

    /**
     * favDao doubles as the "already initialized" flag. If the application has no DaoSession yet,
     * this returns without setting it, so the next onSupportVisible tries again.
     */
    private void initDao() {
        if (favDao != null) {
            return;
        }

        DaoSession daoSession = ((MainApplication) getActivity().getApplicationContext()).getDaoSession();
        if (daoSession == null) {
            return;
        }

        favDao = daoSession.getJinfanFavDao();
        jinfanDao = daoSession.getJinfanDao();
        // Must follow the two DAO assignments, because reloadFavorites queries through jinfanDao.
        // It also needs the adapter and emptyView created in onCreateView.
        reloadFavorites();

        // Registered only after a successful init; onDestroyView unregisters it.
        receiver = new FavoriteReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getResources().getString(R.string.broadcast_favorite));
        getActivity().registerReceiver(receiver, intentFilter);
    }

    private void reloadFavorites() {
        // greenDAO appends this text after its select-from on the Jinfan table aliased T. It
        // therefore adds JinfanFav as F, keeps only entries with a matching jfId, and sorts by
        // favoriteDate newest first.
        Query<Jinfan> query = jinfanDao.queryRawCreate(", JinfanFav F where T.jfId=F.jfId order by F.favoriteDate desc");
        favorites = query.list();
        showFavorites(favorites);
    }

    /**
     * Rebuilds every row from the given list and adopts that list as favorites. With 3 entries it
     * creates 3 rows and hides the prompt; with 0 entries it shows the prompt. The adapter and
     * emptyView must already exist.
     */
    public void showFavorites(java.util.List<Jinfan> favorites)
    {
        listData.clear();

        for (int i = 0; i < favorites.size(); i++) {
            Jinfan jinfan = favorites.get(i);
            HashMap<String, String> map = new HashMap<>();
            map.put("ItemTitle", jinfan.getTitle());
            map.put("ItemText", jinfan.getSummary());
            listData.add(map);
        }

        this.favorites = favorites;
        this.emptyView.setVisibility(favorites.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Initialization waits until the fragment is visible, by which point onCreateView has
        // created the views that reloadFavorites fills.
        if (this.favDao == null) {
            initDao();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        // Fills listView from its @BindView annotation; this must come before listView is used
        // below.
        ButterKnife.bind(this, view);
        this.emptyView = view.findViewById(R.id.prompt_empty);

        // 为ListView加数据源
        adapter = new SimpleAdapter(getActivity(),
                this.listData,
                R.layout.listitem,
                new String[] {"ItemTitle", "ItemText"},
                new int[] {R.id.title, R.id.summary});
        listView.setAdapter(adapter);
        listView.setDividerHeight(1);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes favorites, whose order matches the rows.
                Jinfan jinfan = favorites.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable(getResources().getString(R.string.key_jinfan), jinfan);
                // The parent fragment is cast to ISupportFragment, so this fragment must be hosted
                // inside one.
                ISupportFragment parentFragment = (ISupportFragment) getParentFragment();
                // Pushes the detail page onto the parent fragment's stack rather than this
                // fragment's own.
                parentFragment.start(JinfanWebFragment.newInstance(bundle));
            }
        });

        // 为取消收藏加点击事件
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Captured as final so the dialog callback deletes the entry that was
                // long-pressed.
                final Jinfan jinfan = favorites.get(position);
                String title = String.format("是否取消收藏该词语：%s？", jinfan.getTitle());
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("\u53d6\u6d88\u6536\u85cf");
                builder.setMessage(title);
                builder.setNegativeButton("否", null);
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finds the favorite row by jfId and deletes the first match, if any.
                        List<JinfanFav> favs = favDao
                                .queryBuilder()
                                .where(JinfanFavDao.Properties.JfId.eq(jinfan.getJfId()))
                                .list();
                        if (favs.size() > 0) {
                            JinfanFav fav = favs.get(0);
                            favDao.delete(fav);
                        }

                        // Removes the same index from both lists so rows and entries stay aligned
                        // without re-querying the database.
                        listData.remove(position);
                        favorites.remove(position);
                        emptyView.setVisibility(favorites.size() == 0 ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                });
                builder.show();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        return view;
    }

    private class FavoriteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Jinfan jinfan = (Jinfan) intent.getSerializableExtra(context.getResources().getString(R.string.key_jinfan));
            // Re-reads the whole list from the database rather than patching in the single entry.
            reloadFavorites();
        }
    }

    /**
     * Non-null only while registered with the activity.
     */
    private FavoriteReceiver receiver;

    @Override
    public void onDestroyView() {
        Activity activity = getActivity();
        // Unregisters only when init actually registered a receiver and the activity is still
        // attached.
        if (activity != null && receiver != null) {
            activity.unregisterReceiver(receiver);
        }
        // The next view sets up the DAOs and registers a receiver again.
        receiver = null;
        // Clearing favDao makes onSupportVisible run initDao again for the new view.
        favDao = null;
        super.onDestroyView();
    }
}
