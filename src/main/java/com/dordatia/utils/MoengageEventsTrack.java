/*
 * Sends five funnel events to MoEngage, each a Properties of named attributes built from the
 * caller's values by position. The public methods only fix the event name and pass their arguments
 * on in order. track then names each value from three label tables, so an argument's place in the
 * call decides its attribute name. Events without plan details pass 12 values; those with plan
 * details pass 18.
 */
package com.dordatia.utils;

import android.content.Context;

import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;

/**
 * MoEngage events of the subscription funnel: paywall, plan page, payment page, payment.
 * The callers leave the three "Reserved" slots blank.
 */
public class MoengageEventsTrack {

    /**
     * Labels of the last six values of every event.
     */
    private static final String[] ARTICLE = {"Article Title", "Content ID", "Industry", "Deal Type", "Authors", "Premium"};
    /**
     * Labels of the first six values of every event.
     */
    private static final String[] FUNNEL = {"Funnel Entry", "Product", "Login Status", "Reserved 1", "Reserved 2", "Reserved 3"};
    /**
     * Labels of values 6 to 11 of an 18-value event; a 12-value event never reaches them.
     */
    private static final String[] PLAN = {"Price", "Plan Title", "Plan Duration", "Amount", "Discount", "Coupon Code"};

    public static void paywallPopupLoad(Context context, String entry, String product, String loginStatus, String reserved1, String reserved2, String reserved3,
                                        String articleTitle, String contentId, String industry, String dealType, String authors, String premium) {
        // Twelve values: funnel, then article, with no plan.
        track(context, "Paywall Popup Load", entry, product, loginStatus, reserved1, reserved2, reserved3, articleTitle, contentId, industry, dealType, authors, premium);
    }

    public static void planPageland(Context context, String entry, String product, String loginStatus, String reserved1, String reserved2, String reserved3,
                                    String articleTitle, String contentId, String industry, String dealType, String authors, String premium) {
        track(context, "Plan Page Land", entry, product, loginStatus, reserved1, reserved2, reserved3, articleTitle, contentId, industry, dealType, authors, premium);
    }

    public static void planPageSubscribeClick(Context context, String entry, String product, String loginStatus, String reserved1, String reserved2, String reserved3,
                                              String price, String planTitle, String planDuration, String amount, String discount, String couponCode,
                                              String articleTitle, String contentId, String industry, String dealType, String authors, String premium) {
        // Plan values sit between the funnel and article values, so price must be the seventh
        // value passed on.
        track(context, "Plan Page Subscribe Click", entry, product, loginStatus, reserved1, reserved2, reserved3, price, planTitle, planDuration, amount, discount, couponCode,
                articleTitle, contentId, industry, dealType, authors, premium);
    }

    public static void paymentPageViewd(Context context, String entry, String product, String loginStatus, String reserved1, String reserved2, String reserved3,
                                        String price, String planTitle, String planDuration, String amount, String discount, String couponCode,
                                        String articleTitle, String contentId, String industry, String dealType, String authors, String premium) {
        track(context, "Payment Page Viewed", entry, product, loginStatus, reserved1, reserved2, reserved3, price, planTitle, planDuration, amount, discount, couponCode,
                articleTitle, contentId, industry, dealType, authors, premium);
    }

    public static void paymentSuccess(Context context, String entry, String product, String loginStatus, String reserved1, String reserved2, String reserved3,
                                      String price, String planTitle, String planDuration, String amount, String discount, String couponCode,
                                      String articleTitle, String contentId, String industry, String dealType, String authors, String premium) {
        track(context, "Payment Success", entry, product, loginStatus, reserved1, reserved2, reserved3, price, planTitle, planDuration, amount, discount, couponCode,
                articleTitle, contentId, industry, dealType, authors, premium);
    }

    /** values: the FUNNEL slots, the PLAN slots (18-value events only), then the ARTICLE slots. */
    private static void track(Context context, String eventName, String... values) {
        Properties properties = new Properties();
        for (int i = 0; i < values.length; i++) {
            // Position counted from the start of the article block, negative before it: with 18
            // values i = 12 gives 0 ("Article Title"), and with 12 values i = 6 also gives 0.
            int article = i - (values.length - ARTICLE.length);
            // Funnel labels win for i below 6. Otherwise the article label is used when article is
            // 0 or more. Otherwise i - 6 picks the plan label; for example, i = 7 in an 18-value
            // event gives "Plan Title".
            properties.addAttribute(i < FUNNEL.length ? FUNNEL[i] : article >= 0 ? ARTICLE[article] : PLAN[i - FUNNEL.length], values[i]);
        }
        // One call per event, with all attributes attached.
        MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
    }
}
