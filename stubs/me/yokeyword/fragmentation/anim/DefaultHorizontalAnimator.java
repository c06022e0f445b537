/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry serves:
 * transitions that slide in from the side.
 */
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
    public DefaultHorizontalAnimator() {
        // Enters from the left in this stub; Fragmentation's own animator enters from the right.
        super(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
