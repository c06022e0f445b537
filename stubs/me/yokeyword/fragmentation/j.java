/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry serves:
 * the fragment interface under the obfuscated name the app's code uses.
 */
package me.yokeyword.fragmentation;

public interface j {
    void start(j toFragment);
}
