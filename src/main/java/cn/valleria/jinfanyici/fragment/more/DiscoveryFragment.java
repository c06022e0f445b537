/*
 * Shows the discovery menu and opens a dictionary, riddle, converter or app-store page for each
 * tapped cell. onCreateView inflates the layout once and keeps it in rootView. ButterKnife
 * attaches the three riddle and word handlers, and bindDictionaryCells and bindAppMarketCells
 * attach the rest by pairing view ids with fragment classes or package names by array index. Every
 * new page is started on the parent fragment, which must be a SupportFragment, and every tap that
 * passes its guard is reported through trackMenuClick.
 */
package cn.valleria.jinfanyici.fragment.more;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.converter.MartianTextFragment;
import app.converter.SimplifiedTraditionalFragment;
import common.lib.kit.app.NetworkChecker;

import cn.valleria.discovery.ask.AskListFragment;
import cn.valleria.discovery.ask.BrainItemHandler;
import cn.valleria.discovery.ask.ProverItemHandler;
import cn.valleria.discovery.dictionaries.CiyuSearchFragment;
import cn.valleria.discovery.dictionaries.HanziSearchFragment;
import cn.valleria.discovery.dictionaries.IdiomSearchFragment;
import cn.valleria.discovery.dictionaries.PolytoneFragment;
import cn.valleria.discovery.dictionaries.twister.TwisterListFragment;
import cn.valleria.jinfanyici.R;
import cn.valleria.kkcore.view.KKListViewCell;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import me.yokeyword.fragmentation.SupportFragment;

public class DiscoveryFragment extends SupportFragment {

    /**
     * Kept across view destructions so later onCreateView calls reuse the same view tree and its
     * listeners instead of inflating and binding again.
     */
    private View rootView;

    /**
     * Sends one "EventDiscoveryMenuClick" event whose "class" attribute names the tapped item: a
     * fragment's simple class name or a target app's package name.
     */
    private void trackMenuClick(String menu) {
        HashMap<String, String> map = new HashMap();
        map.put("class", menu);
        MobclickAgent.onEvent(this.getActivity(), "EventDiscoveryMenuClick", map);
    }

    @OnClick(R.id.cell_prover_riddle)
    void didProverbCellClicked() {
        AskListFragment fragment = new AskListFragment();
        Bundle args = new Bundle();
        // AskListFragment receives the handler class itself, serialized into the bundle under
        // "ArgumentHandlerClass"; the brain cell below passes a different handler through the same
        // key.
        args.putSerializable("ArgumentHandlerClass", ProverItemHandler.class);
        fragment.setArguments(args);
        ((SupportFragment) getParentFragment()).start(fragment);

        trackMenuClick(ProverItemHandler.class.getSimpleName());
    }

    @OnClick(R.id.cell_idiom_riddle)
    void didBrainCellClicked() {
        AskListFragment fragment = new AskListFragment();
        Bundle args = new Bundle();
        args.putSerializable("ArgumentHandlerClass", BrainItemHandler.class);
        fragment.setArguments(args);
        ((SupportFragment) getParentFragment()).start(fragment);

        trackMenuClick(BrainItemHandler.class.getSimpleName());
    }

    @OnClick(R.id.cell_cy_dic)
    void didCiyuSearchCellClicked() {
        CiyuSearchFragment fragment = new CiyuSearchFragment();
        Bundle args = new Bundle();
        // The bundle is empty; setting it means getArguments() in the search fragment returns this
        // bundle rather than null.
        fragment.setArguments(args);
        ((SupportFragment) getParentFragment()).start(fragment);

        trackMenuClick(CiyuSearchFragment.class.getSimpleName());
    }

    private void bindDictionaryCells() {
        // The two arrays are parallel: the id at index i opens the class at index i, so both must
        // keep the same length and order, and each listed class needs a public no-argument
        // constructor for newInstance.
        int[] resArray = new int[]{
                R.id.cell_hanzi_dic,
                R.id.cell_idiom_dic,
                R.id.cell_polytone,
                R.id.cell_mientz_riddle,
                R.id.cell_simplified_traditional,
                R.id.cell_mars_language
        };
        final Class[] fragments = new Class[]{
                HanziSearchFragment.class,
                IdiomSearchFragment.class,
                PolytoneFragment.class,
                TwisterListFragment.class,
                SimplifiedTraditionalFragment.class,
                MartianTextFragment.class
        };

        for (int i = 0; i < resArray.length; i++) {
            KKListViewCell cell = rootView.findViewById(resArray[i]);
            // Copied into a final local so each listener keeps its own class and does not depend
            // on the loop index.
            final Class fragmentClass = fragments[i];

            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no network the tap is ignored entirely, including the analytics event.
                    if (!NetworkChecker.isAvailable(getActivity())) {
                        return;
                    }

                    try {
                        // If instantiation fails, the exception is dropped and no page opens, but
                        // the tap is still tracked below.
                        SupportFragment fragment = (SupportFragment) fragmentClass.newInstance();
                        ((SupportFragment) getParentFragment()).start(fragment);
                    } catch (java.lang.InstantiationException e) {

                    } catch (IllegalAccessException e) {

                    }

                    trackMenuClick(fragmentClass.getSimpleName());
                }
            });
        }
    }

    private void bindAppMarketCells() {

        // Parallel to resArray below by index: the first cell opens the first package's store page
        // and the second cell the second.
        final String[] appPackNames = new String[]{
                "cn.valleria.pinyin",
                "cn.valleria.classicLetter"
        };

        int[] resArray = new int[]{
                R.id.cell_pinyin_letter,
                R.id.cell_classic_letter
        };

        for (int i = 0; i < resArray.length; i++) {
            KKListViewCell cell = rootView.findViewById(resArray[i]);

            // The listener reads the package name at tap time through this captured index.
            final int index = i;
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String appPackName = appPackNames[index];

                    String marketName = "market://details?id=" + appPackName;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(marketName));
                    // Nothing opens if no app on the device can handle market: links.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                    trackMenuClick(appPackName);
                }
            });
        }

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a later call the cached view may still be attached to the previous container. Because
        // a view can have only one parent, it is detached first and then returned without binding
        // again.
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_discovery, container, false);

        ButterKnife.bind(this, rootView);

        bindDictionaryCells();
        bindAppMarketCells();

        return rootView;
    }

}
