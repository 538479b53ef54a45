/*
 * Callback delivering a ValidateResetPasswordResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.ValidateResetPasswordResponse;

public interface ValidateResetPasswordListener {
    void onValidateResetPassword(ValidateResetPasswordResponse validateResetPasswordResponse);
}
