/*
 * Defines the event types that screens post on EventBus. A receiver picks an event by its
 * parameter type, so each class is told apart by its type alone, and the empty ones carry no data.
 * The Select classes hand a choice made in one screen back to another, each holding one value set
 * once in the constructor; SideMenuClick carries two.
 */
package com.dordatia.utils;

import com.dordatia.api.CountryData;
import com.dordatia.api.DesignationData;
import com.dordatia.api.IndustryData;
import com.dordatia.api.PlanData;

/**
 * The EventBus events the screens post to each other; each nested class is one event.
 */
public class MessageEvent {

    /** Asks MainActivity to reload the side menu. */
    public static class CallSideMenuApi {
    }

    /**
     * Empty marker events: a subscriber reacts to the type arriving and reads nothing from it.
     */
    public static class SignUpSuccess {
    }

    public static class LoginSuccess {
    }

    public static class PaymentSuccess {
    }

    public static class RenewSubsSuccess {
    }

    /** The preferred font size changed; lists redraw with it. */
    public static class FontSizeChanged {
    }

    /** A side-menu entry was picked: the category slug to show, or the saved articles. */
    public static class SideMenuClick {
        /**
         * Final fields, so one event object delivered to several subscribers cannot be changed
         * between them.
         */
        private final String category_slug;
        private final boolean savedArticle;

        public SideMenuClick(String categorySlug, boolean savedArticle) {
            this.category_slug = categorySlug;
            this.savedArticle = savedArticle;
        }

        public String getCategory_slug() {
            return category_slug;
        }

        public boolean isSavedArticle() {
            return savedArticle;
        }
    }

    public static class SelectPaymentMode {
        /**
         * Held as a plain string; whoever posts the event decides its value.
         */
        private final String paymentMode;

        public SelectPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public String getPaymentMode() {
            return paymentMode;
        }
    }

    public static class SelectCountryCode {
        /**
         * The picked code, kept as text.
         */
        private final String country_code;

        public SelectCountryCode(String countryCode) {
            this.country_code = countryCode;
        }

        public String getCountry_code() {
            return country_code;
        }
    }

    public static class SelectIndustry {
        /**
         * Carries the whole picked IndustryData, not only an id or a name.
         */
        private final IndustryData industryData;

        public SelectIndustry(IndustryData industryData) {
            this.industryData = industryData;
        }

        public IndustryData getIndustryData() {
            return industryData;
        }
    }

    public static class SelectCountry {
        private final CountryData countryData;

        public SelectCountry(CountryData countryData) {
            this.countryData = countryData;
        }

        public CountryData getCountryData() {
            return countryData;
        }
    }

    public static class SelectDesignation {
        private final DesignationData designationData;

        public SelectDesignation(DesignationData designationData) {
            this.designationData = designationData;
        }

        public DesignationData getDesignationData() {
            return designationData;
        }
    }

    public static class SelectedPlan {
        /**
         * Carries the picked PlanData whole, in the same way the other Select events carry their
         * item.
         */
        private final PlanData planData;

        public SelectedPlan(PlanData planData) {
            this.planData = planData;
        }

        public PlanData getPlanData() {
            return planData;
        }
    }
}
