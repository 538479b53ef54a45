/*
 * Looks up company suggestions for a query and passes the list to a GetSuggestCompanyListener. It
 * goes through RetroClient's company service, unlike most request classes here, which use the
 * subscription service. A progress indicator is shown while the request runs and hidden in every
 * callback path.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.GetSuggestCompanyListener;
import com.dordatia.utils.ProgressBarHandler;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCompanySuggestApi {


    static String TAG = GetCompanySuggestApi.class.getSimpleName();



    public static void getGetCompanySuggest(Context mContext, String query, GetSuggestCompanyListener getSuggestCompanyListener) {

        Call<List<CompanySuggest>> call;
        ApiService apiService = RetroClient.getCompanyService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(mContext);
        progressBarHandler.showProgressbar();

        // A fixed string literal goes as the first argument and query as the second. The query is
        // passed as given, not trimmed or checked for empty.
        call = apiService.getCompanySuggest("YOUR_COMPANY_API_KEY",query);
        call.enqueue(new Callback<List<CompanySuggest>>() {
            @Override
            public void onResponse(Call<List<CompanySuggest>> call, Response<List<CompanySuggest>> response) {

                try {
                    progressBarHandler.hideProgressbar();
                    // The list is null for a non-2xx reply, while an empty JSON array gives an
                    // empty list instead.
                    List<CompanySuggest> companySuggestions=response.body();
                    getSuggestCompanyListener.onSuggestCompanyListener(companySuggestions);
                } catch (Exception e) {
                    Log.e(TAG, "exception in  get user detail api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<List<CompanySuggest>> call, Throwable t) {
                // Log error here since request failed
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }

}
