/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry serves:
 * the global settings builder, under the obfuscated name the app calls (a()). The stand-in has no
 * stack view or debug mode, so the settings change nothing.
 */
package me.yokeyword.fragmentation;

public class Fragmentation {

    public static FragmentationBuilder a() {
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
