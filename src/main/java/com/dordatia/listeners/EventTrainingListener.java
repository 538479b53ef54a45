/*
 * Callback receiving an EventTrainigResponse together with a social_name string argument.
 */
package com.dordatia.listeners;

import com.dordatia.api.EventTrainigResponse;

public interface EventTrainingListener {
    void saveEventTraining(EventTrainigResponse eventTrainigResponse,String social_name);
}
