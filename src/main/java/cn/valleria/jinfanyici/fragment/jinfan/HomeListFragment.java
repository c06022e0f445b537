/*
 * Shows all entries in an indexed list, and opens an entry's page on a tap. The adapter is built
 * with the fragment and attached to the layout in each onCreateView. Data reaches it in two steps.
 * The first time the page becomes visible with a database present, the fragment takes the
 * application's index, registers as its listener and shows the current result. When the index
 * reports onLoaded, the adapter is refilled with the new result.
 */
package cn.valleria.jinfanyici.fragment.jinfan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.lib.kit.app.BaseFragment;

import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.app.MainApplication;
import cn.valleria.jinfanyici.data.search.JinfanIndex;
import cn.valleria.jinfanyici.model.entity.Jinfan;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * The word list tab: every word under the pinyin initial of its title. The quick per-letter sample
 * shows first and the full list replaces it once loaded. The database exists only after the user
 * agreed, so the list loads the first time the tab is visible after that.
 */
public class HomeListFragment extends BaseFragment implements JinfanIndex.IndexListener {

    @BindView(R.id.indexable_layout)
    IndexableLayout indexableLayout;
    private JinfanIndex jinfanIndex;
    /**
     * Created once per fragment instance, not per view, so a recreated view gets the adapter that
     * already holds the data.
     */
    private final IndexableAdapter<Jinfan> adapter = new IndexableAdapter<Jinfan>() {
        @Override
        public View getContentView(Jinfan jinfan, View convertView, ViewGroup parent) {
            // Reuses the recycled row when the list offers one and inflates listitem only
            // otherwise, so scrolling does not inflate a new row each time.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem, parent, false);
            ((TextView) view.findViewById(R.id.title)).setText(jinfan.getTitle());
            ((TextView) view.findViewById(R.id.summary)).setText(jinfan.getSummary());
            return view;
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_list, container, false);
        ButterKnife.bind(this, view);
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<Jinfan>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, Jinfan jinfan) {
                Bundle bundle = new Bundle();
                // The entry travels as a Serializable under the key_jinfan string, so the Jinfan
                // model must stay serializable for this tap to work.
                bundle.putSerializable(getResources().getString(R.string.key_jinfan), jinfan);
                startFragment(JinfanWebFragment.newInstance(bundle));
            }
        });
        indexableLayout.setAdapter(adapter);
        return view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The cast requires the app's Application class to be MainApplication.
        MainApplication application = (MainApplication) activity.getApplicationContext();
        // Runs the setup at most once. A null DAO session means the database is not open yet, so
        // visits before that do nothing and a later visit retries.
        if (jinfanIndex == null && application.getDaoSession() != null) {
            jinfanIndex = application.getJinfanRepository();
            // The listener is registered before the first setDatas, so a load that completes later
            // still replaces what is shown now.
            jinfanIndex.setListener(this);
            adapter.setDatas(jinfanIndex.getResult().items);
        }
    }

    @Override
    public void onLoaded() {
        // Safe only because jinfanIndex is assigned before this fragment is registered as its
        // listener.
        adapter.setDatas(jinfanIndex.getResult().items);
    }
}
