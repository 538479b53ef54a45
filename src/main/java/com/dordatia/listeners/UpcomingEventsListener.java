/*
 * Callback with separate methods receiving event and training lists, both ArrayList of Events.
 */
package com.dordatia.listeners;

import com.dordatia.api.Events;

import java.util.ArrayList;

public interface UpcomingEventsListener {
    void getupcomingEvents(ArrayList<Events> eventlist);
    void getupcomingTrainings(ArrayList<Events> listTrains);

}
