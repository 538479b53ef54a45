/*
 * Callback receiving a List of CompanySuggest entries in onSuggestCompanyListener.
 */
package com.dordatia.listeners;

import com.dordatia.api.CompanySuggest;

import java.util.List;

public interface GetSuggestCompanyListener {
    void onSuggestCompanyListener(List<CompanySuggest> companySuggests);

}
