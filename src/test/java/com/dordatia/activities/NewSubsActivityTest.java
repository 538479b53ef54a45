/*
 * Walks a new reader through the subscription form. The plan screen is reached from MainActivity's
 * side menu, a plan and duration are picked, and Next opens the form, which is then priced,
 * couponed, filled and submitted against the stub backend. After a valid submit the form starts
 * Razorpay's checkout. pay then delivers a success callback carrying the order id the server
 * stored for the pending subscription, and the tests read back the user and subscription rows the
 * backend holds. The view helpers text, type, pick, tap, next and find come from
 * SelectPlanActivityTest. typeCoupon, applyCoupon and submit let the server's replies land before
 * the next check.
 */
package com.dordatia.activities;

import static com.dordatia.activities.SelectPlanActivityTest.find;
import static com.dordatia.activities.SelectPlanActivityTest.next;
import static com.dordatia.activities.SelectPlanActivityTest.pick;
import static com.dordatia.activities.SelectPlanActivityTest.tap;
import static com.dordatia.activities.SelectPlanActivityTest.text;
import static com.dordatia.activities.SelectPlanActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import com.dordatia.R;
import com.dordatia.utils.MySharedPreference;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubbackend.StubBackend;

/** J17: a new reader's subscription form, from the plan screen to Razorpay and back. */
public class NewSubsActivityTest extends BackendScreenTest {

    /**
     * Returns three strings: base amount, GST or the marker no GST when that view is not shown,
     * and total. For example, a 3999.00 plan with 719.82 GST gives 3999.00, 719.82, 4718.82.
     */
    static List<String> prices(Activity form) {
        return List.of(text(form, R.id.amountId), form.findViewById(R.id.gstId).isShown() ? text(form, R.id.gstId) : "no GST", text(form, R.id.tottalId));
    }

    static NewSubsActivity form(String plan, String duration) throws InterruptedException {
        // The home controller made here is not returned or kept, so nothing later pauses or
        // destroys it.
        return form(Robolectric.buildActivity(MainActivity.class).setup(), plan, duration);
    }

    /** The plan screen from the side menu, plan and duration picked, Next: the form, priced. */
    static NewSubsActivity form(ActivityController<MainActivity> home, String plan, String duration) throws InterruptedException {
        SelectPlanActivity plans = SelectPlanActivityTest.fromSideMenu(home);
        pick(plans, R.id.selectplanId, "select plan", plan);
        // tap reports whether the duration list had an item with this label.
        assertTrue(tap(plans.findViewById(R.id.planDurationRecId), duration));
        plans.findViewById(R.id.btnNextId).performClick();
        NewSubsActivity form = next(plans, NewSubsActivity.class);
        // The total stays empty until the price reply has been shown.
        assertTrue(await(() -> text(form, R.id.tottalId).length() > 0));
        return form;
    }

    /** Razorpay's success callback with the order the server made for the subscription. */
    static void pay(PaymentResultWithDataListener screen, JsonObject subscription) throws JSONException {
        PaymentData paid = new PaymentData();
        // PaymentData is built by the test, so its data field is set by reflection. The order id
        // is copied from the server's subscription row so that the callback names that order.
        ReflectionHelpers.setField(paid, "data", new JSONObject().put("razorpay_order_id", subscription.get("order_id").getAsString())
                .put("razorpay_payment_id", "pay_test01").put("razorpay_signature", "signature"));
        screen.onPaymentSuccess("pay_test01", paid);
    }

    /** The user's latest subscription on the server. */
    static JsonObject subscriptionOf(StubBackend backend, String userId) {
        JsonObject latest = null;
        // Rows are scanned to the end and the last match is kept, so the latest row stored for the
        // user wins. The result is null when the user has none.
        for (JsonElement row : backend.state("subscriptions"))
            if (row.getAsJsonObject().get("vcc_user_id").getAsString().equals(userId)) latest = row.getAsJsonObject();
        return latest;
    }

    /** Fills the form as a new reader would, the phone verified with the OTP it receives. */
    void fill(NewSubsActivity form, String email, String phone) throws InterruptedException {
        type(form, R.id.etFirstName, "Rohan");
        type(form, R.id.etLastName, "Mehta");
        type(form, R.id.companyNameId, "Mehta Advisors");
        type(form, R.id.emailId, email);
        type(form, R.id.phoneId, phone);
        form.findViewById(R.id.btnGetOtpId).performClick();
        // The PIN entry is shown only after the server has sent an OTP to the number.
        assertTrue(await(() -> form.findViewById(R.id.llPinLayoutId).isShown()));
        // The stub backend keeps the last OTP it sent to each number, and the test types that
        // back.
        type(form, R.id.pinView, backend.lastOtp(phone));
        assertTrue(await(() -> text(form, R.id.textEnterOtpId).equals("OTP has been successfully verified.")));
        pick(form, R.id.rlSelectCountryId, "Select Country", "India");
        pick(form, R.id.rlSelectDesignationId, "Select Designations", "CXO");
        pick(form, R.id.rlSelectIndustryId, "Select Industries", "Technology");
        pick(form, R.id.rlPaymentModeId, "payment mode", "Net Banking");
        type(form, R.id.passwordId, "Secret@123");
        type(form, R.id.confirmPasswordId, "Secret@123");
        // The captcha answer is copied from the text the form displays.
        type(form, R.id.captchaEditText, text(form, R.id.captchaText));
        ((CheckBox) form.findViewById(R.id.termsOfUseId)).setChecked(true);
    }

    @Test
    public void newReaderSignsUpIsLeftUnpaidAtCheckoutAndIsLoggedInOncePaid() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        NewSubsActivity form = form(home, "DordaTia Premium", "1 Year");
        // 3999.00 plus 719.82 GST gives 4718.82.
        assertEquals(List.of("3999.00", "719.82", "4718.82"), prices(form));
        fill(form, "rohan@mehta.example", "9000054321");
        typeCoupon(form, "WELCOME10");
        applyCoupon(form, "Successfully coupon applied");
        // The 10% coupon takes 400 off 3999 (399.90 rounded). GST on 3599 is 647.82, so the total
        // is 3599 + 647.82 = 4246.82.
        assertEquals("4246.82", text(form, R.id.tottalId));
        // Clearing the code restores the undiscounted prices without tapping Remove, since each
        // keystroke drops the coupon on the server.
        typeCoupon(form, "");
        assertEquals(List.of("3999.00", "719.82", "4718.82"), prices(form));
        ((CheckBox) form.findViewById(R.id.gstCheckboxId)).setChecked(true);
        type(form, R.id.gstNumberId, "27AAPFU0939F1ZV");
        form.findViewById(R.id.btnNextId).performClick();

        // Submitting creates the account on the server before checkout starts.
        assertTrue(await(() -> backend.user("rohan@mehta.example") != null));
        JsonObject user = backend.user("rohan@mehta.example");
        String userId = user.get("vcc_user_id").getAsString();
        for (String[] field : new String[][]{{"country_id", "99"}, {"designation_id", "2"}, {"industry_id", "3"}, {"phone_verified", "1"}})
            assertEquals(field[1], user.get(field[0]).getAsString());
        assertTrue(await(() -> shadowOf(form).peekNextStartedActivity() != null));
        // Checkout is Razorpay's own activity, so it is matched by its full class name.
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JsonObject subscription = subscriptionOf(backend, userId);
        // Until payment arrives, the subscription is pending and no user is stored locally as
        // logged in.
        assertEquals("pending", subscription.get("status").getAsString());
        // The amount is the undiscounted total because the coupon was cleared before submitting.
        // The GST number is stored as typed.
        assertEquals("4718.82", subscription.get("final_amount").getAsString());
        assertEquals("27AAPFU0939F1ZV", subscription.get("gst_number").getAsString());
        assertNull(MySharedPreference.getUserInfoSharedPre());
        // The home screen is cycled while checkout is open, as when a user returns to it before
        // paying.
        home.pause().stop().restart().resume();

        pay(form, subscription);
        // A successful payment callback finishes the form.
        assertTrue(await(form::isFinishing));
        assertEquals(userId, MySharedPreference.getUserInfoSharedPre().getVcc_user_id());
        assertEquals("active", subscriptionOf(backend, userId).get("status").getAsString());
        // Resuming home after payment lets it show the new session, seen as the My Account entry
        // in its menu.
        home.pause().stop().restart().resume();
        ExpandableListView menu = home.get().findViewById(R.id.simpleExpandableListView);
        assertTrue(await(() -> find(menu, "My Account") != null));
    }

    /** Types a code; every keystroke asks the server to drop any coupon, so its reply is let in first. */
    static void typeCoupon(Activity form, String code) throws InterruptedException {
        type(form, R.id.couponCodeId, code);
        // Ten idles of the main looper, each followed by a 30 ms sleep (300 ms in all), give the
        // replies to the keystrokes time to post and run before the next step.
        for (int i = 0; i < 10; i++, Thread.sleep(30)) shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps Apply (or Remove) and waits for the toast or price the server's reply brings. */
    static void applyCoupon(Activity form, String expectedToast) throws InterruptedException {
        // Reset so that an earlier toast with the same text cannot satisfy the wait.
        ShadowToast.reset();
        form.findViewById(R.id.btnApply).performClick();
        assertTrue(await(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void couponsAreQuotedOnThePriceWithGst() throws InterruptedException {
        NewSubsActivity form = form("DordaTia Premium", "2 Years");
        // 6999.00 plus 1259.82 GST gives 8258.82.
        assertEquals(List.of("6999.00", "1259.82", "8258.82"), prices(form));
        typeCoupon(form, "NOPE10");
        applyCoupon(form, "Invalid coupon code");
        assertEquals(List.of("6999.00", "1259.82", "8258.82"), prices(form));
        typeCoupon(form, "WELCOME10");
        applyCoupon(form, "Successfully coupon applied");
        // The base keeps showing 6999.00. The 10% coupon takes 700 off 6999 (699.90 rounded),
        // leaving 6299, whose GST is 1133.82, and 6299 + 1133.82 = 7432.82.
        assertEquals(List.of("6999.00", "1133.82", "7432.82"), prices(form));
        assertEquals("10.00 %", text(form, R.id.discountValueId));
        // Once a coupon is applied, the same button removes it.
        assertEquals("Remove", text(form, R.id.btnApply));
        form.findViewById(R.id.btnApply).performClick();
        // Remove brings back the full total and hides the discount row.
        assertTrue(await(() -> text(form, R.id.tottalId).equals("8258.82")));
        assertFalse(form.findViewById(R.id.llDiscountId).isShown());
    }

    @Test
    public void taxInclusivePlanStaysWithoutGstWhenACouponComesAndGoes() throws InterruptedException {
        NewSubsActivity form = form("DordaTia Premium + The Wall", "1 Year");
        // This plan carries no GST line, so the total equals the base.
        assertEquals(List.of("8999.00", "no GST", "8999.00"), prices(form));
        typeCoupon(form, "WELCOME10");
        // Typing a code alone changes no price; only Apply does.
        assertEquals(List.of("8999.00", "no GST", "8999.00"), prices(form));
        applyCoupon(form, "Successfully coupon applied");
        // 900 off 8999 gives 8099, still with no GST added.
        assertEquals(List.of("8999.00", "no GST", "8099.00"), prices(form));
        form.findViewById(R.id.btnApply).performClick();
        assertTrue(await(() -> text(form, R.id.tottalId).equals("8999.00")));
        assertEquals(List.of("8999.00", "no GST", "8999.00"), prices(form));
    }

    /** Taps Next and returns the toast it brings, once one comes. */
    static String submit(NewSubsActivity form) throws InterruptedException {
        ShadowToast.reset();
        form.findViewById(R.id.btnNextId).performClick();
        // The wait is for any toast, so the text returned comes from whichever check fails first.
        assertTrue(await(() -> ShadowToast.getTextOfLatestToast() != null));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void formRefusesWhatTheChecksCatch() throws InterruptedException {
        NewSubsActivity form = form("DordaTia Premium", "1 Year");
        // An empty form is refused first on the first name.
        assertEquals("Please enter First name", submit(form));
        type(form, R.id.phoneId, "9876543210");
        form.findViewById(R.id.btnGetOtpId).performClick();
        // A number that already has an account gets no OTP, so the PIN entry stays hidden.
        assertTrue(await(() -> "This phone already exist".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(form.findViewById(R.id.llPinLayoutId).isShown());

        // This email already has an account, so once the local checks pass, only the server can
        // refuse it.
        fill(form, "asha.pro@example.com", "9000054321");
        type(form, R.id.passwordId, "secret123");
        // secret123 lacks an uppercase letter and a special character.
        assertEquals("Password should contain atleast one letter, one number and one special character.", submit(form));
        type(form, R.id.passwordId, "Secret@124");
        // Secret@124 differs from the confirmation Secret@123 that fill typed.
        assertEquals("Password didn't match", submit(form));
        type(form, R.id.passwordId, "Secret@123");
        ((CheckBox) form.findViewById(R.id.gstCheckboxId)).setChecked(true);
        // One character short of the GST number that the sign-up test accepts.
        type(form, R.id.gstNumberId, "27AAPFU0939F1Z");
        assertEquals("Please enter valid gst number", submit(form));
        ((CheckBox) form.findViewById(R.id.gstCheckboxId)).setChecked(false);
        // The row count taken here shows that the refused email wrote no subscription.
        int subscriptions = backend.state("subscriptions").size();
        assertEquals("This email already exist", submit(form));
        assertEquals(subscriptions, backend.state("subscriptions").size());
    }

    @Test
    public void numberChangedAfterItsOtpMustBeVerifiedAgain() throws InterruptedException {
        NewSubsActivity form = form("DordaTia Premium", "1 Year");
        fill(form, "rohan@mehta.example", "9000054321");
        // Changing a digit after verification makes the number count as unverified again.
        type(form, R.id.phoneId, "9000054322");
        assertEquals("Please verify your number", submit(form));
        // No account is created for the refused submit.
        assertNull(backend.user("rohan@mehta.example"));
    }
}
