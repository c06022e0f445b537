/*
 * Stand-in for the GDT ad network SDK (com.qq.e), which no registry serves.
 */
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener {
    public abstract void onNoAD(int errorCode);

    public abstract void onADReceiv();
}
