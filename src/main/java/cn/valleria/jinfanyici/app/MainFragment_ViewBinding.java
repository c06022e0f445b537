/*
 * Fills MainFragment's view fields and toolbar color from the inflated layout when
 * ButterKnife.bind runs in onCreateView. A lookup throws when a view is missing or has the wrong
 * type, and unbind leaves all fields set.
 */
package cn.valleria.jinfanyici.app;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valleria.jinfanyici.R;

import com.flyco.tablayout.CommonTabLayout;

public class MainFragment_ViewBinding implements Unbinder {
    @UiThread
    public MainFragment_ViewBinding(MainFragment target, View source) {
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
        target.toolbarTextColor = ContextCompat.getColor(source.getContext(), R.color.colorWhite);
    }

    @Override
    public void unbind() {
    }
}
