/*
 * Dialog that collects organisation, name, designation, email, mobile and, outside sample mode, a
 * message, then submits them as either a sample request or an enquiry. Each field is prefilled
 * from static fields on SelectPlanActivity and writes its text back there on every edit, so the
 * entries persist between openings until a successful submit clears them. The mobile number must
 * first pass an OTP round trip. Get OTP requests a code, and the response shows the OTP box and
 * starts a one-minute countdown that blocks new requests. A successful verify then sets the flag
 * that submit checks.
 */
package com.dordatia.dialogs;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dordatia.R;
import com.dordatia.activities.SelectPlanActivity;
import com.dordatia.api.EventTrainigResponse;
import com.dordatia.api.GetCallbackSampleApi;
import com.dordatia.api.GetOTPApi;
import com.dordatia.api.GetOTPResponse;
import com.dordatia.api.PhoneExistResponse;
import com.dordatia.api.VerifyOTPApi;
import com.dordatia.api.VerifyOTPResponse;
import com.dordatia.listeners.GetCallback;
import com.dordatia.listeners.GetOTPListener;
import com.dordatia.listeners.PhoneExistListener;
import com.dordatia.listeners.VerifyOTPListener;
import com.dordatia.utils.CheckNetwork;
import com.dordatia.utils.MyUtils;

/**
 * Acts as its own click listener and as the listener for each API call it starts, so every server
 * reply lands in one of the callback methods below.
 */
public class CallbackSampleDialogFragment extends DialogFragment implements View.OnClickListener, PhoneExistListener, VerifyOTPListener, GetOTPListener, GetCallback {

    private TextInputLayout textinput_org;
    private TextInputEditText inputedit_org;

    private TextInputLayout textinput_name;
    private TextInputEditText inputedit_name;

    private TextInputLayout textinput_desig;
    private TextInputEditText inputedit_desig;

    private TextInputLayout textinput_email;
    private TextInputEditText inputedit_email;

    private TextInputLayout textinput_mobile;
    private TextInputEditText inputedit_mobile;

    /**
     * OTP entry row. It stays hidden until an OTP response arrives, and is hidden again after a
     * successful verify or when the mobile number stops being acceptable.
     */
    private TextInputLayout textinput_otp;
    private TextInputEditText inputedit_otp;

    private TextInputLayout textinput_msg;
    private TextInputEditText inputedit_msg;

    private CardView cnt_btn_nxt;
    private TextView txt_submit;
    private Button btnGetOtp;
    private CardView cnt_btn_verify;
    private Button btnverify;
    private TextView txt_title;
    /**
     * Holds the value passed under KEY_REQUEST. It is compared against "SAMPLE" to pick the title,
     * the visible fields and the submitted request.
     */
    private String request = "";
    /**
     * Created by startTimer for each OTP response; cancelled on a successful verify and in
     * onDestroy.
     */
    CountDownTimer countDownTimer;
    /**
     * Bundle key under which newInstance stores the request; onCreate reads it back.
     */
    public static final String KEY_REQUEST = "url";

    /**
     * Called once from onCreateView with the freshly inflated layout. It binds every view,
     * prefills the fields, then attaches the watchers and click handlers, so it must run before
     * any of those listeners can fire.
     */
    private void findViews(View view) {
        textinput_org = view.findViewById(R.id.textinput_org);
        inputedit_org = view.findViewById(R.id.inputedit_org);
        textinput_name = view.findViewById(R.id.textinput_name);
        inputedit_name = view.findViewById(R.id.inputedit_name);
        textinput_desig = view.findViewById(R.id.textinput_desig);
        inputedit_desig = view.findViewById(R.id.inputedit_desig);
        textinput_email = view.findViewById(R.id.textinput_email);
        inputedit_email = view.findViewById(R.id.inputedit_email);
        textinput_mobile = view.findViewById(R.id.textinput_mobile);
        inputedit_mobile = view.findViewById(R.id.inputedit_mobile);
        cnt_btn_nxt = view.findViewById(R.id.cnt_btn_nxt);
        btnGetOtp = view.findViewById(R.id.btnGetOtp);
        cnt_btn_verify = view.findViewById(R.id.cnt_btn_verify);
        btnverify = view.findViewById(R.id.btnverify);
        textinput_otp = view.findViewById(R.id.textinput_otp);
        inputedit_otp = view.findViewById(R.id.inputedit_otp);

        textinput_msg = view.findViewById(R.id.textinput_msg);
        inputedit_msg = view.findViewById(R.id.inputedit_msg);


        txt_submit = view.findViewById(R.id.txt_submit);
        txt_title = view.findViewById(R.id.txt_title);
        img_close = view.findViewById(R.id.img_close);

        // This text is set before the watchers below are attached, so prefilling neither clears
        // errors nor resets verification.
        inputedit_org.setText(SelectPlanActivity.organtizaion);
        inputedit_name.setText(SelectPlanActivity.name);
        inputedit_email.setText(SelectPlanActivity.email);
        inputedit_desig.setText(SelectPlanActivity.designation);
        inputedit_mobile.setText(SelectPlanActivity.mobile);
        inputedit_msg.setText(SelectPlanActivity.msg);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        // Each watcher hides its field's error by passing an empty string to setError. It also
        // mirrors the new text into the matching SelectPlanActivity field, which the prefill above
        // reads on the next opening.
        inputedit_org.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textinput_org.setError("");
                SelectPlanActivity.organtizaion = inputedit_org.getText().toString();

            }
        });
        inputedit_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textinput_name.setError("");
                SelectPlanActivity.name = inputedit_name.getText().toString();
            }
        });
        inputedit_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textinput_email.setError("");
                SelectPlanActivity.email = inputedit_email.getText().toString();
            }
        });

        inputedit_desig.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                textinput_desig.setError("");
                SelectPlanActivity.designation = inputedit_desig.getText().toString();
            }
        });

        // The message field has no error to clear, so its watcher only mirrors the text.
        inputedit_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SelectPlanActivity.msg = inputedit_msg.getText().toString();
            }
        });

        inputedit_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textinput_mobile.setError("");
                SelectPlanActivity.mobile = inputedit_mobile.getText().toString();
                // A changed number must be verified again before submit.
                isNumberVerified = false;
                // Get OTP is offered only for a number that passes MyUtils.isValidMobile and has
                // at least 10 characters. For example, deleting a digit from a 10-digit number
                // leaves 9, which hides Get OTP, Verify and the OTP box together.
                if (MyUtils.isValidMobile(inputedit_mobile.getText().toString()) && inputedit_mobile.getText().toString().length() >= 10) {
                    btnGetOtp.setVisibility(View.VISIBLE);
                } else {
                    btnGetOtp.setVisibility(View.GONE);
                    btnverify.setVisibility(View.GONE);
                    textinput_otp.setVisibility(View.GONE);
                }
            }
        });
        // The three buttons share onClick, which tells them apart by object identity.
        btnGetOtp.setOnClickListener(this);
        btnverify.setOnClickListener(this);
        txt_submit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // While the countdown runs, taps on Get OTP do nothing, so a new code can be requested
        // only after the countdown ends.
        if (v == btnGetOtp) {
            if (!isCountingDown) {
                GetOTPApi.getOTPResponse(getActivity(), inputedit_mobile.getText().toString(), "91", this);
            }

        } else if (v == btnverify) {

            // Verify needs an earlier OTP response, whose otp id is sent along, and exactly six
            // typed characters. A 5-character entry only shows the toast.
            if (mOtpResponse != null && inputedit_otp.getText().toString().length() == 6) {
                MyUtils.hideKeyboardFrom(getActivity(), inputedit_otp);
                // Connectivity is checked before the verify call; with no connection, only the
                // popup is shown and no request is made.
                if (!CheckNetwork.isInternetAvailable(getActivity())) {
                    MyUtils.showNointernetPopup(getActivity());
                } else {
                    VerifyOTPApi.verifyOTPResponse(getActivity(), mOtpResponse.getOtp_id(), inputedit_mobile.getText().toString(), "91", inputedit_otp.getText().toString(), this);
                }

            } else {
                MyUtils.showToast("Enter Valid Otp", getActivity());
            }

        } else if (v == txt_submit) {

            // Checks run in this order and stop at the first failure, so each tap marks at most
            // one field. For example, an empty name with a filled organisation marks only the
            // name.
            if (inputedit_org.getText().toString().isEmpty()) {
                textinput_org.setError("Organization name is required.");
            } else if (inputedit_name.getText().toString().isEmpty()) {
                textinput_name.setError("Name is required.");
            } else if (inputedit_desig.getText().toString().isEmpty()) {
                textinput_desig.setError("Please enter Designation.");
            } else if (TextUtils.isEmpty(inputedit_email.getText())) {
                textinput_email.setError("Valid Email is required.");
            } else if (!MyUtils.isValidEmail(inputedit_email.getText().toString())) {
                textinput_email.setError("Valid Email is required.");
            } else if (!MyUtils.isValidMobile(inputedit_mobile.getText().toString()) || inputedit_mobile.getText().toString().length() < 10) {
                textinput_mobile.setError("Valid Mobile is required.");
            } else if (!isNumberVerified) {
                textinput_mobile.setError("Verified Mobile is required.");
            } else {
                // Sample mode sends one fixed pair of identifiers with an empty message, matching
                // the message field hidden in onCreateView. Otherwise it sends the other pair with
                // the typed message. The reply arrives in getCallback.
                if ("SAMPLE".equalsIgnoreCase(request)) {
                    GetCallbackSampleApi.getCallbackSampleResponse(getActivity(),"vccedge_sample_data","vccedge_sample_data", inputedit_org.getText().toString(), inputedit_name.getText().toString(), inputedit_desig.getText().toString(),
                            inputedit_email.getText().toString(), inputedit_mobile.getText().toString(), "1", "", this);
                } else {
                    GetCallbackSampleApi.getCallbackSampleResponse(getActivity(),"dordatia_pro_enquiry","dordatia_pro_enquiry", inputedit_org.getText().toString(), inputedit_name.getText().toString(), inputedit_desig.getText().toString(),
                            inputedit_email.getText().toString(), inputedit_mobile.getText().toString(), "1", inputedit_msg.getText().toString(), this);
                }


            }
        }

    }

    /**
     * Close icon. Tapping it dismisses the dialog but keeps the saved field values for the next
     * opening.
     */
    ImageView img_close;

    public CallbackSampleDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Create the dialog through this method. onCreate reads the request from the arguments set
     * here, and onCreateView calls a method on it, so it must be non-null.
     */
    public static CallbackSampleDialogFragment newInstance(String request) {
        CallbackSampleDialogFragment fragment = new CallbackSampleDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_REQUEST, request);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        request = getArguments().getString(KEY_REQUEST);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_callback_sample_fragment, container, false);
        findViews(view);
        // The request sets the title and the message field's visibility here; the same test in
        // onClick picks what is submitted.
        if (request.equalsIgnoreCase("SAMPLE")) {
            textinput_msg.setVisibility(View.GONE);
            txt_title.setText("Sample Reports from DordaTia PRO");
        } else {
            txt_title.setText("Have a Query? Get a call back");
        }


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer write to the button after the fragment is
        // gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * Latest OTP response, whose otp id is sent with the code at verify. It is null until the
     * first response, which keeps Verify from calling the API.
     */
    GetOTPResponse mOtpResponse;

    @Override
    public void onPhoneExistResponse(PhoneExistResponse response) {
        if (response != null) {
            boolean isServiceCall = true;
            boolean isPhoneExist = response.getPhoneExists();
            if (isPhoneExist) {
                isServiceCall = false;
                textinput_mobile.setError("This phone already exist");
            }
            if (isServiceCall) {
                GetOTPApi.getOTPResponse(getActivity(), inputedit_mobile.getText().toString(), "91", this);
            }
        }

    }

    /**
     * Set only by a successful verify, and cleared by any mobile edit and by each new OTP
     * response. Submit refuses while it is false.
     */
    boolean isNumberVerified = false;

    @Override
    public void ongetOTPResponse(GetOTPResponse mOtpResponse) {
        this.mOtpResponse = mOtpResponse;
        isNumberVerified = false;
        if (mOtpResponse != null) {
            inputedit_otp.setVisibility(View.VISIBLE);
            textinput_otp.setVisibility(View.VISIBLE);
            btnverify.setVisibility(View.VISIBLE);
            MyUtils.showToast(mOtpResponse.getMessage(), getActivity());
            startTimer(1000 * 60, 1000);
            if (mOtpResponse.getError() == null) {
                btnGetOtp.setText("Resend");
            }


        }

    }

    /**
     * True from the first tick until the countdown finishes or the number is verified. While true,
     * new OTP requests are blocked.
     */
    boolean isCountingDown = false;

    /**
     * Replaces countDownTimer with a new timer and starts it. Each tick shows the remaining time
     * as minutes:seconds on the Get OTP button. For example, 59 400 ms left gives 59 s and 0
     * minutes, shown as "0:59"; 65 000 ms gives "1:5", since seconds are not padded.
     */
    public void startTimer(long totalTime, long interval) {
        countDownTimer = new CountDownTimer(totalTime, interval) {
            public void onTick(long millisUntilFinished) {
                isCountingDown = true;
                long seconds = millisUntilFinished / 1000;
                long minutes = seconds / 60;
                long secLeft = seconds - minutes * 60;

                btnGetOtp.setText(minutes + ":" + secLeft);
            }

            // Clearing the flag lets Get OTP send requests again, and the label is reset for that.
            public void onFinish() {
                isCountingDown = false;
                btnGetOtp.setText("");
                btnGetOtp.setText("Resend Otp");
                cancel();
            }
        }.start();
    }

    @Override
    public void onVerifyOTPResponse(VerifyOTPResponse response) {

        if (response != null) {
            MyUtils.showToast(response.getMessage(), getActivity());
            if (!response.getError()) {
                MyUtils.showToast("OTP has been successfully verified.", getActivity());
                try {
                    isNumberVerified = true;
                    btnGetOtp.setVisibility(View.GONE);
                    inputedit_otp.setVisibility(View.GONE);
                    textinput_otp.setVisibility(View.GONE);
                    btnverify.setVisibility(View.GONE);
                    countDownTimer.cancel();
                    isCountingDown = false;
                    btnGetOtp.setText("Resend Otp");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    @Override
    public void getCallback(EventTrainigResponse response) {
        if (response.getError() == 0) {
            MyUtils.showToast("" + response.getMsg(), getActivity());

            SelectPlanActivity.organtizaion = "";
            SelectPlanActivity.name = "";
            SelectPlanActivity.designation = "";
            SelectPlanActivity.email = "";
            SelectPlanActivity.mobile = "";
            SelectPlanActivity.msg = "";

            getDialog().dismiss();
        }
    }
}
