/*
 * Serializable so a tongue-twister entry can travel in a Bundle between screens.
 */
package cn.valleria.discovery.dictionaries.twister;

import java.io.Serializable;

/**
 *  绕口令
 */
public interface TwisterEntity extends Serializable {
    long getTId();
    String getTitle();
}
