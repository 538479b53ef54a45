/*
 * On every resume it fetches the user's details and rebuilds the screen from them. The server's
 * flags show or hide the cancel message and the renew and cancel buttons. An active plan "5" opens
 * the PRO section, where six requests each fill one LinearLayout through their own listener
 * method, with rows made by NewsDetailActivity.addRow. mUser holds the last user reply, which the
 * cancel, follow, download and pick actions read ids from. mSaved gathers the saved events and
 * trainings that pick toggles against. Cancels and event picks end in loadUser, which refreshes
 * everything, while follows and downloads refresh only their own lists.
 */
package com.dordatia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatia.R;
import com.dordatia.adapters.CompanySuggestionAdapter;
import com.dordatia.api.CancelSubscriptionApi;
import com.dordatia.api.CancelSubscriptionTrialApi;
import com.dordatia.api.CompanyDetails;
import com.dordatia.api.CompanySuggest;
import com.dordatia.api.DownloadCompanyApi;
import com.dordatia.api.EventTrainigResponse;
import com.dordatia.api.EventTrainingApi;
import com.dordatia.api.Events;
import com.dordatia.api.FollowCompanyDetailsListener;
import com.dordatia.api.FollowedCompany;
import com.dordatia.api.GetAllReportsApi;
import com.dordatia.api.GetCompanySuggestApi;
import com.dordatia.api.GetDownloadCompanyListApi;
import com.dordatia.api.GetFollowingCompaniApi;
import com.dordatia.api.GetSavedEventTrainingApi;
import com.dordatia.api.GetUserDetailResponse;
import com.dordatia.api.GetUserDetailsApi;
import com.dordatia.api.GetWhatsAppDetailApi;
import com.dordatia.api.ItemCompanyDownload;
import com.dordatia.api.ItemEventTraining;
import com.dordatia.api.LogoutApi;
import com.dordatia.api.LogoutResponse;
import com.dordatia.api.MyReportReponse;
import com.dordatia.api.UpcomingEventsApi;
import com.dordatia.api.UserCompanyDetailApi;
import com.dordatia.api.WhatsAppResponse;
import com.dordatia.fragments.CompanyBasicsFragment;
import com.dordatia.fragments.FollowCompanyDetails;
import com.dordatia.listeners.CancelSubscriptionListener;
import com.dordatia.listeners.CancelSubscriptionrialListener;
import com.dordatia.listeners.DownloadCompanyListener;
import com.dordatia.listeners.EventTrainingListener;
import com.dordatia.listeners.GetDownloadComapnyListListener;
import com.dordatia.listeners.GetFollowCompany;
import com.dordatia.listeners.GetMyReportsListener;
import com.dordatia.listeners.GetSavedEventTrainingListener;
import com.dordatia.listeners.GetSuggestCompanyListener;
import com.dordatia.listeners.GetUserDetailsListener;
import com.dordatia.listeners.LogoutResponseListener;
import com.dordatia.listeners.RecycleItemPositionClick;
import com.dordatia.listeners.UpcomingEventsListener;
import com.dordatia.listeners.WhatsAppListener;
import com.dordatia.models.CancelSubscription;
import com.dordatia.models.CancelSubscriptionTrial;
import com.dordatia.utils.MyApplication;
import com.dordatia.utils.MySharedPreference;
import com.dordatia.utils.MyUtils;

import androidx.fragment.app.DialogFragment;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dashboard of a logged-in user: account details, the subscription summary with renew and cancel,
 * edit profile, WhatsApp updates and logout. PRO subscribers (plan "5", as on the plan screens)
 * with an unexpired subscription also get company search, followed companies, company downloads,
 * reports and their saved events and trainings, which a tap on an upcoming one adds to or removes from.
 */
public class ProfileActivity extends BaseActivity implements View.OnClickListener, GetUserDetailsListener,
        CancelSubscriptionListener, CancelSubscriptionrialListener, LogoutResponseListener, WhatsAppListener,
        GetSuggestCompanyListener, RecycleItemPositionClick, FollowCompanyDetailsListener, GetFollowCompany,
        GetDownloadComapnyListListener, GetMyReportsListener, GetSavedEventTrainingListener, DownloadCompanyListener,
        CompanyBasicsFragment.OnCompanyFollow, FollowCompanyDetails.OnDownloadCompany, UpcomingEventsListener, EventTrainingListener {
    private TextView tvToolbarTitle, tvUserId, tvSubscriptionId, tvCancelMsgId;
    private Button btnRenewId, btnCancelId;
    private EditText etCompanyId;
    private LinearLayout llProId, llSuggestId, llFollowedId, llDownloadsId, llReportsId, llEventsId, llUpcomingId;
    /**
     * Stays null until the first user reply; of the handlers that read it, only the WhatsApp
     * button checks for null.
     */
    private GetUserDetailResponse mUser;
    /**
     * clickItem indexes this list by row position, so it must be the same list the suggestion rows
     * were built from; each search replaces it.
     */
    private ArrayList<CompanySuggest> mSuggestions = new ArrayList<>();
    /**
     * Gathers the replies of both saved-list requests ("event" and "training"); it is emptied only
     * when the PRO section reloads.
     */
    private final ArrayList<ItemEventTraining> mSaved = new ArrayList<>();

    public static void launchActivity(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, ProfileActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        tvUserId = findViewById(R.id.tvUserId);
        tvSubscriptionId = findViewById(R.id.tvSubscriptionId);
        tvCancelMsgId = findViewById(R.id.tvCancelMsgId);
        btnRenewId = findViewById(R.id.btnRenewId);
        btnCancelId = findViewById(R.id.btnCancelId);
        etCompanyId = findViewById(R.id.etCompanyId);
        llProId = findViewById(R.id.llProId);
        llSuggestId = findViewById(R.id.llSuggestId);
        llFollowedId = findViewById(R.id.llFollowedId);
        llDownloadsId = findViewById(R.id.llDownloadsId);
        llReportsId = findViewById(R.id.llReportsId);
        llEventsId = findViewById(R.id.llEventsId);
        llUpcomingId = findViewById(R.id.llUpcomingId);
        // All seven buttons share onClick, which dispatches by view id.
        for (int id : new int[]{R.id.backArrowId, R.id.btnRenewId, R.id.btnCancelId, R.id.btnEditProfileId,
                R.id.btnWhatsappId, R.id.btnLogoutId, R.id.btnSearchId})
            findViewById(id).setOnClickListener(this);
        tvToolbarTitle.setText(R.string.profile_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so edits and WhatsApp changes show at once.
        loadUser();
    }

    private void loadUser() {
        // The reply comes back through onUserDetailsResponse.
        GetUserDetailsApi.getUserDetailResponse(this, MySharedPreference.getSubscriptionToken(), MySharedPreference.getDeviceToken(), this);
    }

    @Override
    public void onUserDetailsResponse(GetUserDetailResponse user) {
        if (user == null)
            return;
        mUser = user;
        // The format string receives five values in this order: username, email, country code,
        // phone, company.
        tvUserId.setText(getString(R.string.profile_user, user.getUsername(), user.getEmail(), user.getCountry_code(), user.getPhone(), user.getCompany()));
        // With no plan title it shows the no-subscription text; otherwise nine values fill the
        // summary, the last being on or off for auto-renewal "1" or any other value.
        tvSubscriptionId.setText(user.getVcc_plan_title() == null ? getString(R.string.profile_no_subscription)
                : getString(R.string.profile_subscription, user.getVcc_plan_title(), user.getVcc_plan_duration(), user.getDuration_type(),
                user.getCurrency(), user.getAmount(), user.getFinal_amount(), user.getActivation_date(), user.getDrupal_subscription_expiry(),
                getString("1".equals(user.getAuto_renewal()) ? R.string.profile_on : R.string.profile_off)));
        tvCancelMsgId.setText(user.getCancel_message());
        // Only Boolean.TRUE shows the view, so a null flag hides it just as false does.
        tvCancelMsgId.setVisibility(Boolean.TRUE.equals(user.getShow_cancel_message()) ? View.VISIBLE : View.GONE);
        btnRenewId.setVisibility(Boolean.TRUE.equals(user.getShow_renew()) ? View.VISIBLE : View.GONE);
        btnCancelId.setVisibility(user.getShow_cancel_button() ? View.VISIBLE : View.GONE);
        boolean active = false;
        // Active only when the expiry parses in this pattern, in the device's zone, and lies after
        // now; a null or differently shaped value throws and leaves it false.
        try {
            active = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(user.getDrupal_subscription_expiry()).after(new Date());
        } catch (Exception e) {
            // no subscription or no expiry date: not active
        }
        boolean pro = active && "5".equals(user.getVcc_plan_id());
        llProId.setVisibility(pro ? View.VISIBLE : View.GONE);
        // These requests all start at once and their replies may arrive in any order, each filling
        // only its own section.
        if (pro) {
            GetFollowingCompaniApi.getFollowing(this, user.getVcc_user_id(), this);
            GetDownloadCompanyListApi.getDownloadCompanyList(this, user.getVcc_user_id(), user.getVcc_subs_id(), this);
            GetAllReportsApi.getCompanyReportList(this, this);
            // Upcoming rows and saved rows are appended by two replies each, so both sections and
            // mSaved are emptied once here, before the requests, not in the listeners.
            llEventsId.removeAllViews();
            llUpcomingId.removeAllViews();
            mSaved.clear();
            // The two calls differ only in the flag, and both replies add rows to llUpcomingId.
            UpcomingEventsApi.getEventsResponse(this, false, this);
            UpcomingEventsApi.getEventsResponse(this, true, this);
            // Both saved lists, events and trainings, append to mSaved and to llEventsId.
            GetSavedEventTrainingApi.getEventTraining(this, user.getVcc_user_id(), user.getVcc_subs_id(), "event", this);
            GetSavedEventTrainingApi.getEventTraining(this, user.getVcc_user_id(), user.getVcc_subs_id(), "training", this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backArrowId:
                finish();
                break;
            case R.id.btnRenewId:
                // Marks the dashboard as where the plan flow began; the paywall button stores
                // "paywall" under the same key.
                MySharedPreference.saveData("FUNAL ENTRY", "dashboard");
                MyApplication.getInstance().setSubscriptionType("renew");
                SelectPlanActivity.launchActivity(this);
                break;
            case R.id.btnCancelId:
                // An auto-renewing plan is a recurring Razorpay subscription, cancelled by its ids;
                // any other is cancelled through the session.
                if ("1".equals(mUser.getAuto_renewal()))
                    CancelSubscriptionTrialApi.getCancelSubscriptionTrialApi(this, mUser.getVcc_user_id(), mUser.getVcc_subs_id(), this);
                else
                    CancelSubscriptionApi.getCancelSubscriptionResopnse(this, MySharedPreference.getSubscriptionToken(), MySharedPreference.getDeviceToken(), this);
                break;
            case R.id.btnEditProfileId:
                EditProfileActivity.launchActivity(this);
                break;
            case R.id.btnWhatsappId:
                if (mUser != null)
                    GetWhatsAppDetailApi.getGetWhatsAppDetailApi(this, mUser.getVcc_user_id(), this);
                break;
            case R.id.btnLogoutId:
                // The reply is handled in onLogoutResponse.
                LogoutApi.logoutResponse(this, MySharedPreference.getSubscriptionToken(), MySharedPreference.getDeviceToken(), this);
                break;
            case R.id.btnSearchId:
                MyUtils.hideKeyboardFrom(this, etCompanyId);
                // The field's text goes as typed, untrimmed, and the reply arrives in
                // onSuggestCompanyListener.
                GetCompanySuggestApi.getGetCompanySuggest(this, etCompanyId.getText().toString(), this);
                break;
        }
    }

    @Override
    public void onCancelSubscriptionResponse(CancelSubscription cancelSubscription) {
        // Reloading the user makes the subscription text and buttons show the state after
        // cancelling.
        loadUser();
    }

    @Override
    public void onCancelSubscriptionTrialResponse(CancelSubscriptionTrial cancelSubscriptionTrial) {
        // Same refresh as the other cancel path.
        loadUser();
    }

    @Override
    public void onLogoutResponse(LogoutResponse logoutResponse) {
        // Stored preferences are cleared and the subscription type reset to "new" before
        // MainActivity is opened, so the next plan choice counts as new.
        MySharedPreference.clearAlldata(this);
        MyApplication.getInstance().setSubscriptionType("new");
        finish();
        MyUtils.launchActivityWithClearIntent(this, MainActivity.class);
    }

    @Override
    public void getWhatsAppResponse(WhatsAppResponse whatsAppResponse) {
        // "1" is opted in; "0" (never) and "2" (opted out) lead to the phone form.
        mUser.setIs_subscribe(whatsAppResponse != null && "1".equals(whatsAppResponse.getWaOptinStatus()));
        // The whole user reply goes along, with is_subscribe just set from the WhatsApp status.
        startActivity(new Intent(this, WhatsappActivity.class).putExtra("profiledata", mUser));
    }

    @Override
    public void onSuggestCompanyListener(List<CompanySuggest> companySuggests) {
        // A null reply gives an empty list and an empty section; otherwise the reply is copied
        // into a list this screen owns.
        mSuggestions = companySuggests == null ? new ArrayList<>() : new ArrayList<>(companySuggests);
        llSuggestId.removeAllViews();
        CompanySuggestionAdapter adapter = new CompanySuggestionAdapter(this, mSuggestions, this);
        // The adapter's views go straight into the LinearLayout, each built fresh since no view is
        // passed to reuse.
        for (int i = 0; i < adapter.getCount(); i++)
            llSuggestId.addView(adapter.getView(i, null, llSuggestId));
    }

    @Override
    public void clickItem(int pos) {
        // The row position picks the suggestion, and its company id is sent as a string; the
        // details come back in onFollowComapnyDetail.
        UserCompanyDetailApi.userCompanyDetailApi(this, "" + mSuggestions.get(pos).getCompanyid(), this);
    }

    @Override
    public void onFollowComapnyDetail(CompanyDetails details) {
        // The dialog opens only for details that carry items.
        if (details != null && details.getItems() != null)
            showDialog(new CompanyBasicsFragment(), details);
    }

    /**
     * Both dialogs receive the company as the "company" argument, and the same word is the
     * fragment tag.
     */
    private void showDialog(DialogFragment dialog, Serializable company) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("company", company);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "company");
    }

    @Override
    public void fromFollowCompany(String message) {
        // After a follow change only the followed list is fetched again.
        GetFollowingCompaniApi.getFollowing(this, mUser.getVcc_user_id(), this);
    }

    @Override
    public void GetFollowCompany(List<FollowedCompany> followedCompanies) {
        llFollowedId.removeAllViews();
        // A tap on a followed company opens FollowCompanyDetails for it, whose download action
        // comes back in fromDownloadCompany.
        if (followedCompanies != null)
            for (FollowedCompany company : followedCompanies)
                NewsDetailActivity.addRow(llFollowedId, company.getCompanyName(), v -> showDialog(new FollowCompanyDetails(), company));
    }

    @Override
    public void fromDownloadCompany(String isNotify, String companyId) {
        // The company id is the one the dialog passed in, sent with this user's ids.
        DownloadCompanyApi.downloadCompany(this, mUser.getVcc_user_id(), mUser.getVcc_subs_id(), companyId, this);
    }

    @Override
    public void setDownloadCompany(EventTrainigResponse eventTrainigResponse) {
        if (eventTrainigResponse != null)
            Toast.makeText(this, eventTrainigResponse.getMsg(), Toast.LENGTH_LONG).show();
        // A download can change both lists, so both are fetched again.
        GetFollowingCompaniApi.getFollowing(this, mUser.getVcc_user_id(), this);
        GetDownloadCompanyListApi.getDownloadCompanyList(this, mUser.getVcc_user_id(), mUser.getVcc_subs_id(), this);
    }

    @Override
    public void getListDownloadCompany(ArrayList<ItemCompanyDownload> companyDownloads) {
        llDownloadsId.removeAllViews();
        // Download rows get a null listener, so they cannot be tapped.
        if (companyDownloads != null)
            for (ItemCompanyDownload download : companyDownloads)
                NewsDetailActivity.addRow(llDownloadsId, download.getCompanyName(), null);
    }

    @Override
    public void getMyReportsList(MyReportReponse r) {
        llReportsId.removeAllViews();
        if (r == null)
            return;
        // Each triple holds show flag, title and URL. For example, if only the annual flag is "1",
        // one row appears, and a tap opens its URL in WebActivity under its title.
        String[][] reports = {{r.getShowUnicornReport(), r.getUnicornReportTitle(), r.getUnicornReport()},
                {r.getShowAnnualReport(), r.getAnnualReportTitle(), r.getAnnualReport()},
                {r.getShowHalfyearlyReport(), r.getHalfyearlyReportTitle(), r.getHalfyearlyReport()},
                {r.getShowQuarterlyReport(), r.getQuarterlyReportTitle(), r.getQuarterlyReport()}};
        for (String[] report : reports)
            if ("1".equals(report[0]))
                NewsDetailActivity.addRow(llReportsId, report[1], v -> WebActivity.launchActivity(this, report[2], report[1]));
    }

    @Override
    public void getAllevents(ArrayList<ItemEventTraining> items) {
        if (items != null)
            for (ItemEventTraining item : items) {
                // Kept so pick can tell which programs of a type are already chosen.
                mSaved.add(item);
                NewsDetailActivity.addRow(llEventsId, item.getSubprogramTitle() + " (" + item.getProgramType() + ", " + item.getSubprogramSdate() + ")",
                        v -> WebActivity.launchActivity(this, item.getSubprogramUrl(), item.getSubprogramTitle()));
            }
    }

    @Override
    public void getupcomingEvents(ArrayList<Events> events) {
        // Upcoming events and trainings share one list; each row shows its type.
        getupcomingTrainings(events);
    }

    @Override
    public void getupcomingTrainings(ArrayList<Events> programs) {
        if (programs != null)
            for (Events program : programs)
                NewsDetailActivity.addRow(llUpcomingId, program.getSubprogramTitle() + " (" + program.getType() + ", " + program.getSdate() + ")", v -> pick(program));
    }

    /** Saves the picks of the program's type with the program added, or taken out if it was picked (the server allows 2). */
    private void pick(Events program) {
        // For example, with saved events 10 and 12, a tap on event 12 sends "10" and a tap on
        // event 15 sends "10,12,15".
        List<String> ids = new ArrayList<>();
        for (ItemEventTraining saved : mSaved)
            if (saved.getProgramType().equals(program.getType()))
                ids.add(saved.getSubprogramId());
        // remove returns true only if the id was present, which turns the tap into a toggle.
        if (!ids.remove(program.getSubprogramId()))
            ids.add(program.getSubprogramId());
        // The whole selection for the type is sent as a comma-separated list, not just the change.
        EventTrainingApi.setEventTraining(this, mUser.getVcc_user_id(), mUser.getVcc_subs_id(), program.getType(), TextUtils.join(",", ids), this);
    }

    @Override
    public void saveEventTraining(EventTrainigResponse eventTrainigResponse, String type) {
        if (eventTrainigResponse != null)
            Toast.makeText(this, eventTrainigResponse.getMsg(), Toast.LENGTH_LONG).show();
        // Reloading rebuilds mSaved and the rows from the server, so the next pick starts from the
        // saved selection.
        loadUser();
    }
}
