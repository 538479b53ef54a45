/*
 * The screen first sets its controls from the stored font size and push-alert flag, and only then
 * attaches their listeners. It then asks the server for this device's push settings, keyed by
 * ANDROID_ID. A font change is saved locally and posted as FontSizeChanged on the default EventBus
 * for other screens to react to. A push-switch change is written to the preference and sent to the
 * server through MyUtils.saveSettingsApi. The server's reply overwrites both the local flag and
 * the switch.
 */
package com.dordatia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dordatia.R;
import com.dordatia.api.GetSettingsApi;
import com.dordatia.api.GetSettingsResponse;
import com.dordatia.listeners.GetSettingsResponseListener;
import com.dordatia.utils.MessageEvent;
import com.dordatia.utils.MySharedPreference;
import com.dordatia.utils.MyUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Font size of the news lists ("small", "medium", "large"; a change is saved and announced with
 * FontSizeChanged) and push alerts, which are kept on the server under this device's ANDROID_ID.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        CompoundButton.OnCheckedChangeListener, GetSettingsResponseListener {

    private TextView tvToolbarTitle;

    private ImageView backArrowId;

    private RadioGroup rgFontSize;

    private SwitchCompat switchPushAlerts;

    /**
     * The ANDROID_ID that both fetching and saving the push settings use.
     */
    private String deviceId;

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        backArrowId = findViewById(R.id.backArrowId);
        rgFontSize = findViewById(R.id.rgFontSize);
        switchPushAlerts = findViewById(R.id.switchPushAlerts);

        tvToolbarTitle.setText(getResources().getString(R.string.settings_title));
        backArrowId.setOnClickListener(this);

        // The stored values are shown before the listeners are attached, so showing them saves
        // nothing.
        String fontSize = MySharedPreference.getFontSize();
        // Any stored value other than "small" or "large" selects medium.
        rgFontSize.check(fontSize.equals("small") ? R.id.rbSmall : fontSize.equals("large") ? R.id.rbLarge : R.id.rbMedium);
        rgFontSize.setOnCheckedChangeListener(this);
        switchPushAlerts.setChecked(MySharedPreference.getPushAlerts());
        switchPushAlerts.setOnCheckedChangeListener(this);

        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        GetSettingsApi.getSettingsResponse(this, this, deviceId);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backArrowId) {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than small or large is saved as "medium".
        MySharedPreference.saveFontSize(checkedId == R.id.rbSmall ? "small" : checkedId == R.id.rbLarge ? "large" : "medium");
        // Posted on the default bus, so every registered subscriber elsewhere is told to redraw.
        EventBus.getDefault().post(new MessageEvent.FontSizeChanged());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The server's value is stored before it is shown, so only a change by the user is sent.
        if (isChecked != MySharedPreference.getPushAlerts()) {
            MySharedPreference.setPushAlerts(isChecked);
            MyUtils.saveSettingsApi(this, deviceId, isChecked);
        }
    }

    @Override
    public void onSettingResponse(GetSettingsResponse getSettingsResponse) {
        // A missing push section or flag leaves the local value and the switch as they were.
        if (getSettingsResponse != null && getSettingsResponse.getPush() != null && getSettingsResponse.getPush().getAlerts_enabled() != null) {
            MySharedPreference.setPushAlerts(getSettingsResponse.getPush().getAlerts_enabled());
            // This triggers onCheckedChanged, which then finds the switch equal to the stored
            // value and sends nothing.
            switchPushAlerts.setChecked(getSettingsResponse.getPush().getAlerts_enabled());
        }
    }
}
