package com.dordatia.utils;

import org.json.JSONArray;

/**
 * Process-wide values shared between screens. They live only as long as the process.
 */
public class Constants {

    /** Set after a new subscriber signs up; MainActivity refreshes the user once and clears it. */
    public static boolean IS_SIGNUP = false;

    /** Ids of the events and trainings picked on the plan screen, sent with the payment. */
    public static JSONArray JSON_ARRAY_EVENTS = new JSONArray();
    public static JSONArray JSON_ARRAY_TRAINING = new JSONArray();

    /** "pro" opens the plan screen on the PRO plan; read and reset by SelectPlanActivity. */
    public static String SelectPlanOpen = "";
}
