/*
 * Argument-free callback; implementers act when onLoadMore is invoked.
 */
package com.dordatia.listeners;

public interface OnLoadMoreListener {
    void onLoadMore();
}
