/*
 * Builds the main screen: a toolbar with search, more and history actions, and a ViewPager of four
 * tab fragments kept in step with a bottom tab layout. onCreateView binds views, sets up the
 * toolbar and its tinted icons, initialises the image loader and then calls setupTabs. Tab taps
 * move the pager, and page changes move the tab and toggle toolbar actions, so only the first page
 * shows search and more. Toolbar clicks push history or search fragments onto the fragment stack.
 */
package cn.valleria.jinfanyici.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import common.lib.kit.app.BaseFragment;
import common.lib.kit.util.DeviceUtils;

import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.fragment.jinfan.FavoriteListFragment;
import cn.valleria.jinfanyici.fragment.jinfan.HistoryFragment;
import cn.valleria.jinfanyici.fragment.jinfan.HomeListFragment;
import cn.valleria.jinfanyici.fragment.jinfan.SearchFragment;
import cn.valleria.jinfanyici.fragment.more.AboutFragment;
import cn.valleria.jinfanyici.fragment.more.DiscoveryFragment;
import cn.valleria.kkcore.view.MainPagerAdapter;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.listener.TabEntity;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.typeface.IIcon;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class MainFragment extends SupportFragment implements Toolbar.OnMenuItemClickListener, ViewPager.OnPageChangeListener {

    private MainPagerAdapter pagerAdapter;
    private Toolbar toolbar;

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.bottomNavigation)
    ViewPager viewPager;
    @BindColor(R.color.colorWhite)
    int toolbarTextColor;

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * itemIds and menuIcons are parallel arrays of three, matching the loop bound, and each found
     * item gets a white action-bar-sized icon. An id missing from the inflated menu would give a
     * null item and throw.
     */
    private void setupMenuIcons(Menu menu) {
        int[] itemIds = new int[]{R.id.action_search, R.id.action_more, R.id.action_history};
        GoogleMaterial.Icon[] menuIcons = new GoogleMaterial.Icon[]{
                GoogleMaterial.Icon.gmd_search,
                GoogleMaterial.Icon.gmd_more_vert,
                GoogleMaterial.Icon.gmd_history,
        };

        for (int i = 0; i < 3; i++) {
            MenuItem item = menu.findItem(itemIds[i]);
            IconicsDrawable icon = new IconicsDrawable(_mActivity, menuIcons[i]);
            icon.actionBar();
            icon.color(ContextCompat.getColor(_mActivity, R.color.colorWhite));
            item.setIcon(icon);
        }
    }

    private void setupTabs() {
        // Titles, fragment classes and the icons below are parallel lists indexed by tab position,
        // so adding a tab means extending all three in the same order.
        List<String> tabTitles = Arrays.asList("词语列表", "发现", "我的收藏", "关于");
        List<Class<?>> fragmentClasses = Arrays.asList(
                HomeListFragment.class, DiscoveryFragment.class, FavoriteListFragment.class, AboutFragment.class);
        this.pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), tabTitles, fragmentClasses);
        viewPager.setAdapter(pagerAdapter);
        // With four pages the limit is 3, so every page stays alive and keeps its state across tab
        // switches.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        viewPager.addOnPageChangeListener(this);

        {
            ArrayList<CustomTabEntity> tabs = new ArrayList<>();
            int selectTextColor = ContextCompat.getColor(this._mActivity, R.color.colorPrimary);
            IIcon[] icons = new IIcon[]{
                    GoogleMaterial.Icon.gmd_library_books,
                    GoogleMaterial.Icon.gmd_camera,
                    FontAwesome.Icon.faw_heart,
                    GoogleMaterial.Icon.gmd_more_horiz,
            };

            for (int i = 0; i < tabTitles.size(); i++) {
                // Each tab gets two drawables of the same icon: the selected one in the primary
                // color and the unselected one in the layout's unselected text color.
                IconicsDrawable sel = new IconicsDrawable(_mActivity, icons[i]);
                sel.actionBar();
                sel.color(selectTextColor);
                IconicsDrawable unSel = new IconicsDrawable(_mActivity, icons[i]);
                unSel.actionBar();
                unSel.color(tabLayout.getTextUnselectColor());
                tabs.add(new TabEntity(tabTitles.get(i), sel, unSel));
            }

            tabLayout.setTextSelectColor(selectTextColor);
            tabLayout.setTabData(tabs);
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabReselect(int position) {

                }

                @Override
                public void onTabSelect(int position) {
                    // Passing false jumps straight to the page without a scroll animation.
                    viewPager.setCurrentItem(position, false);
                }
            });
            tabLayout.setCurrentTab(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, root);

        // On devices the utility flags, the window neither resizes nor pans for the soft keyboard.
        if (DeviceUtils.shouldAdjustSoftInput(_mActivity)) {
            _mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        // 设置Toolbar
        toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        // The toolbar is looked up directly rather than through ButterKnife, and its title is the
        // installed app name.
        toolbar.setTitle(com.blankj.utilcode.util.AppUtils.getAppName());
        toolbar.setTitleTextColor(toolbarTextColor);
        toolbar.inflateMenu(R.menu.fragment_main);
        setupMenuIcons(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(this);
        // Init image loader
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(_mActivity).build();
        // The global image loader is initialised each time this view is created.
        ImageLoader.getInstance().init(config);

        setupTabs();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        BaseFragment nextFragment;
        // History and search open new fragments on the stack. More and any other item return
        // false, so the click stays unhandled here.
        switch (item.getItemId()) {
            case R.id.action_history:
                nextFragment = new HistoryFragment();
                break;
            case R.id.action_search:
                nextFragment = SearchFragment.newInstance(null);
                break;
            default:
                return false;
        }

        MainFragment.this.start(nextFragment);
        return true;
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.tabLayout.setCurrentTab(position);
        // Search and more are shown only on the first page, while history stays visible on every
        // page.
        boolean homeTab = position == 0;
        this.toolbar.getMenu().findItem(R.id.action_search).setVisible(homeTab);
        this.toolbar.getMenu().findItem(R.id.action_more).setVisible(homeTab);
    }

}
