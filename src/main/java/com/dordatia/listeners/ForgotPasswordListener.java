/*
 * Callback delivering a ForgotPasswordResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.ForgotPasswordResponse;

public interface ForgotPasswordListener {
    void onForgotPasswordListener(ForgotPasswordResponse forgotPasswordResponse);
}
