/*
 * Click callback taking an item position plus share and emailver flags.
 */
package com.dordatia.listeners;

public interface RecycleEventTrainingClick {
    void clickItemEvents(int pos, boolean share,boolean emailver);
}
