/*
 * Runs the screen for renewing a subscription plan. It prices the chosen plan duration, applies or
 * removes coupons, and collects the payment mode and GST details. It then takes payment through
 * Razorpay Checkout and reports the result to the backend. onCreate requests the GST rate, and its
 * callback onGSTRateResponse runs setData, which picks mSelectedPlanDurationDetail; the coupon,
 * payment-mode and renew paths all read that field. Renewal runs btnNextId → RenewSubscriptionApi
 * → onRenewSubscriptionResponse → startpaymet → onPaymentSuccess → SendPaymentResponseApi →
 * onSendPaymentResponse, with coupon state shared through discountId and the Apply/Remove button
 * text.
 */
package com.dordatia.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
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

import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.dordatia.R;
import com.dordatia.api.ArticleDetailResponse;
import com.dordatia.api.DiscountApi;
import com.dordatia.api.DiscountResponse;
import com.dordatia.api.GSTRateApi;
import com.dordatia.api.GSTRateResponse;
import com.dordatia.api.GetUserDetailResponse;
import com.dordatia.api.PlanData;
import com.dordatia.api.RemoveCouponApi;
import com.dordatia.api.RenewSubscriptionApi;
import com.dordatia.api.RenewSubscriptionResponse;
import com.dordatia.api.SendPaymentResponse;
import com.dordatia.api.SendPaymentResponseApi;
import com.dordatia.api.TokenAuthenticationApi;
import com.dordatia.api.VerifyTokenResponse;
import com.dordatia.dialogs.SelectPaymentModeDialog;
import com.dordatia.listeners.DiscountListener;
import com.dordatia.listeners.GSTRateListener;
import com.dordatia.listeners.RemoveCouponListener;
import com.dordatia.listeners.RenewSubscriptionResponseListener;
import com.dordatia.listeners.SendPaymentListener;
import com.dordatia.listeners.VerifyTokenListener;
import com.dordatia.models.UserInfo;
import com.dordatia.utils.Constants;
import com.dordatia.utils.FacebookEventsLogger;
import com.dordatia.utils.MessageEvent;
import com.dordatia.utils.MoengageEventsTrack;
import com.dordatia.utils.MoengageTrackEvents;
import com.dordatia.utils.MySharedPreference;
import com.dordatia.utils.MyUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each API call made here passes this activity as its listener, so every response lands in the
 * matching on...Response method. Checkout payment results come back through onPaymentSuccess and
 * onPaymentError.
 */
public class RenewSubsActivity extends BaseActivity implements RemoveCouponListener, View.OnClickListener, RenewSubscriptionResponseListener, DiscountListener, GSTRateListener, SendPaymentListener, PaymentResultWithDataListener, VerifyTokenListener {

    public static final String TAG = "RenewSubsActivity";
    /**
     * Intent extra keys written by launchActivity and read back in onCreate.
     */
    private static String KEY_PLAN_DATA = "plan data";
    private static String KEY_PLAN_DETAIL_ID = "vcc_plan_details_id";
    private PlanData mPlanData;
    /**
     * Duration id that setData matches against the plan's duration list to choose
     * mSelectedPlanDurationDetail.
     */
    private String selectedPlanDetailId;
    private TextView amountId;
    private EditText couponCodeId, gstNumberId;
    private TextView codeId, vcc_plan_title, current_rate;
    private TextView gstRateText;
    private TextView gstId;
    private TextView tottalId;
    private Button btnNextId;
    private EditText nameId;
    private EditText companyNameId;
    private EditText phoneId;
    private EditText emailId;
    private EditText passwordId;
    private EditText confirmPasswordId;
    private CheckBox captchaCheckboxId;
    private CheckBox termsOfUseId;
    private RelativeLayout rlPaymentModeId;
    private TextView selectedIndustryText;
    private ImageView backArrowId;
    private GetUserDetailResponse mGetUserDetailResponse;
private TextView selectPayment;
    private LinearLayout llRenewId;
    private CheckBox gstCheckboxId;
    private TextView changeText;
    /**
     * Set only in onRenewSubscriptionResponse. onActivityResult and onPaymentSuccess take the user
     * id and subscription id from it, so they rely on the renew request having answered first.
     */
    private RenewSubscriptionResponse mRenewSubscriptionResponse;
    private PlanData.PlanDurationDetail mSelectedPlanDurationDetail;
    /**
     * Null until onGSTRateResponse stores the rate, which is also when setData first runs.
     */
    private Float gstRate;
    private String merchantKey;
    private FacebookEventsLogger facebookEventsLogger;
    private MoengageTrackEvents moengageTrackEvents;
    /**
     * Both flags are sent with apply and remove coupon requests. isExpiry stays false until
     * onVerifyTokenResponse reports an expired user.
     */
    boolean isLogin,isExpiry;
    String userLoginStatus="";
    private Button btnApply;
    private LinearLayout llGstLayoutId;
    private TextView discountValueId;
    private LinearLayout llDiscountId,lnl_coupon;
    /**
     * Empty means no coupon is in force. The value is passed to RenewSubscriptionApi as the
     * discount for the order.
     */
    private String discountId="";
    String funalEntry,premium="";
    ArticleDetailResponse articleDetailResponse;
    String articleAuthor="";
    /**
     * Reset and recomputed on each setData call as the displayed amount plus displayed GST.
     */
    private float totalAmnt=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew_subs);
        EventBus.getDefault().register(this);
        mPlanData = getIntent().getParcelableExtra(KEY_PLAN_DATA);
        selectedPlanDetailId = getIntent().getStringExtra(KEY_PLAN_DETAIL_ID);
        // The plan summary is filled only when this rate arrives, because onGSTRateResponse is
        // what calls setData.
        GSTRateApi.getGstRate(this, this);
        facebookEventsLogger=new FacebookEventsLogger(this);
        moengageTrackEvents=new MoengageTrackEvents(this);
        initViews();
        // Warms up the Checkout library so startpaymet can open the payment sheet faster later.
        Checkout.preload(RenewSubsActivity.this);
        // For plan id 5 the coupon row is hidden, so no coupon can be applied to that plan.
        if (mPlanData.getVcc_plan_id().equalsIgnoreCase("5")){
            lnl_coupon.setVisibility(View.GONE);
        }else {
            lnl_coupon.setVisibility(View.VISIBLE);
        }
        // A stored user info object decides the login flag and the status label sent with tracking
        // events.
        if (MySharedPreference.getUserInfoSharedPre() == null) {
            isLogin=false;
            userLoginStatus="Non Loggedin";
        } else {
            isLogin=true;
            userLoginStatus="Loggedin";
        }
        // The answer arrives in onVerifyTokenResponse, which sets isExpiry and may save a new
        // subscription token.
        TokenAuthenticationApi.verifyTokenResponse(this,MySharedPreference.getUserInfoSharedPre().getVcc_user_id(),MySharedPreference.getSubscriptionToken(),MySharedPreference.getDeviceToken(),this);
        funalEntry=  MySharedPreference.getKeyData("FUNAL ENTRY");
        if(getIntent()!=null){
            // Present when launchActivity's caller bundled article details; without them the
            // tracking calls send empty article fields.
            articleDetailResponse=getIntent().getExtras().getParcelable("ARTICLE_DETAIL_KEY");
        }
        if(articleDetailResponse!=null){
            // A premium value of "0" is reported as No, and any other value as Yes.
            if (articleDetailResponse.getPremium().equalsIgnoreCase("0")){
                premium="No";
            }else {
                premium="Yes";
            }
            // Author names are joined into one comma-separated string for the tracking calls in
            // setData and onPaymentSuccess.
            ArrayList<String> list_author = new ArrayList<>();
            for (ArticleDetailResponse.AuthorsDetails author : articleDetailResponse.getList_author_details()) {
                list_author.add(author.getAuthor_name());
            }
            articleAuthor =  MyUtils.getCommaSepratedString(list_author);
        }



    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so a destroyed activity no longer receives
        // payment-mode events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Puts plan data and the chosen duration id under the keys onCreate reads. It merges the
     * caller's bundle so extras such as the article detail reach this screen too.
     */
    public static void launchActivity(Context context, PlanData planData, String selectedPlanDetailId, Bundle bundle) {
        Intent intent = new Intent(context, RenewSubsActivity.class);
        intent.putExtra(KEY_PLAN_DATA, planData);
        intent.putExtra(KEY_PLAN_DETAIL_ID, selectedPlanDetailId);
        intent.putExtras(bundle);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void initViews() {
        discountValueId=findViewById(R.id.discountValueId);
        llDiscountId=findViewById(R.id.llDiscountId);
        btnApply=findViewById(R.id.btnApply);
        // onClick tells Apply from Remove by comparing this label, so it must start as the apply
        // text.
        btnApply.setText(getString(R.string.apply));
        btnApply.setOnClickListener(this);
        backArrowId = findViewById(R.id.backArrowId);
        backArrowId.setOnClickListener(this);
        btnNextId = findViewById(R.id.btnNextId);
        btnNextId.setOnClickListener(this);
        llRenewId = findViewById(R.id.llRenewId);
        selectPayment=findViewById(R.id.selectPayment);
        gstId=findViewById(R.id.gstId);
        vcc_plan_title=findViewById(R.id.vcc_plan_title);
        current_rate=findViewById(R.id.current_rate);
        tottalId=findViewById(R.id.tottalId);
        changeText=findViewById(R.id.changeText);
        changeText.setOnClickListener(this);
        rlPaymentModeId=findViewById(R.id.rlPaymentModeId);
        rlPaymentModeId.setOnClickListener(this);
        couponCodeId = findViewById(R.id.couponCodeId);
        gstRateText = findViewById(R.id.gstRateText);
        amountId = findViewById(R.id.amountId);
        gstNumberId = findViewById(R.id.gstNumberId);
        gstCheckboxId = findViewById(R.id.gstCheckboxId);
        lnl_coupon=findViewById(R.id.lnl_coupon);
        // Ticking the GST box only shows the GST number field; isVerify checks the number only
        // while the box is ticked.
        this.gstCheckboxId.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    gstNumberId.setVisibility(View.VISIBLE);
                } else {
                    gstNumberId.setVisibility(View.GONE);
                }
            }
        });
        termsOfUseId = findViewById(R.id.termsOfUseId);
        setUpSpannableText(termsOfUseId);
    }
    /**
     * Checks run in order and stop at the first failure with a toast. A payment mode must be
     * chosen, meaning the label no longer shows the select text. The GST number must be present
     * and valid only if the box is ticked. The terms box must be checked.
     */
    private boolean isVerify() {
        if (selectPayment.getText().toString().equalsIgnoreCase(getString(R.string.select))) {
            Toast.makeText(RenewSubsActivity.this, "Please select payment mode", Toast.LENGTH_SHORT).show();
            return false;
        } else if (gstCheckboxId.isChecked() && TextUtils.isEmpty(gstNumberId.getText().toString())) {
            Toast.makeText(RenewSubsActivity.this, "Please enter gst number", Toast.LENGTH_SHORT).show();
            return false;
        } else if (gstCheckboxId.isChecked() && !MyUtils.isValidGST(gstNumberId.getText().toString())) {
            Toast.makeText(RenewSubsActivity.this, "Please enter valid gst number", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!termsOfUseId.isChecked()) {
            Toast.makeText(RenewSubsActivity.this, "Please check terms of use.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNextId:
                // Sends an empty GST number whenever the GST box is unticked, even if the field
                // still holds text.
                String gstNumber = (gstCheckboxId.isChecked()) ? gstNumberId.getText().toString() : "";
                if (isVerify() && !TextUtils.isEmpty(MySharedPreference.getUserInfoSharedPre().getVcc_user_id())){
                    // The payment-mode label text is sent as the mode and the gateway is fixed to
                    // razorpay. The server's answer continues in onRenewSubscriptionResponse.
                    RenewSubscriptionApi.renewSubscriptionResponse(RenewSubsActivity.this, mSelectedPlanDurationDetail.getVcc_plan_details_id(),discountId, selectPayment.getText().toString(), gstNumber, MySharedPreference.getUserInfoSharedPre().getVcc_user_id(),"razorpay", this);
                }

                break;
            case R.id.rlPaymentModeId:
                // The plan duration's cc_only value goes to the dialog. The chosen mode comes back
                // through onMessageEvent.
                SelectPaymentModeDialog.newInstance(mSelectedPlanDurationDetail.getCc_only()).show(getSupportFragmentManager(),"payment mode");
            break;
            case R.id.backArrowId:
                finish();
            break;
            case R.id.changeText:
                finish();
            break;
            case R.id.btnApply:
                // An empty coupon field stops both apply and remove with a toast.
                if(TextUtils.isEmpty(couponCodeId.getText())){
                    Toast.makeText(RenewSubsActivity.this, "Please enter coupon", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Cleared before either request, so after a removal or a rejected coupon the renew
                // call carries no discount until onDiscountResponse sets a new id.
                discountId="";
                if(btnApply.getText().toString().equalsIgnoreCase(getString(R.string.apply))){
                    DiscountApi.getDiscountResponse(this,mPlanData.getVcc_plan_id(),mSelectedPlanDurationDetail.getVcc_plan_details_id(),couponCodeId.getText().toString(),isLogin,isExpiry, this);
                }else{
                    // Removal sends an empty coupon code and clears the field; the price reset
                    // happens in onRemoveCouponResponse.
                    RemoveCouponApi.getResponse(this,mPlanData.getVcc_plan_id(),mSelectedPlanDurationDetail.getVcc_plan_details_id(),"",isLogin,isExpiry, this);
                    couponCodeId.setText("");
                }

                break;
        }
    }



    @Override
    public void onDiscountResponse(DiscountResponse discountResponse) {
        Toast.makeText(this, discountResponse.getMessage(), Toast.LENGTH_SHORT).show();
        if(discountResponse.getDiscount_id().equalsIgnoreCase("0")){
            return;
        }
        discountId = discountResponse.getDiscount_id();
        // Starts from the plan's display price, not the current total, so applying again does not
        // stack discounts. amountId keeps showing the undiscounted price.
        float current_rate=(float)mSelectedPlanDurationDetail.getDisplayPrice();
        String globalTaxApplied=mSelectedPlanDurationDetail.getIsTaxInclusive();
        Float discountAmount = Float.valueOf(discountResponse.getDiscount_value());
        // Percentage coupons are rounded to a whole amount: 10 on 1000 gives 1000 − 100 = 900.
        // Flat coupons subtract the value as is: 150 on 1000 gives 850, with no rounding.
        if(discountResponse.getDiscount_type().equalsIgnoreCase("percentage")){
            current_rate -= (current_rate * discountAmount/100);
            current_rate = Math.round(current_rate);
        }else{
            current_rate -= Float.valueOf(discountResponse.getDiscount_value());
        }
        llDiscountId.setVisibility(View.VISIBLE);
        // Shows the raw discount value, so a 10 percent coupon displays 10.00 rather than the
        // amount taken off.
        discountValueId.setText(String.format("%.2f", Float.valueOf(discountResponse.getDiscount_value())));
        float gstValue=current_rate;
        // With tax-inclusive pricing, marked "1", the GST row is hidden and the total is just the
        // discounted price.
        if(globalTaxApplied.equalsIgnoreCase("1")){
            gstRateText.setText("GST(" + gstRate + "%):");
            gstRateText.setVisibility(View.GONE);
            gstId.setVisibility(View.GONE);
            gstValue=Float.valueOf(current_rate);
        }else{
            // Otherwise GST is added: 900 at rate 18 gives 162.00 and a total of 1062.00. The GST
            // is parsed back from its two-decimal text, so the total adds the rounded figure.
            float gst_Value = calculateGST(current_rate, gstRate);
            gstRateText.setText("GST(" + gstRate + "%):");
            gstId.setText(String.format("%.2f", gst_Value));
            gstRateText.setVisibility(View.VISIBLE);
            gstId.setVisibility(View.VISIBLE);
             gstValue =  Float.valueOf(gstId.getText().toString()) + Float.valueOf(current_rate);
        }
        tottalId.setText(String.format("%.2f",gstValue));
        // Only this exact server message switches the button to Remove. With any other message the
        // discount stays set while the button still reads Apply.
        if(discountResponse.getMessage().equalsIgnoreCase("successfully coupon applied")){
            btnApply.setText(getString(R.string.remove));
        }
    }

    @Override
    public void onGSTRateResponse(GSTRateResponse response) {
        // A null response leaves the plan summary unfilled, because setData runs only from here.
        if(response!=null){
            gstRate = response.getTax();
            setData(mPlanData, gstRate);
            btnApply.setText(getString(R.string.apply));
        }

    }

    /**
     * Treats the rate as a percent: 1000 at rate 18 gives 180.
     */
    private float calculateGST(float price, float gstRate) {
        return price * (gstRate / 100);
    }

    private void setData(PlanData data, Float gstRate) {
        // With no plan data nothing is shown and mSelectedPlanDurationDetail is not chosen.
        if (data == null) {
            return;
        }
        totalAmnt=0;
        // The last matching duration wins. If no id matches, the field keeps whatever value it
        // held before.
        for (PlanData.PlanDurationDetail planDurationDetail : data.getList_plan_duration_details()) {
            if (planDurationDetail.getVcc_plan_details_id().equalsIgnoreCase(selectedPlanDetailId)) {
                mSelectedPlanDurationDetail = planDurationDetail;
            }
        }
        float current_rate = (float)mSelectedPlanDurationDetail.getDisplayPrice();
        String globalTaxApplied=mSelectedPlanDurationDetail.getIsTaxInclusive();
        vcc_plan_title.setText(data.getVcc_plan_title());
        this.current_rate.setText(mSelectedPlanDurationDetail.getDisplayPrice() + " for " + mSelectedPlanDurationDetail.getVcc_plan_duration() + " " + mSelectedPlanDurationDetail.getDuration_type());
        amountId.setText(String.format("%.2f", Float.valueOf(current_rate)));
        // A tax-inclusive price, marked "1", hides the GST row and makes the total equal the shown
        // amount.
        if(globalTaxApplied.equalsIgnoreCase("1")){
            gstRateText.setText("GST" + "(" + gstRate + "%):");
            gstRateText.setVisibility(View.GONE);
            gstId.setVisibility(View.GONE);
            totalAmnt = Float.valueOf(amountId.getText().toString());
        }else{
            // Otherwise the total is the sum of the two formatted figures: 999 at rate 18 gives
            // GST 179.82 and a total of 1178.82.
            float gstValue = calculateGST(current_rate, gstRate);
            gstId.setText(String.format("%.2f", Float.valueOf(gstValue)));
            gstRateText.setText("GST(" + gstRate + "%):");
            gstRateText.setVisibility(View.VISIBLE);
            gstId.setVisibility(View.VISIBLE);
            totalAmnt = Float.valueOf(gstId.getText().toString()) + Float.valueOf(amountId.getText().toString());
        }
        tottalId.setText(String.format("%.2f",Float.valueOf(totalAmnt)));
        // Reports a payment-page view. Article title, id, industry, deal type, author and premium
        // fields are filled only when an article detail came with the intent.
        if(articleDetailResponse==null){
            MoengageEventsTrack.paymentPageViewd(
                    this,
                    funalEntry,
                    "Premium",
                    userLoginStatus,
                    "",
                    "",
                    "",
                    ""+mSelectedPlanDurationDetail.getDisplayPrice(),
                    mPlanData.getVcc_plan_title(),
                    mSelectedPlanDurationDetail.getVcc_plan_duration(),
                    ""+mSelectedPlanDurationDetail.getDisplayPrice(),
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
            );
        }else {
            ArrayList<String> list_industry = new ArrayList<>();
            for (ArticleDetailResponse.IndustryDetails industry : articleDetailResponse.getList_industry_details()) {
                list_industry.add(industry.getIndustry_name().replace("&amp;", "&"));
            }
            MoengageEventsTrack.paymentPageViewd(
                    this,
                    funalEntry,
                    "Premium",
                    userLoginStatus,
                    "",
                    "",
                    "",
                    ""+mSelectedPlanDurationDetail.getDisplayPrice(),
                    mPlanData.getVcc_plan_title(),
                    mSelectedPlanDurationDetail.getVcc_plan_duration(),
                    ""+mSelectedPlanDurationDetail.getDisplayPrice(),
                    "",
                    "",
                    articleDetailResponse.getTitle(),
                    articleDetailResponse.getContent_id(),
                    ""+articleDetailResponse.getIndustryForTracking().getIndustry_name(),
                    ""+articleDetailResponse.getDealtypeForTracking().getDealtype_name(),
                    articleAuthor,
                    premium
            );
        }


    }

    @Override
    public void onRenewSubscriptionResponse(RenewSubscriptionResponse response) {
        // The currency must be stored before startpaymet runs, because the checkout options read
        // country_currency.
        this.mRenewSubscriptionResponse = response;
        country_currency=response.getCurrency();

        startpaymet(mRenewSubscriptionResponse.getOrder_id(),mRenewSubscriptionResponse.getEmail(),mRenewSubscriptionResponse.getPhone());
    }


    private void setUserData(GetUserDetailResponse mGetUserDetailResponse) {
        nameId.setText(mGetUserDetailResponse.getUsername());
        companyNameId.setText(mGetUserDetailResponse.getCompany());
        codeId.setText(mGetUserDetailResponse.getCountry_code());
        phoneId.setText(mGetUserDetailResponse.getPhone());
        emailId.setText(mGetUserDetailResponse.getEmail());
        selectedIndustryText.setText(mGetUserDetailResponse.getVcc_industry_title());
        selectedIndustryText.setTextColor(getResources().getColor(R.color.black));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On request code -1 with data, the response extra is forwarded to the backend as a renew
        // payment. The user and subscription ids come from the stored renew response. Without data
        // a toast is shown instead.
        if (requestCode == -1) {
            if (intent != null) {
                String payuResponse = intent.getStringExtra("payu_response");
                String merchantResponse = intent.getStringExtra("result");
                Log.e(TAG, "onActivityResult: payu data=" + payuResponse);
                Log.e(TAG, "onActivityResult: merchant data=" + merchantResponse);
                String user_id = mRenewSubscriptionResponse.getVcc_user_id();
                String subscriptionId = mRenewSubscriptionResponse.getVcc_subs_id();
                SendPaymentResponseApi.sendPaymentResponse(this, payuResponse, MySharedPreference.getDeviceToken(), "android", user_id, subscriptionId,"renew", this);
                return;
            }
            Toast.makeText(this, getString(R.string.could_not_receive_data), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSendPaymentResponse(SendPaymentResponse response) {
        // A null response does nothing and the screen stays open.
        if (response != null) {
            // The returned token and user id replace the stored ones, so later screens see the
            // renewed subscription.
            MySharedPreference.saveSubscriptionToken(response.getToken_value());
            MySharedPreference.saveUserInfoSharedPre(new UserInfo(response.getVcc_user_id()));
            // Both events go to any EventBus subscribers before this screen closes.
            EventBus.getDefault().post(new MessageEvent.PaymentSuccess());
            EventBus.getDefault().post(new MessageEvent.RenewSubsSuccess());
            finish();
            // News detail opens afterwards only when the subscription flow did not start from
            // login.
            if(!MySharedPreference.getIsSubscribeFromLogin()){
                MyUtils.launchActivity(this,NewsDetailActivity.class);
            }
        }
    }

    /**
     * Receives the chosen payment mode on the main thread. Its text becomes the label that
     * isVerify checks and that the renew request sends, and either mode hides llRenewId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SelectPaymentMode message) {
        if (message != null) {
            selectPayment.setText(message.getPaymentMode());
            if (message.getPaymentMode().equalsIgnoreCase("Credit Card")){
                llRenewId.setVisibility(View.GONE);
            }else{
                llRenewId.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Builds the agreement text from three string resources, with spaces around the terms-of-use
     * part, and makes one range of it clickable.
     */
    private void setUpSpannableText(CheckBox chkTnC) {
        String first = getString(R.string.i_agree);
        String next=" "+getString(R.string.terms_of_use)+" ";
        String last=getString(R.string.subscription);

        String notes = first + next +last ;
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(notes);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the terms-of-use page inside WebActivity.
                WebActivity.launchActivity(RenewSubsActivity.this, "https://www.newsportal.example/terms-of-use/" , "Terms of use");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };
        // Fixed character range of the terms-of-use link within the agreement text
        spannable.setSpan(clickableSpan, 41, 53, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        chkTnC.setText(spannable);
        // LinkMovementMethod is needed for taps on the span to reach its onClick.
        chkTnC.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the link from flashing a colour when tapped.
        chkTnC.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * The response content is not read. Prices are rebuilt from getDisplayPrice as in setData, and
     * GST is added unless the price includes it.
     */
    @Override
    public void onRemoveCouponResponse(DiscountResponse response) {
        btnApply.setText(getString(R.string.apply));
        llDiscountId.setVisibility(View.GONE);
        gstRateText.setText("GST(" + gstRate + "%):");
        float current_rate = (float) mSelectedPlanDurationDetail.getDisplayPrice();
        amountId.setText(String.format("%.2f", Float.valueOf(current_rate)));
        // Tax-inclusive prices get 0, so gstId reads 0.00 and the total equals the price. The GST
        // views keep the visibility setData gave them.
        float gstValue = mSelectedPlanDurationDetail.getIsTaxInclusive().equalsIgnoreCase("1") ? 0 : calculateGST(current_rate, gstRate);
        gstId.setText(String.format("%.2f", gstValue));
        // Adds the two formatted figures: 999 at rate 18 gives 179.82 + 999.00 = 1178.82.
        float finalAmount =  Float.valueOf(gstId.getText().toString()) + Float.valueOf(amountId.getText().toString());
        tottalId.setText(String.format("%.2f",finalAmount));
    }

    public void navigateToPayuBaseActivity(String i,String txnId,String amount,String prodInfo,String name,String email,String plan_id,String match_type,String Surl,String furl)
    {

    }
    /**
     * Set from the renew response and sent under both currency keys of the checkout options.
     */
    private String country_currency="";
    /**
     * Opens Razorpay Checkout for the order id created by the renew request, prefilled with the
     * returned phone and email. Because the activity is the payment listener, the outcome arrives
     * in onPaymentSuccess or onPaymentError.
     */
    public void  startpaymet(String orderId,String email,String phon){
        Checkout co = new Checkout();
        co.setImage(R.drawable.vccirclepay);
        co.setKeyID("YOUR_RAZORPAY_KEY_ID");
        try {
            JSONObject json = new JSONObject();
            JSONObject options=new JSONObject();
            json.put("name",getResources().getString(R.string.mosaic_media));
            json.put("description", "");

            json.put("order_id",orderId);

            json.put("theme.color", "#3399cc");
            json.put("currency",country_currency);
            json.put("data-currency",country_currency);

            // Lets the user retry a failed payment up to 4 times inside the same checkout.
            JSONObject retry = new JSONObject();
            retry.put("enabled", true);
            retry.put("max_count", 4);
            json.put("retry", retry);

            JSONObject preFill = new JSONObject();
            preFill.put("contact",phon);
            preFill.put("email",email);
            json.put("prefill", preFill);
            json.put("options", options);
            co.open(RenewSubsActivity.this, json);
        } catch(Exception e) {
        }
    }

    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {

        // Adds the shared event and training arrays to the gateway's payment data so the backend
        // receives them with the payment.
        JSONObject  paymentJson=paymentData.getData();
        try {
            paymentJson.put("event_list", Constants.JSON_ARRAY_EVENTS);
            paymentJson.put("training_list", Constants.JSON_ARRAY_TRAINING);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is serialised before the arrays are emptied, because it holds the arrays
        // themselves and clearing them first would send empty lists. Emptying them afterwards
        // keeps a later payment from sending them again.
        String res_paymen=paymentJson.toString();

        while (Constants.JSON_ARRAY_EVENTS.length() > 0)Constants.JSON_ARRAY_EVENTS.remove(0);
        while (Constants.JSON_ARRAY_TRAINING.length() > 0)Constants.JSON_ARRAY_TRAINING.remove(0);
        String user_id = mRenewSubscriptionResponse.getVcc_user_id();
        String subscriptionId = mRenewSubscriptionResponse.getVcc_subs_id();

        // Reports payment success with the shown discount value and coupon code. Article fields
        // are added only when an article detail is present.
        if(articleDetailResponse==null){
            MoengageEventsTrack.paymentSuccess(
                    this,
                    funalEntry,
                    "Premium",
                    userLoginStatus,
                    "",
                    "",
                    "",
                    ""+mSelectedPlanDurationDetail.getDisplayPrice(),
                    mPlanData.getVcc_plan_title(),
                    mSelectedPlanDurationDetail.getVcc_plan_duration(),
                    ""+mSelectedPlanDurationDetail.getDisplayPrice(),
                    discountValueId.getText().toString(),
                    couponCodeId.getText().toString(),
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
            );
        }else {
            ArrayList<String> list_industry = new ArrayList<>();
            for (ArticleDetailResponse.IndustryDetails industry : articleDetailResponse.getList_industry_details()) {
                list_industry.add(industry.getIndustry_name().replace("&amp;", "&"));
            }
            MoengageEventsTrack.paymentSuccess(
                    this,
                    funalEntry,
                    "Premium",
                    userLoginStatus,
                    "",
                    "",
                    "",
                    ""+mSelectedPlanDurationDetail.getDisplayPrice(),
                    mPlanData.getVcc_plan_title(),
                    mSelectedPlanDurationDetail.getVcc_plan_duration(),
                    ""+mSelectedPlanDurationDetail.getDisplayPrice(),
                    discountValueId.getText().toString(),
                    couponCodeId.getText().toString(),
                    articleDetailResponse.getTitle(),
                    articleDetailResponse.getContent_id(),
                    ""+articleDetailResponse.getIndustryForTracking().getIndustry_name(),
                    ""+articleDetailResponse.getDealtypeForTracking().getDealtype_name(),
                    articleAuthor,
                    premium
            );
        }
        // Sends the payment data to the backend as a renew for the stored user and subscription
        // ids; onSendPaymentResponse completes the flow.
        SendPaymentResponseApi.sendPaymentResponse(this, res_paymen, MySharedPreference.getDeviceToken(), "android", user_id, subscriptionId,"renew", this);
    }

    @Override
    public void onVerifyTokenResponse(VerifyTokenResponse response) {
        // "no" clears the expiry flag. Any other value marks the user as expired and saves the
        // token value returned with the response.
        if(response.getUserExpired().equalsIgnoreCase("no")){
            isExpiry=false;
        }else{
            isExpiry=true;
            MySharedPreference.saveSubscriptionToken(response.getTokenValue());
        }
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {

    }
}
