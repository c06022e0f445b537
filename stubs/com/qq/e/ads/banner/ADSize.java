/*
 * Stand-in for the GDT ad network SDK (com.qq.e), which no registry serves.
 */
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
