package com.dordatia.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatia.R;
import com.dordatia.fragments.LandingFragment;

public class LandingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        // Puts LandingFragment in flLandingFrame, tagged "LandingActivity" so findFragmentByTag
        // can find it. A recreated screen gets its fragments back from the saved state.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction()
                .add(R.id.flLandingFrame, LandingFragment.newInstance(),
                        LandingActivity.class.getSimpleName()).commit();
    }
}
