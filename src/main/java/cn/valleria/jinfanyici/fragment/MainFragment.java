/*
 * Builds the home screen: a toolbar with search, more and history icons above a ViewPager of four
 * tab pages, kept in step with a bottom CommonTabLayout. onCreateView inflates and binds the
 * views, may change the window's soft-input mode, sets up the toolbar menu, initialises the image
 * loader and then calls setupTabs. Picking a tab moves the pager, and a page change moves the tab
 * back and shows the search and more icons only on the first page. Search and history menu clicks
 * push new fragments on top with start.
 */
package cn.valleria.jinfanyici.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.fragment.jinfan.FavoriteListFragment;
import cn.valleria.jinfanyici.fragment.jinfan.HistoryListFragment;
import cn.valleria.jinfanyici.fragment.jinfan.HomeListFragment;
import cn.valleria.jinfanyici.fragment.jinfan.JinfanSearchFragment;
import cn.valleria.jinfanyici.fragment.more.AboutFragment;
import cn.valleria.jinfanyici.fragment.more.DiscoveryFragment;
import common.lib.kit.util.DeviceUtils;
import cn.valleria.kkcore.view.MainPagerAdapter;

import com.blankj.utilcode.util.AppUtils;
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

/**
 * The main fragment of this application, holds tabs and toolbar.
 */
public class MainFragment extends SupportFragment implements Toolbar.OnMenuItemClickListener, ViewPager.OnPageChangeListener
{
	@BindView(R.id.bottom_tab_layout)
	CommonTabLayout tabLayout;

	@BindView(R.id.pager)
	ViewPager viewPager;

	@BindColor(R.color.toolbar_text)
	int toolbarTextColor;

	private Toolbar toolbar;

	private MainPagerAdapter pagerAdapter;

	public static MainFragment newInstance()
	{
		Bundle args = new Bundle();

		MainFragment fragment = new MainFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.old_fragment_main, container, false);

		ButterKnife.bind(this, view);

		// When the helper returns true, the keyboard is set to neither resize nor pan the window,
		// so the bottom tabs do not move when it opens.
		boolean useAdjustNothing = DeviceUtils.shouldAdjustSoftInput(_mActivity);
		if (useAdjustNothing)
		{
			_mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		}

		toolbar = (Toolbar) view.findViewById(R.id.toolbar);
		toolbar.setTitle(AppUtils.getAppName());
		toolbar.setTitleTextColor(toolbarTextColor);
		toolbar.inflateMenu(R.menu.menu_main);
		// setupMenu looks items up by id, so it has to run after inflateMenu; before that,
		// findItem would return null.
		setupMenu(toolbar.getMenu());
		toolbar.setOnMenuItemClickListener(this);

		// Universal image loader
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(_mActivity).build();
		// The shared ImageLoader singleton gets a default configuration here, before setupTabs
		// creates the tab pages.
		ImageLoader.getInstance().init(config);

		setupTabs();

		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	private void setupTabs()
	{
		// Titles, fragment classes and the icons below are matched by index i, so all three must
		// stay in the same order, and icons needs at least as many entries as tabTitles.
		List<String> tabTitles = Arrays.asList("词语列表", "发现", "我的收藏", "关于");
		List<Class<? extends SupportFragment>> fragmentClazzs = Arrays.asList(HomeListFragment.class, DiscoveryFragment.class, FavoriteListFragment.class, AboutFragment.class);
		pagerAdapter = new MainPagerAdapter(this.getChildFragmentManager(), tabTitles, fragmentClazzs);

		viewPager.setAdapter(pagerAdapter);
		// With four pages the limit is 3, which keeps every page alive, so switching tabs never
		// recreates a page fragment.
		viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
		// Registering this fragment is what routes swipes to onPageSelected, which keeps the tab
		// bar and menu icons in step.
		viewPager.addOnPageChangeListener(this);

		ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

		int tintColor = ContextCompat.getColor(_mActivity, R.color.kk_tabBlue);
		IIcon[] icons = new IIcon[] {GoogleMaterial.Icon.gmd_library_books, GoogleMaterial.Icon.gmd_camera, FontAwesome.Icon.faw_heart, GoogleMaterial.Icon.gmd_more_horiz};
		for (int i = 0; i < tabTitles.size(); i++)
		{
			Drawable selectedDrawable = new IconicsDrawable(_mActivity, icons[i]).actionBar().color(tintColor);
			// Unselected icons use the tab layout's own unselected text colour, so icon and label
			// change colour together.
			Drawable unselectedDrawable = new IconicsDrawable(_mActivity, icons[i]).actionBar().color(tabLayout.getTextUnselectColor());
			TabEntity tabEntity = new TabEntity(tabTitles.get(i), selectedDrawable, unselectedDrawable);
			tabEntities.add(tabEntity);
		}

		tabLayout.setTextSelectColor(tintColor);
		tabLayout.setTabData(tabEntities);
		tabLayout.setOnTabSelectListener(new OnTabSelectListener()
		{
			@Override
			public void onTabSelect(int position)
			{
				// Passing false jumps without the scroll animation; the page change that follows
				// calls onPageSelected, which sets the same tab again.
				viewPager.setCurrentItem(position, false);
			}

			@Override
			public void onTabReselect(int position)
			{

			}
		});
		tabLayout.setCurrentTab(0);
	}

	private void setupMenu(Menu menu)
	{
		int[] menuItemIds = new int[] {R.id.action_jinfan_search, R.id.action_jinfan_more, R.id.action_jinfan_history};
		IIcon[] icons = new IIcon[] {GoogleMaterial.Icon.gmd_search, GoogleMaterial.Icon.gmd_more_vert, GoogleMaterial.Icon.gmd_history};
		for (int i = 0; i < menuItemIds.length; i++)
		{
			// menuItemIds and icons are parallel arrays; if menu_main lacked one of these ids,
			// findItem would return null and setIcon would throw.
			menu.findItem(menuItemIds[i]).setIcon(new IconicsDrawable(_mActivity, icons[i]).actionBar().color(ContextCompat.getColor(_mActivity, R.color.toolbar_text)));
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public void onPageSelected(int position)
	{
		tabLayout.setCurrentTab(position);

		// For example, position 2 (favourites) hides search and more, while the history icon stays
		// visible on every page.
		boolean visible = position == 0;
		toolbar.getMenu().findItem(R.id.action_jinfan_search).setVisible(visible);
		toolbar.getMenu().findItem(R.id.action_jinfan_more).setVisible(visible);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		// Only search and history are handled here; any other id, including the more item, returns
		// false, so the click is not consumed.
		boolean ret = false;
		int id = item.getItemId();
		if (id == R.id.action_jinfan_search)
		{
			ret = true;
			this.start(JinfanSearchFragment.newInstance(null));
		}
		else if (id == R.id.action_jinfan_history)
		{
			ret = true;
			this.start(new HistoryListFragment());
		}
		return ret;
	}
}
