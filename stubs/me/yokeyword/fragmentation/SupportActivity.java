/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry serves:
 * an activity that loads a root fragment into a container and finds fragments by class.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    /** The animator for fragment transitions (the app overrides it). */
    public FragmentAnimator onCreateFragmentAnimator() {
        // Slides sideways by default in this stub; Fragmentation's own default animator is
        // vertical.
        return new DefaultHorizontalAnimator();
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commitNow();
    }

    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
        return (T) fragment;
    }
}
