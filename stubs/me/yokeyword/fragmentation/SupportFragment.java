/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry serves.
 * A fragment that starts other fragments on the activity's stack, hiding itself, and is told
 * when it becomes visible to the user (onSupportVisible), also as a ViewPager page.
 */
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment implements ISupportFragment {

    protected Activity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    /** Adds the fragment over the top-level fragment that holds this one, keeping it on the back stack. */
    @Override
    public void start(ISupportFragment toFragment) {
        Fragment host = this;
        while (host.getParentFragment() != null) {
            host = host.getParentFragment();
        }
        FragmentManager manager = host.getFragmentManager();
        View hostView = host.getView();
        int containerId = ((View) hostView.getParent()).getId();
        FragmentAnimator animator = ((SupportActivity) host.getActivity()).onCreateFragmentAnimator();
        manager.beginTransaction()
                .setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getEnter(), animator.getExit())
                .hide(host)
                .add(containerId, (Fragment) toFragment)
                .addToBackStack(toFragment.getClass().getName())
                .commit();
    }

    public void onSupportVisible() {
    }

    private boolean isSupportVisible() {
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f.isHidden() || !f.getUserVisibleHint()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isSupportVisible()) {
            onSupportVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can fire again while already visible in this stub; Fragmentation skips repeats and also
        // reports onSupportInvisible.
        if (isVisibleToUser && isResumed() && isSupportVisible()) {
            onSupportVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed() && isSupportVisible()) {
            onSupportVisible();
        }
    }
}
