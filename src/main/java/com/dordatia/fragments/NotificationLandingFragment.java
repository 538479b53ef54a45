/*
 * Asks whether to turn on notifications. Either choice sends that setting with the device's
 * Android ID through MyUtils.saveSettingsApi and then opens MainActivity with a clearing intent,
 * which ends the onboarding flow.
 */
package com.dordatia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dordatia.R;
import com.dordatia.activities.MainActivity;
import com.dordatia.utils.MyUtils;

public class NotificationLandingFragment extends Fragment {
    private static final String TAG = "NotificationLandingFragment";
    private Button btnTurnOnNotifications;
    private TextView tvNotNow;
    private String deviceId;


    /**
     * Unlike LandingFragment, sets no arguments bundle.
     */
    public static NotificationLandingFragment newInstance() {
        return new NotificationLandingFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification_landing, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnTurnOnNotifications = view.findViewById(R.id.btnTurnOnNotifications);
        tvNotNow = view.findViewById(R.id.tvNotNow);
        // Read once per view creation and shared by both click handlers.
        deviceId = android.provider.Settings.Secure.getString(getActivity().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);

        btnTurnOnNotifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // true records that notifications are turned on.
                MyUtils.saveSettingsApi(getContext(),deviceId,true);
                MyUtils.launchActivityWithClearIntent(getContext(), MainActivity.class);
            }
        });

        tvNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same path as the other button, but records false.
                MyUtils.saveSettingsApi(getContext(),deviceId,false);
                MyUtils.launchActivityWithClearIntent(getContext(), MainActivity.class);
            }
        });
    }
}
