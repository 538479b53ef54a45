package com.dordatia.models;

/**
 * Reply of cancel_subs; no member of it is read: the dashboard reloads the user details instead.
 */
public class CancelSubscription {
}
