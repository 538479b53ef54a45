/*
 * Callback receiving an int position when onBottomReached is invoked.
 */
package com.dordatia.listeners;

public interface OnBottomReachedListener {
    void onBottomReached(int position);
}
