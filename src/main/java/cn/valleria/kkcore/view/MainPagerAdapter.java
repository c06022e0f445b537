/*
 * A pager adapter over two lists matched by index: a fragment is built by reflection from its
 * class, and the title comes from the same position. The page count comes from the class list
 * alone, so the title list needs at least as many entries.
 */
package cn.valleria.kkcore.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages made from fragment classes (each with a public no-argument constructor), with titles.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<? extends Class<?>> fragmentClasses;

    public MainPagerAdapter(FragmentManager manager, List<String> titles, List<? extends Class<?>> fragmentClasses) {
        super(manager);
        this.titles = titles;
        this.fragmentClasses = fragmentClasses;
    }

    /**
     * FragmentPagerAdapter calls this only when it holds no fragment for the position. Each class
     * therefore needs an accessible no-argument constructor.
     */
    @Override
    public Fragment getItem(int position) {
        try {
            return (Fragment) fragmentClasses.get(position).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            // Reflection failures become an unchecked exception, so a bad class crashes the pager
            // when the page is first built.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getCount() {
        return fragmentClasses.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
