package com.dordatia.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatia.R;
import com.dordatia.utils.MySharedPreference;
import com.dordatia.utils.MyUtils;

/**
 * The launcher. The first launch goes to the onboarding (LandingActivity, which ends in
 * MainActivity); every later launch goes straight to MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (MySharedPreference.getHaveLaunched()) {
            MyUtils.launchActivity(this, MainActivity.class);
        } else {
            MySharedPreference.setHaveLaunched(true);
            MyUtils.launchActivity(this, LandingActivity.class);
        }
        finish();
    }
}
