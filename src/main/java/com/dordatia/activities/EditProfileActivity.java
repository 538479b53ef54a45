/*
 * Lets the signed-in user edit their profile. onCreate requests the user's details and the
 * country, industry and designation lists, and each result comes back through this activity's
 * listener callbacks. The pickers open dialogs, and the choices come back as EventBus events that
 * update the labels and the stored ids. For code "91", the number goes through a phone-exist
 * check, then an OTP request, then an automatic verification once six digits are typed.
 * Verification sets isNumberVerified, which isVerify requires before the save request is sent.
 * Editing the number or switching the country code clears that flag, and the screen closes on the
 * edit response.
 */
package com.dordatia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.chaos.view.PinView;
import com.dordatia.R;
import com.dordatia.api.CountryData;
import com.dordatia.api.CountryListingApi;
import com.dordatia.api.DesignationData;
import com.dordatia.api.DesignationListingApi;
import com.dordatia.api.EditProfileApi;
import com.dordatia.api.EditProfileResponse;
import com.dordatia.api.GetOTPApi;
import com.dordatia.api.GetOTPResponse;
import com.dordatia.api.GetUserDetailResponse;
import com.dordatia.api.GetUserDetailsApi;
import com.dordatia.api.IndustryData;
import com.dordatia.api.IndustryListApi;
import com.dordatia.api.PhoneExistApi;
import com.dordatia.api.PhoneExistResponse;
import com.dordatia.api.VerifyOTPApi;
import com.dordatia.api.VerifyOTPResponse;
import com.dordatia.dialogs.CountryCodeDialog;
import com.dordatia.dialogs.SelectCountryDialog;
import com.dordatia.dialogs.SelectDesignationDialog;
import com.dordatia.dialogs.SelectIndustryDialog;
import com.dordatia.listeners.CountryListResponseListener;
import com.dordatia.listeners.DesignationListResponseListener;
import com.dordatia.listeners.EditProfileListener;
import com.dordatia.listeners.GetOTPListener;
import com.dordatia.listeners.GetUserDetailsListener;
import com.dordatia.listeners.IndustryListResponseListener;
import com.dordatia.listeners.PhoneExistListener;
import com.dordatia.listeners.VerifyOTPListener;
import com.dordatia.utils.CheckNetwork;
import com.dordatia.utils.FacebookEventsLogger;
import com.dordatia.utils.MessageEvent;
import com.dordatia.utils.MoengageTrackEvents;
import com.dordatia.utils.MySharedPreference;
import com.dordatia.utils.MyUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each API call and dialog is handed this activity as its listener, so all server results and
 * clicks arrive in the overridden callbacks below, on the instance that made the request.
 */
public class EditProfileActivity extends BaseActivity implements EditProfileListener, CountryListResponseListener, IndustryListResponseListener, DesignationListResponseListener, GetOTPListener, VerifyOTPListener, GetUserDetailsListener, View.OnClickListener, PhoneExistListener {
    private static final String TAG = EditProfileActivity.class.getSimpleName();
    private ImageView backArrowId;
    private Button btnSaveId, btnGetOtpId;
    private FacebookEventsLogger facebookEventsLogger;
    private RelativeLayout rlSelectDesignationId, rlSelectCountryId, rlSelectIndustryId,selectCntryCode;
    /**
     * The three lists stay empty until their listing responses arrive, so a dialog opened before
     * then receives an empty list.
     */
    private ArrayList<DesignationData> list_designations = new ArrayList<>();
    private ArrayList<CountryData> list_countries = new ArrayList<>();
    private ArrayList<IndustryData> list_industries = new ArrayList<>();
    /**
     * The ids are what the save request sends; setUserData fills them from the server and the
     * EventBus handlers replace them on each pick.
     */
    private String selectedIndustryId = "", selectedCountryId = "", selectedDesignationId = "";
    private TextView selectedIndustryText, selectDesignationText, selectCountryText,codeId;
    private LinearLayout llPinLayoutId;
    private PinView pinView;
    private TextView textEnterOtpId;
    /**
     * The last OTP response supplies the otp_id for verification; the PinView watcher does nothing
     * while it is null.
     */
    private GetOTPResponse mOtpResponse;
    /**
     * Set only by a successful verify response; cleared by a new OTP response, any edit of the
     * phone text and a change of country code.
     */
    private boolean isNumberVerified;
    private EditText nameId,companyNameId, passwordId, confirmPasswordId, emailId,phoneId;
    /**
     * Kept even when null, which the save branch checks before logging events with the server
     * email.
     */
    private GetUserDetailResponse mGetUserDetailResponse;

    private MoengageTrackEvents moengageTrackEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        // Registration happens before any dialog can post a selection, and is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        initViews();
        // When offline, no request is sent and the form stays empty; the two trackers below are
        // then never created.
        if (!CheckNetwork.isInternetAvailable(this)) {
            MyUtils.showNointernetPopup(this);
        } else {
            GetUserDetailsApi.getUserDetailResponse(this, MySharedPreference.getSubscriptionToken(), MySharedPreference.getDeviceToken(), this);
            CountryListingApi.getCountryListResponse(this, this);
            IndustryListApi.getIndustryListResponse(this, this);
            DesignationListingApi.getDesignationListResponse(this, this);

            facebookEventsLogger = new FacebookEventsLogger(this);
            moengageTrackEvents = new MoengageTrackEvents(this);
        }
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false. For example, a
     * valid email with the number "98765" stops at the length check (five characters, fewer than
     * ten).
     */
    private boolean isVerify() {
        if (TextUtils.isEmpty(nameId.getText())) {
            Toast.makeText(this, "Please enter name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(companyNameId.getText())) {
            Toast.makeText(this, "Please enter company name", Toast.LENGTH_SHORT).show();
            return false;
        }else if (TextUtils.isEmpty(phoneId.getText())) {
            Toast.makeText(this, "Please enter contact number", Toast.LENGTH_SHORT).show();
            return false;
        }else if (!MyUtils.isValidMobile(phoneId.getText().toString()) || phoneId.getText().toString().length() < 10) {
            Toast.makeText(this, "Please enter valid contact number", Toast.LENGTH_SHORT).show();
            return false;
        }else if (TextUtils.isEmpty(emailId.getText())) {
            Toast.makeText(this, "Please enter email address", Toast.LENGTH_SHORT).show();
            return false;
        }else if (!MyUtils.isValidEmail(emailId.getText().toString())) {
            Toast.makeText(this, "Please enter valid email address", Toast.LENGTH_SHORT).show();
            return false;
        } else  if (!TextUtils.isEmpty(passwordId.getText()) && TextUtils.isEmpty(confirmPasswordId.getText())){
            Toast.makeText(this, "Password didn't match", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(passwordId.getText()) && !TextUtils.isEmpty(confirmPasswordId.getText())){
            Toast.makeText(this, "Password didn't match", Toast.LENGTH_SHORT).show();
            return false;
        }else if (!TextUtils.isEmpty(passwordId.getText()) && !TextUtils.isEmpty(confirmPasswordId.getText()) && !passwordId.getText().toString().equals(confirmPasswordId.getText().toString())){
            Toast.makeText(this, "Password didn't match", Toast.LENGTH_SHORT).show();
            return false;
        }else if (!TextUtils.isEmpty(passwordId.getText()) && !TextUtils.isEmpty(confirmPasswordId.getText()) && passwordId.getText().toString().equals(confirmPasswordId.getText().toString())&& !MyUtils.isValidPassword(passwordId.getText().toString())) {
            Toast.makeText(this, "Password should contain atleast one letter, one number and one special character.", Toast.LENGTH_SHORT).show();
            return false;
        }else if (codeId.getText().toString().equalsIgnoreCase("91") && !isNumberVerified) {
            Toast.makeText(this, "Please verify your number", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering selections to a destroyed activity whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {

        backArrowId = findViewById(R.id.backArrowId);
        backArrowId.setOnClickListener(this);

        btnSaveId = findViewById(R.id.btnSaveId);
        btnSaveId.setOnClickListener(this);

        confirmPasswordId = findViewById(R.id.confirmPasswordId);
        passwordId = findViewById(R.id.passwordId);

        pinView = findViewById(R.id.pinView);
        // Verification is driven by the text reaching six characters, not by a button, so each
        // edit that brings the length back to six sends another verify request.
        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e(TAG, "afterTextChanged: length " + pinView.getText().toString().length());
                // A complete 6-digit OTP triggers verification
                if (mOtpResponse != null && pinView.getText().toString().length() == 6) {
                    MyUtils.hideKeyboardFrom(EditProfileActivity.this, pinView);
                    if (!CheckNetwork.isInternetAvailable(EditProfileActivity.this)) {
                        MyUtils.showNointernetPopup(EditProfileActivity.this);
                    } else {
                        // The phone and code are read from the fields at this moment, not from
                        // when the OTP was requested.
                        VerifyOTPApi.verifyOTPResponse(EditProfileActivity.this, mOtpResponse.getOtp_id(), phoneId.getText().toString(), codeId.getText().toString(),
                                pinView.getText().toString(), EditProfileActivity.this);
                    }
                }
            }
        });

        rlSelectIndustryId = findViewById(R.id.rlSelectIndustryId);
        rlSelectIndustryId.setOnClickListener(this);

        rlSelectDesignationId = findViewById(R.id.rlSelectDesignationId);
        rlSelectDesignationId.setOnClickListener(this);

        rlSelectCountryId = findViewById(R.id.rlSelectCountryId);
        rlSelectCountryId.setOnClickListener(this);

        selectedIndustryText = findViewById(R.id.selectIndustryText);
        selectDesignationText = findViewById(R.id.selectDesignationText);
        selectCountryText = findViewById(R.id.selectCountryText);
        llPinLayoutId = findViewById(R.id.llPinLayoutId);
        textEnterOtpId = findViewById(R.id.textEnterOtpId);
        btnGetOtpId = findViewById(R.id.btnGetOtpId);
        btnGetOtpId.setOnClickListener(this);

        nameId = findViewById(R.id.nameId);
        companyNameId = findViewById(R.id.companyNameId);
        selectCntryCode = findViewById(R.id.selectCntryCode);
        selectCntryCode.setOnClickListener(this);
        codeId = findViewById(R.id.codeId);
        phoneId = findViewById(R.id.phoneId);
        // setUserData also fires this watcher when it fills the number, so loading the profile
        // clears isNumberVerified and sets the OTP button from the code text at that moment.
        phoneId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A changed number has to be verified again.
                isNumberVerified = false;
                // OTP verification is only offered for valid Indian numbers
                if (MyUtils.isValidMobile(s.toString()) && s.toString().length() >= 10) {
                    // For example, a valid ten-digit number shows the button only while the code
                    // reads "91"; with "44" it stays hidden.
                    if (codeId.getText().toString().equalsIgnoreCase("91")) {
                        btnGetOtpId.setVisibility(View.VISIBLE);
                    } else {
                        btnGetOtpId.setVisibility(View.GONE);
                    }
                } else {
                    btnGetOtpId.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        emailId = findViewById(R.id.emailId);
    }

    /**
     * A null context is ignored without starting anything.
     */
    public static void launchActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, EditProfileActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onUserDetailsResponse(GetUserDetailResponse getUserDetailResponse) {
        // The response is stored before the null check, so a null result also resets the stored
        // details to null.
        mGetUserDetailResponse = getUserDetailResponse;
        if (getUserDetailResponse != null) {
            setUserData(getUserDetailResponse);
        }
    }

    /**
     * The three ids are copied from the server. Saving without opening a picker resends the
     * current designation, industry and country.
     */
    private void setUserData(GetUserDetailResponse getUserDetailResponse) {
        nameId.setText(getUserDetailResponse.getUsername());
        companyNameId.setText(getUserDetailResponse.getCompany());
        // This runs before the code is set below, so the phone watcher sees the previous code
        // text.
        phoneId.setText(getUserDetailResponse.getPhone());
        emailId.setText(getUserDetailResponse.getEmail());

        selectedDesignationId = getUserDetailResponse.getVcc_designation_id();
        selectedIndustryId = getUserDetailResponse.getVcc_industry_id();
        selectedCountryId = getUserDetailResponse.getCountry_id();

        // A null title keeps the placeholder string and its colour; only a server value turns the
        // label black.
        if (getUserDetailResponse.getVcc_industry_title() == null) {
            selectedIndustryText.setText(getString(R.string.select_industry));
        } else {
            selectedIndustryText.setText(getUserDetailResponse.getVcc_industry_title());
            selectedIndustryText.setTextColor(getResources().getColor(R.color.black));
        }

        if (getUserDetailResponse.getVcc_designation_title() == null) {
            selectDesignationText.setText(getString(R.string.select_designation));
        } else {
            selectDesignationText.setText(getUserDetailResponse.getVcc_designation_title());
            selectDesignationText.setTextColor(getResources().getColor(R.color.black));
        }
        if (getUserDetailResponse.getCountry_name() == null) {
            selectCountryText.setText(getString(R.string.select_country));
        } else {
            selectCountryText.setText(getUserDetailResponse.getCountry_name());
            selectCountryText.setTextColor(getResources().getColor(R.color.black));
        }
        // The code is replaced only when the server sends one; setting it does not change the OTP
        // button, since codeId has no watcher.
        if (getUserDetailResponse.getCountry_code() != null) {
            codeId.setText(getUserDetailResponse.getCountry_code());
            selectCountryText.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backArrowId:
                finish();
                break;
            case R.id.btnSaveId:
                // The flag is sent as the string "1" or "0".
                String isPhoneVereified = "0";
                if (isNumberVerified)
                    isPhoneVereified = "1";
                else
                    isPhoneVereified = "0";
                if (isVerify()) {
                    if (!CheckNetwork.isInternetAvailable(EditProfileActivity.this)) {
                        MyUtils.showNointernetPopup(EditProfileActivity.this);
                    } else {
                        // Arguments follow EditProfileApi's parameter order; the constants " ", ""
                        // and "N/A" fill slots this screen does not edit. The password goes
                        // exactly as typed.
                        EditProfileApi.editProfile(this, MySharedPreference.getSubscriptionToken(), MySharedPreference.getDeviceToken(),
                                nameId.getText().toString(), " ", codeId.getText().toString(), phoneId.getText().toString(), isPhoneVereified, "",
                                companyNameId.getText().toString(), selectedDesignationId, selectedIndustryId, "N/A", "N/A", " ", selectedCountryId, "N/A", passwordId.getText().toString(), this);

                        // Both events fire right after the request is issued, not after a
                        // response. They use the email loaded from the server, not the edited
                        // field, so they are skipped when no details were loaded (the loggers too are
                        // made only when the screen opened online).
                        if (mGetUserDetailResponse != null) {
                            facebookEventsLogger.logProfileEditEvent(phoneId.getText().toString(), mGetUserDetailResponse.getEmail());
                            moengageTrackEvents.trackEditProfile(phoneId.getText().toString(), mGetUserDetailResponse.getEmail());
                        }
                    }
                }
                break;
            case R.id.rlSelectIndustryId:
                // The dialog gets the list held at the moment of the click; its selection returns
                // through the matching onMessageEvent handler.
                SelectIndustryDialog selectIndustryDialog = SelectIndustryDialog.newInstance(list_industries);
                selectIndustryDialog.show(getSupportFragmentManager(), "Select Industries");
                break;
            case R.id.rlSelectDesignationId:
                SelectDesignationDialog selectDesignationDialog = SelectDesignationDialog.newInstance(list_designations);
                selectDesignationDialog.show(getSupportFragmentManager(), "Select Designations");
                break;

            case R.id.rlSelectCountryId:
                SelectCountryDialog selectCountryDialog = SelectCountryDialog.newInstance(list_countries);
                selectCountryDialog.show(getSupportFragmentManager(), "Select Country");
                break;
            case R.id.selectCntryCode:
                // The country-code dialog reuses the country list, so it is empty until the
                // country listing arrives.
                CountryCodeDialog countryCodeDialog = CountryCodeDialog.newInstance(list_countries);
                countryCodeDialog.show(getSupportFragmentManager(), "countries code");
                break;
            case R.id.btnGetOtpId:
                MyUtils.hideKeyboardFrom(EditProfileActivity.this, btnGetOtpId);
                // Getting an OTP takes two requests: this existence check, then GetOTPApi in
                // onPhoneExistResponse, and the second runs only when the number is not already
                // taken.
                PhoneExistApi.getPhoneExistResponse(this, phoneId.getText().toString(), MySharedPreference.getUserInfoSharedPre().getVcc_user_id(), this);
                break;

        }
    }

    @Override
    public void ongetOTPResponse(GetOTPResponse otpResponse) {
        // Storing a null response disables verification from the PinView until a later OTP
        // response arrives.
        mOtpResponse = otpResponse;
        // A new or resent OTP always starts unverified, even if an earlier code was verified.
        isNumberVerified = false;
        if (otpResponse != null) {
            Toast.makeText(this, otpResponse.getMessage(), Toast.LENGTH_SHORT).show();
            // The PIN entry is shown and the button relabelled only when the error field is null;
            // the server message is shown as a toast either way.
            if (otpResponse.getError() == null) {
                llPinLayoutId.setVisibility(View.VISIBLE);
                btnGetOtpId.setText("Resend");
            }
        }
    }

    @Override
    public void onVerifyOTPResponse(VerifyOTPResponse verifyOTPResponse) {
        if (verifyOTPResponse != null) {
            Toast.makeText(this, verifyOTPResponse.getMessage(), Toast.LENGTH_SHORT).show();
            // The success text and the flag are set only when the error flag is false; a failed
            // code leaves the previous state as it was.
            if (!verifyOTPResponse.getError()) {
                textEnterOtpId.setText("OTP has been successfully verified.");
                isNumberVerified = true;
            }
        }
    }

    @Override
    public void onDesignationListResponse(ArrayList<DesignationData> listDesignation) {
        // The field is swapped for the response list; a dialog that is already open keeps the list
        // it was given.
        list_designations = listDesignation;
    }

    @Override
    public void onCountryListResponse(ArrayList<CountryData> list) {
        // Used by both the country dialog and the country-code dialog.
        list_countries = list;
    }

    @Override
    public void onIndustryListResponse(ArrayList<IndustryData> listIndustry) {
        list_industries = listIndustry;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SelectIndustry selectIndustry) {
        // Delivered on the main thread, because the handler changes views.
        selectedIndustryText.setText(selectIndustry.getIndustryData().getVcc_industry_title());
        selectedIndustryText.setTextColor(getResources().getColor(R.color.black));

        // Only the id is kept for saving; the title is only displayed.
        selectedIndustryId = selectIndustry.getIndustryData().getVcc_industry_id();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SelectCountry selectCountry) {
        selectCountryText.setText(selectCountry.getCountryData().getCountry_name());
        selectCountryText.setTextColor(getResources().getColor(R.color.black));
        // Replaces the country id sent on save; the phone country code is chosen separately
        // through SelectCountryCode.
        selectedCountryId = selectCountry.getCountryData().getCountry_id();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SelectDesignation selectDesignation) {
        selectDesignationText.setText(selectDesignation.getDesignationData().getVcc_designation_title());
        selectDesignationText.setTextColor(getResources().getColor(R.color.black));

        // The id from the picked item becomes the designation sent on save.
        selectedDesignationId = selectDesignation.getDesignationData().getVcc_designation_id();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SelectCountryCode countryCode){
        // The flag is cleared only when the code actually changes, so picking the same code again
        // keeps a verified number verified.
        if (!codeId.getText().toString().equals(countryCode.getCountry_code())) isNumberVerified = false;
        codeId.setText(countryCode.getCountry_code());
        codeId.setTextColor(getResources().getColor(R.color.black));
        // This checks only the code, so picking "91" shows the OTP button even when the number is
        // still invalid.
        if (codeId.getText().toString().equalsIgnoreCase("91")) {
            btnGetOtpId.setVisibility(View.VISIBLE);
        } else {
            btnGetOtpId.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEditProfileResponse(EditProfileResponse editProfileResponse) {
        // Any non-null response shows its message and closes the screen, whatever it says; a null
        // response leaves the form open.
        if (editProfileResponse != null) {
            Toast.makeText(this, editProfileResponse.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onPhoneExistResponse(PhoneExistResponse phoneExistResponse) {
        Log.e(TAG, "onPhoneExistResponse");
        if (phoneExistResponse != null) {
            // An existing number only gets a toast and no OTP is requested; otherwise the OTP
            // request uses the phone and code currently in the fields.
            boolean isExist = phoneExistResponse.getPhoneExists();
            if (isExist) {
                Toast.makeText(EditProfileActivity.this, "This phone already exist", Toast.LENGTH_SHORT).show();
            }
            if (!isExist) {
                GetOTPApi.getOTPResponse(EditProfileActivity.this, phoneId.getText().toString(),codeId.getText().toString(), this);
            }
        }
    }
}
