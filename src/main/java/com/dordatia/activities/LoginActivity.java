/*
 * Shows the login screen and runs two sign-in paths: username and password, or a phone
 * one-time-code flow, switched by a tab. Clicks start network calls, and each result comes back
 * through a listener method that the activity implements. The code flow runs as a chain: a
 * phone-registration check, then an OTP request, then verification using the stored OTP id, then
 * an OTP login. Both paths end the same way on success. They store the token, user id and expiry
 * flag, post a LoginSuccess event, and open MainActivity with a clear intent. One shared
 * CountDownTimer relabels the OTP button and is cancelled on verification and on destroy.
 */
package com.dordatia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.moengage.core.analytics.MoEAnalyticsHelper;
import com.dordatia.R;
import com.dordatia.api.GetOTPApi;
import com.dordatia.api.GetOTPResponse;
import com.dordatia.api.LoginApi;
import com.dordatia.api.LoginOtpApi;
import com.dordatia.api.LoginResponse;
import com.dordatia.api.PhoneExistApi;
import com.dordatia.api.PhoneExistResponse;
import com.dordatia.api.VerifyOTPApi;
import com.dordatia.api.VerifyOTPResponse;
import com.dordatia.listeners.GetOTPListener;
import com.dordatia.listeners.LoginResponseListener;
import com.dordatia.listeners.OtpLoginListener;
import com.dordatia.listeners.PhoneExistListener;
import com.dordatia.listeners.VerifyOTPListener;
import com.dordatia.models.UserInfo;
import com.dordatia.utils.CheckNetwork;
import com.dordatia.utils.FacebookEventsLogger;
import com.dordatia.utils.MessageEvent;
import com.dordatia.utils.MoengageEventsTrack;
import com.dordatia.utils.MoengageTrackEvents;
import com.dordatia.utils.MySharedPreference;
import com.dordatia.utils.MyUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own click listener and its own callback for every API, so each request
 * passes this and its result lands in the matching method below.
 */
public class LoginActivity extends BaseActivity implements LoginResponseListener, View.OnClickListener ,PhoneExistListener, VerifyOTPListener, GetOTPListener, OtpLoginListener {

    public static final String TAG = "LoginActivity";
    private TextView forgotPassTextId,textSubscribeNow;
    private EditText nameId,passwordId;
    private Button btnLoginId, btnSubscribeNow;
    private ImageView backArrowId;
    private FacebookEventsLogger facebookEventsLogger;
    public MoengageTrackEvents moengageTrackEvents;
    /**
     * Set true on every tick and false in onFinish.
     */
    boolean isTimerRunning = false;
    /**
     * Reset to false whenever an OTP response arrives, and set true only after verification
     * succeeds.
     */
    boolean isNumberVerified = false;
    private CardView cnt_get_otp,cnt_btn_verify;
    TabLayout tabLayout;
    LinearLayout lnl_verify;
    private Button btnGetOtp,btnverify;
    private TextView txt_hint;
    private TextInputLayout textinput_mobile,textinput_otp;
    private TextInputEditText inputedit_mobile,inputedit_otp;
    private RelativeLayout rln_otplogin;
    private LinearLayout lnl_mobile;
    /**
     * Replaced on each startTimer call; cancelled in onVerifyOTPResponse and onDestroy.
     */
    CountDownTimer countDownTimer;
    /**
     * Holds the latest OTP response, whose otp_id the verify request needs; it stays null until
     * the first response, and the verify click refuses to proceed while it is null.
     */
    GetOTPResponse mOtpResponse;

    /**
     * A null context returns silently, so callers need no check of their own.
     */
    public static void launchActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // All view fields are bound here, so they stay null until onCreate has run this.
        initViews();
    }

    private void initViews() {
        forgotPassTextId = findViewById(R.id.forgotPassTextId);
        forgotPassTextId.setOnClickListener(this);
        btnLoginId = findViewById(R.id.btnLoginId);
        btnLoginId.setOnClickListener(this);
        nameId = findViewById(R.id.nameId);
        passwordId = findViewById(R.id.passwordId);
        textSubscribeNow = findViewById(R.id.textSubscribeNow);
        textSubscribeNow.setOnClickListener(this);
        btnSubscribeNow = findViewById(R.id.btnSubscribeNow);
        btnSubscribeNow.setOnClickListener(this);
        backArrowId = findViewById(R.id.backArrowId);
        backArrowId.setOnClickListener(this);
        rln_otplogin = findViewById(R.id.rln_otplogin);
        lnl_mobile = findViewById(R.id.lnl_mobile);
        lnl_verify = findViewById(R.id.lnl_verify);
        textinput_mobile = findViewById(R.id.textinput_mobile);
        inputedit_mobile = findViewById(R.id.inputedit_mobile);
        // The field cnt_get_otp is bound to the layout id cnt_btn_nxt, not to an id of its own
        // name.
        cnt_get_otp = findViewById(R.id.cnt_btn_nxt);
        btnGetOtp = findViewById(R.id.btnGetOtp);
        txt_hint = findViewById(R.id.txt_hint);
        textinput_otp = findViewById(R.id.textinput_otp);
        inputedit_otp = findViewById(R.id.inputedit_otp);
        cnt_btn_verify = findViewById(R.id.cnt_btn_verify);
        btnverify = findViewById(R.id.btnverify);
        tabLayout = findViewById(R.id.tab_login);

        btnGetOtp.setOnClickListener(this);
        btnverify.setOnClickListener(this);

        inputedit_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the "not registered" error set in onPhoneExistResponse.
                textinput_mobile.setError("");
                // Only a length of exactly 10 shows the Get OTP container, so 9 or 11 characters
                // hide it; the characters themselves are not checked.
                if (s.toString().length() == 10) {
                    cnt_get_otp.setVisibility(View.VISIBLE);
                } else
                    cnt_get_otp.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        facebookEventsLogger = new FacebookEventsLogger(this);
        moengageTrackEvents = new MoengageTrackEvents(this);


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab is picked by matching its visible text without regard to case, so
                // changing that label in the layout sends every tab to the password branch.
                if (tab.getText().toString().equalsIgnoreCase("Login with OTP")) {
                    nameId.setVisibility(View.GONE);
                    passwordId.setVisibility(View.GONE);
                    rln_otplogin.setVisibility(View.VISIBLE);
                    btnLoginId.setVisibility(View.GONE);

                } else {
                    btnLoginId.setVisibility(View.VISIBLE);
                    nameId.setVisibility(View.VISIBLE);
                    passwordId.setVisibility(View.VISIBLE);
                    rln_otplogin.setVisibility(View.GONE);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view that initViews registered with this listener.
        switch (v.getId()) {
            case R.id.btnLoginId:
                Log.e(TAG, "onClick: "+MySharedPreference.getDeviceToken() );
                // isVerify shows its own toast and blocks the request when either field is empty.
                if (isVerify()) {
                    if (!CheckNetwork.isInternetAvailable(LoginActivity.this)) {//Checking net availability
                        MyUtils.showNointernetPopup(LoginActivity.this);
                        return;
                    }
                    // The device token and the platform string "android" go with the credentials;
                    // the result arrives in onLoginResponse.
                    LoginApi.loginResponse(this, nameId.getText().toString(), passwordId.getText().toString(),MySharedPreference.getDeviceToken(),"android", this);
                }
                break;
            case R.id.btnverify:
                // Verification needs an earlier OTP response and exactly six characters, so
                // "12345" only shows the toast.
                if (mOtpResponse != null && inputedit_otp.getText().toString().length() == 6) {
                    MyUtils.hideKeyboardFrom(this, inputedit_otp);
                    if (!CheckNetwork.isInternetAvailable(LoginActivity.this)) {//Checking net availability
                        MyUtils.showNointernetPopup(LoginActivity.this);
                        return;
                    }
                    // Sends the stored otp_id, the phone, the fixed "91", and the code; the result
                    // arrives in onVerifyOTPResponse.
                    VerifyOTPApi.verifyOTPResponse(this, mOtpResponse.getOtp_id(), inputedit_mobile.getText().toString(), "91", inputedit_otp.getText().toString(), this);


                } else {
                    MyUtils.showToast("Enter Valid Otp", this);
                }

                break;

            case R.id.btnGetOtp:
                // This acts only on the label "Get OTP" or "Resend otp", in any case. While the
                // countdown shows a label like "0:42", taps do nothing until onFinish sets "Resend
                // Otp".
                if (btnGetOtp.getText().toString().equalsIgnoreCase("Resend otp") || btnGetOtp.getText().toString().equalsIgnoreCase("Get OTP")) {
                    // First checks that the number is registered; onPhoneExistResponse then
                    // decides whether an OTP is requested.
                    PhoneExistApi.getPhoneExistResponse(this, inputedit_mobile.getText().toString(), "0", this);
                }
                break;
            case R.id.btnSubscribeNow:
                // This flag is set true before leaving for plan selection and reset to false after
                // any successful login.
                MySharedPreference.setIsSubscribeFromLogin(true);
                finish();
                SelectPlanActivity.launchActivity(this);
                break;
            case R.id.textSubscribeNow:
                // Logs a paywall event with fixed labels, then takes the same subscribe path as
                // btnSubscribeNow.
                MoengageEventsTrack.paywallPopupLoad(this,
                        "others", "Premium",
                        "Non Loggedin",
                        "", "", "",
                        "", "", "",
                        "", "", "");
                MySharedPreference.setIsSubscribeFromLogin(true);
                finish();
                SelectPlanActivity.launchActivity(this);
                break;
            case R.id.forgotPassTextId:
                MyUtils.launchActivity(this, ForgotPasswordActivity.class);
                break;
            case R.id.backArrowId:
                finish();
                break;
        }
    }

    @Override
    public void onLoginResponse(LoginResponse response) {
        // A null response does nothing, not even a toast.
        if (response != null) {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            // The server message is always shown, but session state is saved only when
            // getLogged_in is true; otherwise the user stays on this screen.
            if (response.getLogged_in()) {
                MoEAnalyticsHelper.INSTANCE.setUniqueId(this, response.getVcc_user_id()+"");
                MoEAnalyticsHelper.INSTANCE.setFirstName(this, nameId.getText().toString());
                MoEAnalyticsHelper.INSTANCE.setEmailId(this, nameId.getText().toString());
                facebookEventsLogger.logLoginEvent(nameId.getText().toString(), response.getVcc_user_id());
                moengageTrackEvents.trackUserLoggedIn(nameId.getText().toString(), response.getVcc_user_id());

                // The session is stored before the event is posted and before MainActivity starts,
                // so it already exists at both points.
                MySharedPreference.saveSubscriptionToken(response.getToken_value());
                MySharedPreference.saveUserInfoSharedPre(new UserInfo(response.getVcc_user_id()));
                MySharedPreference.saveData("is expiry",response.getUser_expired());
                MySharedPreference.setIsSubscribeFromLogin(false);
                EventBus.getDefault().post(new MessageEvent.LoginSuccess());
                finish();
                MyUtils.launchActivityWithClearIntent(this, MainActivity.class);
            }
        }
    }

    /**
     * The username is checked first, so at most one toast shows per tap.
     */
    private boolean isVerify() {
            if (TextUtils.isEmpty(nameId.getText())) {
            Toast.makeText(this, "Please enter username", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(passwordId.getText())) {
            Toast.makeText(this, "Please enter password", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onPhoneExistResponse(PhoneExistResponse response) {
        if (response != null) {

            // A registered number leads to the OTP request; an unregistered one only sets the
            // field error.
            boolean phoneExists = response.getPhoneExists();
            if (phoneExists) {
                GetOTPApi.getOTPResponse(this, inputedit_mobile.getText().toString(), "91", this);
            }
            if (!phoneExists) {
                textinput_mobile.setError("Mobile number not registered.");

            }
        }


    }

    @Override
    public void ongetOTPResponse(GetOTPResponse otpResponse) {
        // Stored even when null, and a null value then keeps the verify click from sending
        // anything.
        mOtpResponse = otpResponse;
        isNumberVerified = false;
        if (otpResponse != null) {
            lnl_verify.setVisibility(View.VISIBLE);
            inputedit_otp.setVisibility(View.VISIBLE);
            textinput_otp.setVisibility(View.VISIBLE);
            btnverify.setVisibility(View.VISIBLE);
            // A 60 000 ms countdown that ticks every 1 000 ms.
            startTimer(60000, 1000);
            // The "Resend" label is set only when there is no error, and the first tick of the
            // timer started above then replaces it with countdown text.
            if (otpResponse.getError() == null) {
                btnGetOtp.setText("Resend");
            }
        }
    }

    /**
     * Each call creates and starts a new timer and stores it in countDownTimer, which the cancel
     * calls elsewhere use.
     */
    public void startTimer(long startMillis, long intervalMillis) {
        countDownTimer = new CountDownTimer(startMillis, intervalMillis) {

            @Override
            public void onTick(long millisUntilFinished) {
                isTimerRunning = true;
                // Whole seconds left. For example, 75 000 ms gives 75, shown as "1:15", and 9 000
                // ms gives "0:9" because nothing is zero-padded.
                long seconds = millisUntilFinished / 1000;

                btnGetOtp.setText((seconds / 60) + ":" + (seconds % 60));
            }

            @Override
            public void onFinish() {
                isTimerRunning = false;
                btnGetOtp.setText("");
                // This label matches the "Resend otp" check in onClick, which allows a new OTP
                // request again.
                btnGetOtp.setText("Resend Otp");
                cancel();
            }


        }.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after an OTP response, hence the null check.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void onVerifyOTPResponse(VerifyOTPResponse verifyOTPResponse) {
        // A response with no error moves on to OTP login, a response with an error shows its
        // message, and a null response does nothing.
        if (verifyOTPResponse != null && !verifyOTPResponse.getError()) {

            // Logs in with the phone number and device token; the result arrives in OtpListener.
            LoginOtpApi.loginOtpApi(this, inputedit_mobile.getText().toString(), MySharedPreference.getDeviceToken(), "android", this);
            // The verified flag is set before cancelling, and any exception from the cancel is
            // printed and ignored, so the login request already sent is unaffected.
            try {
                isNumberVerified = true;
                countDownTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();

            }

        } else if (verifyOTPResponse != null) {
            Toast.makeText(this, verifyOTPResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does the same storage, event and navigation as onLoginResponse, with an added log line. The
     * analytics calls read the username field nameId just as the password path does.
     */
    @Override
    public void OtpListener(LoginResponse response) {
        if (response != null) {
            Log.e("login",response.getMessage());
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            if (response.getLogged_in()) {
                MoEAnalyticsHelper.INSTANCE.setUniqueId(this, response.getVcc_user_id() + "");

                MoEAnalyticsHelper.INSTANCE.setFirstName(this, nameId.getText().toString());
                MoEAnalyticsHelper.INSTANCE.setEmailId(this, nameId.getText().toString());
                facebookEventsLogger.logLoginEvent(nameId.getText().toString(), response.getVcc_user_id());
                moengageTrackEvents.trackUserLoggedIn(nameId.getText().toString(), response.getVcc_user_id());

                MySharedPreference.saveSubscriptionToken(response.getToken_value());
                MySharedPreference.saveUserInfoSharedPre(new UserInfo(response.getVcc_user_id()));
                MySharedPreference.saveData("is expiry",response.getUser_expired());
                MySharedPreference.setIsSubscribeFromLogin(false);
                EventBus.getDefault().post(new MessageEvent.LoginSuccess());
                finish();
                MyUtils.launchActivityWithClearIntent(this, MainActivity.class);
            }
        }

    }
}
