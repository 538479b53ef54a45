/*
 * Click callback receiving only the clicked item's int position.
 */
package com.dordatia.listeners;

public interface RecycleItemPositionClick {
    void clickItem(int pos);
}
