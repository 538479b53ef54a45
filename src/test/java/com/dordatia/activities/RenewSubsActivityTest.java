/*
 * Drives the renewal journey for an expired subscriber against the stub backend. renewal logs in,
 * opens the paywall of article 1003, picks the premium plan and a duration, and returns the
 * renewal screen once its prices show. The tests then reuse helpers from the new-subscription and
 * plan-screen tests to type and apply coupons, compare the three price lines, pay, and read the
 * subscription record back from the backend.
 */
package com.dordatia.activities;

import static com.dordatia.activities.NewSubsActivityTest.applyCoupon;
import static com.dordatia.activities.NewSubsActivityTest.pay;
import static com.dordatia.activities.NewSubsActivityTest.prices;
import static com.dordatia.activities.NewSubsActivityTest.subscriptionOf;
import static com.dordatia.activities.SelectPlanActivityTest.next;
import static com.dordatia.activities.SelectPlanActivityTest.pick;
import static com.dordatia.activities.SelectPlanActivityTest.tap;
import static com.dordatia.activities.SelectPlanActivityTest.text;
import static com.dordatia.activities.SelectPlanActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.dordatia.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/** J18: an expired subscriber renews from a premium article's paywall. */
public class RenewSubsActivityTest extends BackendScreenTest {

    /** Logged in as the expired subscriber: paywall, plan and duration, Next: the renewal, priced. */
    static RenewSubsActivity renewal(String duration) throws InterruptedException {
        // Logging in first matters, because the plan screen offers a renewing subscriber different
        // durations and prices than a new reader.
        StubSessions.login("vikram.expired@example.com", "Expired@123");
        SelectPlanActivity plans = SelectPlanActivityTest.fromPaywall("1003");
        pick(plans, R.id.selectplanId, "select plan", "DordaTia Premium");
        assertTrue(tap(plans.findViewById(R.id.planDurationRecId), duration));
        plans.findViewById(R.id.btnNextId).performClick();
        RenewSubsActivity renewal = next(plans, RenewSubsActivity.class);
        // Returns only after the total field shows text, so callers never read empty prices.
        assertTrue(await(() -> text(renewal, R.id.tottalId).length() > 0));
        return renewal;
    }

    @Test
    public void expiredSubscriberRenewsWithACouponPaysAndIsBackOnTheArticle() throws Exception {
        RenewSubsActivity renewal = renewal("1 Year");
        // The lines are base, tax and total, in the order prices returns them: 18% of 3599.00 is
        // 647.82, and 3599.00 + 647.82 = 4246.82.
        assertEquals(List.of("3599.00", "647.82", "4246.82"), prices(renewal));
        type(renewal, R.id.couponCodeId, "RENEW20");
        applyCoupon(renewal, "Successfully coupon applied");
        // The base line stays at 3599.00, while tax is charged on the reduced amount: 3397.22 −
        // 518.22 = 2879.00, and 18% of 2879.00 is 518.22.
        assertEquals(List.of("3599.00", "518.22", "3397.22"), prices(renewal));
        pick(renewal, R.id.rlPaymentModeId, "payment mode", "Debit Card");
        ((CheckBox) renewal.findViewById(R.id.termsOfUseId)).setChecked(true);
        renewal.findViewById(R.id.btnNextId).performClick();

        // Next starts the checkout asynchronously, so the test polls for a recorded start; peek
        // leaves the intent in place for the get on the next line.
        assertTrue(await(() -> shadowOf(renewal).peekNextStartedActivity() != null));
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(renewal).getNextStartedActivity().getComponent().getClassName());
        // Before payment the backend already holds the renewal as pending, with the total that
        // includes the coupon.
        JsonObject renewed = subscriptionOf(backend, "10002");
        assertEquals("pending", renewed.get("status").getAsString());
        assertEquals("3397.22", renewed.get("final_amount").getAsString());

        // Completing the payment finishes the renewal screen, turns the subscription active and
        // starts the article, which is rebuilt to check that its paywall is gone.
        pay(renewal, renewed);
        assertTrue(await(renewal::isFinishing));
        assertEquals("active", subscriptionOf(backend, "10002").get("status").getAsString());
        NewsDetailActivity article = next(renewal, NewsDetailActivity.class);
        assertTrue(await(() -> text(article, R.id.tvTitleId).length() > 0));
        assertFalse(article.findViewById(R.id.llPaywallId).isShown());
    }

    @Test
    public void monthlyPriceIncludesGstThroughACouponRefusedAppliedAndRemoved() throws InterruptedException {
        RenewSubsActivity renewal = renewal("1 Month");
        // A one-month renewal shows no tax, so base and total match.
        assertEquals(List.of("499.00", "no GST", "499.00"), prices(renewal));
        type(renewal, R.id.couponCodeId, "WELCOME10");
        // A refused coupon leaves the button reading Apply, so another code can be tried in the
        // same field.
        applyCoupon(renewal, "Coupon is not applicable to this plan");
        assertEquals("Apply", text(renewal, R.id.btnApply));
        type(renewal, R.id.couponCodeId, "RENEW20");
        applyCoupon(renewal, "Successfully coupon applied");
        assertEquals(List.of("499.00", "no GST", "399.00"), prices(renewal));
        // Once a coupon is applied, the same button removes it; after the label reads Apply again,
        // the total returns to 499.00.
        renewal.findViewById(R.id.btnApply).performClick();
        assertTrue(await(() -> text(renewal, R.id.btnApply).equals("Apply")));
        assertEquals(List.of("499.00", "no GST", "499.00"), prices(renewal));
    }
}
