/*
 * Callback delivering an EditProfileResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.EditProfileResponse;

public interface EditProfileListener {
    void onEditProfileResponse(EditProfileResponse editProfileResponse);
}
