/*
 * Asks the subscription service whether an email is already registered and forwards the parsed
 * answer to an EmailExistListener. A progress bar created for the call is shown before the request
 * is queued and hidden on every exit path, while a network failure is only logged and never
 * reaches the listener.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.EmailExistListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailExistApi {
    static String TAG = "EmailExistApi";
    public static void getEmailExistResponse(final Context context, String email, final EmailExistListener listener){

        ApiService apiService= RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler=new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        // The email is passed as given, with no trimming or format check here.
        Call<EmailExistResponse> call= apiService.emailExist(email);
        call.enqueue(new Callback<EmailExistResponse>() {
            @Override
            public void onResponse(Call<EmailExistResponse> call, Response<EmailExistResponse> response) {
                try
                {
                    progressBarHandler.hideProgressbar();
                    // Null when the server replies with a non-2xx status, and the listener then
                    // receives null.
                    EmailExistResponse emailExistResponse=response.body();
                    listener.onEmailExistResponse(emailExistResponse);

                }catch (Exception e)
                {
                    Log.e(TAG, "exception in  email exist api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<EmailExistResponse> call, Throwable t) {
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });

    }
}
