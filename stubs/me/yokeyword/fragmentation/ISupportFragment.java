/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry serves:
 * the fragment interface the app's code uses.
 */
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    void start(ISupportFragment toFragment);
}
