/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry serves:
 * the enter/exit animations of a fragment transition.
 */
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
    final int enter;
    final int exit;

    public FragmentAnimator(int enter, int exit) {
        this.enter = enter;
        this.exit = exit;
    }

    public int getEnter() {
        return enter;
    }

    public int getExit() {
        return exit;
    }
}
