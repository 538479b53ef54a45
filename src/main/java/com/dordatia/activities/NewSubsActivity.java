/*
 * Runs the sign-up and payment screen for a chosen subscription plan: it collects the subscriber's
 * details, prices the selected plan duration with GST and an optional coupon, and opens Razorpay
 * Checkout for the order the server creates. onCreate reads the plan and duration id from the
 * intent and requests the GST rate and the country, industry and designation lists; the GST reply
 * runs setData, which picks the duration and fills the amount, GST and total rows. Picker dialogs
 * report choices back as EventBus events, and numbers with country code 91 go through a
 * phone-exists check, an OTP request and a six-digit OTP verification. The Next button runs
 * isVerify and then an email-exists check; only a new email leads to AddSubscriberApi, whose reply
 * opens checkout, and a successful payment is posted to SendPaymentResponseApi, whose reply saves
 * the session and closes the screen.
 */
package com.dordatia.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chaos.view.PinView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.moe.pushlibrary.MoEHelper;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.dordatia.R;
import com.dordatia.api.AddSubscriberApi;
import com.dordatia.api.AddSubscriberResponse;
import com.dordatia.api.ArticleDetailResponse;
import com.dordatia.api.CountryData;
import com.dordatia.api.CountryListingApi;
import com.dordatia.api.DesignationData;
import com.dordatia.api.DesignationListingApi;
import com.dordatia.api.DiscountApi;
import com.dordatia.api.DiscountResponse;
import com.dordatia.api.EmailExistApi;
import com.dordatia.api.EmailExistResponse;
import com.dordatia.api.GSTRateApi;
import com.dordatia.api.GSTRateResponse;
import com.dordatia.api.GenerateHashResponse;
import com.dordatia.api.GetOTPApi;
import com.dordatia.api.GetOTPResponse;
import com.dordatia.api.IndustryData;
import com.dordatia.api.IndustryListApi;
import com.dordatia.api.PhoneExistApi;
import com.dordatia.api.PhoneExistResponse;
import com.dordatia.api.PlanData;
import com.dordatia.api.RemoveCouponApi;
import com.dordatia.api.SendPaymentResponse;
import com.dordatia.api.SendPaymentResponseApi;
import com.dordatia.api.VerifyOTPApi;
import com.dordatia.api.VerifyOTPResponse;
import com.dordatia.dialogs.CountryCodeDialog;
import com.dordatia.dialogs.SelectCountryDialog;
import com.dordatia.dialogs.SelectDesignationDialog;
import com.dordatia.dialogs.SelectIndustryDialog;
import com.dordatia.dialogs.SelectPaymentModeDialog;
import com.dordatia.listeners.AddSubscriberListener;
import com.dordatia.listeners.CountryListResponseListener;
import com.dordatia.listeners.DesignationListResponseListener;
import com.dordatia.listeners.DiscountListener;
import com.dordatia.listeners.EmailExistListener;
import com.dordatia.listeners.GSTRateListener;
import com.dordatia.listeners.GenerateHashListener;
import com.dordatia.listeners.GetOTPListener;
import com.dordatia.listeners.IndustryListResponseListener;
import com.dordatia.listeners.PhoneExistListener;
import com.dordatia.listeners.RemoveCouponListener;
import com.dordatia.listeners.SendPaymentListener;
import com.dordatia.listeners.VerifyOTPListener;
import com.dordatia.models.UserInfo;
import com.dordatia.utils.CheckNetwork;
import com.dordatia.utils.Constants;
import com.dordatia.utils.MessageEvent;
import com.dordatia.utils.MoengageEventsTrack;
import com.dordatia.utils.MyApplication;
import com.dordatia.utils.MySharedPreference;
import com.dordatia.utils.MyUtils;
import com.dordatia.utils.ProgressBarHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewSubsActivity extends BaseActivity implements RemoveCouponListener, DesignationListResponseListener, GSTRateListener, SendPaymentListener, GenerateHashListener, VerifyOTPListener, GetOTPListener, AddSubscriberListener, DiscountListener, EmailExistListener, IndustryListResponseListener, CountryListResponseListener, View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, PhoneExistListener, PaymentResultWithDataListener {
    private static final String TAG = "NewSubsActivity";
    /**
     * Intent extra keys written by launchActivity and read back in onCreate; both sides use these
     * same fields, so renaming one value would leave onCreate reading null.
     */
    private static String KEY_PLAN_DATA = "plan data";
    private static String KEY_PLAN_DETAIL_ID = "vcc_plan_details_id";
    private ImageView backArrowId;
    private ImageView refreshCaptchaImage;
    private Button btnGetOtpId, btnApply;
    private Button btnNextId;
    private EditText phoneId, passwordId, captchaEditText, confirmPasswordId, companyNameId, emailId, etFirstName, etLastName, couponCodeId;
    private TextView codeId, captchaText;
    /**
     * Plan parcelled in by launchActivity; its id decides whether the coupon row is shown and is
     * sent with the discount and coupon-removal requests.
     */
    private PlanData mPlanData;
    private CheckBox captchaCheckboxId;
    private TextView vcc_plan_title, current_rate;
    private TextView textEnterOtpId, changeText;
    private TextView tottalId, amountId, gstId, discountValueId;
    private AddSubscriberResponse mAddSubscriberResponse;
    /**
     * Set only by onGSTRateResponse; setData, onDiscountResponse and onRemoveCouponResponse all
     * compute GST from it and print it as "GST(x%):".
     */
    private Float gstRate;
    /**
     * Chosen by setData as the duration whose id equals selectedPlanDetailId; it is null until the
     * GST reply has triggered setData, so handlers that read it depend on that reply having
     * arrived.
     */
    private PlanData.PlanDurationDetail mSelectedPlanDurationDetail;
    private RelativeLayout selectCntryCode, rlSelectCountryId, rlSelectDesignationId, rlSelectIndustryId, rlPaymentModeId;
    private CheckBox termsOfUseId;
    private EditText gstNumberId;
    private TextView selectPayment;
    private PinView pinView;
    private LinearLayout llPinLayoutId, llGstLayoutId, llRenewId;
    private CheckBox gstCheckboxId;
    /**
     * Holds the last OTP request reply; the pin watcher reads its otp_id and only verifies while
     * this is non-null.
     */
    private GetOTPResponse mOtpResponse;
    private String userCredentials;
    private String merchantKey;
    /**
     * "1" when the selected duration's display price already includes GST; then no GST is added
     * and the GST row is hidden.
     */
    private String isTaxInclusive = "";
    private CheckBox chkAutoRenew;
    /**
     * Sent as auto_renew with the subscriber request.
     */
    private int autoRenew = 0;
    private Boolean enableSi = false;
    /**
     * Set true only by a successful OTP verification; cleared when the phone text changes, when a
     * different country code is picked and when a new OTP is requested. It is sent as "1" or "0"
     * and isVerify demands it for code 91.
     */
    private boolean isNumberVerified;
    private boolean isPhoneExist;
    /**
     * Request code matched in onActivityResult before the returned payment data is forwarded to
     * the server.
     */
    int RAZOR_REQUEST_CODE = 2;
    /**
     * Tracking values filled in onCreate only when an article was passed in; otherwise they stay
     * empty strings.
     */
    String articleAuthor = "";
    String premium = "";
    /**
     * Read from the "FUNAL ENTRY" preference in onCreate and passed to each tracking call.
     */
    String funalEntry;
    /**
     * isLogin and isExpiry are passed to RemoveCouponApi; the apply-coupon request in onClick
     * passes false for both instead.
     */
    boolean isLogin;
    boolean isExpiry;
    String userLoginStatus;
    LinearLayout lnl_coupon;
    /**
     * Currency code from the subscriber reply, used for both currency entries in the checkout
     * options.
     */
    String country_currency = "";
    /**
     * Optional article passed through the launch bundle; null selects the tracking calls that
     * leave the article fields empty.
     */
    ArticleDetailResponse articleDetailResponse;

    /**
     * Order matters for registration: EventBus must hold this activity before any picker dialog
     * posts a selection, and onDestroy undoes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_subs);
        EventBus.getDefault().register(this);
        // Both values come from the extras that launchActivity writes under KEY_PLAN_DATA and
        // KEY_PLAN_DETAIL_ID.
        mPlanData = getIntent().getParcelableExtra(KEY_PLAN_DATA);
        selectedPlanDetailId = getIntent().getStringExtra(KEY_PLAN_DETAIL_ID);
        // The amount, GST and total rows stay unfilled until this reply arrives and runs setData.
        GSTRateApi.getGstRate(NewSubsActivity.this, NewSubsActivity.this);
        initViews();
        CountryListingApi.getCountryListResponse(NewSubsActivity.this, NewSubsActivity.this);
        IndustryListApi.getIndustryListResponse(NewSubsActivity.this, NewSubsActivity.this);
        DesignationListingApi.getDesignationListResponse(NewSubsActivity.this, NewSubsActivity.this);
        // Lets the checkout library load its resources ahead of startpaymet opening the payment
        // sheet.
        Checkout.preload(this);
        // A plan id of "5" hides the coupon row; any other id shows it.
        if (mPlanData.getVcc_plan_id().equalsIgnoreCase("5")) {
            lnl_coupon.setVisibility(View.GONE);
        } else {
            lnl_coupon.setVisibility(View.VISIBLE);
        }
        // Prefills the form from static fields of SelectPlanActivity; if one setText throws, the
        // remaining fields are skipped and the stack trace is only printed.
        try {
            etFirstName.setText(SelectPlanActivity.name);
            phoneId.setText(SelectPlanActivity.mobile);
            emailId.setText(SelectPlanActivity.email);
            companyNameId.setText(SelectPlanActivity.organtizaion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No stored user info means a non-logged-in user, with isExpiry reset to false; the text
        // label is the value sent to tracking.
        if (MySharedPreference.getUserInfoSharedPre() == null) {
            isLogin = false;
            isExpiry = false;
            userLoginStatus = "Non Loggedin";
        } else {
            isLogin = true;
            userLoginStatus = "Loggedin";
        }
        // The "is expiry" preference set to "yes" marks an expired plan whether or not a user is
        // stored.
        if (MySharedPreference.getKeyData("is expiry").equalsIgnoreCase("yes")) {
            isExpiry = true;
        }
        funalEntry = MySharedPreference.getKeyData("FUNAL ENTRY");

        //for moengage tracking
        if (getIntent() != null) {
            // launchActivity always adds its bundle, so extras exist when the screen is opened
            // through it; the article entry itself may be absent.
            articleDetailResponse =
                    getIntent().getExtras().getParcelable("ARTICLE_DETAIL_KEY");
        }
        if (articleDetailResponse != null) {

            // A premium flag of "0" is tracked as "No"; every other value as "Yes".
            if (articleDetailResponse.getPremium().equalsIgnoreCase("0")) {
                premium = "No";
            } else {
                premium = "Yes";
            }
            // Collects each author's name and joins them with MyUtils.getCommaSepratedString into
            // the single tracking string.
            ArrayList<String> authorList = new ArrayList<>();
            for (ArticleDetailResponse.AuthorsDetails authors : articleDetailResponse.getList_author_details()) {
                authorList.add(authors.getAuthor_name());
            }
            articleAuthor = MyUtils.getCommaSepratedString(authorList);
        }

    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast, so the user
     * sees one message at a time. Industry, country and designation are not checked; if never
     * picked their ids go out as empty strings. onEmailExistResponse calls this again before
     * sending, as fields may change while the email check is pending.
     */
    private boolean isVerify() {
        Log.e(TAG, "isVerify: " + selectIndustryText.getText().toString());
        if (TextUtils.isEmpty(etFirstName.getText())) {
            Toast.makeText(NewSubsActivity.this, "Please enter First name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(etLastName.getText())) {
            Toast.makeText(NewSubsActivity.this, "Please enter Last name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(companyNameId.getText())) {
            Toast.makeText(NewSubsActivity.this, "Please enter company name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(phoneId.getText())) {
            Toast.makeText(NewSubsActivity.this, "Please enter contact number", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!MyUtils.isValidMobile(phoneId.getText().toString()) || !(phoneId.getText().toString().length() >= 10)) {
            Toast.makeText(NewSubsActivity.this, "Please enter valid contact number", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(emailId.getText())) {
            Toast.makeText(NewSubsActivity.this, "Please enter email address", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!MyUtils.isValidEmail(emailId.getText().toString())) {
            Toast.makeText(NewSubsActivity.this, "Please enter valid email address", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(passwordId.getText())) {
            Toast.makeText(NewSubsActivity.this, "Please enter password", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(confirmPasswordId.getText())) {
            Toast.makeText(NewSubsActivity.this, "Please enter confirm password", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!MyUtils.isValidPassword(passwordId.getText().toString())) {
            Toast.makeText(NewSubsActivity.this, "Password should contain atleast one letter, one number and one special character.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!TextUtils.isEmpty(passwordId.getText()) && !TextUtils.isEmpty(confirmPasswordId.getText()) && !passwordId.getText().toString().equals(confirmPasswordId.getText().toString())) {
            Toast.makeText(NewSubsActivity.this, "Password didn't match", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!captchaEditText.getText().toString().replace(" ", "").trim().equalsIgnoreCase(captchaText.getText().toString().replace(" ", "").trim())) {
            Toast.makeText(NewSubsActivity.this, "Please enter Captcha", Toast.LENGTH_SHORT).show();
            return false;
        } else if (selectPayment.getText().toString().equalsIgnoreCase(getString(R.string.select))) {
            Toast.makeText(NewSubsActivity.this, "Please select payment mode", Toast.LENGTH_SHORT).show();
            return false;
        } else if (gstCheckboxId.isChecked() && TextUtils.isEmpty(gstNumberId.getText().toString())) {
            Toast.makeText(NewSubsActivity.this, "Please enter gst number", Toast.LENGTH_SHORT).show();
            return false;
        } else if (gstCheckboxId.isChecked() && !MyUtils.isValidGST(gstNumberId.getText().toString())) {
            Toast.makeText(NewSubsActivity.this, "Please enter valid gst number", Toast.LENGTH_SHORT).show();
            return false;
        } else if (codeId.getText().toString().equalsIgnoreCase("91") && !isNumberVerified) {
            Toast.makeText(NewSubsActivity.this, "Please verify your number", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!termsOfUseId.isChecked()) {
            Toast.makeText(NewSubsActivity.this, "Please check terms of use.", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Empty unless the server accepted a coupon; onClick clears it before each apply or remove
     * request and onRemoveCouponResponse clears it again, and its value is sent with the
     * subscriber request.
     */
    private String discountId = "";
    /**
     * These lists are replaced wholesale by the listing callbacks; a dialog opened before its
     * reply arrives receives the initial empty list.
     */
    private ArrayList<CountryData> list_countries = new ArrayList<>();
    private ArrayList<IndustryData> list_industries = new ArrayList<>();
    private LinearLayout llDiscountId, llPlanText;
    private TextView selectCountryText, selectDesignationText, selectIndustryText, gstRateText, tvPlanText;
    /**
     * Duration id from the intent that setData matches against the plan's durations.
     */
    private String selectedPlanDetailId;
    /**
     * Ids filled by the picker events; they stay empty strings until a choice is made.
     */
    private String selectedIndustryId = "";
    private String selectedCountryId = "";
    private String selectedDesignationId = "";
    private ArrayList<DesignationData> list_designations = new ArrayList<>();

    /**
     * Binds every view and attaches listeners; listeners that touch views found later in this
     * method only run after it returns, so the lookup order does not matter for them.
     */
    private void initViews() {
        discountValueId = findViewById(R.id.discountValueId);
        llDiscountId = findViewById(R.id.llDiscountId);
        selectCountryText = findViewById(R.id.selectCountryText);
        rlSelectCountryId = findViewById(R.id.rlSelectCountryId);
        rlSelectCountryId.setOnClickListener(this);
        selectDesignationText = findViewById(R.id.selectDesignationText);
        rlSelectDesignationId = findViewById(R.id.rlSelectDesignationId);
        rlSelectDesignationId.setOnClickListener(this);
        llGstLayoutId = findViewById(R.id.llGstLayoutId);
        llPinLayoutId = findViewById(R.id.llPinLayoutId);
        gstRateText = findViewById(R.id.gstRateText);
        pinView = findViewById(R.id.pinView);
        llPlanText = findViewById(R.id.llPlanText);
        tvPlanText = findViewById(R.id.tvPlanText);
        chkAutoRenew = findViewById(R.id.chkAutoRenew);
        chkAutoRenew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    autoRenew = 0;
                } else
                    autoRenew = 0;
            }
        });
        lnl_coupon = findViewById(R.id.lnl_coupon);
        // Verification starts once the pin reaches exactly six characters and an OTP reply exists;
        // each later edit that leaves six characters sends another request.
        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e(NewSubsActivity.TAG, "afterTextChanged: " + pinView.getText().toString());
                if (mOtpResponse != null && pinView.getText().toString().length() == 6) {
                    MyUtils.hideKeyboardFrom(NewSubsActivity.this, pinView);
                    // Without a connection a popup is shown and no verification request is sent.
                    if (!CheckNetwork.isInternetAvailable(NewSubsActivity.this))
                        MyUtils.showNointernetPopup(NewSubsActivity.this);
                    else
                        VerifyOTPApi.verifyOTPResponse(NewSubsActivity.this, mOtpResponse.getOtp_id(), phoneId.getText().toString(), codeId.getText().toString(), pinView.getText().toString(), NewSubsActivity.this);
                }
            }
        });
        phoneId = findViewById(R.id.phoneId);
        phoneId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // A changed number has to be verified again.
                isNumberVerified = false;
                // The Get OTP button appears only for a number that passes isValidMobile, has at
                // least 10 characters and uses code "91"; in every other case it is hidden.
                if (MyUtils.isValidMobile(charSequence.toString()) && charSequence.toString().length() >= 10) {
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
            public void afterTextChanged(Editable editable) {

            }
        });
        selectCntryCode = findViewById(R.id.selectCntryCode);
        textEnterOtpId = findViewById(R.id.textEnterOtpId);
        gstCheckboxId = findViewById(R.id.gstCheckboxId);
        // Unticking only hides the GST number field and keeps its text; onEmailExistResponse sends
        // the number only while the box is ticked.
        gstCheckboxId.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    gstNumberId.setVisibility(View.VISIBLE);
                } else {
                    gstNumberId.setVisibility(View.GONE);
                }
            }
        });
        gstNumberId = findViewById(R.id.gstNumberId);
        llRenewId = findViewById(R.id.llRenewId);
        captchaEditText = findViewById(R.id.captchaEditText);
        captchaText = findViewById(R.id.captchaText);
        // Six random alphanumeric characters that isVerify compares against captchaEditText;
        // refreshCaptchaImage replaces them.
        captchaText.setText(MyUtils.randomAlphaNumeric(6));
        refreshCaptchaImage = findViewById(R.id.refreshCaptchaImage);
        refreshCaptchaImage.setOnClickListener(this);
        backArrowId = findViewById(R.id.backArrowId);
        backArrowId.setOnClickListener(this);
        btnApply = findViewById(R.id.btnApply);
        btnApply.setText(getString(R.string.apply));
        btnApply.setOnClickListener(this);
        couponCodeId = findViewById(R.id.couponCodeId);
        btnNextId = findViewById(R.id.btnNextId);
        btnNextId.setOnClickListener(this);
        confirmPasswordId = findViewById(R.id.confirmPasswordId);
        passwordId = findViewById(R.id.passwordId);
        passwordId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Shows the same rule text as isVerify next to the field after each edit that leaves
            // an invalid password.
            @Override
            public void afterTextChanged(Editable editable) {
                if (!MyUtils.isValidPassword(passwordId.getText().toString())) {
                    passwordId.setError("Password should contain atleast one letter, one number and one special character.");
                }
            }
        });
        // Each text change sends a coupon-removal request, and its reply restores the undiscounted
        // price, so editing the code after applying it drops the discount. The request reads
        // mSelectedPlanDurationDetail, which setData fills.
        couponCodeId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                RemoveCouponApi.getResponse(NewSubsActivity.this, mPlanData.getVcc_plan_id(), mSelectedPlanDurationDetail.getVcc_plan_details_id(), "", isLogin, isExpiry, NewSubsActivity.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        emailId = findViewById(R.id.emailId);
        etFirstName = findViewById(R.id.etFirstName);
        etLastName = findViewById(R.id.etLastName);
        companyNameId = findViewById(R.id.companyNameId);

        selectIndustryText = findViewById(R.id.selectIndustryText);
        rlSelectIndustryId = findViewById(R.id.rlSelectIndustryId);
        rlSelectIndustryId.setOnClickListener(this);
        codeId = findViewById(R.id.codeId);
        selectCntryCode.setOnClickListener(this);
        btnGetOtpId = findViewById(R.id.btnGetOtpId);
        tottalId = findViewById(R.id.tottalId);
        amountId = findViewById(R.id.amountId);
        gstId = findViewById(R.id.gstId);
        vcc_plan_title = findViewById(R.id.vcc_plan_title);
        current_rate = findViewById(R.id.current_rate);
        changeText = findViewById(R.id.changeText);
        changeText.setOnClickListener(this);
        rlPaymentModeId = findViewById(R.id.rlPaymentModeId);
        rlPaymentModeId.setOnClickListener(this);
        selectPayment = findViewById(R.id.selectPayment);
        btnGetOtpId.setOnClickListener(this);
        captchaCheckboxId = findViewById(R.id.captchaCheckboxId);
        termsOfUseId = findViewById(R.id.termsOfUseId);
        // Builds the terms-of-use label with its clickable part; termsOfUseId must be bound first,
        // as it is just above.
        setUpSpannableText(termsOfUseId);

    }

    /**
     * Packs the plan and duration id under this class's keys, then merges the caller's bundle,
     * which carries the optional article used for tracking.
     */
    public static void launchActivity(Context context, PlanData mPlanData, String vcc_plan_details_id, Bundle bundle) {
        Intent intent = new Intent(context, NewSubsActivity.class);
        intent.putExtra(KEY_PLAN_DATA, mPlanData);
        intent.putExtra(KEY_PLAN_DETAIL_ID, vcc_plan_details_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Returns early without a plan; otherwise it picks the duration whose id matches
     * selectedPlanDetailId, ignoring case, and if none matches the field keeps its previous value.
     */
    private void setData(PlanData mPlanData, Float gstRate) {
        if (mPlanData == null)
            return;
        for (PlanData.PlanDurationDetail planDurationDetail : mPlanData.getList_plan_duration_details()) {
            if (planDurationDetail.getVcc_plan_details_id().equalsIgnoreCase(selectedPlanDetailId)) {
                mSelectedPlanDurationDetail = planDurationDetail;
                break;
            }
        }
        // With a display price of 999 and an 18% rate on a tax-exclusive duration, amount shows
        // 999.00, GST 179.82 and total 1178.82.
        float planDetailPrice = (float) mSelectedPlanDurationDetail.getDisplayPrice();
        isTaxInclusive = mSelectedPlanDurationDetail.getIsTaxInclusive();
        vcc_plan_title.setText(mPlanData.getVcc_plan_title());
        current_rate.setText("" + mSelectedPlanDurationDetail.getDisplayPrice() + " for " + mSelectedPlanDurationDetail.getVcc_plan_duration() + " " + mSelectedPlanDurationDetail.getDuration_type());
        // The total is rebuilt by parsing the formatted amount and GST strings, so it adds the
        // values already rounded to two decimals.
        amountId.setText(String.format("%.2f", planDetailPrice));
        float totalAmnt;
        // A tax-inclusive price hides the GST row and the total equals the amount; the rate label
        // is still set so a later reprice can show it.
        if (isTaxInclusive.equalsIgnoreCase("1")) {
            gstRateText.setText("GST(" + gstRate + "%):");
            gstRateText.setVisibility(View.GONE);
            gstId.setVisibility(View.GONE);
            totalAmnt = Float.valueOf(amountId.getText().toString());
        } else {
            gstRateText.setText("GST(" + gstRate + "%):");
            float gstAmount = calculateGST(planDetailPrice, gstRate);
            gstId.setText(String.format("%.2f", gstAmount));
            gstRateText.setVisibility(View.VISIBLE);
            gstId.setVisibility(View.VISIBLE);
            totalAmnt = Float.valueOf(gstId.getText().toString()) + Float.valueOf(amountId.getText().toString());
        }
        tottalId.setText(String.format("%.2f", totalAmnt));

        // Reports the payment-page view; with an article the call also carries its title, content
        // id, tracking industry and deal type, authors and premium flag.
        if (articleDetailResponse == null) {
            //moengage
            MoengageEventsTrack.paymentPageViewd(NewSubsActivity.this, funalEntry, "Premium", userLoginStatus, "", "", "", "" + mSelectedPlanDurationDetail.getDisplayPrice(),
                    mPlanData.getVcc_plan_title(), mSelectedPlanDurationDetail.getVcc_plan_duration(), "" + mSelectedPlanDurationDetail.getDisplayPrice(), "", "", "", "", "", "", "", "");
        } else {
            //moengage
            ArrayList<String> industryList = new ArrayList<>();
            for (ArticleDetailResponse.IndustryDetails industries : articleDetailResponse.getList_industry_details()) {
                industryList.add(industries.getIndustry_name().replace("&amp;", "&"));
            }
            MoengageEventsTrack.paymentPageViewd(NewSubsActivity.this, funalEntry, "Premium", userLoginStatus, "", "", "", "" + mSelectedPlanDurationDetail.getDisplayPrice(),
                    mPlanData.getVcc_plan_title(), mSelectedPlanDurationDetail.getVcc_plan_duration(), "" + mSelectedPlanDurationDetail.getDisplayPrice(), "", "",
                    articleDetailResponse.getTitle(), articleDetailResponse.getContent_id(), "" + articleDetailResponse.getIndustryForTracking().getIndustry_name(), "" + articleDetailResponse.getDealtypeForTracking().getDealtype_name(), articleAuthor, premium);
        }
    }

    /**
     * Unregisters from EventBus to balance the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Joins three string resources and makes characters 41 up to 53 of the result clickable; the
     * offsets are fixed, so changing those strings moves which characters open the page, and
     * setSpan throws if the joined text is shorter than 53 characters.
     */
    private void setUpSpannableText(CheckBox termsOfUseId) {
        String textWithLink = getString(R.string.i_agree) + " " + getString(R.string.terms_of_use) + " " + getString(R.string.subscription);
        Spannable spanText = Spannable.Factory.getInstance().newSpannable(textWithLink);
        // Tapping the span opens WebActivity on the terms-of-use page with the title "Terms of
        // use".
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                {
                    WebActivity.launchActivity(NewSubsActivity.this, "https://www.news-portal.example/terms-of-use/", "Terms of use");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        }, 41, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsOfUseId.setText(spanText);
        // LinkMovementMethod is what lets the checkbox text deliver taps to the ClickableSpan; the
        // transparent highlight hides the tap colour.
        termsOfUseId.setMovementMethod(LinkMovementMethod.getInstance());
        termsOfUseId.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Dispatches by view id; only views registered with this listener in initViews reach it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backArrowId:
                finish();
                break;
            // Shows a progress bar for 1000 ms and then draws a new captcha; text already typed in
            // captchaEditText is kept and must be retyped to match.
            case R.id.refreshCaptchaImage:
                final ProgressBarHandler progressBarHandler = new ProgressBarHandler(NewSubsActivity.this);
                progressBarHandler.showProgressbar();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        captchaText.setText(MyUtils.randomAlphaNumeric(6));
                        progressBarHandler.hideProgressbar();
                    }
                }, 1000);
                break;
            // Dialogs receive the current lists, which are still empty if the listing reply has
            // not arrived.
            case R.id.selectCntryCode:
                CountryCodeDialog.newInstance(list_countries).show(getSupportFragmentManager(), "countries code");
                break;
            // Closes this screen so the user returns to where a plan can be chosen again.
            case R.id.changeText:
                finish();
                break;
            case R.id.rlPaymentModeId:
                // The duration's cc_only flag is handed to the dialog; the chosen mode comes back
                // through the SelectPaymentMode event.
                SelectPaymentModeDialog.newInstance(mSelectedPlanDurationDetail.getCc_only()).show(getSupportFragmentManager(), "payment mode");
                break;
            case R.id.rlSelectCountryId:
                SelectCountryDialog.newInstance(list_countries).show(getSupportFragmentManager(), "Select Country");
                break;
            case R.id.rlSelectDesignationId:
                SelectDesignationDialog.newInstance(list_designations).show(getSupportFragmentManager(), "Select Designations");
                break;
            case R.id.rlSelectIndustryId:
                SelectIndustryDialog.newInstance(list_industries).show(getSupportFragmentManager(), "Select Industries");
                break;
            // Checks whether the number is already registered before any OTP is sent; a stored
            // user's id is passed, or "0" when none is stored, and onPhoneExistResponse requests
            // the OTP only for a new number.
            case R.id.btnGetOtpId:
                MyUtils.hideKeyboardFrom(NewSubsActivity.this, btnGetOtpId);
                String userId;
                if (MySharedPreference.getUserInfoSharedPre() == null)
                    userId = "0";
                else
                    userId = MySharedPreference.getUserInfoSharedPre().getVcc_user_id();
                PhoneExistApi.getPhoneExistResponse(NewSubsActivity.this, phoneId.getText().toString(), userId, NewSubsActivity.this);
                break;
            // The button text decides the action: "apply" sends the coupon for the selected
            // duration, anything else removes it and clears the field, which also fires the coupon
            // watcher.
            case R.id.btnApply:
                if (TextUtils.isEmpty(couponCodeId.getText())) {
                    Toast.makeText(NewSubsActivity.this, "Please enter coupon", Toast.LENGTH_SHORT).show();
                } else {
                    discountId = "";
                    if (btnApply.getText().toString().equalsIgnoreCase(getString(R.string.apply))) {
                        DiscountApi.getDiscountResponse(NewSubsActivity.this, mPlanData.getVcc_plan_id(), mSelectedPlanDurationDetail.getVcc_plan_details_id(), couponCodeId.getText().toString(), false, false, NewSubsActivity.this);
                    } else {
                        RemoveCouponApi.getResponse(NewSubsActivity.this, mPlanData.getVcc_plan_id(), mSelectedPlanDurationDetail.getVcc_plan_details_id(), "", isLogin, isExpiry, NewSubsActivity.this);
                        couponCodeId.setText("");
                    }
                }
                break;
            // Local validation runs first; the email-exists reply then continues to the subscriber
            // request.
            case R.id.btnNextId:
                if (isVerify()) {
                    EmailExistApi.getEmailExistResponse(NewSubsActivity.this, emailId.getText().toString(), NewSubsActivity.this);
                }
                break;
        }
    }

    /**
     * Stores the chosen mode's text, which isVerify checks; a credit-card choice on a cc_only
     * duration (value 1) also shows the duration's plan text. The renew row is hidden in every
     * branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SelectPaymentMode modeEvent) {
        if (modeEvent != null) {
            selectPayment.setText(modeEvent.getPaymentMode());
            if (modeEvent.getPaymentMode().equalsIgnoreCase("Credit Card")) {
                if (mSelectedPlanDurationDetail.getCc_only() == 1) {
                    tvPlanText.setText(mSelectedPlanDurationDetail.getPlan_text());
                    llPlanText.setVisibility(View.VISIBLE);
                    llRenewId.setVisibility(View.GONE);
                } else {
                    llRenewId.setVisibility(View.GONE);
                }
            } else {
                llRenewId.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picking a different code clears the verified flag; unlike the phone watcher, button
     * visibility here depends on the code alone, not on the number's validity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SelectCountryCode codeEvent) {
        if (!codeId.getText().toString().equals(codeEvent.getCountry_code())) isNumberVerified = false;
        codeId.setText(codeEvent.getCountry_code());
        codeId.setTextColor(getResources().getColor(R.color.black));
        if (codeId.getText().toString().equalsIgnoreCase("91")) {
            btnGetOtpId.setVisibility(View.VISIBLE);
        } else {
            btnGetOtpId.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the picked industry's title and keeps its id for the subscriber request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SelectIndustry industryEvent) {
        selectIndustryText.setText(industryEvent.getIndustryData().getVcc_industry_title());
        selectIndustryText.setTextColor(getResources().getColor(R.color.black));
        selectedIndustryId = industryEvent.getIndustryData().getVcc_industry_id();
    }

    /**
     * Shows the picked country's name and keeps its id for the subscriber request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SelectCountry countryEvent) {
        selectCountryText.setText(countryEvent.getCountryData().getCountry_name());
        selectCountryText.setTextColor(getResources().getColor(R.color.black));
        selectedCountryId = countryEvent.getCountryData().getCountry_id();
    }

    /**
     * Shows the picked designation's title and keeps its id for the subscriber request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SelectDesignation designationEvent) {
        selectDesignationText.setText(designationEvent.getDesignationData().getVcc_designation_title());
        selectDesignationText.setTextColor(getResources().getColor(R.color.black));
        selectedDesignationId = designationEvent.getDesignationData().getVcc_designation_id();
    }

    /**
     * Replaces the list that the country and country-code dialogs open with.
     */
    @Override
    public void onCountryListResponse(ArrayList<CountryData> countryList) {
        this.list_countries = countryList;
    }

    /**
     * Replaces the list the industry dialog opens with.
     */
    @Override
    public void onIndustryListResponse(ArrayList<IndustryData> industryList) {
        this.list_industries = industryList;
    }

    /**
     * A null reply does nothing. An existing email shows a toast and stops; otherwise the form is
     * validated again and the subscriber request is sent with the GST number only when the box is
     * ticked, "razorpay" as the gateway and empty strings in the unused slots.
     */
    @Override
    public void onEmailExistResponse(EmailExistResponse response) {
        Log.e(TAG, "onEmailExistResponse: discount id=" + discountId);
        if (response != null) {
            isEmailExist = response.getEmail_exists();
            if (isEmailExist) {
                Toast.makeText(NewSubsActivity.this, "This email already exist", Toast.LENGTH_SHORT).show();
            }
            String companyGST = "";
            if (gstCheckboxId.isChecked()) {
                if (gstNumberId.getText().toString().equalsIgnoreCase("")) {
                    companyGST = "";
                } else {
                    companyGST = gstNumberId.getText().toString();
                }
            }
            if (!isEmailExist) {
                if (isVerify()) {
                    hitAddSubscriberApi(emailId.getText().toString(), passwordId.getText().toString(), etFirstName.getText().toString(), etLastName.getText().toString(), codeId.getText().toString(), phoneId.getText().toString(), isNumberVerified ? "1" : "0", "", selectedDesignationId, selectedIndustryId, "", "", "", selectedCountryId, "", companyGST, selectPayment.getText().toString(), mSelectedPlanDurationDetail.getVcc_plan_details_id(), discountId, "razorpay", companyNameId.getText().toString(), autoRenew);
                }
            }
        }
    }

    /**
     * Last email-exists answer; it decides whether onEmailExistResponse goes on to the subscriber
     * request.
     */
    private boolean isEmailExist;

    /**
     * Passes every argument through in the same order; the reply arrives in
     * onaddSubscriberResponse.
     */
    private void hitAddSubscriberApi(String email, String password, String firstName, String lastName, String cntryCode, String phoneNo, String phoneVerified, String emptyOne, String designation_id, String industry_id, String emptyTwo, String emptyThree, String emptyFour, String cntryId, String emptyFive, String gst_number, String modeOfPayment, String planDetailId, String discountId, String payment_gateway, String company_name, int auto_renew) {
        AddSubscriberApi.addSubsriberResponse(email, password, firstName, lastName, cntryCode, phoneNo, phoneVerified, emptyOne, designation_id, industry_id, emptyTwo, emptyThree, emptyFour, cntryId, emptyFive, gst_number, modeOfPayment, planDetailId, discountId, payment_gateway, company_name, auto_renew, NewSubsActivity.this, NewSubsActivity.this);
    }

    /**
     * The server message is shown in all cases, and a discount id of "0" leaves the price
     * untouched. A percentage is rounded to a whole amount: 10% off 999 gives 999 - 99.9 = 899.1,
     * rounded to 899. GST is then added on the discounted price unless it is tax-inclusive: 899 at
     * 18% gives 161.82 and a total of 1060.82. The amount row keeps the undiscounted price; only
     * the discount and total rows change.
     */
    @Override
    public void onDiscountResponse(DiscountResponse response) {
        Toast.makeText(NewSubsActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
        if (!response.getDiscount_id().equalsIgnoreCase("0")) {
            discountId = response.getDiscount_id();
            float planDetailPrice = (float) mSelectedPlanDurationDetail.getDisplayPrice();
            String isTaxInclusive = mSelectedPlanDurationDetail.getIsTaxInclusive();
            Float discountValue = Float.valueOf(response.getDiscount_value());
            float price;
            if (response.getDiscount_type().equalsIgnoreCase("percentage")) {
                // Math.round of a float returns an int, so the percentage path drops the fraction
                // while the flat path keeps it; a flat 100 off 999 gives 899.0.
                price = Math.round(planDetailPrice - ((discountValue * planDetailPrice) / 100));
                discountValueId.setText(String.format("%.2f", Float.valueOf(response.getDiscount_value())) + " %");
            } else {
                price = planDetailPrice - Float.valueOf(response.getDiscount_value());
                discountValueId.setText(String.format("%.2f", Float.valueOf(response.getDiscount_value())));
            }
            llDiscountId.setVisibility(View.VISIBLE);
            float totalAmnt;
            if (isTaxInclusive.equalsIgnoreCase("1")) {
                gstRateText.setText("GST(" + gstRate + "%):");
                gstRateText.setVisibility(View.GONE);
                gstId.setVisibility(View.GONE);
                totalAmnt = Float.valueOf(price);
            } else {
                gstRateText.setText("GST(" + gstRate + "%):");
                float gstAmount = calculateGST(price, gstRate);
                gstId.setText(String.format("%.2f", gstAmount));
                gstRateText.setVisibility(View.VISIBLE);
                gstId.setVisibility(View.VISIBLE);
                totalAmnt = Float.valueOf(gstId.getText().toString()) + Float.valueOf(price);
            }
            tottalId.setText(String.format("%.2f", totalAmnt));
            // Switching the label to the remove text sends the next tap to the removal branch in
            // onClick.
            btnApply.setText(getString(R.string.remove));
        }
    }

    /**
     * Identifies the user to the tracking library, then keeps the whole reply because
     * onPaymentSuccess and onActivityResult read its user and subscription ids. The currency is
     * stored before startpaymet reads it into the checkout options.
     */
    @Override
    public void onaddSubscriberResponse(AddSubscriberResponse mAddSubscriberResponse) {
        if (mAddSubscriberResponse != null) {
            MoEHelper.getInstance(this).setUniqueId("" + mAddSubscriberResponse.getVcc_user_id());
            MoEHelper.getInstance(this).setFirstName(etFirstName.getText().toString());
            MoEHelper.getInstance(this).setLastName(etLastName.getText().toString());
            MoEHelper.getInstance(this).setEmail(emailId.getText().toString());

            this.mAddSubscriberResponse = mAddSubscriberResponse;
            country_currency = mAddSubscriberResponse.getCurrency();
            startpaymet(mAddSubscriberResponse.getOrder_id(), mAddSubscriberResponse.getEmail(), mAddSubscriberResponse.getPhone());
        }
    }


    /**
     * The reply is stored even when null, which stops the pin watcher from verifying; the verified
     * flag is cleared in every case. A reply without an error shows the pin layout and relabels
     * the button "Resend".
     */
    @Override
    public void ongetOTPResponse(GetOTPResponse mOtpResponse) {
        this.mOtpResponse = mOtpResponse;
        isNumberVerified = false;
        if (mOtpResponse != null) {
            Toast.makeText(NewSubsActivity.this, mOtpResponse.getMessage(), Toast.LENGTH_SHORT).show();
            if (mOtpResponse.getError() == null) {
                llPinLayoutId.setVisibility(View.VISIBLE);
                btnGetOtpId.setText("Resend");

            }
        }
    }

    /**
     * Only a reply whose error flag is false marks the number verified; the message is shown
     * either way.
     */
    @Override
    public void onVerifyOTPResponse(VerifyOTPResponse verifyOTPResponse) {
        if (verifyOTPResponse != null) {
            Toast.makeText(NewSubsActivity.this, verifyOTPResponse.getMessage(), Toast.LENGTH_SHORT).show();
            if (!verifyOTPResponse.getError()) {
                textEnterOtpId.setText("OTP has been successfully verified.");
                isNumberVerified = true;
            }
        }

    }

    /**
     * Stores the merchant key and a credential string of the form key:dynPayuKey, so "K" and "S"
     * give "K:S"; no other parameter is read.
     */
    public void navigateToPayuBaseActivity(String crAmt, String dynPayuKey, String dynBaseUrl,
                                           String merBaseUrl, String strBaseUrl, String udf1, String udf2, String udf3,
                                           String email, String subscriptionId, String mobileNumber, String companyName) {
        String merchantKey = "YOUR_MERCHANT_KEY";
        this.merchantKey = merchantKey;
        String userCredentials = merchantKey + ":" + dynPayuKey;
        this.userCredentials = userCredentials;
    }

    /**
     * Formats one pair with a trailing pipe, so ("txnid", "42") gives "txnid=42|".
     */
    protected String concatParams(String key, String value) {
        return key + "=" + value + "|";
    }

    /**
     * Forwards the returned "payu_response" extra to the server with the ids from
     * mAddSubscriberResponse, which must already be set; missing data shows a long toast instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RAZOR_REQUEST_CODE) {
            if (data != null) {
                String response = data.getStringExtra("payu_response");
                String result = data.getStringExtra("result");

                String userId = mAddSubscriberResponse.getVcc_user_id();
                String subscriptionId = mAddSubscriberResponse.getVcc_subs_id();
                SendPaymentResponseApi.sendPaymentResponse(NewSubsActivity.this, response, MySharedPreference.getDeviceToken(), "android", userId, subscriptionId, MyApplication.getInstance().getSubscriptionType(), this);
            } else {
                Toast.makeText(NewSubsActivity.this, this.getString(R.string.could_not_receive_data), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onSendPaymentResponse(SendPaymentResponse response) {
        if (response != null) {
            // The token and user are saved before signup success and PaymentSuccess are posted.
            // finish() does not stop the code below, so the profile can still be launched.
            MySharedPreference.saveSubscriptionToken(response.getToken_value());
            MySharedPreference.saveUserInfoSharedPre(new UserInfo(response.getVccuserid()));
            // Global flag that other screens can read to see that a sign-up has completed.
            Constants.IS_SIGNUP = true;
            EventBus.getDefault().post(new MessageEvent.SignUpSuccess());
            EventBus.getDefault().post(new MessageEvent.PaymentSuccess());
            finish();
            // The menu refresh and profile screen happen only when the subscription was started
            // from the login flow.
            if (MySharedPreference.getIsSubscribeFromLogin()) {
                EventBus.getDefault().post(new MessageEvent.CallSideMenuApi());
                MyUtils.launchActivity(NewSubsActivity.this, ProfileActivity.class);
            }
        }
    }

    /**
     * A null reply leaves the rate and prices unset. Otherwise the rate is stored, setData fills
     * all price rows and the coupon button is reset to apply.
     */
    @Override
    public void onGSTRateResponse(GSTRateResponse response) {
        if (response != null) {
            gstRate = response.getTax();
            setData(mPlanData, gstRate);
            btnApply.setText(getString(R.string.apply));
        }
    }

    @Override
    public void onDesignationListResponse(ArrayList<DesignationData> list_designations) {
        this.list_designations = list_designations;
    }

    /**
     * Works whatever the reply holds; it never reads the response object.
     */
    @Override
    public void onRemoveCouponResponse(DiscountResponse response) {
        // Restores the undiscounted price, drops the discount id and hides the discount row. GST
        // is added unless the duration's price includes it, as in setData.
        btnApply.setText(getString(R.string.apply));
        discountId = "";
        llDiscountId.setVisibility(View.GONE);
        float planDetailPrice = (float) mSelectedPlanDurationDetail.getDisplayPrice();
        gstRateText.setText("GST(" + gstRate + "%):");

        amountId.setText(String.format("%.2f", planDetailPrice));
        // A tax-inclusive price shows 0.00 GST and a total equal to the amount; otherwise 999 at
        // 18% gives 179.82 and a total of 1178.82. This method does not change the GST row's
        // visibility.
        float gstAmount = isTaxInclusive.equalsIgnoreCase("1") ? 0 : calculateGST(planDetailPrice, gstRate);
        gstId.setText(String.format("%.2f", gstAmount));
        float total = Float.valueOf(gstId.getText().toString()) + Float.valueOf(amountId.getText().toString());
        tottalId.setText(String.format("%.2f", total));
    }

    /**
     * Treats the rate as a percentage: a rate of 18 on 500 gives 90.0, in float arithmetic.
     */
    private float calculateGST(float value, float gstRate) {
        return (gstRate / 100) * value;
    }

    /**
     * Empty bodies required by the GoogleApiClient callback interfaces this class implements.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Empty; hash replies are not used by this screen.
     */
    @Override
    public void onHashGenerateResponse(GenerateHashResponse response) {

    }

    /**
     * A null reply does nothing; a registered number only shows a toast, and a new number triggers
     * the OTP request with the current phone text and country code.
     */
    @Override
    public void onPhoneExistResponse(PhoneExistResponse response) {
        Log.e(TAG, "onPhoneExistResponse: discount id=" + discountId);
        if (response != null) {
            isPhoneExist = response.getPhoneExists();
            if (isPhoneExist) {
                Toast.makeText(NewSubsActivity.this, "This phone already exist", Toast.LENGTH_SHORT).show();
            }
            if (!isPhoneExist) {
                GetOTPApi.getOTPResponse(NewSubsActivity.this, phoneId.getText().toString(), codeId.getText().toString(), NewSubsActivity.this);
            }
        }
    }

    /**
     * Builds the checkout options from the subscriber reply: the order id, the currency stored
     * from that reply, a retry block and prefilled contact and email. co.open shows the payment
     * sheet over this activity, and the result comes back through onPaymentSuccess or
     * onPaymentError. Any exception while building or opening is caught and ignored.
     */
    public void startpaymet(String orderId, String Email, String Number) {
        final Checkout co = new Checkout();
        co.setImage(R.drawable.vccirclepay);

        co.setKeyID("YOUR_RAZORPAY_KEY_ID");

        try {
            JSONObject options = new JSONObject();
            JSONObject options1 = new JSONObject();

            options.put("name", getResources().getString(R.string.mosaic_media));

            options.put("description", "");

            options.put("order_id", orderId);

            options.put("theme.color", "#3399cc");
            options.put("currency", country_currency);
            options.put("data-currency", country_currency);
            //-----
            options1.put("enabled", true);
            // Retry is enabled with at most 4 attempts inside the checkout sheet.
            options1.put("max_count", 4);


            options.put("retry", options1);
            //-----


            JSONObject preFill = new JSONObject();
            preFill.put("contact", Number);
            preFill.put("email", Email);

            options.put("prefill", preFill);

            JSONObject notes = new JSONObject();
            options.put("options", notes);

            co.open(this, options);
        } catch (Exception e) {
        }

    }


    /**
     * Adds the shared event and training arrays to the payment data only when each holds exactly 2
     * entries, else an empty string. It then empties both arrays, sends tracking, and forwards the
     * JSON with the stored user and subscription ids to SendPaymentResponseApi, whose reply
     * finishes sign-up.
     */
    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        JSONObject paymentJson = paymentData.getData();
        try {

            if (Constants.JSON_ARRAY_EVENTS.length() == 2) {
                paymentJson.put("event_list", Constants.JSON_ARRAY_EVENTS);
            } else {
                paymentJson.put("event_list", "");
            }

            if (Constants.JSON_ARRAY_TRAINING.length() == 2) {
                paymentJson.put("training_list", Constants.JSON_ARRAY_TRAINING);
            } else {
                paymentJson.put("training_list", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String response = paymentJson.toString();

        // The arrays are shared static state, so they are emptied in place after being copied into
        // the JSON string; the next payment starts with empty lists.
        while (Constants.JSON_ARRAY_EVENTS.length() > 0) {
            Constants.JSON_ARRAY_EVENTS.remove(0);
        }
        while (Constants.JSON_ARRAY_TRAINING.length() > 0) {
            Constants.JSON_ARRAY_TRAINING.remove(0);
        }

        // Relies on mAddSubscriberResponse, which onaddSubscriberResponse stores before
        // startpaymet opens checkout.
        String userId = mAddSubscriberResponse.getVcc_user_id();
        String subsId = mAddSubscriberResponse.getVcc_subs_id();

        if (articleDetailResponse == null) {
            //moengage
            MoengageEventsTrack.paymentSuccess(NewSubsActivity.this, funalEntry, "Premium", userLoginStatus, "", "", "", "" + mSelectedPlanDurationDetail.getDisplayPrice(),
                    mPlanData.getVcc_plan_title(), mSelectedPlanDurationDetail.getVcc_plan_duration(), "" + mSelectedPlanDurationDetail.getDisplayPrice(), discountValueId.getText().toString(), couponCodeId.getText().toString(), "", "", "", "", "", "");

        } else {
            //moengage
            ArrayList<String> industryList = new ArrayList<>();
            for (ArticleDetailResponse.IndustryDetails industries : articleDetailResponse.getList_industry_details()) {
                industryList.add(industries.getIndustry_name().replace("&amp;", "&"));
            }
            MoengageEventsTrack.paymentSuccess(NewSubsActivity.this, funalEntry, "Premium", userLoginStatus, "", "", "", "" + mSelectedPlanDurationDetail.getDisplayPrice(),
                    mPlanData.getVcc_plan_title(), mSelectedPlanDurationDetail.getVcc_plan_duration(), "" + mSelectedPlanDurationDetail.getDisplayPrice(), discountValueId.getText().toString(), couponCodeId.getText().toString(), articleDetailResponse.getTitle(),
                    articleDetailResponse.getContent_id(), "" + articleDetailResponse.getIndustryForTracking().getIndustry_name(), "" + articleDetailResponse.getDealtypeForTracking().getDealtype_name(), articleAuthor, premium);
        }

        SendPaymentResponseApi.sendPaymentResponse(NewSubsActivity.this, response, MySharedPreference.getDeviceToken(), "android", userId, subsId, MyApplication.getInstance().getSubscriptionType(), this);
    }

    /**
     * Empty: a failed or cancelled payment shows nothing and leaves the screen open with the form
     * as it was.
     */
    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {

    }


}
