package common.lib.kit.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's pages: a toolbar with a back button, the host activity, pages started on the
 * navigation stack, and the services the application registers. Arguments are never null.
 */
public class BaseFragment extends SupportFragment {

    protected Activity activity;
    protected Toolbar toolbar;

    public BaseFragment() {
        // Goes through the override, so even a fragment that is never given arguments holds an
        // empty Bundle.
        setArguments(null);
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args != null ? args : new Bundle());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Null until attached; everything that uses activity needs the fragment attached.
        activity = getActivity();
    }

    /** Finds the toolbar by id and gives it a back button that leaves this page. */
    protected void initToolbar(View view, int toolbarId) {
        toolbar = view.findViewById(toolbarId);
        toolbar.setTitleTextColor(ContextCompat.getColor(activity, android.R.color.white));
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the manager that holds this fragment; for a child fragment, that is its
                // parent's child manager.
                getFragmentManager().popBackStack();
            }
        });
    }

    /** The view a page returns from onCreateView. */
    protected View wrapContentView(View view) {
        return view;
    }

    public void startFragment(SupportFragment fragment) {
        start(fragment);
    }

    /** The fragment on the activity's stack that holds this one (itself when it is on the stack). */
    public SupportFragment getNavigationFragment() {
        SupportFragment fragment = this;
        // Climbs while the parent is a SupportFragment; stops at a top-level fragment or at a
        // parent of any other type.
        while (fragment.getParentFragment() instanceof SupportFragment) {
            fragment = (SupportFragment) fragment.getParentFragment();
        }
        return fragment;
    }

    /** A service the application registered under the key, or null. */
    public Object getService(String key) {
        // Needs the fragment attached and the application to be an AppComponent.
        return ((AppComponent) activity.getApplication()).getAppConfigStore().get(key);
    }
}
