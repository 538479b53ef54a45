/*
 * Holds one article's detail as Gson parses it from JSON, using the @SerializedName keys, and lets
 * it travel between Android components as a Parcelable. Most fields are plain strings. Author, tag
 * and industry details arrive as lists of small nested Parcelable classes, and two tracking
 * objects plus a token detail arrive as single nested objects. writeToParcel, the Parcel
 * constructor and readFromParcel share one fixed field order, so a new field must be written and
 * read at the same position in all three. Each nested class follows the same pattern on its own
 * fields.
 */
package com.dordatia.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson builds instances through the public no-argument constructor, so fields with initializers
 * keep those values when a key is missing from the JSON. Fields without initializers stay null in
 * that case.
 */
public class ArticleDetailResponse implements Parcelable{
    @SerializedName("articletype_info")
    private String articletype_info;

    @SerializedName("status")
    private String status;

    @SerializedName("sponsored")
    private String sponsored;

    @SerializedName("inhouse")
    private String inhouse;

    @SerializedName("audio_video_url")
    private String audio_video_url;

    @SerializedName("feid")
    private String feid;
    @SerializedName("content_id")
    private String content_id;
    @SerializedName("content_type")
    private String content_type = "";
    @SerializedName("title")
    private String title;
    @SerializedName("slug")
    private String slug;
    @SerializedName("summary")
    private String summary;
    @SerializedName("body")
    private String body;
    @SerializedName("file_url")
    private String file_url = "";
    /**
     * premium and vcc_pro default to the string "0", not null. They are the only string fields
     * with setters, so callers can change them after parsing, and the changed value is what
     * writeToParcel carries.
     */
    @SerializedName("premium")
    private String premium = "0";
    @SerializedName("vcc_pro")
    private String vcc_pro = "0";
    @SerializedName("exclusive")
    private String exclusive = "";
    @SerializedName("publish")
    private String publish = "";
    @SerializedName("author_info")
    private String author_info;
    @SerializedName("industry_info")
    private String industry_info;
    @SerializedName("dealtype_info")
    private String dealtype_info;
    @SerializedName("tag_info")
    private String tag_info;
    @SerializedName("prev_feid")
    private String prev_feid;
    @Expose
    @SerializedName("industry_for_tracking")
    private IndustryForTracking industryForTracking;
    @Expose
    @SerializedName("dealtype_for_tracking")
    private DealtypeForTracking dealtypeForTracking;

    /**
     * Stays null if the JSON has no tag_details key. After unparceling it is never null, because
     * the Parcel constructor assigns a fresh ArrayList before reading into it.
     */
    @Expose
    @SerializedName("tag_details")
    private ArrayList<ArticleDetailResponse.TagDetails> list_tag_details;

    public String getArticletype_info() {
        return articletype_info;
    }

    public String getStatus() {
        return status;
    }

    public String getSponsored() {
        return sponsored;
    }

    public String getInhouse() {
        return inhouse;
    }

    /**
     * Declared among the getters but parsed like the other fields. Its parcel position is fixed by
     * writeToParcel, not by where it sits in the class.
     */
    @Expose
    @SerializedName("author_details")
    private ArrayList<ArticleDetailResponse.AuthorsDetails> list_author_details;

    @Expose
    @SerializedName("industry_details")
    private ArrayList<ArticleDetailResponse.IndustryDetails> list_industry_details;

    @SerializedName("image_credits")
    private String image_credits = "";

    @SerializedName("file_caption")
    private String file_caption = "";

    @SerializedName("social_link")
    private String social_link;

    /**
     * Written as the last entry of the parcel, after both tracking objects, and read back with
     * TokenDetail's class loader.
     */
    @SerializedName("token_details")
    private ArticleDetailResponse.TokenDetail tokenDetail;

    /**
     * Field initializers run here. The "" and "0" defaults therefore apply to Gson-built
     * instances, while the Parcel constructor overwrites every field with whatever was written.
     */
    public ArticleDetailResponse() {
    }

    /**
     * Rebuilds an instance in the order writeToParcel wrote it: the 25 strings, then the tag,
     * author and industry lists, then the two tracking objects and the token detail. Reading one
     * value out of place shifts every later read, and the remaining fields receive each other's
     * data.
     */
    protected ArticleDetailResponse(Parcel in) {
        audio_video_url = in.readString();
        feid = in.readString();
        status = in.readString();
        articletype_info = in.readString();
        sponsored = in.readString();
        inhouse = in.readString();
        content_id = in.readString();
        // A null content_type written to the parcel reads back as null here, so the "" default
        // from the initializer is not restored after a round trip. The same holds for file_url,
        // premium, vcc_pro and the other defaulted fields.
        content_type = in.readString();
        title = in.readString();
        slug = in.readString();
        summary = in.readString();
        body = in.readString();
        file_url = in.readString();
        premium = in.readString();
        vcc_pro = in.readString();
        exclusive = in.readString();
        publish = in.readString();
        author_info = in.readString();
        industry_info = in.readString();
        dealtype_info = in.readString();
        tag_info = in.readString();
        prev_feid = in.readString();
        social_link = in.readString();
        file_caption = in.readString();
        image_credits = in.readString();
        // readList appends into the list it is given, so an empty list is created first. Each
        // element is rebuilt through TagDetails.CREATOR, which is found with this class loader.
        list_tag_details = new ArrayList<>();
        in.readList(list_tag_details,TagDetails.class.getClassLoader());
        list_author_details = new ArrayList<>();
        in.readList(list_author_details,AuthorsDetails.class.getClassLoader());
        list_industry_details = new ArrayList<>();
        in.readList(list_industry_details,IndustryDetails.class.getClassLoader());
        // readParcelable returns null when null was written, so a missing tracking object stays
        // null across the round trip.
        industryForTracking = in.readParcelable(IndustryForTracking.class.getClassLoader());
        dealtypeForTracking = in.readParcelable(DealtypeForTracking.class.getClassLoader());
        tokenDetail = in.readParcelable(TokenDetail.class.getClassLoader());
    }

    /**
     * Android unparcels this class by looking up a public static field with exactly the name
     * CREATOR. createFromParcel delegates to the Parcel constructor, and newArray only allocates
     * an empty array of the requested size.
     */
    public static final Creator<ArticleDetailResponse> CREATOR = new Creator<ArticleDetailResponse>() {
        @Override
        public ArticleDetailResponse createFromParcel(Parcel in) {
            return new ArticleDetailResponse(in);
        }

        @Override
        public ArticleDetailResponse[] newArray(int size) {
            return new ArticleDetailResponse[size];
        }
    };

    public ArticleDetailResponse.IndustryForTracking getIndustryForTracking() {
        return industryForTracking;
    }

    public void setIndustryForTracking(ArticleDetailResponse.IndustryForTracking industryForTracking) {
        this.industryForTracking = industryForTracking;
    }

    public ArticleDetailResponse.DealtypeForTracking getDealtypeForTracking() {
        return dealtypeForTracking;
    }

    public void setDealtypeForTracking(ArticleDetailResponse.DealtypeForTracking dealtypeForTracking) {
        this.dealtypeForTracking = dealtypeForTracking;
    }


    public String getExclusive() {
        return exclusive;
    }

    /**
     * Returns the list the object holds, not a copy. Changes a caller makes to it show up in this
     * object and in any later parcel.
     */
    public ArrayList<ArticleDetailResponse.IndustryDetails> getList_industry_details() {
        return list_industry_details;
    }

    public String getAudio_video_url() {
        return audio_video_url;
    }

    public ArrayList<ArticleDetailResponse.AuthorsDetails> getList_author_details() {
        return list_author_details;
    }

    public ArrayList<ArticleDetailResponse.TagDetails> getList_tag_details() {
        return list_tag_details;
    }

    public String getImage_credits() {
        return image_credits;
    }

    public String getFile_caption() {
        return file_caption;
    }

    public String getSocial_link() {
        return social_link;
    }

    public String getFeid() {
        return feid;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getTitle() {
        return title;
    }

    public String getSlug() {
        return slug;
    }

    public String getSummary() {
        return summary;
    }

    public String getBody() {
        return body;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getVcc_pro() {
        return vcc_pro;
    }
    public void setVcc_pro(String vcc_pro) {
        this.vcc_pro = vcc_pro;
    }
    public void setPremium(String premium) {
        this.premium = premium;
    }
    public String getPremium() {
        return premium;
    }

    public String getPublish() {
        return publish;
    }

    public String getAuthor_info() {
        return author_info;
    }

    public String getIndustry_info() {
        return industry_info;
    }

    public String getDealtype_info() {
        return dealtype_info;
    }

    public String getTag_info() {
        return tag_info;
    }

    public String getPrev_feid() {
        return prev_feid;
    }

    public ArticleDetailResponse.TokenDetail getTokenDetail() {
        return tokenDetail;
    }

    public void setTokenDetail(ArticleDetailResponse.TokenDetail tokenDetail) {
        this.tokenDetail = tokenDetail;
    }

    /**
     * One entry of industry_details. It writes name, id and slug in that order, and both the
     * Parcel constructor and readFromParcel read them back in the same order.
     */
    public static class IndustryDetails implements Parcelable{

        public IndustryDetails(){

        }

        @SerializedName("industry_name")
        private String industry_name;
        @SerializedName("industry_id")
        private String industry_id;
        @SerializedName("industry_slug")
        private String industry_slug;

        public String getIndustry_id() {
            return industry_id;
        }

        public String getIndustry_slug() {
            return industry_slug;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        /**
         * The outer class's readList call finds this field through the class loader to rebuild
         * each list element.
         */
        public static final Creator<ArticleDetailResponse.IndustryDetails> CREATOR = new Creator<ArticleDetailResponse.IndustryDetails>() {
            @Override
            public ArticleDetailResponse.IndustryDetails createFromParcel(Parcel in) {
                return new ArticleDetailResponse.IndustryDetails(in);
            }

            @Override
            public ArticleDetailResponse.IndustryDetails[] newArray(int size) {
                return new ArticleDetailResponse.IndustryDetails[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(industry_name);
            dest.writeString(industry_id);
            dest.writeString(industry_slug);
        }

        /**
         * Refills an existing instance instead of creating a new one. Its read order must stay
         * identical to writeToParcel.
         */
        public void readFromParcel(Parcel in){
            industry_name = in.readString();
            industry_id = in.readString();
            industry_slug = in.readString();
        }

        protected IndustryDetails(Parcel in) {
            industry_name = in.readString();
            industry_id = in.readString();
            industry_slug = in.readString();
        }
    }

    /**
     * One author entry, parceled as id, name, slug. IndustryDetails starts with the name instead,
     * so the read and write order of each nested class has to be checked on its own.
     */
    public static class AuthorsDetails implements Parcelable{
        public AuthorsDetails(){

        }
        @SerializedName("author_id")
        private String author_id;
        @SerializedName("author_name")
        private String author_name;
        @SerializedName("author_slug")
        private String author_slug;

        public String getAuthor_id() {
            return author_id;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getAuthor_slug() {
            return author_slug;
        }

        public static final Creator<ArticleDetailResponse.AuthorsDetails> CREATOR = new Creator<ArticleDetailResponse.AuthorsDetails>() {
            @Override
            public ArticleDetailResponse.AuthorsDetails createFromParcel(Parcel in) {
                return new ArticleDetailResponse.AuthorsDetails(in);
            }

            @Override
            public ArticleDetailResponse.AuthorsDetails[] newArray(int size) {
                return new ArticleDetailResponse.AuthorsDetails[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(author_id);
            dest.writeString(author_name);
            dest.writeString(author_slug);
        }

        public void readFromParcel(Parcel in){
            author_id = in.readString();
            author_name = in.readString();
            author_slug = in.readString();
        }

        protected AuthorsDetails(Parcel in) {
            author_id = in.readString();
            author_name = in.readString();
            author_slug = in.readString();
        }
    }

    /**
     * Tag entry, parceled as id, name, slug. Unlike the author and industry entries it has
     * setters, so its fields can change after parsing and the parcel carries the changed values.
     */
    public static class TagDetails implements Parcelable {
        public TagDetails(){

        }
        @SerializedName("tag_id")
        private String tag_id;

        @SerializedName("tag_name")
        private String tag_name;

        @SerializedName("tag_slug")
        private String tag_slug;

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getTag_slug() {
            return tag_slug;
        }

        public void setTag_slug(String tag_slug) {
            this.tag_slug = tag_slug;
        }

        public static final Creator<ArticleDetailResponse.TagDetails> CREATOR = new Creator<ArticleDetailResponse.TagDetails>() {
            @Override
            public ArticleDetailResponse.TagDetails createFromParcel(Parcel in) {
                return new ArticleDetailResponse.TagDetails(in);
            }

            @Override
            public ArticleDetailResponse.TagDetails[] newArray(int size) {
                return new ArticleDetailResponse.TagDetails[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tag_id);
            dest.writeString(tag_name);
            dest.writeString(tag_slug);
        }

        public void readFromParcel(Parcel in){
            tag_id = in.readString();
            tag_name = in.readString();
            tag_slug = in.readString();
        }

        protected TagDetails(Parcel in) {
            tag_id = in.readString();
            tag_name = in.readString();
            tag_slug = in.readString();
        }
    }

    /**
     * Parsed from dealtype_for_tracking and parceled as one value through writeParcelable, not
     * inside a list. Parcel order is id, then name.
     */
    public static class DealtypeForTracking implements Parcelable {
        public DealtypeForTracking(){

        }
        @SerializedName("dealtype_id")
        private String dealtype_id;

        @SerializedName("dealtype_name")
        private String dealtype_name;

        public String getDealtype_id() {
            return dealtype_id;
        }

        public void setDealtype_id(String dealtype_id) {
            this.dealtype_id = dealtype_id;
        }

        public String getDealtype_name() {
            return dealtype_name;
        }

        public void setDealtype_name(String dealtype_name) {
            this.dealtype_name = dealtype_name;
        }

        public static final Creator<ArticleDetailResponse.DealtypeForTracking> CREATOR = new Creator<ArticleDetailResponse.DealtypeForTracking>() {
            @Override
            public ArticleDetailResponse.DealtypeForTracking createFromParcel(Parcel in) {
                return new ArticleDetailResponse.DealtypeForTracking(in);
            }

            @Override
            public ArticleDetailResponse.DealtypeForTracking[] newArray(int size) {
                return new ArticleDetailResponse.DealtypeForTracking[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(dealtype_id);
            dest.writeString(dealtype_name);
        }

        public void readFromParcel(Parcel in){
            dealtype_id = in.readString();
            dealtype_name = in.readString();
        }

        protected DealtypeForTracking(Parcel in) {
            dealtype_id = in.readString();
            dealtype_name = in.readString();
        }
    }

    /**
     * Uses the same industry_id and industry_name keys as IndustryDetails but has no slug. It
     * writes id before name, the reverse of IndustryDetails' order.
     */
    public static class IndustryForTracking implements Parcelable {
        public IndustryForTracking(){

        }
        @SerializedName("industry_id")
        private String industry_id;

        @SerializedName("industry_name")
        private String industry_name;

        public String getIndustry_id() {
            return industry_id;
        }

        public void setIndustry_id(String industry_id) {
            this.industry_id = industry_id;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public void setIndustry_name(String industry_name) {
            this.industry_name = industry_name;
        }


        public static final Creator<ArticleDetailResponse.IndustryForTracking> CREATOR = new Creator<ArticleDetailResponse.IndustryForTracking>() {
            @Override
            public ArticleDetailResponse.IndustryForTracking createFromParcel(Parcel in) {
                return new ArticleDetailResponse.IndustryForTracking(in);
            }

            @Override
            public ArticleDetailResponse.IndustryForTracking[] newArray(int size) {
                return new ArticleDetailResponse.IndustryForTracking[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(industry_id);
            dest.writeString(industry_name);
        }

        public void readFromParcel(Parcel in){
            industry_id = in.readString();
            industry_name = in.readString();
        }

        protected IndustryForTracking(Parcel in) {
            industry_id = in.readString();
            industry_name = in.readString();
        }
    }

    /**
     * Six string fields parsed from token_details, offered through getters only, so they cannot
     * change after parsing. Parcel order is token_value, token_id, vcc_user_id, device_id,
     * token_expiry, user_expired.
     */
    public static class TokenDetail implements Parcelable {
        public TokenDetail(){

        }
        @SerializedName("token_value")
        private String token_value;

        @SerializedName("token_id")
        private String token_id;

        @SerializedName("vcc_user_id")
        private String vcc_user_id;

        @SerializedName("device_id")
        private String device_id;

        @SerializedName("token_expiry")
        private String token_expiry;

        @SerializedName("user_expired")
        private String user_expired;

        public String getToken_value() {
            return token_value;
        }

        public String getToken_id() {
            return token_id;
        }

        public String getVcc_user_id() {
            return vcc_user_id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getToken_expiry() {
            return token_expiry;
        }

        public String getUser_expired() {
            return user_expired;
        }


        public static final Creator<ArticleDetailResponse.TokenDetail> CREATOR = new Creator<ArticleDetailResponse.TokenDetail>() {
            @Override
            public ArticleDetailResponse.TokenDetail createFromParcel(Parcel in) {
                return new ArticleDetailResponse.TokenDetail(in);
            }

            @Override
            public ArticleDetailResponse.TokenDetail[] newArray(int size) {
                return new ArticleDetailResponse.TokenDetail[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Strings are written as they are, so token_expiry and user_expired keep whatever text the
         * server sent. Any interpretation is left to the caller.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(token_value);
            dest.writeString(token_id);
            dest.writeString(vcc_user_id);
            dest.writeString(device_id);
            dest.writeString(token_expiry);
            dest.writeString(user_expired);
        }

        public void readFromParcel(Parcel in){
            token_value = in.readString();
            token_id= in.readString();
            vcc_user_id= in.readString();
            device_id= in.readString();
            token_expiry= in.readString();
            user_expired= in.readString();
        }

        protected TokenDetail(Parcel in) {
            token_value = in.readString();
            token_id= in.readString();
            vcc_user_id= in.readString();
            device_id= in.readString();
            token_expiry= in.readString();
            user_expired= in.readString();
        }
    }

    /**
     * Zero means no file descriptors are part of the flattened data. Every nested class returns
     * the same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens the 25 strings first, then the three lists with writeList, which stores each
     * element through its own writeToParcel. The three single nested objects come last, each
     * receiving the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the reads in the Parcel constructor and readFromParcel
        dest.writeString(audio_video_url);
        dest.writeString(feid);
        dest.writeString(status);
        dest.writeString(articletype_info);
        dest.writeString(sponsored);
        dest.writeString(inhouse);
        dest.writeString(content_id);
        dest.writeString(content_type);
        dest.writeString(title);
        dest.writeString(slug);
        dest.writeString(summary);
        dest.writeString(body);
        dest.writeString(file_url);
        dest.writeString(premium);
        dest.writeString(vcc_pro);
        dest.writeString(exclusive);
        dest.writeString(publish);
        dest.writeString(author_info);
        dest.writeString(industry_info);
        dest.writeString(dealtype_info);
        dest.writeString(tag_info);
        dest.writeString(prev_feid);
        dest.writeString(social_link);
        dest.writeString(file_caption);
        dest.writeString(image_credits);

        // The list order here, tags then authors then industries, differs from the field
        // declaration order, and both readers must follow it.
        dest.writeList(list_tag_details);
        dest.writeList(list_author_details);
        dest.writeList(list_industry_details);
        dest.writeParcelable(industryForTracking, flags);
        dest.writeParcelable(dealtypeForTracking, flags);
        dest.writeParcelable(tokenDetail, flags);

    }

    /**
     * Overwrites every field of an existing instance from a parcel laid out by writeToParcel. Each
     * list is replaced rather than appended to, because it gets a new ArrayList before readList
     * runs.
     */
    public void readFromParcel(Parcel in){
        audio_video_url = in.readString();
        feid= in.readString();
        status = in.readString();
        articletype_info = in.readString();
        sponsored = in.readString();
        inhouse = in.readString();
        content_id = in.readString();
        content_type = in.readString();
        title = in.readString();
        slug = in.readString();
        summary = in.readString();
        body = in.readString();
        file_url = in.readString();
        premium = in.readString();
        vcc_pro = in.readString();
        exclusive = in.readString();
        publish = in.readString();
        author_info = in.readString();
        industry_info = in.readString();
        dealtype_info = in.readString();
        tag_info = in.readString();
        prev_feid = in.readString();
        social_link = in.readString();
        file_caption  = in.readString();
        image_credits = in.readString();

        list_tag_details = new ArrayList<>();
        in.readList(list_tag_details,TagDetails.class.getClassLoader());
        list_author_details = new ArrayList<>();
        in.readList(list_author_details,AuthorsDetails.class.getClassLoader());
        list_industry_details = new ArrayList<>();
        in.readList(list_industry_details,IndustryDetails.class.getClassLoader());
        industryForTracking = in.readParcelable(IndustryForTracking.class.getClassLoader());
        dealtypeForTracking = in.readParcelable(DealtypeForTracking.class.getClassLoader());
        tokenDetail = in.readParcelable(TokenDetail.class.getClassLoader());
    }

}
