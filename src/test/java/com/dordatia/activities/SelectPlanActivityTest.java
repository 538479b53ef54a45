/*
 * Exercises the plan-selection screen and holds the view helpers that the renewal and
 * new-subscription tests import. Screens are reached as a user would reach them, from the home
 * side menu or from a premium article's paywall. Each following screen is rebuilt from the intent
 * the previous one started. find, tap, sheet and pick walk real view trees: find idles the main
 * looper and searches depth first by text prefix, tap clicks the enclosing list row, and pick
 * reopens a picker sheet until its list holds the wanted row. The tests then check rows, chips,
 * dialogs, toasts and the ids left in the shared arrays on Constants.
 */
package com.dordatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.R;
import com.dordatia.api.MainCategory;
import com.dordatia.utils.Constants;
import com.dordatia.utils.MyApplication;
import com.dordatia.utils.MySharedPreference;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** J16: the plan screen, opened from the side menu's Subscription item. */
public class SelectPlanActivityTest extends BackendScreenTest {

    /**
     * Text of the TextView under id; the cast fails with a ClassCastException if the view is
     * another kind.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** The view under root showing text at its start (after pending layout frames), or null. */
    static View find(View root, String text) {
        // Advances queued main-thread work by 50 ms, so freshly bound list rows exist before the
        // search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return search(root, text);
    }

    /**
     * Searches depth first with children in order, so the first match in drawing order wins;
     * startsWith makes "" match the first TextView found.
     */
    private static View search(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = search(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the list row (or else the view itself) showing text; false when nothing shows it. */
    static boolean tap(View root, String text) {
        // found keeps the matched text view, while row climbs to the child directly under the
        // nearest RecyclerView ancestor. That row is clicked, because list items take clicks on
        // the row; outside any list, the matched view itself is clicked.
        View found = find(root, text), row = found;
        if (found == null) return false;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        (row.getParent() instanceof RecyclerView ? row : found).performClick();
        // Runs the work the click posted before returning, so callers see its effect.
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** The window of the dialog fragment shown under tag. */
    static View sheet(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets a pending show transaction commit; this throws if no fragment carries
        // tag or its dialog has no window yet.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** Opens the picker behind opener and taps the row showing text, once the picker's list has arrived. */
    static void pick(FragmentActivity activity, int opener, String tag, String text) throws InterruptedException {
        // The array lets the lambda remember success: once tryPick returns true, later polls
        // short-circuit instead of opening the picker again.
        boolean[] picked = {false};
        // text doubles as the failure message if await gives up.
        assertTrue(text, await(() -> picked[0] || (picked[0] = tryPick(activity, opener, tag, text))));
    }

    private static boolean tryPick(FragmentActivity activity, int opener, String tag, String text) {
        // Each attempt opens a fresh sheet. If the row isn't there yet, the sheet is dismissed so
        // the next attempt doesn't stack another one on top.
        activity.findViewById(opener).performClick();
        if (tap(sheet(activity, tag), text)) return true;
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).dismiss();
        return false;
    }

    /** The screen that from started last, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so each started screen can be taken
        // once; checking the class first makes a wrong screen fail clearly.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static SelectPlanActivity fromSideMenu() throws InterruptedException {
        return fromSideMenu(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /** Home screen, side menu, "Subscription". */
    static SelectPlanActivity fromSideMenu(ActivityController<MainActivity> home) throws InterruptedException {
        MainActivity main = home.get();
        ExpandableListView menu = main.findViewById(R.id.simpleExpandableListView);
        // The menu groups come from the backend; more than one group means they have arrived.
        assertTrue(await(() -> menu.getExpandableListAdapter().getGroupCount() > 1));
        // Clicks the group titled Subscription at its flat list position, as a tap on that group
        // would.
        for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++)
            if (((MainCategory) menu.getExpandableListAdapter().getGroup(i)).getItem_title().equals("Subscription"))
                menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(i)), i);
        return next(main, SelectPlanActivity.class);
    }

    /** A premium article's paywall, "Subscribe". */
    static SelectPlanActivity fromPaywall(String articleId) throws InterruptedException {
        // NewsDetailActivity is built without an intent, so the article to show is set on the
        // application first.
        MyApplication.getInstance().setArticleId(articleId);
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class).setup().get();
        // Waits until the article has loaded and shows its paywall.
        assertTrue(await(() -> article.findViewById(R.id.llPaywallId).isShown()));
        article.findViewById(R.id.btnSubscribeId).performClick();
        return next(article, SelectPlanActivity.class);
    }

    static List<String> rows(SelectPlanActivity plans) {
        RecyclerView list = plans.findViewById(R.id.planDurationRecId);
        // Called only to idle: the empty prefix matches any text, so rows are bound before the
        // children are counted.
        find(list, "");
        List<String> rows = new ArrayList<>();
        // Each entry is the duration, a space, then the price as shown, for example "1 Year ₹
        // 3999.0/-".
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.durationId)).getText() + " " + ((TextView) list.getChildAt(i).findViewById(R.id.priceId)).getText());
        return rows;
    }

    @Test
    public void newReaderReadsTheFaqPicksAPlanAndDurationAndGoesToTheForm() throws InterruptedException {
        SelectPlanActivity plans = fromSideMenu();
        // Opening from the side menu stores top_header under the FUNAL ENTRY key.
        assertEquals("top_header", MySharedPreference.getKeyData("FUNAL ENTRY"));
        RecyclerView faq = plans.findViewById(R.id.recyclerview_fandq);
        // FAQ answers start collapsed, and tapping a question expands its answer; the answer is
        // found by its prefix.
        assertFalse(find(faq, "Please click on").isShown());
        assertTrue(tap(faq, "How can I reset the password?"));
        assertTrue(find(faq, "Please click on").isShown());

        pick(plans, R.id.selectplanId, "select plan", "DordaTia Premium");
        assertEquals("DordaTia Premium", text(plans, R.id.selectedPlanTextId));
        assertEquals(List.of("1 Year ₹ 3999.0/-", "2 Years ₹ 6999.0/-"), rows(plans));
        // The tax condition follows the picked duration: it reads with GST here and without GST
        // for the monthly row in the renewal test.
        assertTrue(tap(plans.findViewById(R.id.planDurationRecId), "2 Years"));
        assertEquals(plans.getString(R.string.tax_condition_with_gst), text(plans, R.id.conditionId));

        plans.findViewById(R.id.btnNextId).performClick();
        Intent form = shadowOf(plans).getNextStartedActivity();
        assertEquals(NewSubsActivity.class.getName(), form.getComponent().getClassName());
        // The form receives the chosen plan detail id as a string extra.
        assertEquals("12", form.getStringExtra("vcc_plan_details_id"));
    }

    @Test
    public void subscriberRenewingSeesRenewalDurations() throws InterruptedException {
        StubSessions.login("vikram.expired@example.com", "Expired@123");
        SelectPlanActivity plans = fromPaywall("1003");
        pick(plans, R.id.selectplanId, "select plan", "DordaTia Premium");
        // For the expired subscriber the list changes: a monthly row appears, and the yearly price
        // is 3599.0 instead of a new reader's 3999.0.
        assertEquals(List.of("2 Years ₹ 6999.0/-", "1 Month 499.0*", "1 Year ₹ 3599.0/-"), rows(plans));
        assertTrue(tap(plans.findViewById(R.id.planDurationRecId), "1 Month"));
        assertEquals(plans.getString(R.string.tax_condition_without_gst), text(plans, R.id.conditionId));
        // The monthly row is recurring, which the text under the list states.
        assertEquals("Renews every month on your credit card", text(plans, R.id.tvPlanText));
        plans.findViewById(R.id.btnNextId).performClick();
        // A renewing subscriber is sent to RenewSubsActivity instead of NewSubsActivity.
        assertEquals(RenewSubsActivity.class.getName(), shadowOf(plans).getNextStartedActivity().getComponent().getClassName());
    }

    static Set<String> ids(JSONArray array) {
        Set<String> ids = new HashSet<>();
        // Asserts that no id repeats, so a duplicate fails the test instead of collapsing into the
        // set.
        for (int i = 0; i < array.length(); i++) assertTrue(ids.add(array.optString(i)));
        return ids;
    }

    /** Taps the rows of the list behind header; returns the chips row. */
    static LinearLayout pickAll(SelectPlanActivity plans, int header, int list, int chips, String... titles) throws InterruptedException {
        // Opening the header loads its list; the first title appearing stands for the list having
        // arrived.
        plans.findViewById(header).performClick();
        assertTrue(await(() -> find(plans.findViewById(list), titles[0]) != null));
        for (String title : titles) assertTrue(title, tap(plans.findViewById(list), title));
        return plans.findViewById(chips);
    }

    @Test
    public void proPlanTakesTwoEventsAndTwoTrainingsAtMost() throws InterruptedException {
        SelectPlanActivity plans = fromSideMenu();
        pick(plans, R.id.selectplanId, "select plan", "DordaTia PRO");
        assertEquals(List.of("1 Year ₹ 44,999/-"), rows(plans));
        assertTrue(plans.findViewById(R.id.lnl_cnt_facility).isShown());
        assertTrue(tap(plans.findViewById(R.id.planDurationRecId), "1 Year"));

        LinearLayout events = pickAll(plans, R.id.cln_event_delegate, R.id.recycle_event, R.id.lnl_selected_events,
                "Fintech Summit", "Healthcare Investment Forum", "Private Equity Roundtable");
        // The third event is refused with a toast, and the chips row keeps two.
        assertEquals("Maximum two Events allowed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, events.getChildCount());
        LinearLayout trainings = pickAll(plans, R.id.cln_training, R.id.recycle_training, R.id.lnl_selected_training,
                "Financial Modelling Bootcamp");
        // With only one training picked, Next opens a dialog, and select_now returns to the list
        // to pick more.
        plans.findViewById(R.id.btnNextId).performClick();
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), plans.getString(R.string.select_now)));
        assertTrue(tap(plans.findViewById(R.id.recycle_training), "Valuation Masterclass"));
        assertTrue(tap(plans.findViewById(R.id.recycle_training), "Due Diligence Workshop"));
        // The third training is refused the same way the third event was.
        assertEquals("Maximum two Trainings allowed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, trainings.getChildCount());

        plans.findViewById(R.id.btnNextId).performClick();
        assertEquals(NewSubsActivity.class.getName(), shadowOf(plans).getNextStartedActivity().getComponent().getClassName());
        // Picked ids are kept in static arrays on Constants, and comparing them as sets ignores
        // their order.
        assertEquals(Set.of("301", "302"), ids(Constants.JSON_ARRAY_EVENTS));
        assertEquals(Set.of("311", "312"), ids(Constants.JSON_ARRAY_TRAINING));
    }

    @Test
    public void proRenewalGoesOnFromTheReminderWithTheOnePickItHas() throws InterruptedException {
        StubSessions.login("vikram.expired@example.com", "Expired@123");
        SelectPlanActivity plans = fromPaywall("1003");
        pick(plans, R.id.selectplanId, "select plan", "DordaTia PRO");
        // A renewer's PRO price is 39,999, against a new reader's 44,999.
        assertEquals(List.of("1 Year ₹ 39,999/-"), rows(plans));
        assertTrue(tap(plans.findViewById(R.id.planDurationRecId), "1 Year"));
        pickAll(plans, R.id.cln_event_delegate, R.id.recycle_event, R.id.lnl_selected_events, "Fintech Summit");
        plans.findViewById(R.id.btnNextId).performClick();
        // select_later goes on with the one event picked and no training.
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), plans.getString(R.string.select_later)));
        assertEquals(RenewSubsActivity.class.getName(), shadowOf(plans).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Set.of("301"), ids(Constants.JSON_ARRAY_EVENTS));
        assertEquals(0, Constants.JSON_ARRAY_TRAINING.length());
    }

    /** Fills the call-back form's contact fields, the phone 9000012345 among them. */
    private static void fillCallBack(View form) {
        // Fields and values pair by index.
        int[] fields = {R.id.inputedit_org, R.id.inputedit_name, R.id.inputedit_desig, R.id.inputedit_email, R.id.inputedit_mobile};
        String[] values = {"Kapoor Family Office", "Neha Kapoor", "Partner", "neha@kapoor.example", "9000012345"};
        for (int i = 0; i < fields.length; i++) ((TextView) form.findViewById(fields[i])).setText(values[i]);
    }

    /** Asks the call-back form for an OTP to phone and verifies it. */
    private void verifyPhone(View form, String phone) throws InterruptedException {
        form.findViewById(R.id.btnGetOtp).performClick();
        // The verify button appears once an OTP has been sent; the stub backend then hands back
        // the code it issued for that phone.
        assertTrue(await(() -> form.findViewById(R.id.btnverify).isShown()));
        ((TextView) form.findViewById(R.id.inputedit_otp)).setText(backend.lastOtp(phone));
        form.findViewById(R.id.btnverify).performClick();
        // Verification hides the button again, which is taken as the phone being verified.
        assertTrue(await(() -> !form.findViewById(R.id.btnverify).isShown()));
    }

    @Test
    public void proReaderAsksForACallBackOnceThePhoneIsVerified() throws InterruptedException {
        SelectPlanActivity plans = fromSideMenu();
        pick(plans, R.id.selectplanId, "select plan", "DordaTia PRO");
        // The sample link opens the same "comment dialog" sheet as the call-back link, but without
        // the message field.
        plans.findViewById(R.id.txt_sample).performClick();
        View sample = sheet(plans, "comment dialog");
        assertNotNull(find(sample, "Sample Reports from DordaTia PRO"));
        assertFalse(sample.findViewById(R.id.textinput_msg).isShown());
        sample.findViewById(R.id.img_close).performClick();

        plans.findViewById(R.id.txt_callbacks).performClick();
        View form = sheet(plans, "comment dialog");
        assertNotNull(find(form, "Have a Query? Get a call back"));
        fillCallBack(form);
        ((TextView) form.findViewById(R.id.inputedit_msg)).setText("After 5 pm");
        // Submitting before the phone is verified is refused with an error on the mobile field.
        form.findViewById(R.id.txt_submit).performClick();
        assertEquals("Verified Mobile is required.", ((TextInputLayout) form.findViewById(R.id.textinput_mobile)).getError().toString());

        verifyPhone(form, "9000012345");
        form.findViewById(R.id.txt_submit).performClick();
        assertTrue(await(() -> !form.isShown()));
        // Reads the enquiry the backend stored from this submit.
        JsonObject enquiry = backend.state("enquiries").get(0).getAsJsonObject();
        assertEquals("dordatia_pro_enquiry", enquiry.get("enqtype").getAsString());
        assertEquals("After 5 pm", enquiry.get("comment").getAsString());
        assertEquals("", SelectPlanActivity.name);
    }

    @Test
    public void planSheetLeftOpenWhileTheAppWasAwayClosesOnAPick() throws InterruptedException {
        // Built from the intent that launchActivity creates, instead of going through the menu.
        ActivityController<SelectPlanActivity> screen = Robolectric.buildActivity(SelectPlanActivity.class, launchedBy(SelectPlanActivity::launchActivity)).setup();
        SelectPlanActivity plans = screen.get();
        pick(plans, R.id.selectplanId, "select plan", "DordaTia Premium");
        plans.findViewById(R.id.selectplanId).performClick();
        View sheet = sheet(plans, "select plan");
        // Sends the screen to the background and back while the sheet is open; the sheet captured
        // before must still accept the pick and close.
        screen.pause().stop().restart().resume();
        assertTrue(tap(sheet, "DordaTia PRO"));
        assertTrue(await(() -> plans.getSupportFragmentManager().findFragmentByTag("select plan") == null));
        assertEquals("DordaTia PRO", text(plans, R.id.selectedPlanTextId));
    }

    @Test
    public void callBackAsksToVerifyAgainWhenTheVerifiedPhoneIsChanged() throws InterruptedException {
        SelectPlanActivity plans = fromSideMenu();
        pick(plans, R.id.selectplanId, "select plan", "DordaTia PRO");
        plans.findViewById(R.id.txt_callbacks).performClick();
        View form = sheet(plans, "comment dialog");
        fillCallBack(form);
        verifyPhone(form, "9000012345");

        ((TextView) form.findViewById(R.id.inputedit_mobile)).setText("9000067890");
        form.findViewById(R.id.txt_submit).performClick();
        assertEquals("Verified Mobile is required.", ((TextInputLayout) form.findViewById(R.id.textinput_mobile)).getError().toString());
    }
}
