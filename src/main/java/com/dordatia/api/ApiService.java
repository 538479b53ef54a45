/*
 * Declares the remote HTTP endpoints the app calls, as a Retrofit interface in which each abstract
 * method maps to one request. A Retrofit instance generates the implementation, and each method
 * returns an unexecuted Call that callers run with enqueue or execute. Most paths are relative and
 * end in format/json, so they resolve against the base URL the instance was built with; the
 * company, events and trainings paths use other shapes. Methods marked @FormUrlEncoded send their
 * @Field arguments as a form body, while GET methods put arguments in the path or query string.
 * Response bodies are turned into the declared model types by the instance's converter.
 */
package com.dordatia.api;

import com.google.gson.JsonObject;
import com.dordatia.models.CancelSubscription;
import com.dordatia.models.CancelSubscriptionTrial;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    @FormUrlEncoded
    @POST("hashgenerator/format/json")
    Call<GenerateHashResponse> generateHash(@Field("hash_string")String hash_string);

    /**
     * ArticleDetailApi.getArticleDetailResponse enqueues this call and passes the parsed body to
     * its listener.
     */
    @FormUrlEncoded
    @POST("articledetails/format/json")
    Call<ArticleDetailResponse> getArticleDetail(@Field("id")String id, @Field("token_value")String token_value, @Field("device_id") String device_id);

    /**
     * The slug is URL-encoded as one path segment, so a slash inside it becomes %2F instead of a
     * new segment; a null slug makes Retrofit throw IllegalArgumentException when the request is
     * built.
     */
    @GET("fetch_article_id/article_slug/{article_slug}/format/json")
    Call<ArticleIDResponse> getArticleID(@Path("article_slug") String article_slug);

    /**
     * The payment result travels as the single text field payment_response, so any structured
     * payload must be serialized to a string by the caller; subscription_type and the two ids go
     * as separate fields.
     */
    @FormUrlEncoded
    @POST("addpaymentresponse/format/json")
    Call<SendPaymentResponse> sendPaymentResponse( @Field("payment_response") String payment_response,@Field("device_id") String device_id,@Field("device_os") String device_os,
                                                   @Field("vcc_user_id") String vcc_user_id,@Field("vcc_subs_id") String vcc_subs_id,@Field("subscription_type") String subscription_type);

    /**
     * The company endpoints follow one pattern: the identifier fills the last path segment and
     * api_token is added to the query string. A null api_token is dropped from the URL rather than
     * sent empty.
     */
    @GET("company/profile/{profile}")
    Call<CompanyDetails> getCompanyProfile(@Path(value = "profile") String profile ,@Query(value = "api_token") String api_token);

    @GET("company/team/{team}")
    Call<CompanyTeamResponse> getCompanyTeam(@Path(value = "team") String team ,@Query(value = "api_token") String api_token);

    @GET("company/financials/{financials}")
    Call<FinancialResponse> getCompanyFinancial(@Path("financials") String financials, @Query("api_token") String api_token);

    @GET("company/key_developments/{key_developments}")
    Call<CompanyKDevResponse> getCompanyKDev(@Path("key_developments") String key_developments, @Query("api_token") String api_token);

    @GET("company/charges/{charges}")
    Call<CompanyChargesResponse> getCompanyCharges(@Path("charges") String charges, @Query("api_token") String api_token);

    @GET("company/investors/{investors}")
    Call<InvestorResponse> getCompanyInvestors(@Path("investors") String investors, @Query("api_token") String api_token);

    /**
     * Uses the same CompanyDetails model as getCompanyProfile but reads a different path, so the
     * two responses may fill different fields of it.
     */
    @GET("company/basic_details/{details}")
    Call<CompanyDetails> getCompanyDetail(@Path(value = "details") String details ,@Query(value = "api_token") String api_token);

    /**
     * These listing endpoints take no arguments and expect a top-level JSON array, which the
     * converter maps element by element into the ArrayList.
     */
    @GET("countrylisting/format/json")
    Call<ArrayList<CountryData>> getCountryList();

    @GET("planlisting/format/json")
    Call<ArrayList<PlanData>> getPlanList();

    @GET("designationlisting/format/json")
    Call<ArrayList<DesignationData>> getDesignationList();

    @GET("industrylisting/format/json")
    Call<ArrayList<IndustryData>> getIndustryList();

    /**
     * Posts to the same endpoint as discountCheck but without is_login and is_expired, so the
     * server receives only the plan, the duration and the coupon code.
     */
    @FormUrlEncoded
    @POST("discountcheck/format/json")
    Call<DiscountResponse> removeCoupon(@Field("plan_id") String plan_id, @Field("plan_duration_id") String plan_duration_id,
                                        @Field("coupon_code") String coupon_code);

    /**
     * Retrofit converts the boolean fields with String.valueOf, so the server receives the text
     * true or false.
     */
    @FormUrlEncoded
    @POST("discountcheck/format/json")
    Call<DiscountResponse> discountCheck(@Field("plan_id") String plan_id, @Field("plan_duration_id") String plan_duration_id,
                                         @Field("coupon_code") String coupon_code, @Field("is_login") boolean is_login,
                                         @Field("is_expired") boolean is_expired);

    /**
     * All parameters except auto_renewal are Strings, so the compiler cannot catch two arguments
     * passed in the wrong order. Callers must follow this declaration order exactly. auto_renewal
     * is sent as decimal text, for example 1 becomes "1".
     */
    @FormUrlEncoded
    @POST("addsubscriber/format/json")
    Call<AddSubscriberResponse> addSubscriber(@Field("email_address")String email_address, @Field("password") String password,
                                              @Field("fname") String fname, @Field("lname") String lname,
                                              @Field("country_code") String country_code,
                                              @Field("phone") String phone, @Field("phone_verified") String phone_verified,
                                              @Field("job_title") String job_title,
                                              @Field("designation") String designation, @Field("industry") String industry,
                                              @Field("address") String address, @Field("city") String city,
                                              @Field("state") String state,
                                              @Field("country") String country, @Field("postal_code") String postal_code,
                                              @Field("gst_number") String gst_number, @Field("mode_of_payment") String mode_of_payment,
                                              @Field("plan_duration_id") String plan_duration_id, @Field("discount_id") String discount_id,
                                              @Field("payment_method") String payment_method, @Field("company") String company, @Field("auto_renewal") int auto_renewal);

    /**
     * Renews an existing subscriber identified by vcc_user_id, reusing the duration, discount and
     * payment fields from addSubscriber without the profile data.
     */
    @FormUrlEncoded
    @POST("renewsubscriber/format/json")
    Call<RenewSubscriptionResponse> RenewSubscription(@Field("plan_duration_id")String plan_duration_id, @Field("discount_id") String discount_id,
                                              @Field("mode_of_payment") String mode_of_payment, @Field("gst_number") String gst_number,
                                              @Field("vcc_user_id") String vcc_user_id,
                                              @Field("payment_method") String payment_method);

    @FormUrlEncoded
    @POST("newsletter_subscription/format/json")
    Call<NewslettersResponse>emailNewsLetter(@Field("subscriber_email") String subscriber_email);

    @FormUrlEncoded
    @POST("save_feedback/format/json")
    Call<FeedbackResponse> saveFeedback(@Field("user_id") String user_id, @Field("device_id") String device_id,
                                        @Field("device_type") String device_type,
                                        @Field("feedback") String feedback);

    /**
     * Only the email is sent; the reset key later checked by validateResetPassword comes from the
     * server, not from this call.
     */
    @FormUrlEncoded
    @POST("forgot_password/format/json")
    Call<ForgotPasswordResponse> forgotpassword(@Field("user_email") String user_email);

    /**
     * Both password fields are sent as given; this declaration does not compare them.
     */
    @FormUrlEncoded
    @POST("reset_password/format/json")
    Call<ResetPasswordResponse> resetPassword(@Field("vcc_user_id") String vcc_user_id, @Field("new_password") String new_password,
                                        @Field("confirm_password") String confirm_password);

    /**
     * Checks a reset key before resetPassword is used to set the new password.
     */
    @FormUrlEncoded
    @POST("validate_reset_password/format/json")
    Call<ValidateResetPasswordResponse> validateResetPassword(@Field("reset_key") String reset_key);

    /**
     * token_value and device_id identify the logged-in session, as in getUserDetails and logout,
     * and the profile fields follow in a fixed order that callers must match.
     */
    @FormUrlEncoded
    @POST("saveprofile/format/json")
    Call<EditProfileResponse> editProfile(@Field("token_value") String token_value, @Field("device_id") String device_id,
                                          @Field("fname") String fname,
                                          @Field("lname") String lname, @Field("country_code") String country_code, @Field("phone") String phone,
                                          @Field("phone_verified") String phone_verified, @Field("job_title") String job_title,
                                          @Field("company") String company, @Field("designation") String designation,
                                          @Field("industry") String industry,
                                          @Field("address") String address, @Field("city") String city, @Field("state") String state,
                                          @Field("country") String country, @Field("postal_code") String postal_code, @Field("password") String password);


    /**
     * Paginated variant; page_number is an Integer placed in the path, so passing null throws when
     * the request is built, and 2 yields homepage/page/2/format/json.
     */
    @GET("homepage/page/{page_number}/format/json")
    Call<NewsResponse> getHomeNews(@Path("page_number") Integer page_number);

    /**
     * Fetches the whole home page in one unpaginated response mapped to HomeNews.
     */
    @GET("allsectionstories/pagetype/home-page/format/json")
    Call<HomeNews> getHomeNewsNew();

    @GET("videos/page/{page_number}/format/json")
    Call<VideosResponse> getVideos(@Path("page_number") Integer page_number);

    /**
     * Both values fill path segments, so the keyword is URL-encoded: a space becomes %20, and a
     * slash is encoded rather than splitting the path.
     */
    @GET("search/search_keyword/{search_keyword}/page/{page}/format/json")
    Call<SearchResponse> searchKeyWord(@Path("search_keyword") String search_keyword, @Path("page") Integer page);

    /**
     * Sends the otp_id from a preceding getOTP reply together with the phone, country code and the
     * code the user entered.
     */
    @FormUrlEncoded
    @POST("verifyotp/format/json")
    Call<VerifyOTPResponse> verifyOTP(@Field("otp_id") String otp_id, @Field("phone") String phone,
                                     @Field("country_code") String country_code, @Field("otp") String otp);

    @FormUrlEncoded
    @POST("userlogin/format/json")
    Call<LoginResponse> login(@Field("email_address") String email_address, @Field("password") String password,
                              @Field("device_id") String device_id, @Field("device_os") String device_os);

    /**
     * Logs in by mobile number alone and returns the same LoginResponse as the email login.
     */
    @FormUrlEncoded
    @POST("userotplogin/format/json")
    Call<LoginResponse> userOtpLogin(@Field("mobile_number") String mobile_number,
                              @Field("device_id") String device_id, @Field("device_os") String device_os);

    /**
     * The whole settings payload is one text field, so the caller serializes it before sending;
     * getSettings reads it back by device_id.
     */
    @FormUrlEncoded
    @POST("save_settings/format/json")
    Call<SaveSettingsResponse> saveSettings(@Field("settings") String settings);

    @FormUrlEncoded
    @POST("fetch_settings/format/json")
    Call<GetSettingsResponse> getSettings(@Field("device_id") String device_id);

    @GET("staticpages/format/json")
    Call<StaticPagesResponse> getStaticPages();

    /**
     * premium is an Integer path segment, so a flag value such as 1 produces
     * .../premium/1/format/json.
     */
    @GET("tagarticles/tag/{tag_slug}/page/{page_number}/premium/{premium}/format/json")
    Call<TagsListResponse> getTagsList(@Path("tag_slug") String tag_slug, @Path("page_number") Integer page_number, @Path("premium") Integer premium);


    @GET("pagedetails/pageslug/{page_slug}//format/json")
    Call<StaticPageResponse> getStaticPage(@Path("page_slug") String page_slug);

    /**
     * Returns the raw JsonObject instead of a model, so callers read its members by name.
     */
    @GET("pagedetails/pageslug/privacy-policy/format/json")
    Call<JsonObject> getStaticPagePrivacy();


    @FormUrlEncoded
    @POST("getuserdetails/format/json")
    Call<GetUserDetailResponse> getUserDetails(@Field("token_value") String token_value,
                                  @Field("device_id") String device_id);

    /**
     * Looks up an id for a piece of content from its id and type, both sent as path segments.
     */
    @GET("fetchfeid/content_id/{content_id}/content_type/{content_type}/format/json")
    Call<FeidResponse> getFeId(@Path(value = "content_id") String content_id, @Path("content_type") String content_type);

    /**
     * Shares TagsListResponse with getTagsList but takes no page number, so it requests only the
     * path's default result set.
     */
    @GET("authorarticles/author/{author_slug}/premium/{premium}/format/json")
    Call<TagsListResponse> getAuthorsList(@Path(value = "author_slug") String author_slug , @Path(value = "premium") Integer premium);

    @GET("catarticles/cat/{category_slug}/page/{page_number}/format/json")
    Call<NewsResponse> getCategoryNews(@Path("category_slug") String category_slug,@Path("page_number") Integer page_number);

    /**
     * The child and parent article lists share one path shape: slug, page number and premium flag,
     * each in its own segment.
     */
    @GET("industryarticles/industry/{child_category}/page/{page_number}/premium/{premium}/format/json")
    Call<ChildNewsResponse> getChildNews(@Path("child_category") String child_category,@Path("page_number") Integer page_number,@Path("premium") Integer premium);

    @GET("dealtypearticles/dealtype/{parent_category}/page/{page_number}/premium/{premium}/format/json")
    Call<ParentNewsResponse> getParentNews(@Path("parent_category") String parent_category,@Path("page_number") Integer page_number,@Path("premium") Integer premium);

    @FormUrlEncoded
    @POST("emailexistence/format/json")
    Call<EmailExistResponse> emailExist(@Field("email") String email);

    @FormUrlEncoded
    @POST("mobileexistence/format/json")
    Call<PhoneExistResponse> phoneExist(@Field("mobile_no") String mobile_no,@Field("vcc_user_id") String vcc_user_id);

    /**
     * Sends the stored user id, token and device id so the server can decide whether the session
     * is still valid.
     */
    @FormUrlEncoded
    @POST("tokenauthentication/format/json")
    Call<VerifyTokenResponse> verifytokenauthentication(@Field("vcc_user_id") String vcc_user_id,@Field("token_value") String token_value,
                                                        @Field("device_id") String device_id);
    /**
     * The reply's OTP id is what verifyOTP expects back as otp_id.
     */
    @FormUrlEncoded
    @POST("sendotp/format/json")
    Call<GetOTPResponse> getOTP(@Field("phone") String phone,
                                @Field("country_code") String country_code);

    /**
     * make_primary is sent as text, so the caller decides its literal value.
     */
    @FormUrlEncoded
    @POST("waoptingetotp/format/json")
    Call<WhatsAppOtpResponse> whatAppOtpSend(@Field("vcc_user_id") String vcc_user_id,@Field("mobile_no") String mobile_no,
                                  @Field("make_primary") String make_primary);

    /**
     * Posts the opt-in or opt-out state together with an opt-out reason; the reply reuses the
     * VerifyOTPResponse model.
     */
    @FormUrlEncoded
    @POST("savewaoptinstatus/format/json")
    Call<VerifyOTPResponse> whatAppSaveOptStatus(@Field("vcc_user_id") String vcc_user_id,@Field("wa_nl_id") String wa_nl_id,
                                                @Field("opt_out_reason") String opt_out_reason,@Field("optin_status") String optin_status,@Field("make_primary") String make_primary);

    @FormUrlEncoded
    @POST("waoptingetstatus/format/json")
    Call<WhatsAppResponse> getWhatsAppDetails(@Field("vcc_user_id") String vcc_user_id);

    @FormUrlEncoded
    @POST("userlogout/format/json")
    Call<LogoutResponse> logout(@Field("token_value") String token_value, @Field("device_id") String device_id);

    /**
     * cancelSubscription identifies the user by session token, while cancelSubscriptionTrial uses
     * the user and subscription ids and maps its reply to a different model.
     */
    @FormUrlEncoded
    @POST("cancel_subs/format/json")
    Call<CancelSubscription> cancelSubscription(@Field("token_value") String token_value, @Field("device_id") String device_id);

    @FormUrlEncoded
    @POST("cancelsubscriptionrpay/format/json")
    Call<CancelSubscriptionTrial> cancelSubscriptionTrial(@Field("vcc_user_id") String vcc_user_id, @Field("vcc_subs_id") String vcc_subs_id);

    @GET("vccproreports/format/json")
    Call<MyReportReponse> getMyReports();

    @GET("gstrate/format/json")
    Call<GSTRateResponse> getGSTRate();

    /**
     * Sends a callback or sample enquiry; the reply reuses EventTrainigResponse, the model also
     * returned by setEventTraining and downloadcompany.
     */
    @FormUrlEncoded
    @POST("savevccproenquiry/format/json")
    Call<EventTrainigResponse> getCallBackSample(@Field("enqtype") String enqtype,@Field("dordatia_pro_enqtype") String dordatia_pro_enqtype,
                                    @Field("organisation") String organisation,@Field("name") String name,@Field("designation") String designation,
                                    @Field("business_email") String business_email,@Field("phone") String phone,
                                    @Field("phone_verified") String phone_verified,@Field("comment") String comment);

    /**
     * Both values go into the query string, so the search text is query-encoded and a null query
     * is dropped from the URL.
     */
    @GET("company/search")
    Call<List<CompanySuggest>> getCompanySuggest(@Query(value = "api_token") String api_token, @Query(value = "query") String query);

    @GET("topnavigation/format/json")
    Call<ArrayList<MainCategory>> getCategories();

    /**
     * Returns the followed companies as a top-level JSON array mapped to a List.
     */
    @FormUrlEncoded
    @POST("userfollowcomplisting/format/json")
    Call<List<FollowedCompany>> getCompanyFollow(@Field("vcc_user_id")String vcc_user_id);

    /**
     * The reply stays a raw JsonObject, so callers read its result by member name.
     */
    @FormUrlEncoded
    @POST("userfollowcompany/format/json")
    Call<JsonObject> followCompany(@Field("vcc_user_id") String vcc_user_id, @Field("companyid") String companyid);

    /**
     * These two paths have no format/json suffix and return the same Events model.
     */
    @GET("upcomingeventsvccpro")
    Call<ArrayList<Events>> getUpcomingEvents();

    @GET("upcomingtrainingsvccpro")
    Call<ArrayList<Events>> getUpcomingTrainings();

    /**
     * type selects which kind of selected programme list the server returns for this user and
     * subscription.
     */
    @FormUrlEncoded
    @POST("getvccproslctdprgm/format/json")
    Call<ArrayList<ItemEventTraining>> getvccproslctdprgm(@Field("vcc_user_id") String vcc_user_id,
                                                          @Field("vcc_subs_id") String vcc_subs_id,@Field("type") String type);

    @FormUrlEncoded
    @POST("getvccproslctdcmpny/format/json")
    Call<ArrayList<ItemCompanyDownload>> getvccproslctdcmpny(@Field("vcc_user_id") String vcc_user_id,
                                                             @Field("vcc_subs_id") String vcc_subs_id);

    /**
     * progrm_ids is a single text field, so several ids must be joined into one string by the
     * caller before sending.
     */
    @FormUrlEncoded
    @POST("savevccproslctdprgm/format/json")
    Call<EventTrainigResponse> setEventTraining(@Field("vcc_user_id") String vcc_user_id,
                                           @Field("vcc_subs_id") String vcc_subs_id,
                                           @Field("type") String type,
                                           @Field("progrm_ids") String progrm_ids);

    /**
     * Requests a company download for the given subscription, with the reply parsed as
     * EventTrainigResponse.
     */
    @FormUrlEncoded
    @POST("vcprodwnldcmpny/format/json")
    Call<EventTrainigResponse> downloadcompany(@Field("vcc_user_id") String vcc_user_id,
                                           @Field("vcc_subs_id") String vcc_subs_id,
                                           @Field("company_id") String company_id);


}
