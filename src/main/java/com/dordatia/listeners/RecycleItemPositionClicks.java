/*
 * Click callback receiving an item position and an isSnapShot boolean flag.
 */
package com.dordatia.listeners;

public interface RecycleItemPositionClicks {
    void clickItem(int pos,boolean isSnapShot);
}
