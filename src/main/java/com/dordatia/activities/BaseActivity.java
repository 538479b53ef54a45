package com.dordatia.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common superclass of the app's main screens. It adds nothing of its own: fonts come from the
 * ViewPump set up in MyApplication, and a screen that wants them wraps attachBaseContext itself
 * (as MainActivity does).
 */
public class BaseActivity extends AppCompatActivity {
}
