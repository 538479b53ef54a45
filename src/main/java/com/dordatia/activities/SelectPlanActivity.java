/*
 * Shows the subscription plan screen and drives the user from choosing a plan and duration to the
 * new-subscription or renewal screen. onCreate starts three requests: the plan list and two
 * upcoming-events calls. Their results come back through the listener callbacks this activity
 * implements. A plan chosen in SelectPlanDialog, or preselected in onPlanListResponse, arrives as
 * an EventBus SelectedPlan event. That event filters the plan's durations by subscription type and
 * resets any earlier duration choice. The duration adapter then reports the chosen duration
 * through getSelectedPlanDuration, and the Next button checks that state before launching the next
 * activity. For plan id "5" the chosen events and trainings are copied into shared Constants JSON
 * arrays first.
 */
package com.dordatia.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.R;
import com.dordatia.adapters.EventTrainingAdapter;
import com.dordatia.adapters.FandQAdapter;
import com.dordatia.adapters.PlansDurationAdapter;
import com.dordatia.api.ArticleDetailResponse;
import com.dordatia.api.Events;
import com.dordatia.api.FandQModel;
import com.dordatia.api.PlanData;
import com.dordatia.api.PlanListingApi;
import com.dordatia.api.UpcomingEventsApi;
import com.dordatia.dialogs.CallbackSampleDialogFragment;
import com.dordatia.dialogs.SelectPlanDialog;
import com.dordatia.listeners.PlanListResponseListener;
import com.dordatia.listeners.RecycleEventTrainingClick;
import com.dordatia.listeners.RecycleItemPositionClicks;
import com.dordatia.listeners.SelectedPlanDurationListener;
import com.dordatia.listeners.UpcomingEventsListener;
import com.dordatia.utils.Constants;
import com.dordatia.utils.MessageEvent;
import com.dordatia.utils.MoengageEventsTrack;
import com.dordatia.utils.MyApplication;
import com.dordatia.utils.MySharedPreference;
import com.dordatia.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for its own clicks, the plan-list and events API callbacks, the duration
 * adapter, the FAQ adapter and the event/training adapters, so each of those collaborators is
 * handed `this`.
 */
public class SelectPlanActivity extends BaseActivity implements View.OnClickListener, PlanListResponseListener, SelectedPlanDurationListener, RecycleItemPositionClicks, UpcomingEventsListener, RecycleEventTrainingClick {
    public static final String TAG = "SelectPlanActivity";

    private ImageView imageId, backArrowId;
    private RelativeLayout selectplanId;
    private TextView tvPlanText;
    private TextView selectMessage;
    private Button btnNextId;
    private LinearLayout planTextLayout, planDescription;
    private WebView descriptionId;
    private TextView selectedPlanTextId, conditionId;
    private RecyclerView planDurationRecId;
    private PlansDurationAdapter plansDurationAdapter;
    private FandQAdapter fandQAdapter;
    /**
     * Set only by the SelectedPlan event handler. It stays null until a plan has been chosen or
     * preselected.
     */
    private PlanData mSelectedPlan;
    /**
     * Empty until a duration is picked, and reset to empty on every plan change. The Next button
     * therefore needs a fresh duration choice after each plan switch.
     */
    private String selectedPlanDetailId = "";
    /**
     * Decided once in onCreate from the stored user info. It only controls whether the Next button
     * text is replaced with "Subscribe Now".
     */
    boolean isLogin = false;
    /**
     * Filled by the duration callback and passed unchanged to the subscribe-click tracking call,
     * where the amount appears twice.
     */
    private String planamount, planDuration;
    /**
     * Optional article context read from the intent extras under "ARTICLE_DETAIL_KEY". It stays
     * null when the screen is opened through launchActivity, which adds no extras.
     */
    ArticleDetailResponse articleDetailResponse;
    /**
     * Label computed in onCreate and used by both page-landing and gotoPayment tracking. The Next
     * button path recomputes its own copy from preferences instead.
     */
    String userLoginStatus;
    String articleAuthor = "";
    String premium = "";
    RecyclerView recycleFandQ;
    RecyclerView recycleTraining, recycleEvent;
    LinearLayout clnEventList, clnTraininglist, lnl_cnt_facility;
    RelativeLayout clnTraining;
    RelativeLayout cln_event_delegate;

    TextView txt_callbacks, txt_sample;

    /**
     * Paired by index with answer. The onCreate loop runs over answer.length and reads
     * question[i], so both arrays must keep the same length (eight each here).
     */
    String[] question = new String[]{
            "How can I subscribe to/renew DordaTia Premium?",
            "How can I reset the password?",
            "What is the difference between DordaTia Newsletter subscription & DordaTia Premium subscription?",
            "How can I replace an existing subscriber or transfer subscription in someone else’s name?",
            "There are multiple readers in our organization, can I share the login credentials with them?",
            "What is the difference between Individual & Corporate subscription?",
            "How do I get access to WSJ.com?",
            "Can we access WSJ subscription through mobile app?"
    };
    View view_train_divider, view_event_divider;

    /**
     * FAQ answers, matched to question by position.
     */
    String[] answer = new String[]{
            "There are 2 ways to do it: Online & Offline\n" +
                    "\n" +
                    "Option 1: Online – Follow the link [subscribe.newsroom.example]subscribe.newsroom.example for new subscription. For renewal, please visit www.newsroom.example and login to your DordaTia Premium account.\n" +
                    "\n" +
                    "Option 2: Offline – Send an email to subscription@newsroom.example confirming the term and subscription/renewal plan. We will send you the payment details (online/Cheque/NEFT). Once you make the payment, we will activate/renew your subscription and share the login credentials with you. We would need user details : Full Name, Email ID, Designation, Company Name & Mobile Number for account creation for new subscription.",
            "Please click on “LOG IN” link on home page, enter your registered email address in the username field and click on “Forgot Password” link.",
            "DordaTia newsletter subscription would give access on our daily & weekly newsletters. It includes all the stories that we post on our website during the day. It’s a free subscription.\n\nDordaTia Premium subscription gives access on all the premium (locked) content on our website, it’s a paid subscription. Being a premium subscriber user will also be enrolled for our Newsletter subscription.",
            "Please send an e-mail to subscription@newsroom.example requesting for the transfer of account specifying the reason of transfer. Also, provide new user’s details: Full Name, Email ID, Mobile, Designation. Once user is replaced new user would receive an onboarding email along with login credentials.",
            "DordaTia Premium subscription is an individual subscription. It has to be used by the individual in whose name the subscription is registered. Sharing of password is strictly prohibited as per the terms & conditions of the service. In case of multiple readers, organization may take subscription for each of the members.",
            "The key difference is that if an organization takes 5 or more number of subscriptions it qualifies for a ‘corporate’ subscription. The per user rates under corporate subscription are economical compared to an individual subscription. In terms of the service, both are the same.",
            "We would send you an email with wsj.com account creation details. You may follow the instructions given there to register for WSJ.com",
            "No. Our contract with WSJ doesn't allow access through app as we are providing you the access at a very nominal fee. However, you may access WSJ subscription through your mobile browser."
    };
    /**
     * Backing list for the FAQ adapter. clickItem changes its collapsed flags in place and then
     * notifies the adapter.
     */
    List<FandQModel> fandQModels = new ArrayList<>();
    /**
     * Backing lists held by the two EventTrainingAdapter instances. The callbacks clear and refill
     * them rather than replacing them, so the adapters keep seeing the same list objects.
     */
    List<Events> trainigsList = new ArrayList<>();
    List<Events> eventsList = new ArrayList<>();

    /**
     * Current picks, capped at two each by clickItemEvents. Membership relies on the equals and
     * hashCode of Events, and the chip views are rebuilt from these sets.
     */
    Set<Events> eventsSet = new HashSet<>();
    Set<Events> trainingsSet = new HashSet<>();
    private EventTrainingAdapter trainingAdapter;
    private EventTrainingAdapter eventAdapter;
    LinearLayout lnlSelectedEvents, lnlSelectedTraining;
    /**
     * Set to "In" in onCreate and handed to the duration adapter. It also chooses the currency
     * string.
     */
    String country = "";
    String countrySymbol = "";
    /**
     * Replaced wholesale by onPlanListResponse and passed to SelectPlanDialog. It is empty until
     * that callback arrives.
     */
    private ArrayList<PlanData> list_plans = new ArrayList<>();
    /**
     * The same list instance the duration adapter displays. The SelectedPlan handler clears and
     * refills it in place.
     */
    private ArrayList<PlanData.PlanDurationDetail> list_plan_duration = new ArrayList<>();
    public static String mobile = "", name = "", organtizaion = "", designation = "", email = "", msg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_plan);
        // Registered before the plan request starts, so a SelectedPlan event posted from
        // onPlanListResponse reaches this activity. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initViews();
        // JSONArray has no clear method, so index 0 is removed until the array is empty. This
        // drops event ids left over from an earlier visit, because the array is static and shared.
        while (Constants.JSON_ARRAY_EVENTS.length() > 0) {
            Constants.JSON_ARRAY_EVENTS.remove(0);
        }
        // With country fixed to "In", the rupee string is the one chosen.
        country = "In";
        if (country.equalsIgnoreCase("In"))
            countrySymbol = getString(R.string.rs);
        else
            countrySymbol = getString(R.string.dollar);
        while (Constants.JSON_ARRAY_TRAINING.length() > 0) {
            Constants.JSON_ARRAY_TRAINING.remove(0);
        }
        // Creates the duration adapter before any plan can arrive, because the SelectedPlan
        // handler calls plansDurationAdapter.notifyDataSetChanged.
        setPlanDurationRecylerview();
        // A null stored user-info object means not logged in.
        if (MySharedPreference.getUserInfoSharedPre() == null) {
            isLogin = false;
            userLoginStatus = "Non Loggedin";
        } else {
            isLogin = true;
            userLoginStatus = "Loggedin";
        }
        // Plan results come back through onPlanListResponse. The two events calls, with true and
        // with false, report through getupcomingEvents and getupcomingTrainings.
        PlanListingApi.getPlanListResponse(this, this);
        UpcomingEventsApi.getEventsResponse(this, true, this);
        UpcomingEventsApi.getEventsResponse(this, false, this);

        if (getIntent() != null && getIntent().getExtras() != null)
            articleDetailResponse = getIntent().getExtras().getParcelable("ARTICLE_DETAIL_KEY");

        if (articleDetailResponse != null) {
            // A premium flag of "0" is tracked as "No"; any other value is tracked as "Yes".
            if (articleDetailResponse.getPremium().equalsIgnoreCase("0")) {
                premium = "No";
            } else {
                premium = "Yes";
            }
            ArrayList<String> author = new ArrayList<String>();
            // Collects the author names and joins them with the comma helper into articleAuthor,
            // which is reused by every later tracking call.
            for (ArticleDetailResponse.AuthorsDetails authorDetails : articleDetailResponse.getList_author_details()) {
                author.add(authorDetails.getAuthor_name());
            }

            articleAuthor = MyUtils.getCommaSepratedString(author);

            ArrayList<String> industry = new ArrayList<String>();
            for (ArticleDetailResponse.IndustryDetails industryDetails : articleDetailResponse.getList_industry_details()) {
                // The HTML entity &amp; is turned back into a plain ampersand in each industry
                // name.
                industry.add(industryDetails.getIndustry_name().replace("&amp;", "&"));
            }

            // Sends the page-landing event with the channel stored under "FUNAL ENTRY", the login
            // label and the article fields. Concatenating with "" turns a null name into the text
            // "null" rather than throwing.
            MoengageEventsTrack.planPageland(SelectPlanActivity.this, "" + MySharedPreference.getKeyData("FUNAL ENTRY"), "", userLoginStatus, "", "", "",
                    articleDetailResponse.getTitle(), articleDetailResponse.getContent_id(), "" + articleDetailResponse.getIndustryForTracking().getIndustry_name(),
                    "" + articleDetailResponse.getDealtypeForTracking().getDealtype_name(), articleAuthor, premium);

        } else {
            // Same landing event without an article, so every article field is sent as an empty
            // string.
            MoengageEventsTrack.planPageland(SelectPlanActivity.this, "" + MySharedPreference.getKeyData("FUNAL ENTRY"), "", userLoginStatus, "", "", "",
                    "", "", "", "", "", "");
        }

        // Every FAQ entry starts collapsed. clickItem then expands at most one entry at a time.
        for (int i = 0; i < answer.length; i++) {
            FandQModel fandQModel = new FandQModel();
            fandQModel.setAnswer(answer[i]);
            fandQModel.setQuestion(question[i]);
            fandQModel.setIscollapsed(true);
            fandQModels.add(fandQModel);
        }

        // This activity is passed as the click listener, so item taps arrive in clickItem.
        fandQAdapter = new FandQAdapter(fandQModels, this, this);
        recycleFandQ.setAdapter(fandQAdapter);
        recycleFandQ.setLayoutManager(new LinearLayoutManager(this));
        recycleFandQ.setHasFixedSize(false);

        // The boolean is false for the event adapter and true for the training adapter below. Both
        // adapters report checkbox taps to clickItemEvents.
        eventAdapter = new EventTrainingAdapter(eventsList, false, this, this);
        recycleEvent.setAdapter(eventAdapter);
        recycleEvent.setLayoutManager(new LinearLayoutManager(this));
        recycleEvent.setHasFixedSize(false);
        trainingAdapter = new EventTrainingAdapter(trainigsList, true, this, this);
        recycleTraining.setAdapter(trainingAdapter);
        recycleTraining.setLayoutManager(new LinearLayoutManager(this));
        recycleTraining.setHasFixedSize(false);
    }

    /**
     * A null context is ignored. The intent carries no extras, so a screen opened this way has no
     * article context.
     */
    public static void launchActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent starter = new Intent(context, SelectPlanActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        imageId = findViewById(R.id.imageId);
        selectplanId = findViewById(R.id.selectplanId);
        backArrowId = findViewById(R.id.backArrowId);
        backArrowId.setOnClickListener(this);
        selectplanId.setOnClickListener(this);
        selectedPlanTextId = findViewById(R.id.selectedPlanTextId);
        planDurationRecId = findViewById(R.id.planDurationRecId);
        // The "select a plan" hint is the view with id text2, and it is hidden once a plan
        // arrives.
        selectMessage = findViewById(R.id.text2);
        descriptionId = findViewById(R.id.descriptionId);
        btnNextId = findViewById(R.id.btnNextId);
        btnNextId.setOnClickListener(this);
        conditionId = findViewById(R.id.conditionId);
        planDescription = findViewById(R.id.planDescription);
        planTextLayout = findViewById(R.id.planText);
        tvPlanText = findViewById(R.id.tvPlanText);
        recycleFandQ = findViewById(R.id.recyclerview_fandq);
        recycleTraining = findViewById(R.id.recycle_training);
        recycleEvent = findViewById(R.id.recycle_event);
        clnEventList = findViewById(R.id.cln_event_list);
        clnTraininglist = findViewById(R.id.cln_training_list);
        clnTraining = findViewById(R.id.cln_training);
        cln_event_delegate = findViewById(R.id.cln_event_delegate);
        lnlSelectedEvents = findViewById(R.id.lnl_selected_events);
        lnlSelectedTraining = findViewById(R.id.lnl_selected_training);
        lnl_cnt_facility = findViewById(R.id.lnl_cnt_facility);
        txt_callbacks = findViewById(R.id.txt_callbacks);
        txt_sample = findViewById(R.id.txt_sample);
        view_train_divider=findViewById(R.id.view_train_divider);
        view_event_divider=findViewById(R.id.view_event_divider);

        TextView txt_upcoming_event = findViewById(R.id.txt_upcoming_event);
        TextView txt_upcoming_training = findViewById(R.id.txt_upcoming_training);


        // Both links open the same dialog fragment. They differ only in the string passed to
        // newInstance.
        txt_callbacks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallbackSampleDialogFragment dialogFragment = CallbackSampleDialogFragment.newInstance("Constants.SAMPLE");
                dialogFragment.show(getSupportFragmentManager(), "comment dialog");
            }
        });

        txt_sample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallbackSampleDialogFragment dialogFragment = CallbackSampleDialogFragment.newInstance("SAMPLE");
                dialogFragment.show(getSupportFragmentManager(), "comment dialog");
            }
        });

        // The header texts toggle only the list. The container clicks below also toggle the
        // matching divider, so the two stay in step only when the container is used.
        txt_upcoming_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clnEventList.getVisibility() == View.VISIBLE) {
                    clnEventList.setVisibility(View.GONE);


                } else {
                    clnEventList.setVisibility(View.VISIBLE);
                }
            }
        });
        txt_upcoming_training.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clnTraininglist.getVisibility() == View.VISIBLE) {
                    clnTraininglist.setVisibility(View.GONE);
                } else {
                    clnTraininglist.setVisibility(View.VISIBLE);
                }
            }
        });
        // Shows or hides the event list together with its divider, based on the list's current
        // visibility.
        cln_event_delegate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clnEventList.getVisibility() == View.VISIBLE) {
                    view_event_divider.setVisibility(View.GONE);
                    clnEventList.setVisibility(View.GONE);
                } else {
                    view_event_divider.setVisibility(View.VISIBLE);
                    clnEventList.setVisibility(View.VISIBLE);

                }
            }
        });
        clnTraining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clnTraininglist.getVisibility() == View.VISIBLE) {
                    view_train_divider.setVisibility(View.GONE);
                    clnTraininglist.setVisibility(View.GONE);
                } else {
                    view_train_divider.setVisibility(View.VISIBLE);
                    clnTraininglist.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Dispatches the views registered in initViews: the back arrow, the plan selector and the
        // Next button.
        switch (v.getId()) {
            case R.id.backArrowId:
                finish();
                break;
            case R.id.selectplanId:
                // The dialog receives whatever list_plans holds at tap time, which is empty before
                // the plan callback. The chosen plan comes back as a SelectedPlan event.
                SelectPlanDialog dialog = SelectPlanDialog.newInstance(list_plans);
                dialog.show(getSupportFragmentManager(), "select plan");
                break;
            case R.id.btnNextId:
                // Login state is read again here, so this label can differ from userLoginStatus if
                // it changed after onCreate.
                String channelName = MySharedPreference.getKeyData("FUNAL ENTRY");
                String userStatus;
                if (MySharedPreference.getUserInfoSharedPre() == null) {
                    userStatus = "Non Loggedin";
                } else {
                    userStatus = "Loggedin";
                }
                // plan "5" lets the user pick two events and two trainings
                if (mSelectedPlan.getVcc_plan_id().equalsIgnoreCase("5")) {
                    // The shared arrays are rebuilt from the current sets before the count check.
                    // If the user takes "select later" in the dialog, gotoPayment goes ahead with
                    // whatever ids were picked, possibly none.
                    while (Constants.JSON_ARRAY_EVENTS.length() > 0) {
                        Constants.JSON_ARRAY_EVENTS.remove(0);
                    }
                    while (Constants.JSON_ARRAY_TRAINING.length() > 0) {
                        Constants.JSON_ARRAY_TRAINING.remove(0);
                    }
                    for (Events event : eventsSet) {
                        Constants.JSON_ARRAY_EVENTS.put(event.getSubprogramId());
                    }
                    for (Events training : trainingsSet) {
                        Constants.JSON_ARRAY_TRAINING.put(training.getSubprogramId());
                    }
                    // Fewer than two events, or fewer than two trainings, shows the same dialog
                    // and stops here. Leaving the screen from this point goes only through that
                    // dialog.
                    if (eventsSet.size() < 2) {
                        showDialogForNotEventSelect();
                        return;
                    }
                    if (trainingsSet.size() < 2) {
                        showDialogForNotEventSelect();
                        return;
                    }
                }
                // Both a plan and a duration are required. Otherwise only a toast is shown.
                if (mSelectedPlan != null && !TextUtils.isEmpty(selectedPlanDetailId)) {
                    if (articleDetailResponse != null) {
                        ArrayList<String> industry = new ArrayList<String>();
                        for (ArticleDetailResponse.IndustryDetails industryDetails : articleDetailResponse.getList_industry_details()) {
                            industry.add(industryDetails.getIndustry_name().replace("&amp;", "&"));
                        }
                    }

                    // A subscription type of "renew" leads to RenewSubsActivity; any other value
                    // leads to NewSubsActivity. Each branch first sends the subscribe-click event,
                    // with or without article fields.
                    if (MyApplication.getInstance().getSubscriptionType().equalsIgnoreCase("renew")) {
                        if (articleDetailResponse != null) {
                            MoengageEventsTrack.planPageSubscribeClick(SelectPlanActivity.this, channelName, "Premium", userStatus,
                                    "", "", "", planamount, mSelectedPlan.getVcc_plan_title(), planDuration, planamount, "", "",
                                    articleDetailResponse.getTitle(), articleDetailResponse.getContent_id(),
                                    "" + articleDetailResponse.getIndustryForTracking().getIndustry_name(), "" + articleDetailResponse.getDealtypeForTracking().getDealtype_name(), articleAuthor, premium);
                        } else {
                            MoengageEventsTrack.planPageSubscribeClick(SelectPlanActivity.this, channelName, "Premium", userStatus,
                                    "", "", "", planamount, mSelectedPlan.getVcc_plan_title(), planDuration, planamount, "", "", "", "", "", "", "", "");
                        }

                        // The article is put into the bundle even when it is null, so the next
                        // screen sees the same optional context.
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("ARTICLE_DETAIL_KEY", articleDetailResponse);
                        RenewSubsActivity.launchActivity(this, mSelectedPlan, selectedPlanDetailId, bundle);
                    } else {
                        if (articleDetailResponse != null) {
                            MoengageEventsTrack.planPageSubscribeClick(SelectPlanActivity.this, channelName, "Premium", userStatus,
                                    "", "", "", planamount, mSelectedPlan.getVcc_plan_title(), planDuration, planamount, "", "",
                                    articleDetailResponse.getTitle(), articleDetailResponse.getContent_id(),
                                    "" + articleDetailResponse.getIndustryForTracking().getIndustry_name(), "" + articleDetailResponse.getDealtypeForTracking().getDealtype_name(), articleAuthor, premium);
                        } else {
                            MoengageEventsTrack.planPageSubscribeClick(SelectPlanActivity.this, channelName, "Premium", userStatus,
                                    "", "", "", planamount, mSelectedPlan.getVcc_plan_title(), planDuration, planamount, "", "", "", "", "", "", "", "");
                        }

                        Bundle bundle = new Bundle();
                        bundle.putParcelable("ARTICLE_DETAIL_KEY", articleDetailResponse);
                        NewSubsActivity.launchActivity(this, mSelectedPlan, selectedPlanDetailId, bundle);
                    }

                } else {
                    Toast.makeText(this, "Please select subscription plan", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void onPlanListResponse(ArrayList<PlanData> Listplans) {
        // Stored for the plan dialog before the optional preselection below.
        this.list_plans = Listplans;
        try {
            // A non-empty SelectPlanOpen asks for a plan to be preselected: "pro" takes index 2
            // and anything else takes index 0. The plan is posted back to this activity through
            // the bus, and the flag is cleared so it fires once.
            if (!Constants.SelectPlanOpen.equalsIgnoreCase("")) {
                if (Constants.SelectPlanOpen.equalsIgnoreCase("pro")) {
                    EventBus.getDefault().post(new MessageEvent.SelectedPlan(list_plans.get(2)));
                } else {
                    EventBus.getDefault().post(new MessageEvent.SelectedPlan(list_plans.get(0)));
                }
                Constants.SelectPlanOpen = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SelectedPlan event) {
        // Runs on the main thread because of ThreadMode.MAIN, whether the event comes from the
        // dialog or from onPlanListResponse.
        if (event != null) {

            // Clears the previous duration choice, because durations belong to a plan and must be
            // chosen again.
            selectedPlanDetailId = "";
            planamount = "";
            planDuration = "";
            selectMessage.setVisibility(View.GONE);
            selectedPlanTextId.setText(event.getPlanData().getVcc_plan_title());
            mSelectedPlan = event.getPlanData();
            list_plan_duration.clear();
            // Keeps durations that match the subscription type. "new" keeps types 1 and 3, "renew"
            // keeps types 2 and 3, and any other type keeps none. For example, durations typed 1,
            // 2 and 3 under "new" leave the first and third.
            for (PlanData.PlanDurationDetail store_list_details : event.getPlanData().getList_plan_duration_details()) {
                // plan_details_type: 1 = new, 2 = renew, 3 = both
                if (MyApplication.getInstance().getSubscriptionType().equalsIgnoreCase("new")) {
                    if (store_list_details.getPlan_details_type().equalsIgnoreCase("1") || store_list_details.getPlan_details_type().equalsIgnoreCase("3")) {
                        list_plan_duration.add(store_list_details);
                    }
                } else if (MyApplication.getInstance().getSubscriptionType().equalsIgnoreCase("renew")) {
                    if (store_list_details.getPlan_details_type().equalsIgnoreCase("2") || store_list_details.getPlan_details_type().equalsIgnoreCase("3")) {
                        list_plan_duration.add(store_list_details);
                    }
                }
            }
            // Stores the plan id in shared preferences.
            MySharedPreference.saveSelectedPlan(mSelectedPlan.getVcc_plan_id());

            // The adapter shares list_plan_duration, so notifying it is enough to show the
            // filtered durations.
            plansDurationAdapter.notifyDataSetChanged();
            // The plan description is HTML shown in the WebView.
            descriptionId.loadData(event.getPlanData().getDescription(), "text/html", "UTF-8");
            conditionId.setVisibility(View.VISIBLE);
            btnNextId.setVisibility(View.VISIBLE);
            // Matches the plan title exactly. The first two titles show the image and plan text
            // and hide the contact block, while the third only changes the image and leaves the
            // other views as an earlier plan set them.
            switch (mSelectedPlan.getVcc_plan_title()) {

                case "DordaTia Premium":
                    // The button text changes only for logged-out users. Otherwise it keeps the
                    // text set in the layout.
                    if (!isLogin) {
                        btnNextId.setText("Subscribe Now");
                    }
                    imageId.setImageResource(R.drawable.dordatia_premium_plan_image);
                    planTextLayout.setVisibility(View.VISIBLE);
                    lnl_cnt_facility.setVisibility(View.GONE);
                    imageId.setVisibility(View.VISIBLE);
                    break;

                case "DordaTia Premium + The Wall Street Journal (WSJ.com)*":
                    if (!isLogin) {
                        btnNextId.setText("Subscribe Now");
                    }
                    imageId.setImageResource(R.drawable.dordatia_wjs_plan_image);
                    planTextLayout.setVisibility(View.VISIBLE);
                    lnl_cnt_facility.setVisibility(View.GONE);
                    imageId.setVisibility(View.VISIBLE);
                    break;

                case "DordaTia Premium + Magzter GOLD**":
                    if (!isLogin) {
                        btnNextId.setText("Subscribe Now");
                    }
                    imageId.setImageResource(R.drawable.dordatia_magzter_gold_plan_image);
                    break;

                // Any other title hides the image, the tax condition and the plan text, and shows
                // the contact facility block.
                default:
                    planTextLayout.setVisibility(View.GONE);
                    lnl_cnt_facility.setVisibility(View.VISIBLE);
                    imageId.setImageResource(R.drawable.dordatia_premium_plan_image);
                    imageId.setVisibility(View.GONE);
                    conditionId.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Closes this screen once a payment succeeds elsewhere, so going back does not return to plan
     * selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.PaymentSuccess event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.RenewSubsSuccess event) {
        finish();
    }

    private void setPlanDurationRecylerview() {
        // Setup order matters only so that the adapter exists before the first plan arrives.
        // Nested scrolling is off so the list scrolls with the outer layout.
        plansDurationAdapter = new PlansDurationAdapter(list_plan_duration, this, this, country);
        planDurationRecId.setHasFixedSize(true);
        planDurationRecId.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        planDurationRecId.addItemDecoration(dividerItemDecoration);
        planDurationRecId.setLayoutManager(linearLayoutManager);
        planDurationRecId.setItemAnimator(new DefaultItemAnimator());
        planDurationRecId.setAdapter(plansDurationAdapter);
    }

    @Override
    public void getSelectedPlanDuration(String planDetailId, String planTax, String planText, String plan_amount, String duration) {
        // Stores the chosen duration, which enables the Next button path and feeds the tracking
        // arguments.
        this.selectedPlanDetailId = planDetailId;
        this.planamount = plan_amount;
        this.planDuration = duration;
        // A planTax of "1" selects the text without GST; any other value selects the text with
        // GST.
        if (planTax.equalsIgnoreCase("1")) {
            conditionId.setText(getResources().getString(R.string.tax_condition_without_gst));
        } else {
            conditionId.setText(getResources().getString(R.string.tax_condition_with_gst));
        }
        // A non-empty plan text replaces the HTML description. An empty one brings the description
        // back.
        if (!planText.isEmpty()) {
            planTextLayout.setVisibility(View.VISIBLE);
            planDescription.setVisibility(View.GONE);
            tvPlanText.setText(planText);
        } else {
            planTextLayout.setVisibility(View.GONE);
            planDescription.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clickItem(int position, boolean isShown) {
        // Collapses every entry, then applies isShown to the tapped one. Tapping item 3 with
        // isShown false leaves only item 3 expanded.
        for (int i = 0; i < fandQModels.size(); i++) {
            fandQModels.get(i).setIscollapsed(true);

        }
        fandQModels.get(position).setIscollapsed(isShown);

        fandQAdapter.notifyDataSetChanged();
    }

    @Override
    public void getupcomingEvents(ArrayList<Events> list_events) {
        // Refills the shared list in place so the adapter built in onCreate sees the new items.
        eventsList.clear();
        eventsList.addAll(list_events);
        eventAdapter.notifyDataSetChanged();
    }

    @Override
    public void getupcomingTrainings(ArrayList<Events> list_training) {
        trainigsList.clear();
        trainigsList.addAll(list_training);
        trainingAdapter.notifyDataSetChanged();
    }

    @Override
    public void clickItemEvents(int position, boolean isChecked, boolean isTrain) {
        // isTrain selects which list, set and adapter are touched. Both branches end by rebuilding
        // the matching chip row.
        if (isTrain) {
            if (isChecked) {
                // Only two picks are allowed. A third check shows a toast and leaves the item's
                // checked flag and the set unchanged.
                if (trainingsSet.size() < 2) {
                    trainingsSet.add(trainigsList.get(position));
                    trainigsList.get(position).setChecked(isChecked);
                    trainingAdapter.notifyDataSetChanged();
                } else {
                    MyUtils.showToast("Maximum two Trainings allowed", this);
                }
            } else {
                // Unchecking removes the item and clears its flag. Removing an item that is not in
                // the set has no effect.
                trainingsSet.remove(trainigsList.get(position));
                trainigsList.get(position).setChecked(isChecked);
                trainingAdapter.notifyDataSetChanged();
            }
            showSelectTrainings();
        } else {
            if (isChecked) {
                if (eventsSet.size() < 2) {
                    eventsSet.add(eventsList.get(position));
                    eventsList.get(position).setChecked(isChecked);
                    eventAdapter.notifyDataSetChanged();
                } else {
                    MyUtils.showToast("Maximum two Events allowed", this);
                }
            } else {
                eventsSet.remove(eventsList.get(position));
                eventsList.get(position).setChecked(isChecked);
                eventAdapter.notifyDataSetChanged();
            }
            showSelectEvents();
        }
    }

    public void showSelectEvents() {
        // Rebuilds the chip row from scratch on every call, after syncing the set with each list
        // item's checked flag. Items that are no longer in the list keep their place in the set.
        lnlSelectedEvents.removeAllViews();
        for (int i = 0; i < eventsList.size(); i++) {
            if (eventsList.get(i).isChecked()) {
                eventsSet.add(eventsList.get(i));
            } else {
                eventsSet.remove(eventsList.get(i));
            }
        }
        if (eventsSet.isEmpty()) {
            lnlSelectedEvents.setVisibility(View.GONE);
        } else {
            lnlSelectedEvents.setVisibility(View.VISIBLE);
        }
        for (Events model : eventsSet) {
            View chip = getLayoutInflater().inflate(R.layout.item_selected_event_training, null);
            TextView eventText = chip.findViewById(R.id.txt_event_name);
            ImageView deleteImg = chip.findViewById(R.id.img_delete);
            deleteImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.clear));
            // Chip text is title, formatted start date and venue, separated by commas.
            eventText.setText(model.getSubprogramTitle() + "," + MyUtils.parseDateToDDMMcomYY(model.getSdate()) + "," + model.getVenue());


            // Tapping anywhere on an event chip removes it. The event's checked flag is cleared by
            // matching subprogram id case-insensitively, and the row is rebuilt.
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventsSet.remove(model);
                    for (int j = 0; j < eventsList.size(); j++) {
                        if (eventsList.get(j).getSubprogramId().equalsIgnoreCase(model.getSubprogramId())) {
                            eventsList.get(j).setChecked(false);
                        }
                    }
                    eventAdapter.notifyDataSetChanged();
                    showSelectEvents();
                }
            });
            lnlSelectedEvents.addView(chip);
        }
    }

    public void showSelectTrainings() {
        // Same rebuild as showSelectEvents, but here only the delete icon removes a training.
        lnlSelectedTraining.removeAllViews();
        for (int i = 0; i < trainigsList.size(); i++) {
            if (trainigsList.get(i).isChecked()) {
                trainingsSet.add(trainigsList.get(i));
            } else {
                trainingsSet.remove(trainigsList.get(i));
            }
        }
        if (trainingsSet.isEmpty()) {
            lnlSelectedTraining.setVisibility(View.GONE);
        } else {
            lnlSelectedTraining.setVisibility(View.VISIBLE);
        }
        for (Events model : trainingsSet) {
            View chip = getLayoutInflater().inflate(R.layout.item_selected_event_training, null);
            TextView eventText = chip.findViewById(R.id.txt_event_name);
            ImageView deleteImg = chip.findViewById(R.id.img_delete);
            deleteImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.clear));
            eventText.setText(model.getSubprogramTitle() + "," + MyUtils.parseDateToDDMMcomYY(model.getSdate()) + "," + model.getVenue());
            deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trainingsSet.remove(model);
                    for (int j = 0; j < trainigsList.size(); j++) {
                        if (trainigsList.get(j).getSubprogramId().equalsIgnoreCase(model.getSubprogramId())) {
                            trainigsList.get(j).setChecked(false);
                        }
                    }
                    trainingAdapter.notifyDataSetChanged();
                    showSelectTrainings();
                }
            });
            lnlSelectedTraining.addView(chip);
        }
    }

    public void showDialogForNotEventSelect() {
        // Offers two choices. "Select later" runs gotoPayment with the current picks, and "go
        // select" only closes the dialog so the user can keep choosing.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_event_training_option);
        TextView txt_select_later = dialog.findViewById(R.id.txt_select_later);
        txt_select_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPayment();
                dialog.dismiss();
            }
        });
        TextView txt_go_select = dialog.findViewById(R.id.txt_go_select);
        txt_go_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Repeats the tail of the Next button path without the event and training checks. It uses
     * userLoginStatus from onCreate rather than reading preferences again.
     */
    public void gotoPayment() {
        String channelName = MySharedPreference.getKeyData("FUNAL ENTRY");


        // Without both a plan and a duration, only a toast is shown.
        if (mSelectedPlan != null && !TextUtils.isEmpty(selectedPlanDetailId)) {
            if (articleDetailResponse != null) {
                ArrayList<String> industry = new ArrayList<String>();
                for (ArticleDetailResponse.IndustryDetails industryDetails : articleDetailResponse.getList_industry_details()) {
                    industry.add(industryDetails.getIndustry_name().replace("&amp;", "&"));
                }
            }

            if (MyApplication.getInstance().getSubscriptionType().equalsIgnoreCase("renew")) {
                if (articleDetailResponse != null) {
                    MoengageEventsTrack.planPageSubscribeClick(SelectPlanActivity.this, channelName, "Premium", userLoginStatus,
                            "", "", "", planamount, mSelectedPlan.getVcc_plan_title(), planDuration, planamount, "", "",
                            articleDetailResponse.getTitle(), articleDetailResponse.getContent_id(),
                            "" + articleDetailResponse.getIndustryForTracking().getIndustry_name(), "" + articleDetailResponse.getDealtypeForTracking().getDealtype_name(), articleAuthor, premium);
                } else {
                    MoengageEventsTrack.planPageSubscribeClick(SelectPlanActivity.this, channelName, "Premium", userLoginStatus,
                            "", "", "", planamount, mSelectedPlan.getVcc_plan_title(), planDuration, planamount, "", "", "", "", "", "", "", "");
                }

                Bundle bundle = new Bundle();
                bundle.putParcelable("ARTICLE_DETAIL_KEY", articleDetailResponse);
                RenewSubsActivity.launchActivity(this, mSelectedPlan, selectedPlanDetailId, bundle);
            } else {
                if (articleDetailResponse != null) {
                    MoengageEventsTrack.planPageSubscribeClick(SelectPlanActivity.this, channelName, "Premium", userLoginStatus,
                            "", "", "", planamount, mSelectedPlan.getVcc_plan_title(), planDuration, planamount, "", "",
                            articleDetailResponse.getTitle(), articleDetailResponse.getContent_id(),
                            "" + articleDetailResponse.getIndustryForTracking().getIndustry_name(), "" + articleDetailResponse.getDealtypeForTracking().getDealtype_name(), articleAuthor, premium);
                } else {
                    MoengageEventsTrack.planPageSubscribeClick(SelectPlanActivity.this, channelName, "Premium", userLoginStatus,
                            "", "", "", planamount, mSelectedPlan.getVcc_plan_title(), planDuration, planamount, "", "", "", "", "", "", "", "");
                }

                Bundle bundle = new Bundle();
                bundle.putParcelable("ARTICLE_DETAIL_KEY", articleDetailResponse);
                NewSubsActivity.launchActivity(this, mSelectedPlan, selectedPlanDetailId, bundle);
            }

        } else {
            Toast.makeText(this, "Please select subscription plan", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Prefers the SIM country code and falls back to the network code. Only two-letter codes are
     * accepted, and they are lowercased with Locale.US, so "IN" becomes "in".
     */
    public static String getUserCountry(Context context) {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                return simCountry.toLowerCase(Locale.US);
            } else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // network country is only used on non-CDMA phones
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
        }
        // Reached when neither code is usable or when any exception was swallowed above.
        return null;
    }

}
