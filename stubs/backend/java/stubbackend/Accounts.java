/*
 * Stub backend: a stand-in for the app's REST backend, which can't be had. Kept small on purpose.
 * State lives in memory, seeded from stub-seed.json; every reply is computed from that state and
 * the request (no canned replies).
 *
 * This file: accounts, sessions bound to a device, OTPs, plans, coupons, subscriptions,
 * orders and payments, password reset, WhatsApp opt-in, device push settings, feedback, newsletter
 * and enquiries.
 */
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Comparator;
import java.util.List;

abstract class Accounts extends Core {

    Accounts() {
        get("countrylisting", r -> copyOf("countries"));
        get("planlisting", this::plans);
        get("designationlisting", r -> copyOf("designations"));
        get("industrylisting", r -> copyOf("profile_industries"));
        post("discountcheck", this::discountCheck);
        post("addsubscriber", this::addSubscriber);
        post("renewsubscriber", this::renew);
        post("addpaymentresponse", this::payment);
        post("hashgenerator", r -> hashes(r.f("hash_string")));
        post("forgot_password", this::forgotPassword);
        post("validate_reset_password", this::validateResetKey);
        post("reset_password", this::resetPassword);
        post("saveprofile", this::editProfile);
        post("verifyotp", this::verifyOtp);
        post("userlogin", this::login);
        post("userotplogin", this::otpLogin);
        post("getuserdetails", this::userDetails);
        post("emailexistence", r -> obj("email_exists", userByEmail(r.f("email")) != null));
        post("mobileexistence", this::phoneExists);
        post("tokenauthentication", this::tokenCheck);
        post("sendotp", this::sendOtp);
        post("waoptingetotp", this::whatsAppOtp);
        post("savewaoptinstatus", this::whatsAppSave);
        post("waoptingetstatus", this::whatsAppStatus);
        post("userlogout", this::logout);
        post("cancel_subs", this::cancelSubscription);
        post("cancelsubscriptionrpay", this::cancelTrial);
        get("gstrate", r -> obj("tax", settings().get("gst_rate")));
        post("savevccproenquiry", this::enquiry);
        post("save_settings", this::saveSettings);
        post("fetch_settings", this::fetchSettings);
        post("save_feedback", this::feedback);
        post("newsletter_subscription", this::newsletter);
    }

    JsonArray copyOf(String table) { return table(table).deepCopy(); }

    // ---- lookups -------------------------------------------------------------------------------

    JsonObject userById(String id) { return id.isEmpty() ? null : find("users", "vcc_user_id", id); }
    JsonObject userByEmail(String email) { return email.isEmpty() ? null : find("users", "email", email.trim()); }

    JsonObject userByPhone(String phone, String exceptUserId) {
        String d = digits(phone);
        if (d.isEmpty()) return null;
        for (JsonObject u : rows("users"))
            if (digits(s(u, "phone")).equals(d) && !s(u, "vcc_user_id").equals(exceptUserId)) return u;
        return null;
    }

    static String digits(String v) { return v.replaceAll("[^0-9]", ""); }

    @Override
    void hashSeedPasswords() {
        for (JsonObject u : rows("users")) if (u.has("password")) u.addProperty("password_hash", hashPw(s(u, "password")));
        for (JsonObject u : rows("users")) u.remove("password");
    }

    String hashPw(String pw) { return digest("SHA-256", setting("hash_salt") + ":" + pw); }

    /** At least one letter, one digit and one special character (the app's rule). */
    static boolean strongPassword(String pw) {
        return pw.matches(".*[A-Za-z].*") && pw.matches(".*[0-9].*") && pw.matches(".*[^A-Za-z0-9].*");
    }

    /** A plan duration by vcc_plan_details_id, or null. */
    JsonObject duration(String id) {
        for (JsonObject p : rows("plans"))
            for (JsonElement d : p.getAsJsonArray("plan_duration_details"))
                if (s(d.getAsJsonObject(), "vcc_plan_details_id").equals(id)) return d.getAsJsonObject();
        return null;
    }

    JsonObject planOf(String durationId) {
        for (JsonObject p : rows("plans"))
            for (JsonElement d : p.getAsJsonArray("plan_duration_details"))
                if (s(d.getAsJsonObject(), "vcc_plan_details_id").equals(durationId)) return p;
        return null;
    }

    static boolean isActive(JsonObject sub) {
        String st = s(sub, "status");
        return (st.equals("active") || st.equals("cancelled")) && time(s(sub, "expiry")) > System.currentTimeMillis();
    }

    /** The user's paid (non-pending) subscription with the latest expiry, or null. */
    JsonObject latestPaidSub(String uid) {
        return where("subscriptions", x -> s(x, "vcc_user_id").equals(uid) && !s(x, "status").equals("pending"))
                .stream().max(Comparator.comparingLong(x -> time(s(x, "expiry")))).orElse(null);
    }

    JsonObject activeSub(String uid) {
        JsonObject sub = latestPaidSub(uid);
        return sub != null && isActive(sub) ? sub : null;
    }

    boolean isProSub(JsonObject sub) { return sub != null && s(planOf(s(sub, "plan_details_id")), "vcc_plan_id").equals(setting("pro_plan_id")); }

    String expiredFlag(String uid) { return activeSub(uid) == null ? "yes" : "no"; }

    // ---- sessions ------------------------------------------------------------------------------

    JsonObject newSession(String uid, String deviceId, String deviceOs) {
        return insert("sessions", obj("token_id", nextId("token", 1),
                "token_value", randomHex(20), "vcc_user_id", uid, "device_id", deviceId,
                "device_os", deviceOs.isEmpty() ? "android" : deviceOs,
                "token_expiry", fmt(System.currentTimeMillis() + settingInt("token_days") * DAY), "created", now()));
    }

    /**
     * The session of token_value, or null. The token is bound to its device: two non-empty device
     * ids that differ are refused (an empty one on either side is accepted, since the app sends no
     * device_id until it has an FCM token).
     */
    JsonObject session(String token, String deviceId) {
        if (token.isEmpty()) return null;
        JsonObject ses = find("sessions", "token_value", token);
        if (ses == null || time(s(ses, "token_expiry")) < System.currentTimeMillis()) return null;
        String bound = s(ses, "device_id");
        if (!bound.isEmpty() && !deviceId.isEmpty() && !bound.equals(deviceId)) return null;
        return ses;
    }

    JsonObject requireSession(Req r) {
        JsonObject ses = session(r.f("token_value"), r.f("device_id"));
        if (ses == null) throw fail(401, "Invalid or expired token");
        return ses;
    }

    JsonObject loginReply(boolean ok, JsonObject ses, String message) {
        String uid = s(ses, "vcc_user_id");
        return obj("logged_in", ok, "vcc_user_id", ok ? uid : null, "token_id", ok ? s(ses, "token_id") : null,
                "token_expiry", ok ? s(ses, "token_expiry") : null, "user_expired", ok ? expiredFlag(uid) : "yes",
                "device_id", ok ? s(ses, "device_id") : null, "device_os", ok ? s(ses, "device_os") : null,
                "token_value", ok ? s(ses, "token_value") : null, "message", message);
    }

    // ---- plans, coupons -----------------------------------------------------------------------

    JsonElement plans(Req r) {
        JsonArray out = new JsonArray();
        rows("plans").stream().filter(p -> s(p, "vcc_plan_status").equals("1"))
                .sorted(Comparator.comparingInt(p -> toInt(s(p, "priority"), 0))).forEach(p -> {
                    JsonObject c = p.deepCopy();
                    JsonArray durs = new JsonArray();
                    p.getAsJsonArray("plan_duration_details").forEach(d -> durs.add(d.deepCopy()));
                    c.add("plan_duration_details", durs);
                    out.add(c);
                });
        return out;
    }

    /** Why a coupon can't be used for this duration and audience, or null when it can. */
    String couponProblem(JsonObject c, String durationId, boolean renewal) {
        if (c == null || !s(c, "active").equals("1")) return "Invalid coupon code";
        long now = System.currentTimeMillis();
        if (time(s(c, "valid_from")) > now || time(s(c, "valid_to")) < now) return "Coupon has expired";
        List<String> ids = strs(c, "plan_details_ids");
        if (!ids.isEmpty() && !ids.contains(durationId)) return "Coupon is not applicable to this plan";
        String aud = s(c, "audience");
        if (aud.equals("new") && renewal || aud.equals("renew") && !renewal) return "Coupon is not applicable to this plan";
        int max = toInt(s(c, "max_uses"), 0);
        if (max > 0 && toInt(s(c, "used_count"), 0) >= max) return "Coupon usage limit reached";
        return null;
    }

    JsonElement discountCheck(Req r) {
        String code = r.f("coupon_code");
        // ApiService.removeCoupon (no is_login/is_expired) and an empty code are both "remove the coupon".
        if (code.isEmpty() || !r.form.containsKey("is_login") && !r.form.containsKey("is_expired"))
            return obj("discount_id", "0", "discount_type", "", "discount_value", "0", "message", "Coupon removed");
        boolean renewal = r.f("is_login").equals("true") || r.f("is_expired").equals("true");
        JsonObject dur = duration(r.f("plan_duration_id"));
        JsonObject c = find("coupons", "code", code);
        String problem = dur == null ? "Invalid plan" : couponProblem(c, r.f("plan_duration_id"), renewal);
        if (problem != null) return obj("discount_id", "0", "discount_type", "", "discount_value", "0", "message", problem);
        return obj("discount_id", s(c, "discount_id"), "discount_type", s(c, "discount_type"),
                "discount_value", s(c, "discount_value"), "message", "Successfully coupon applied");
    }

    // ---- add subscriber, renew, payment --------------------------------------------------------

    boolean indian(JsonObject u) {
        JsonObject country = find("countries", "country_id", s(u, "country_id"));
        return digits(s(u, "country_code")).equals("91") || s(country, "country_iso_code2").equals("IN");
    }

    /** A pending subscription with its order, priced: rate - coupon + GST unless tax-inclusive. */
    JsonObject pendingSubscription(JsonObject u, JsonObject dur, Req r, boolean renewal) {
        boolean inr = indian(u);
        double price = inr ? dur.get("display_price").getAsDouble() : dur.get("current_rate_usd").getAsDouble();
        String durationId = s(dur, "vcc_plan_details_id");
        JsonObject coupon = find("coupons", "discount_id", r.f("discount_id"));
        String discountId = "";
        if (!r.f("discount_id").isEmpty() && couponProblem(coupon, durationId, renewal) == null) {
            double v = toDouble(s(coupon, "discount_value"));
            price = s(coupon, "discount_type").equals("percentage") ? Math.round(price - price * v / 100) : Math.max(0, price - v);
            discountId = s(coupon, "discount_id");
        }
        double total = s(dur, "is_tax_inclusive").equals("1") ? price : price + price * settings().get("gst_rate").getAsDouble() / 100;
        String subsId = nextId("subscription", 20100), orderId = "order_" + randomHex(7), txnId = "TXN" + nextId("txn", 500100);
        String currency = inr ? "INR" : "USD";
        insert("orders", obj("order_id", orderId, "txn_id", txnId, "vcc_subs_id", subsId, "vcc_user_id", s(u, "vcc_user_id"),
                "amount", money(total), "currency", currency, "status", "created", "created", now()));
        return insert("subscriptions", obj("vcc_subs_id", subsId, "vcc_user_id", s(u, "vcc_user_id"), "plan_details_id", durationId,
                "status", "pending", "start", "", "expiry", "", "txn_date", "", "amount", money(price), "final_amount", money(total),
                "currency", currency, "discount_id", discountId, "gst_number", r.f("gst_number"),
                "mode_of_payment", r.f("mode_of_payment"), "payment_method", r.f("payment_method"),
                "auto_renewal", r.f("auto_renewal").equals("1") ? "1" : "0", "subscription_type", renewal ? "renew" : "new",
                "order_id", orderId, "txn_id", txnId, "cancel_message", ""));
    }

    JsonObject durationFor(Req r, boolean renewal) {
        JsonObject dur = duration(r.f("plan_duration_id"));
        String type = s(dur, "plan_details_type");
        if (dur == null || !(type.equals("3") || type.equals(renewal ? "2" : "1")))
            throw fail(400, "Invalid plan duration for a " + (renewal ? "renewal" : "new subscription"));
        return dur;
    }

    JsonObject countryDetails(JsonObject u) {
        return pick(find("countries", "country_id", s(u, "country_id")), "country_id", "country_name", "country_code", "country_iso_code2", "country_iso_code3");
    }

    JsonElement addSubscriber(Req r) {
        String email = r.f("email_address").trim().toLowerCase();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(400, "Invalid email address");
        if (userByEmail(email) != null) throw fail(409, "Email already registered");
        if (!strongPassword(r.f("password"))) throw fail(400, "Password should contain atleast one letter, one number and one special character.");
        if (userByPhone(r.f("phone"), "") != null) throw fail(409, "Phone already registered");
        JsonObject dur = durationFor(r, false);
        boolean verified = r.f("phone_verified").equals("1") && phoneVerified(r.f("phone"));
        JsonObject u = insert("users", obj("vcc_user_id", nextId("user", 10100), "email", email, "password_hash", hashPw(r.f("password")),
                "fname", r.f("fname"), "lname", r.f("lname"), "company", r.f("company"), "country_code", r.f("country_code"),
                "phone", r.f("phone"), "phone_verified", verified ? "1" : "0", "email_verified", "0", "job_title", r.f("job_title"),
                "designation_id", r.f("designation"), "industry_id", r.f("industry"), "country_id", r.f("country"),
                "address1", r.f("address"), "address2", "", "city", r.f("city"), "state", r.f("state"),
                "postal_code", r.f("postal_code"), "gst_number", r.f("gst_number"), "created", now()));
        JsonObject sub = pendingSubscription(u, dur, r, false);
        JsonObject h = hashes(s(sub, "txn_id") + "|" + s(sub, "final_amount") + "|" + email);
        JsonObject out = obj("vcc_user_id", s(u, "vcc_user_id"), "order_id", s(sub, "order_id"),
                "plan_title", s(planOf(s(dur, "vcc_plan_details_id")), "vcc_plan_title"), "email", email,
                "fname", s(u, "fname"), "lname", s(u, "lname"), "phone", s(u, "phone"), "address", s(u, "address1"),
                "city", s(u, "city"), "state", s(u, "state"), "country", s(u, "country_id"), "pincode", s(u, "postal_code"),
                "vcc_subs_id", s(sub, "vcc_subs_id"), "final_amount", s(sub, "final_amount"), "email_exists", "0",
                "txn_id", s(sub, "txn_id"), "mode_of_payment", s(sub, "mode_of_payment"), "auto_renewal", s(sub, "auto_renewal"),
                "currency", s(sub, "currency"), "country_details", countryDetails(u));
        h.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        return out;
    }

    JsonElement renew(Req r) {
        JsonObject u = userById(r.f("vcc_user_id"));
        if (u == null) throw fail(404, "Unknown user");
        JsonObject dur = durationFor(r, true);
        JsonObject sub = pendingSubscription(u, dur, r, true);
        JsonObject out = obj("vcc_user_id", s(u, "vcc_user_id"), "email", s(u, "email"), "phone", s(u, "phone"),
                "fname", s(u, "fname"), "plan_title", s(planOf(s(dur, "vcc_plan_details_id")), "vcc_plan_title"),
                "final_amount", s(sub, "final_amount"), "order_id", s(sub, "order_id"), "txn_id", s(sub, "txn_id"),
                "currency", s(sub, "currency"), "vcc_subs_id", s(sub, "vcc_subs_id"), "country_details", countryDetails(u));
        hashes(s(sub, "txn_id") + "|" + s(sub, "final_amount") + "|" + s(u, "email")).entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        return out;
    }

    /** Matches the order, activates the subscription, records PRO picks and opens a session. */
    JsonElement payment(Req r) {
        String uid = r.f("vcc_user_id");
        JsonObject sub = find("subscriptions", "vcc_subs_id", r.f("vcc_subs_id"));
        if (sub == null || !s(sub, "vcc_user_id").equals(uid)) throw fail(404, "Unknown subscription");
        JsonObject pay = null;
        try { pay = new JsonParser().parse(r.f("payment_response")).getAsJsonObject(); } catch (Exception ignored) { }
        String orderId = s(pay, "razorpay_order_id");
        if (!orderId.isEmpty() && !orderId.equals(s(sub, "order_id"))) throw fail(400, "Order does not match the subscription");
        if (s(sub, "status").equals("pending")) {
            long now = System.currentTimeMillis();
            JsonObject current = activeSub(uid);
            long start = Math.max(now, current == null ? 0 : time(s(current, "expiry")));
            long days = toInt(s(duration(s(sub, "plan_details_id")), "duration_days"), 365);
            sub.addProperty("status", "active");
            sub.addProperty("start", fmt(start));
            sub.addProperty("expiry", fmt(start + days * DAY));
            sub.addProperty("txn_date", fmt(now));
            if (!r.f("subscription_type").isEmpty()) sub.addProperty("subscription_type", r.f("subscription_type"));
            JsonObject order = find("orders", "order_id", s(sub, "order_id"));
            if (order != null) {
                order.addProperty("status", "paid");
                order.addProperty("payment_id", s(pay, "razorpay_payment_id"));
                order.addProperty("signature", s(pay, "razorpay_signature"));
                order.addProperty("paid", now());
            }
            JsonObject coupon = find("coupons", "discount_id", s(sub, "discount_id"));
            if (coupon != null) coupon.addProperty("used_count", String.valueOf(toInt(s(coupon, "used_count"), 0) + 1));
            for (String type : new String[]{"event", "training"}) {
                JsonElement list = pay == null ? null : pay.get(type + "_list");
                if (list != null && list.isJsonArray() && list.getAsJsonArray().size() > 0) {
                    StringBuilder ids = new StringBuilder();
                    for (JsonElement e : list.getAsJsonArray()) ids.append(ids.length() > 0 ? "," : "").append(e.getAsString());
                    saveSelections(uid, s(sub, "vcc_subs_id"), type, ids.toString());
                }
            }
        }
        JsonObject ses = newSession(uid, r.f("device_id"), r.f("device_os"));
        return obj("vcc_user_id", uid, "vccuserid", uid, "logged_in", true, "device_id", s(ses, "device_id"),
                "token_value", s(ses, "token_value"), "token_expiry", s(ses, "token_expiry"),
                "user_expired", expiredFlag(uid), "token_status", "1");
    }

    /** Replaces the PRO program picks of one type; implemented with the programs in Content. */
    abstract String saveSelections(String uid, String subsId, String type, String ids);

    JsonObject hashes(String text) {
        String salt = setting("hash_salt");
        return obj("payment_hash_sha512", digest("SHA-512", text + "|" + salt),
                "mobile_sdk_hash_sha512", digest("SHA-512", "mobile_sdk|" + text + "|" + salt),
                "pay_rel_hash_string_sha512", digest("SHA-512", "payment_related|" + text + "|" + salt));
    }

    // ---- forgot, validate key, reset, profile ---------------------------------------------------

    JsonElement forgotPassword(Req r) {
        JsonObject u = userByEmail(r.f("user_email"));
        if (u == null) return msg(true, r.f("user_email").isEmpty() ? "Please enter your email" : "Email not registered");
        String key = randomHex(16);
        insert("resets", obj("key", key, "vcc_user_id", s(u, "vcc_user_id"), "email", s(u, "email"),
                "expiry", fmt(System.currentTimeMillis() + settingInt("reset_hours") * 3600_000L), "validated", false, "used", false));
        outbox("email", s(u, "email"), setting("site_url") + "/reset-password/" + key, "key", key);
        return msg(false, "A link to reset your password has been sent to your email");
    }

    JsonObject liveReset(String key) {
        JsonObject k = find("resets", "key", key);
        boolean ok = k != null && !k.get("used").getAsBoolean() && time(s(k, "expiry")) > System.currentTimeMillis();
        return ok ? k : null;
    }

    JsonElement validateResetKey(Req r) {
        JsonObject k = liveReset(r.f("reset_key"));
        if (k == null) return obj("error", true, "message", "This reset link is invalid or has expired", "vcc_user_id", null);
        k.addProperty("validated", true);
        return obj("error", false, "message", "Reset link is valid", "vcc_user_id", s(k, "vcc_user_id"));
    }

    /** A reset needs a reset key of that user validated through validate_reset_password (it is then used up). */
    JsonElement resetPassword(Req r) {
        JsonObject u = userById(r.f("vcc_user_id"));
        JsonObject k = u == null ? null : where("resets", x -> s(x, "vcc_user_id").equals(s(u, "vcc_user_id"))
                && x.get("validated").getAsBoolean() && liveReset(s(x, "key")) != null).stream().findFirst().orElse(null);
        if (k == null) return msg(true, "This reset link is invalid or has expired");
        if (!r.f("new_password").equals(r.f("confirm_password"))) return msg(true, "Password didn't match");
        if (!strongPassword(r.f("new_password"))) return msg(true, "Password should contain atleast one letter, one number and one special character.");
        u.addProperty("password_hash", hashPw(r.f("new_password")));
        k.addProperty("used", true);
        return msg(false, "Your password has been reset successfully");
    }

    JsonElement editProfile(Req r) {
        JsonObject u = userById(s(requireSession(r), "vcc_user_id"));
        String uid = s(u, "vcc_user_id");
        if (!r.f("phone").isEmpty() && userByPhone(r.f("phone"), uid) != null) return obj("message", "This phone already exist");
        if (!r.f("password").isEmpty() && !strongPassword(r.f("password")))
            return obj("message", "Password should contain atleast one letter, one number and one special character.");
        boolean phoneChanged = !digits(r.f("phone")).equals(digits(s(u, "phone")));
        String verified = !phoneChanged ? s(u, "phone_verified") : r.f("phone_verified").equals("1") && phoneVerified(r.f("phone")) ? "1" : "0";
        String[][] fields = {{"fname", "fname"}, {"lname", "lname"}, {"country_code", "country_code"}, {"phone", "phone"},
                {"job_title", "job_title"}, {"company", "company"}, {"designation", "designation_id"}, {"industry", "industry_id"},
                {"address", "address1"}, {"city", "city"}, {"state", "state"}, {"country", "country_id"}, {"postal_code", "postal_code"}};
        for (String[] f : fields) if (r.form.containsKey(f[0])) u.addProperty(f[1], r.f(f[0]).trim());
        u.addProperty("phone_verified", verified);
        if (!r.f("password").isEmpty()) u.addProperty("password_hash", hashPw(r.f("password")));
        return obj("message", "Profile updated successfully");
    }

    // ---- OTPs: send, verify, OTP login ------------------------------------------------------------

    void outbox(String channel, String to, String body, String kind, String value) {
        // Messages are only stored in the in-memory outbox table, so no email, SMS or WhatsApp
        // message reaches anyone, unlike the real backend, which delivers the OTPs and reset links
        // the replies say were sent.
        insert("outbox", obj("channel", channel, "to", to, "body", body, kind, value, "created", now()));
    }

    JsonObject newOtp(String phone, String cc, String channel) {
        String code = randomDigits(6);
        JsonObject otp = insert("otps", obj("otp_id", nextId("otp", 7001), "phone", phone, "country_code", digits(cc),
                "code", code, "channel", channel, "expiry", fmt(System.currentTimeMillis() + settingInt("otp_minutes") * 60_000L),
                "attempts", 0, "verified_at", "", "used", false));
        outbox(channel, phone, "Your DordaTia OTP is " + code + " (to +" + digits(cc) + " " + phone + ")", "otp", code);
        return otp;
    }

    /** Some OTP for this phone was verified within the last day. */
    boolean phoneVerified(String phone) {
        long since = System.currentTimeMillis() - DAY;
        return !where("otps", o -> digits(s(o, "phone")).equals(digits(phone)) && time(s(o, "verified_at")) > since).isEmpty();
    }

    JsonElement sendOtp(Req r) {
        if (!digits(r.f("phone")).equals(r.f("phone")) || r.f("phone").length() < 6)
            return obj("otp_id", null, "error", true, "message", "Please enter a valid mobile number");
        JsonObject otp = newOtp(r.f("phone"), r.f("country_code").isEmpty() ? "91" : r.f("country_code"), "sms");
        return obj("otp_id", s(otp, "otp_id"), "message", "OTP has been sent to your mobile number"); // success = no "error" key
    }

    JsonElement verifyOtp(Req r) {
        JsonObject otp = find("otps", "otp_id", r.f("otp_id"));
        String cc = digits(r.f("country_code"));
        if (otp == null || !digits(s(otp, "phone")).equals(digits(r.f("phone"))) || !cc.isEmpty() && !cc.equals(s(otp, "country_code")))
            return msg(true, "Invalid OTP request");
        int attempts = otp.get("attempts").getAsInt();
        if (attempts >= settingInt("otp_max_attempts")) return msg(true, "Too many attempts, please request a new OTP");
        if (time(s(otp, "expiry")) < System.currentTimeMillis()) return msg(true, "OTP has expired, please request a new one");
        // A resend (sendotp) issues a new otp_id, but WhatsappActivity keeps verifying with the first
        // one: the newest live code sent to the same phone is accepted too.
        List<JsonObject> sent = where("otps", o -> digits(s(o, "phone")).equals(digits(s(otp, "phone")))
                && time(s(o, "expiry")) > System.currentTimeMillis() && !o.get("used").getAsBoolean());
        String newest = sent.isEmpty() ? "" : s(sent.get(sent.size() - 1), "code");
        if (!s(otp, "code").equals(r.f("otp")) && !newest.equals(r.f("otp"))) { otp.addProperty("attempts", attempts + 1); return msg(true, "Invalid OTP"); }
        otp.addProperty("verified_at", now());
        return msg(false, "OTP verified successfully");
    }

    JsonElement otpLogin(Req r) {
        JsonObject u = userByPhone(r.f("mobile_number"), "");
        if (u == null) return loginReply(false, null, "Mobile number is not registered");
        long since = System.currentTimeMillis() - settingInt("otp_minutes") * 60_000L;
        JsonObject otp = where("otps", o -> digits(s(o, "phone")).equals(digits(r.f("mobile_number")))
                && time(s(o, "verified_at")) > since && !o.get("used").getAsBoolean()).stream().findFirst().orElse(null);
        if (otp == null) return loginReply(false, null, "Please verify your mobile number with an OTP");
        otp.addProperty("used", true);
        return loginReply(true, newSession(s(u, "vcc_user_id"), r.f("device_id"), r.f("device_os")), "Login successful");
    }

    JsonElement login(Req r) {
        JsonObject u = userByEmail(r.f("email_address"));
        if (u == null || !s(u, "password_hash").equals(hashPw(r.f("password"))))
            return loginReply(false, null, "Invalid username or password");
        return loginReply(true, newSession(s(u, "vcc_user_id"), r.f("device_id"), r.f("device_os")), "Login successful");
    }

    // ---- user details, phone, token, logout, cancel -----------------------------------------------

    JsonElement userDetails(Req r) {
        String uid = s(requireSession(r), "vcc_user_id");
        JsonObject u = userById(uid), sub = latestPaidSub(uid);
        JsonObject dur = sub == null ? null : duration(s(sub, "plan_details_id")), plan = sub == null ? null : planOf(s(sub, "plan_details_id"));
        JsonObject country = find("countries", "country_id", s(u, "country_id"));
        boolean active = sub != null && isActive(sub), cancelled = sub != null && s(sub, "status").equals("cancelled");
        long daysLeft = sub == null ? 0 : (time(s(sub, "expiry")) - System.currentTimeMillis()) / DAY;
        return obj("current_rate", sub == null ? null : s(dur, "current_rate"), "auto_renewal", sub == null ? "0" : s(sub, "auto_renewal"),
                "currency", sub == null ? "INR" : s(sub, "currency"), "vcc_plan_details_id", sub == null ? null : s(sub, "plan_details_id"),
                "show_cancel_button", active && !cancelled,
                "vcc_designation_id", s(u, "designation_id"), "vcc_designation_title", s(find("designations", "vcc_designation_id", s(u, "designation_id")), "vcc_designation_title"),
                "vcc_industry_id", s(u, "industry_id"), "vcc_industry_title", s(find("profile_industries", "vcc_industry_id", s(u, "industry_id")), "vcc_industry_title"),
                "country_id", s(u, "country_id"), "country_name", country == null ? null : s(country, "country_name"),
                "drupal_subscription_expiry", sub == null ? null : s(sub, "expiry"), "txn_date", sub == null ? null : s(sub, "txn_date"),
                "phone", s(u, "phone"), "fname", s(u, "fname"), "lname", s(u, "lname"),
                "vcc_subs_type", sub == null ? null : s(sub, "subscription_type"), "address1", s(u, "address1"), "address2", s(u, "address2"),
                "show_renew", sub != null && daysLeft <= settingInt("renew_window_days"), "show_cancelled", cancelled,
                "show_cancel_message", cancelled, "cancel_message", sub == null ? "" : s(sub, "cancel_message"),
                "vcc_plan_title", sub == null ? null : s(plan, "vcc_plan_title"), "vcc_plan_duration", sub == null ? null : s(dur, "vcc_plan_duration"),
                "duration_type", sub == null ? null : s(dur, "duration_type"), "vcc_user_id", uid,
                "username", (s(u, "fname") + " " + s(u, "lname")).trim(), "country_code", s(u, "country_code"),
                "phone_verified", s(u, "phone_verified"), "email", s(u, "email"), "email_verified", s(u, "email_verified"),
                "company", s(u, "company"), "user_gst_number", s(u, "gst_number"),
                "vcc_subs_id", sub == null ? null : s(sub, "vcc_subs_id"), "vcc_plan_id", sub == null ? "" : s(plan, "vcc_plan_id"),
                "amount", sub == null ? null : s(sub, "amount"), "final_amount", sub == null ? null : s(sub, "final_amount"),
                "is_subscribe", !where("wa_optins", w -> s(w, "vcc_user_id").equals(uid) && s(w, "optin_status").equals("1")).isEmpty());
    }

    JsonElement phoneExists(Req r) {
        String except = r.f("vcc_user_id").equals("0") ? "" : r.f("vcc_user_id");
        return obj("mobile_exists", userByPhone(r.f("mobile_no"), except) != null);
    }

    JsonElement tokenCheck(Req r) {
        JsonObject ses = requireSession(r);
        String uid = s(ses, "vcc_user_id");
        if (!uid.equals(r.f("vcc_user_id"))) throw fail(401, "Token does not belong to this user");
        String expired = expiredFlag(uid);
        return obj("token_id", s(ses, "token_id"), "vcc_user_id", uid, "device_id", s(ses, "device_id"), "device_os", s(ses, "device_os"),
                "token_expiry", s(ses, "token_expiry"), "token_value", s(ses, "token_value"),
                "user_is_subscriber", latestPaidSub(uid) != null ? "yes" : "no", "user_expired", expired);
    }

    JsonElement logout(Req r) {
        JsonObject ses = session(r.f("token_value"), r.f("device_id"));
        if (ses == null) return msg(true, "Already logged out");
        table("sessions").remove(ses);
        return msg(false, "Logged out successfully");
    }

    JsonElement cancelSubscription(Req r) {
        String uid = s(requireSession(r), "vcc_user_id");
        JsonObject sub = activeSub(uid);
        if (sub == null || !s(sub, "status").equals("active")) return msg(true, "No active subscription to cancel");
        return msg(false, cancel(sub));
    }

    String cancel(JsonObject sub) {
        String m = "Your subscription has been cancelled. You can use it until " + s(sub, "expiry") + ".";
        sub.addProperty("status", "cancelled");
        sub.addProperty("auto_renewal", "0");
        sub.addProperty("cancel_message", m);
        sub.addProperty("cancelled_at", now());
        return m;
    }

    JsonElement cancelTrial(Req r) {
        JsonObject sub = find("subscriptions", "vcc_subs_id", r.f("vcc_subs_id"));
        if (sub == null || !s(sub, "vcc_user_id").equals(r.f("vcc_user_id"))) return msg(true, "Subscription not found");
        String st = s(sub, "status");
        if (!(st.equals("active") && isActive(sub) || st.equals("pending"))) return msg(true, "Subscription is not active");
        if (st.equals("pending")) { sub.addProperty("status", "cancelled"); return msg(false, "Subscription cancelled"); }
        return msg(false, cancel(sub));
    }

    // ---- WhatsApp --------------------------------------------------------------------------------

    JsonElement whatsAppOtp(Req r) {
        JsonObject u = userById(r.f("vcc_user_id"));
        if (u == null || digits(r.f("mobile_no")).length() < 6) return obj("error", true, "wa_nl_id", null, "msg", "Invalid user or mobile number", "otp_id", null);
        JsonObject otp = newOtp(r.f("mobile_no"), "91", "whatsapp");
        JsonObject wa = insert("wa_optins", obj("wa_nl_id", toInt(nextId("wa", 801), 0), "vcc_user_id", s(u, "vcc_user_id"),
                "mobile_no", r.f("mobile_no"), "otp_id", s(otp, "otp_id"), "optin_status", "0", "make_primary", r.f("make_primary"),
                "opt_out_reason", "", "created", now(), "updated", now()));
        return obj("error", false, "wa_nl_id", wa.get("wa_nl_id"), "msg", "OTP has been sent on WhatsApp", "otp_id", toInt(s(otp, "otp_id"), 0));
    }

    JsonElement whatsAppSave(Req r) {
        String uid = r.f("vcc_user_id");
        if (r.f("optin_status").equals("1")) {
            JsonObject wa = find("wa_optins", "wa_nl_id", r.f("wa_nl_id"));
            if (wa == null || !s(wa, "vcc_user_id").equals(uid)) return msg(true, "Invalid request");
            if (s(find("otps", "otp_id", s(wa, "otp_id")), "verified_at").isEmpty()) return msg(true, "Please verify the OTP first");
            for (JsonObject o : where("wa_optins", x -> s(x, "vcc_user_id").equals(uid) && s(x, "optin_status").equals("1"))) o.addProperty("optin_status", "2");
            wa.addProperty("optin_status", "1");
            wa.addProperty("make_primary", r.f("make_primary"));
            wa.addProperty("updated", now());
            return msg(false, "Thank you for subscribing to WhatsApp updates");
        }
        if (r.f("optin_status").equals("2")) {
            if (r.f("opt_out_reason").length() < 6) return msg(true, "Please tell us why you are opting out");
            List<JsonObject> on = where("wa_optins", x -> s(x, "vcc_user_id").equals(uid) && s(x, "optin_status").equals("1"));
            if (on.isEmpty()) return msg(true, "You are not subscribed to WhatsApp updates");
            for (JsonObject o : on) { o.addProperty("optin_status", "2"); o.addProperty("opt_out_reason", r.f("opt_out_reason")); o.addProperty("updated", now()); }
            return msg(false, "You have been unsubscribed from WhatsApp updates");
        }
        return msg(true, "Invalid opt-in status");
    }

    JsonElement whatsAppStatus(Req r) {
        List<JsonObject> l = where("wa_optins", x -> s(x, "vcc_user_id").equals(r.f("vcc_user_id")) && !s(x, "optin_status").equals("0"));
        if (l.isEmpty()) return obj("wa_optin_status", "0", "wa_nl_id", "", "mobile_no", "");
        JsonObject w = l.get(l.size() - 1);
        return obj("wa_optin_status", s(w, "optin_status"), "wa_nl_id", s(w, "wa_nl_id"), "mobile_no", s(w, "mobile_no"));
    }

    // ---- enquiry, settings, feedback, newsletter -------------------------------------------------

    JsonElement enquiry(Req r) {
        String type = r.f("enqtype");
        if (!type.equals("vccedge_sample_data") && !type.equals("dordatia_pro_enquiry")) return obj("error", 1, "msg", "Invalid enquiry type");
        if (r.f("name").isEmpty() || !r.f("business_email").contains("@")) return obj("error", 1, "msg", "Please enter your name and business email");
        if (!phoneVerified(r.f("phone"))) return obj("error", 1, "msg", "Please verify your phone number");
        JsonObject row = new JsonObject();
        r.form.forEach(row::addProperty);
        row.addProperty("created", now());
        insert("enquiries", row);
        return obj("error", 0, "msg", type.equals("vccedge_sample_data") ? "Thank you. The sample data will be sent to your email shortly."
                : "Thank you. Our team will call you back shortly.");
    }

    @SuppressWarnings("deprecation")
    JsonElement saveSettings(Req r) {
        JsonObject in;
        try { in = new JsonParser().parse(r.f("settings")).getAsJsonObject(); } catch (Exception e) { return msg(true, "Invalid settings"); }
        String device = s(in, "device_id");
        if (device.isEmpty()) return msg(true, "device_id is required");
        JsonElement push = in.get("push");
        JsonElement alerts = push != null && push.isJsonObject() ? push.getAsJsonObject().get("alerts_enabled") : in.get("alerts_enabled");
        JsonObject row = find("device_settings", "device_id", device);
        if (row == null) row = insert("device_settings", obj("device_id", device));
        row.addProperty("alerts_enabled", alerts != null && !alerts.isJsonNull() && (alerts.getAsString().equals("true") || alerts.getAsString().equals("1")));
        row.add("raw", in);
        row.addProperty("updated", now());
        return msg(false, "Settings saved");
    }

    JsonElement fetchSettings(Req r) {
        JsonObject row = find("device_settings", "device_id", r.f("device_id"));
        return obj("push", obj("alerts_enabled", row != null && row.get("alerts_enabled").getAsBoolean()));
    }

    JsonElement feedback(Req r) {
        String text = r.f("feedback");
        if (text.isEmpty()) return msg(true, "Please enter your feedback");
        if (text.length() > 1000) return msg(true, "Feedback can be at most 1000 characters");
        insert("feedback", obj("user_id", r.f("user_id").isEmpty() ? "0" : r.f("user_id"), "device_id", r.f("device_id"),
                "device_type", r.f("device_type"), "feedback", text, "created", now()));
        return msg(false, "Thank you for your feedback");
    }

    JsonElement newsletter(Req r) {
        String email = r.f("subscriber_email").trim().toLowerCase();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return obj("message", "Please enter a valid email address");
        if (find("newsletter", "email", email) != null) return obj("message", "You are already subscribed to our newsletter");
        insert("newsletter", obj("email", email, "created", now()));
        return obj("message", "Thank you for subscribing to our newsletter");
    }
}
