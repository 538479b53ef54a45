/*
 * Runs a WhatsApp alert opt-in and opt-out flow in one activity: one layout holds every screen,
 * and each show method switches between them by setting view visibility and texts. onCreate reads
 * the user profile from the intent and opens the phone-entry screen or the unsubscribe screen,
 * depending on the profile's subscribe flag. One click handler branches on the continue button's
 * current label, so the label each show method sets decides what the next tap does. Subscribing
 * goes send code, then enter code, then verify, then save opt status; opting out goes reason, then
 * save opt status. The API classes report back through this activity's listener callbacks, and a
 * shared countdown timer controls when a new code can be requested.
 */
package com.dordatia.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatia.R;
import com.dordatia.api.GetOTPResponse;
import com.dordatia.api.GetUserDetailResponse;
import com.dordatia.api.VerifyOTPApi;
import com.dordatia.api.VerifyOTPResponse;
import com.dordatia.api.WhatsAppOtpApi;
import com.dordatia.api.WhatsAppOtpResponse;
import com.dordatia.api.WhatsAppSaveOptStatusApi;
import com.dordatia.listeners.GetOTPListener;
import com.dordatia.listeners.VerifyOTPListener;
import com.dordatia.listeners.WhatsAppOptStatusListener;
import com.dordatia.listeners.WhatsAppOtpSendListener;
import com.dordatia.utils.MyUtils;

/**
 * The activity passes itself as the listener to every API call it makes, so the callback methods
 * at the end of the class drive the moves from screen to screen.
 */
public class WhatsappActivity extends AppCompatActivity implements View.OnClickListener, WhatsAppOtpSendListener, VerifyOTPListener, WhatsAppOptStatusListener, GetOTPListener {

    /**
     * Profile passed in by the caller. Every show method and API call reads it, so it must be set
     * before any of them runs.
     */
    GetUserDetailResponse mUserDetailResponse;
    private TextView txt_top_head, titleToolbarId, txt_content, txt_country_code, txt_cancel, txt_timer;
    private ImageView img_whataspp_icon, backArrowId;
    private LinearLayout lnl_phone_enter_cnt, lnl_cnt_otp;
    private EditText edt_phone, edit_otp_1, edit_otp_2, edit_otp_3, edit_otp_4, edit_otp_5, edit_otp_6, edit_reason;
    private CheckBox chechbox_send;
    private Button btn_countinue;
    /**
     * Set only in getWhatsAppOtpResponse. The Confirm label appears only in showOtpForm, which
     * runs from that callback, so this is set before Confirm reads the otp id and before the save
     * call reads waNlId.
     */
    WhatsAppOtpResponse whatsAppOtpResponse;
    /**
     * Holds the timer from the latest startTimer call, so that going back, a successful
     * verification and onDestroy can cancel it.
     */
    CountDownTimer countDownTimer;
    /**
     * Starts as the profile phone and is replaced by the checked entry on Continue. It fills the
     * phone box and appears in the verification message.
     */
    String number = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp);
        findViews();
        // The caller must put a GetUserDetailResponse under "profiledata". The next line reads
        // from it with no null check.
        mUserDetailResponse = (GetUserDetailResponse) getIntent().getSerializableExtra("profiledata");
        number = mUserDetailResponse.getPhone();

        // A user who is not subscribed gets the phone form. A subscribed user gets the opt-out
        // screen.
        if (!mUserDetailResponse.isIs_subscribe()) {
            showSubscribePhoneNumberForm();
        } else {
            showUnsubscribeMsg();
        }
    }

    /**
     * The button label set here sends the next tap to showUnsubscribeReason.
     */
    public void showUnsubscribeMsg() {
        txt_top_head.setText(Html.fromHtml("<b>WhatsApp Alerts</b>"));
        txt_top_head.setVisibility(View.VISIBLE);

        txt_content.setText(Html.fromHtml("<b> You have subscribed to WhatsApp news updates.\n Tap to unsubscribe if you would like to stop getting updates on WhatsApp </b>\n You will soon receiving WhatsApp alerts on the mobile number provided by you."));
        txt_country_code.setText("+" + mUserDetailResponse.getCountry_id());
        btn_countinue.setText("Unsubscribe WhatsApp Updates");

        lnl_phone_enter_cnt.setVisibility(View.GONE);
        txt_cancel.setVisibility(View.GONE);
        btn_countinue.setVisibility(View.VISIBLE);
        chechbox_send.setVisibility(View.GONE);

        lnl_cnt_otp.setVisibility(View.GONE);
        txt_timer.setVisibility(View.GONE);
        edit_reason.setVisibility(View.GONE);
    }

    /**
     * With the label "Submit", a tap sends the reason only if it is longer than five characters.
     * Otherwise focus moves to the reason box.
     */
    public void showUnsubscribeReason() {
        txt_top_head.setText(Html.fromHtml("<b>WhatsApp Alerts</b>"));
        txt_top_head.setVisibility(View.VISIBLE);

        txt_content.setText(Html.fromHtml("We are sorry to let ypu go.You will not receiving WhatsApp alerts in the future.Hope you will again opt-in our WhatsApp alert service in the future.\n\n\nIn order to serve better in future we request you to kindle mention the reason for unsubscribe from the service.\n\n\n <b>Unsubscribe reason</b>"));
        txt_country_code.setText("+" + mUserDetailResponse.getCountry_id());
        btn_countinue.setText("Submit");

        lnl_phone_enter_cnt.setVisibility(View.GONE);
        txt_cancel.setVisibility(View.GONE);
        btn_countinue.setVisibility(View.VISIBLE);
        chechbox_send.setVisibility(View.GONE);

        lnl_cnt_otp.setVisibility(View.GONE);
        txt_timer.setVisibility(View.GONE);
        edit_reason.setVisibility(View.VISIBLE);
    }

    // 1 stage
    public void showSubscribePhoneNumberForm() {

        // Putting number back into the box means returning from the code screen keeps the number
        // that was last sent.
        edt_phone.setText(number);

        txt_top_head.setText(Html.fromHtml("<b>Your DordaTia Experience Made To Order</b>"));
        txt_content.setText(Html.fromHtml("<b>For a premium DordaTia experience\n</b>, Share your mobile number for instant \n updates on <b>WhatsApp</b>"));
        // With no country code in the profile, the prefix falls back to +91.
        if (mUserDetailResponse.getCountry_code() == null) {
            txt_country_code.setText("+91");
        } else {
            txt_country_code.setText("+" + mUserDetailResponse.getCountry_code());
        }
        // onClick compares against these two labels, ignoring case: "Continue" starts sending a
        // code and "cancel" closes the activity.
        btn_countinue.setText("Continue");
        txt_cancel.setText("cancel");

        lnl_phone_enter_cnt.setVisibility(View.VISIBLE);
        txt_cancel.setVisibility(View.VISIBLE);
        btn_countinue.setVisibility(View.VISIBLE);
        chechbox_send.setVisibility(View.VISIBLE);

        lnl_cnt_otp.setVisibility(View.GONE);
        txt_timer.setVisibility(View.GONE);
        edit_reason.setVisibility(View.GONE);
    }

    /**
     * The "Back to edit number" label is not "cancel", so a tap on it stops the timer and returns
     * to the phone form instead of closing.
     */
    public void showOtpForm() {
        txt_top_head.setText(Html.fromHtml("<b>Your DordaTia Experience Made To Order</b>"));
        String msg = "We have sent a verification code to <b>" + number + "</b>.Please enter the code to proceed";
        txt_content.setText(Html.fromHtml(msg));
        txt_country_code.setText("+" + mUserDetailResponse.getCountry_id());
        btn_countinue.setText("Confirm");
        txt_cancel.setText("Back to edit number");


        lnl_phone_enter_cnt.setVisibility(View.GONE);
        txt_cancel.setVisibility(View.VISIBLE);
        btn_countinue.setVisibility(View.VISIBLE);
        chechbox_send.setVisibility(View.GONE);

        lnl_cnt_otp.setVisibility(View.VISIBLE);
        txt_timer.setVisibility(View.VISIBLE);

        edit_reason.setVisibility(View.GONE);
        // Counts down 60 seconds and updates the label once per second. Resend is offered only
        // after it finishes.
        startTimer(60000, 1000);
    }

    /**
     * status is shown in bold above detail. buttonVisibility is passed straight to the button, so callers
     * choose View.VISIBLE, INVISIBLE or GONE.
     */
    public void showSubscribeSuccess(String status, String detail, int buttonVisibility) {
        txt_top_head.setVisibility(View.GONE);
        String msg = "<b>" + status + "</b><br> " + detail;
        txt_content.setText(Html.fromHtml(msg));
        txt_country_code.setText("+" + mUserDetailResponse.getCountry_id());
        // A tap on "Explore More" closes the activity.
        btn_countinue.setText("Explore More");

        lnl_phone_enter_cnt.setVisibility(View.GONE);
        txt_cancel.setVisibility(View.GONE);
        btn_countinue.setVisibility(buttonVisibility);
        chechbox_send.setVisibility(View.GONE);

        lnl_cnt_otp.setVisibility(View.GONE);
        txt_timer.setVisibility(View.GONE);

        edit_reason.setVisibility(View.GONE);
    }

    /**
     * Must run after setContentView and before any show method, because every show method writes
     * to these fields.
     */
    private void findViews() {

        txt_top_head = findViewById(R.id.txt_top_head);
        titleToolbarId = findViewById(R.id.tvToolbarTitle);
        img_whataspp_icon = findViewById(R.id.img_whataspp_icon);

        txt_content = findViewById(R.id.txt_content);
        lnl_phone_enter_cnt = findViewById(R.id.lnl_phone_enter_cnt);
        lnl_cnt_otp = findViewById(R.id.lnl_cnt_otp);

        txt_country_code = findViewById(R.id.txt_country_code);
        edt_phone = findViewById(R.id.edt_phone);


        edit_otp_1 = findViewById(R.id.edit_otp_1);
        edit_otp_2 = findViewById(R.id.edit_otp_2);
        edit_otp_3 = findViewById(R.id.edit_otp_3);
        edit_otp_4 = findViewById(R.id.edit_otp_4);
        edit_otp_5 = findViewById(R.id.edit_otp_5);
        edit_otp_6 = findViewById(R.id.edit_otp_6);

        edit_reason = findViewById(R.id.edit_reason);
        txt_timer = findViewById(R.id.txt_timer);
        chechbox_send = findViewById(R.id.chechbox_send);
        btn_countinue = findViewById(R.id.btn_countinue);
        txt_cancel = findViewById(R.id.txt_cancel);


        backArrowId = findViewById(R.id.backArrowId);


        // All four views share the one onClick, which branches on the view id.
        txt_timer.setOnClickListener(this);
        backArrowId.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);
        btn_countinue.setOnClickListener(this);
        btn_countinue.setOnClickListener(this);

        // Each of boxes one to five moves focus to the next box once it holds exactly one
        // character, so typing a code steps through the boxes. Deleting a character does not move
        // focus back.
        edit_otp_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //at the starting
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //in middle
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //at last
                if (editable.length() == 1)
                    edit_otp_2.requestFocus();
            }
        });
        //otp
        edit_otp_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //at the starting
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //in middle
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //at last
                if (editable.length() == 1)
                    edit_otp_3.requestFocus();
            }
        });
        //otp
        edit_otp_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //at the starting
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //in middle
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //at last
                if (editable.length() == 1)
                    edit_otp_4.requestFocus();
            }
        });
        //otp
        edit_otp_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //at the starting
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //in middle
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //at last
                if (editable.length() == 1)
                    edit_otp_5.requestFocus();
            }
        });
        //otp
        edit_otp_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //at the starting
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //in middle
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //at last
                if (editable.length() == 1)
                    edit_otp_6.requestFocus();
            }
        });
        //otp
        edit_otp_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //at the starting
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //in middle
            }

            // Any change to the last box, even clearing it, moves focus to the button.
            @Override
            public void afterTextChanged(Editable editable) {
                //at last
                btn_countinue.requestFocus();
            }
        });
        titleToolbarId.setText("WhatsApp Alerts");
    }

    @Override
    public void onClick(View view) {
        // Back arrow, cancel label, continue button and timer label are the only ids handled.
        // Clicks on any other view do nothing.
        switch (view.getId()) {
            case R.id.backArrowId:
                finish();
                break;

            case R.id.txt_cancel:
                if (txt_cancel.getText().toString().equalsIgnoreCase("cancel")) {
                    finish();
                } else {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    showSubscribePhoneNumberForm();
                }

                break;
            case R.id.btn_countinue:
                // The label is the only screen state this class keeps. Each branch below matches
                // one label set by a show method.
                if (btn_countinue.getText().toString().equalsIgnoreCase("continue")) {
                    if (TextUtils.isEmpty(edt_phone.getText())) {
                        Toast.makeText(this, "Please enter contact number", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!MyUtils.isValidMobile(edt_phone.getText().toString()) || !(edt_phone.getText().toString().length() >= 10)) {
                        Toast.makeText(this, "Please enter valid contact number", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Stored before the request so the code screen shows the number the code was
                    // sent to.
                    number = edt_phone.getText().toString();
                    //send otp
                    WhatsAppOtpApi.whatsappOtp(this, mUserDetailResponse.getVcc_user_id(), edt_phone.getText().toString(), "1", this);

                } else if (btn_countinue.getText().toString().equalsIgnoreCase("confirm")) {

                    //verify otp
                    // Each box must hold exactly one character. Focus goes to the first box that
                    // does not, and nothing is sent.
                    if (edit_otp_1.getText().length() != 1) {
                        edit_otp_1.requestFocus();
                        return;
                    }
                    if (edit_otp_2.getText().length() != 1) {
                        edit_otp_2.requestFocus();
                        return;
                    }
                    if (edit_otp_3.getText().length() != 1) {
                        edit_otp_3.requestFocus();
                        return;
                    }
                    if (edit_otp_4.getText().length() != 1) {
                        edit_otp_4.requestFocus();
                        return;
                    }
                    if (edit_otp_5.getText().length() != 1) {
                        edit_otp_5.requestFocus();
                        return;
                    }
                    if (edit_otp_6.getText().length() != 1) {
                        edit_otp_6.requestFocus();
                        return;
                    }


                    // Joins the boxes in order one to six. For example boxes 1,2,3,4,5,6 give
                    // "123456".
                    String otp = edit_otp_1.getText().toString() + edit_otp_2.getText().toString() + edit_otp_3.getText().toString() + edit_otp_4.getText().toString() + edit_otp_5.getText().toString() + edit_otp_6.getText().toString();
                    // The phone box is hidden on this screen but still holds the number sent at
                    // Continue, so it is read again here.
                    VerifyOTPApi.verifyOTPResponse(this, whatsAppOtpResponse.getOtpId() + "", edt_phone.getText().toString(), "91", otp, this);

                } else if (btn_countinue.getText().toString().equalsIgnoreCase("Explore More")) {
                    finish();
                } else if (btn_countinue.getText().toString().equalsIgnoreCase("Unsubscribe WhatsApp Updates")) {
                    showUnsubscribeReason();
                } else if (btn_countinue.getText().toString().equalsIgnoreCase("Submit")) {
                    // Needs at least six characters. A reason of "bad" keeps focus on the box and
                    // sends nothing.
                    if (edit_reason.getText().length() > 5)
                        WhatsAppSaveOptStatusApi.WhatsAppSaveOptStatusApi(this, mUserDetailResponse.getVcc_user_id(), "", edit_reason.getText().toString(), "2", "1", this);
                    else
                        edit_reason.requestFocus();
                } else {
                    // Any label not matched above closes the activity.
                    finish();
                }
                break;

            case R.id.txt_timer:
                // onFinish sets "Resend Otp", which matches here ignoring case. While counting
                // down, the text is a time like 0:42, so clicks do nothing. The code is sent again
                // as the first one, so Confirm verifies the otp id of the code sent last.
                if (txt_timer.getText().toString().equalsIgnoreCase("resend otp")) {
                    WhatsAppOtpApi.whatsappOtp(this, mUserDetailResponse.getVcc_user_id(), edt_phone.getText().toString(), "1", this);
                }
                break;
        }
    }

    public void startTimer(long millisInFuture, long countDownInterval) {

        // onTick shows minutes and seconds without zero padding. For example 42000 ms left gives
        // 42 seconds and "0:42", and 5000 ms gives "0:5".
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                txt_timer.setText((seconds / 60) + ":" + (seconds % 60));
            }

            @Override
            public void onFinish() {
                txt_timer.setText("");
                // This exact text is what the timer click branch accepts before it asks for a new
                // code.
                txt_timer.setText("Resend Otp");
                cancel();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep running after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void getWhatsAppOtpResponse(WhatsAppOtpResponse whatsAppOtpResponse) {
        // A resend also arrives here. It replaces the stored response, so the newest otp id is
        // used, and calls showOtpForm again, which starts a new 60-second timer.
        try {
            this.whatsAppOtpResponse = whatsAppOtpResponse;
            showOtpForm();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVerifyOTPResponse(VerifyOTPResponse verifyOTPResponse) {
        // Opt status is saved only when verification returns no error, using the waNlId from the
        // OTP response. An accepted code stops the countdown; a refused one is told and the
        // countdown runs on, so the user can retype it or ask for a new one.
        if (!verifyOTPResponse.getError()) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            //  call save api ..
            WhatsAppSaveOptStatusApi.WhatsAppSaveOptStatusApi(this, mUserDetailResponse.getVcc_user_id(), whatsAppOtpResponse.getWaNlId() + "", "", "1", "1", this);
        } else {
            Toast.makeText(this, "" + verifyOTPResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void getWhatAppOptStatus(VerifyOTPResponse response) {
        // An error response only shows its message as a toast, and the current screen stays as it
        // is.
        if (!response.getError()) {
            // Both the subscribe path and the unsubscribe reason path end in this callback. A
            // success shows its confirmation with Explore More visible.
            if (edit_reason.getText().length() > 5) {
                // The reason box is only ever visible on the opt-out path, so text longer than
                // five characters there means this response answers the unsubscribe request.
                showSubscribeSuccess("You have unsubscribed from alerts through whatsapp!", " You will not receive WhatsApp alerts in the future.", View.VISIBLE);
            } else if (!response.getError()) {
                showSubscribeSuccess("Thank you for subscribe to alerts through whatsapp!", " You will soon receiving WhatsApp alerts on the mobile number provided by you.", View.VISIBLE);
            }
        } else {
            Toast.makeText(this, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void ongetOTPResponse(GetOTPResponse otpResponse) {
        // Starts a new 60-second countdown whenever this callback is invoked.
        startTimer(60000, 1000);
    }

}
