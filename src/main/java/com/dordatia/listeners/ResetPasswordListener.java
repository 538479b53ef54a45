/*
 * Callback delivering a ResetPasswordResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.ResetPasswordResponse;

public interface ResetPasswordListener {
    void onResetPassword(ResetPasswordResponse resetPasswordResponse);
}
