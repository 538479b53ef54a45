package com.dordatia.models;

/**
 * Reply of cancelsubscriptionrpay; no member of it is read: the dashboard reloads the user details instead.
 */
public class CancelSubscriptionTrial {
}
