/*
 * Posts a settings JSON object to the API service as a string. The call runs asynchronously, and
 * the caller gets nothing back: no return value and no listener.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveSettingsApi
{

    static String TAG = "SaveSettingsApi";

    /**
     * jsonObject must not be null, because toString is called on it before the request is queued;
     * a null throws in the caller's thread instead of being logged.
     */
    public static void saveSettingsResponse(Context context, JsonObject jsonObject)
    {
        // enqueue returns at once, and the callbacks below run later when the call completes.
        RetroClient.getApiService(context).saveSettings(jsonObject.toString())
                .enqueue(new Callback<SaveSettingsResponse>()
                {
                    @Override
                    public void onResponse(Call<SaveSettingsResponse> call, Response<SaveSettingsResponse> response)
                    {
                        try
                        {
                            // body() is null for a non-2xx reply, and the parsed reply is held
                            // only in this local.
                            SaveSettingsResponse result = response.body();

                        }
                        catch (Exception e)
                        {
                            Log.e(TAG, "exception in  save settings api.." + e);
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveSettingsResponse> call, Throwable t)
                    {
                        // Network and conversion failures arrive here; getMessage may be null,
                        // which string concatenation prints as "null".
                        Log.e(TAG, "inside failure.." + t.getMessage());
                    }
                });
    }
}
