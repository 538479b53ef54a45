/*
 * Gson model holding all static pages at once: eight strings, one per page, keyed in JSON by names
 * such as about-us and terms-of-use. It has getters only, and a page whose key is absent returns
 * null.
 */
package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

public class StaticPagesResponse
{

    public String getAbout_us()
    {
        return about_us;
    }

    public String getContact_us()
    {
        return contact_us;
    }

    public String getTerms_of_use()
    {
        return terms_of_use;
    }

    public String getPrivacy_policy()
    {
        return privacy_policy;
    }

    public String getDisclaimer()
    {
        return disclaimer;
    }

    public String getAdvertise_with_us()
    {
        return advertise_with_us;
    }

    public String getCopyright()
    {
        return copyright;
    }

    public String getCareer()
    {
        return career;
    }

    /**
     * SerializedName is needed because the hyphenated JSON keys are not valid Java identifiers, so
     * each field uses underscores instead.
     */
    @SerializedName("about-us")
    private String about_us;
    @SerializedName("contact-us")
    private String contact_us;
    @SerializedName("terms-of-use")
    private String terms_of_use;
    @SerializedName("privacy-policy")
    private String privacy_policy;
    @SerializedName("disclaimer")
    private String disclaimer;
    @SerializedName("advertise-with-us")
    private String advertise_with_us;
    @SerializedName("copyright")
    private String copyright;
    @SerializedName("career")
    private String career;
}
