/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry serves:
 * the global settings builder. The stand-in has no stack view or debug mode, so the settings
 * change nothing.
 */
package me.yokeyword.fragmentation;

public class Fragmentation {

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static class FragmentationBuilder {
        public FragmentationBuilder stackViewMode(int mode) {
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            return this;
        }

        public void install() {
        }
    }
}
