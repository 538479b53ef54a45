/*
 * Fetches upcoming trainings or upcoming events from the events service without any progress bar.
 * The same IsTrainingEvents flag chooses both the request and the listener method.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.UpcomingEventsListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingEventsApi {

    static String TAG = "UpcomingEventsApi";

    public static void getEventsResponse(Context ctx, boolean IsTrainingEvents, final UpcomingEventsListener listener) {

        ApiService api = RetroClient.getEventsService();


        Call<ArrayList<Events>> call;

        // Both requests return a list of Events, so one Callback type covers them.
        if (IsTrainingEvents)
            call = api.getUpcomingTrainings();
        else
            call = api.getUpcomingEvents();

        call.enqueue(new Callback<ArrayList<Events>>() {
            @Override
            public void onResponse(Call<ArrayList<Events>> call, Response<ArrayList<Events>> response) {
                try {

                    // Null for a non-2xx reply, and it is passed on as is.
                    ArrayList<Events> upcomingEventsResponse = response.body();

                    // The flag is read again inside the callback. It is effectively final, which
                    // lets the anonymous class capture it.
                    if (IsTrainingEvents)
                        listener.getupcomingTrainings(upcomingEventsResponse);
                    else
                        listener.getupcomingEvents(upcomingEventsResponse);

                } catch (Exception ex) {
                    Log.e(TAG, "exception in  categories api.." + ex);
                }
            }

            // On failure nothing reaches the listener.
            @Override
            public void onFailure(Call<ArrayList<Events>> call, Throwable t) {

                Log.e(TAG, "inside failure.." + t.getMessage());
            }
        });
    }
}
