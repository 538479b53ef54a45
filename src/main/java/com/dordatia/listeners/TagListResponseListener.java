/*
 * Callback delivering a TagsListResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.TagsListResponse;

public interface TagListResponseListener {
    void onTagListResponse(TagsListResponse tagsListResponse);
}
