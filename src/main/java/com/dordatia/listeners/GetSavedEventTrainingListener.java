/*
 * Callback receiving an ArrayList of ItemEventTraining entries through getAllevents.
 */
package com.dordatia.listeners;

import com.dordatia.api.ItemEventTraining;

import java.util.ArrayList;

public interface GetSavedEventTrainingListener {
    void getAllevents(ArrayList<ItemEventTraining> itemEventTrainingArrayList);
}
