/*
 * Stub backend: a stand-in for the app's REST backend, which can't be had. Kept small on purpose.
 * State lives in memory, seeded from stub-seed.json; every reply is computed from that state and
 * the request (no canned replies).
 *
 * This file: articles and their feeds (home, sections, videos, search, tag, author,
 * category, industry and deal-type lists), the side menu, static pages, company data, follows,
 * PRO reports, events and trainings, PRO program picks and company downloads.
 */
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

abstract class Content extends Accounts {
    static final String AUTHORS = "authors", INDUSTRIES = "industries", DEALTYPES = "dealtypes", TAGS = "tags";

    Content() {
        post("articledetails", this::articleDetail);
        get("fetch_article_id", this::articleId);
        get("homepage", r -> feed("all_stories", published(), r.pInt("page"), 0));
        get("allsectionstories", this::homeSections);
        get("videos", r -> feed("all_videos", ofType("video"), r.pInt("page"), 0));
        get("search", this::search);
        get("fetchfeid", this::feid);
        get("tagarticles", r -> feed("all_articles", byTerm(r.p("tag"), TAGS, INDUSTRIES, DEALTYPES), r.pInt("page"), r.pInt("premium")));
        get("authorarticles", r -> authorFeed(r));
        get("catarticles", r -> feed("all_stories", category(r.p("cat")), r.pInt("page"), 0));
        get("industryarticles", r -> feed("all_articles", byTerm(r.p("industry"), INDUSTRIES, DEALTYPES, TAGS), r.pInt("page"), r.pInt("premium")));
        get("dealtypearticles", r -> feed("all_articles", byTerm(r.p("dealtype"), DEALTYPES, INDUSTRIES, TAGS), r.pInt("page"), r.pInt("premium")));
        get("topnavigation", r -> copyOf("menu"));
        get("staticpages", this::staticPages);
        get("pagedetails", this::staticPage);
        get("company/search", this::companySearch);
        get("company/profile", r -> companyDetails(r));
        get("company/basic_details", r -> companyDetails(r));
        get("company/team", r -> companyList(r, "team", "No team data found"));
        get("company/financials", r -> companyList(r, "financials", "No financial data found"));
        get("company/key_developments", r -> companyList(r, "key_developments", "No key developments found"));
        get("company/charges", r -> companyList(r, "charges", "No charges found"));
        get("company/investors", r -> companyList(r, "investors", "No investors found"));
        post("userfollowcomplisting", this::followedCompanies);
        post("userfollowcompany", this::follow);
        get("vccproreports", r -> db.getAsJsonObject("reports").deepCopy());
        get("upcomingeventsvccpro", r -> arr(upcoming("event")));
        get("upcomingtrainingsvccpro", r -> arr(upcoming("training")));
        post("getvccproslctdprgm", this::selections);
        post("savevccproslctdprgm", this::saveSelectionsReq);
        post("getvccproslctdcmpny", this::downloads);
        post("vcprodwnldcmpny", this::download);
    }

    // ---- articles ------------------------------------------------------------------------------

    /** Published articles, newest first. */
    List<JsonObject> published() {
        List<JsonObject> l = where("articles", a -> s(a, "status").equals("1"));
        l.sort(Comparator.comparing((JsonObject a) -> s(a, "publish")).reversed());
        return l;
    }

    List<JsonObject> ofType(String type) { return published().stream().filter(a -> s(a, "content_type").equals(type)).collect(Collectors.toList()); }

    List<JsonObject> withTerm(String kind, String slug) {
        return published().stream().filter(a -> strs(a, kind).contains(slug)).collect(Collectors.toList());
    }

    /** Articles of the first taxonomy (in the given order) that knows the slug. */
    List<JsonObject> byTerm(String slug, String... kinds) {
        for (String k : kinds) if (find(k, "slug", slug) != null) return withTerm(k, slug);
        return new ArrayList<>();
    }

    List<JsonObject> category(String slug) {
        return published().stream().filter(a -> strs(a, INDUSTRIES).contains(slug) || strs(a, DEALTYPES).contains(slug)).collect(Collectors.toList());
    }

    List<JsonObject> premiumOnly(List<JsonObject> l, int premium) {
        return premium == 1 ? l.stream().filter(a -> s(a, "premium").equals("1")).collect(Collectors.toList()) : l;
    }

    JsonObject feed(String listKey, List<JsonObject> all, int page, int premium) {
        List<JsonObject> l = premiumOnly(all, premium);
        return obj("total_pages", totalPages(l.size()), listKey, arr(page(l, page).stream().map(this::newsData).collect(Collectors.toList())));
    }

    JsonElement authorFeed(Req r) {
        List<JsonObject> l = premiumOnly(withTerm(AUTHORS, r.p("author")), r.pInt("premium"));
        return obj("total_pages", l.isEmpty() ? 0 : 1, "all_articles", arr(l.stream().map(this::newsData).collect(Collectors.toList())));
    }

    /** [{id, name, slug}] (or other key names) of an article's terms of one taxonomy. */
    JsonArray terms(JsonObject a, String kind, String id, String name, String slug) {
        JsonArray out = new JsonArray();
        for (String sl : strs(a, kind)) {
            JsonObject t = find(kind, "slug", sl);
            if (t != null) out.add(obj(id, s(t, "id"), name, s(t, "name"), slug, sl));
        }
        return out;
    }

    String termNames(JsonObject a, String kind) {
        List<String> names = new ArrayList<>();
        for (String sl : strs(a, kind)) names.add(s(find(kind, "slug", sl), "name"));
        return String.join(", ", names);
    }

    /** NewsData (feeds) and TagsData (tag and author lists) items: author_info/industry_info are objects. */
    JsonObject newsData(JsonObject a) {
        JsonArray authors = terms(a, AUTHORS, "id", "name", "slug"), inds = terms(a, INDUSTRIES, "id", "name", "slug");
        JsonObject o = pick(a, "title", "content_type", "slug", "feid", "content_id", "exclusive", "premium", "publish", "image_url",
                "image_alt", "vcc_pro", "external_url", "summary", "file_alt=image_alt", "thumb_file_alt=image_alt", "sponsored");
        o.addProperty("story_key", s(a, "top_story").equals("1") ? "Top Stories" : "");
        if (authors.size() > 0) o.add("author_info", authors.get(0).deepCopy());
        if (inds.size() > 0) o.add("industry_info", inds.get(0).deepCopy());
        o.add("author_details", authors);
        o.add("industry_details", inds);
        return o;
    }

    /** Stories of the home-page sections: author_info/industry_info are strings here. */
    JsonObject story(JsonObject a) {
        JsonObject o = pick(a, "feid", "content_id", "content_type", "title", "slug", "summary", "file_url=image_url", "file_alt=image_alt",
                "thumb_file_url=thumb_url", "thumb_file_alt=image_alt", "vcc_pro", "exclusive", "premium", "sponsored", "publish");
        o.addProperty("body", "");
        o.add("author_details", terms(a, AUTHORS, "id", "name", "slug"));
        o.addProperty("author_info", termNames(a, AUTHORS));
        o.addProperty("industry_info", termNames(a, INDUSTRIES));
        o.add("industry_details", terms(a, INDUSTRIES, "id", "name", "slug"));
        return o;
    }

    JsonObject article(String feid) {
        JsonObject a = find("articles", "feid", feid);
        return a != null && s(a, "status").equals("1") ? a : null;
    }

    /** The premium body only with an active subscription (a PRO one for vcc_pro stories). */
    JsonElement articleDetail(Req r) {
        JsonObject a = article(r.f("id"));
        if (a == null) throw fail(404, "Article not found");
        JsonObject ses = session(r.f("token_value"), r.f("device_id"));
        String uid = s(ses, "vcc_user_id");
        JsonObject sub = ses == null ? null : activeSub(uid);
        boolean pro = s(a, "vcc_pro").equals("1"), premium = s(a, "premium").equals("1");
        boolean allowed = !(pro || premium) || sub != null && (!pro || isProSub(sub));
        JsonObject o = pick(a, "status", "sponsored", "inhouse", "audio_video_url", "feid", "content_id", "content_type", "title", "slug",
                "summary", "file_url=image_url", "premium", "vcc_pro", "exclusive", "publish", "image_credits", "file_caption");
        o.addProperty("body", allowed ? s(a, "body") : "<p>" + s(a, "summary") + "</p>");
        o.addProperty("articletype_info", s(a, "content_type").equals("video") ? "Video" : "Article");
        o.addProperty("author_info", termNames(a, AUTHORS));
        o.addProperty("industry_info", termNames(a, INDUSTRIES));
        o.addProperty("dealtype_info", termNames(a, DEALTYPES));
        o.addProperty("tag_info", termNames(a, TAGS));
        List<JsonObject> all = published();
        int i = all.indexOf(a);
        o.addProperty("prev_feid", i >= 0 && i + 1 < all.size() ? s(all.get(i + 1), "feid") : "");
        JsonArray inds = terms(a, INDUSTRIES, "industry_id", "industry_name", "industry_slug");
        JsonArray deals = terms(a, DEALTYPES, "dealtype_id", "dealtype_name", "dealtype_slug");
        o.add("industry_for_tracking", pick(inds.size() > 0 ? inds.get(0).getAsJsonObject() : null, "industry_id", "industry_name"));
        o.add("dealtype_for_tracking", pick(deals.size() > 0 ? deals.get(0).getAsJsonObject() : null, "dealtype_id", "dealtype_name"));
        o.add("tag_details", terms(a, TAGS, "tag_id", "tag_name", "tag_slug"));
        o.add("author_details", terms(a, AUTHORS, "author_id", "author_name", "author_slug"));
        o.add("industry_details", inds);
        o.addProperty("social_link", setting("site_url") + "/" + s(a, "slug"));
        o.add("token_details", obj("token_value", s(ses, "token_value"), "token_id", s(ses, "token_id"), "vcc_user_id", uid,
                "device_id", s(ses, "device_id"), "token_expiry", s(ses, "token_expiry"), "user_expired", ses == null ? "yes" : expiredFlag(uid)));
        return o;
    }

    JsonElement articleId(Req r) {
        String slug = r.p("article_slug");
        if (slug.contains("?")) slug = slug.substring(0, slug.indexOf('?'));
        slug = slug.replaceAll("^/+", "");
        JsonObject a = find("articles", "slug", slug);
        boolean ok = a != null && s(a, "status").equals("1");
        return obj("article_id", ok ? s(a, "feid") : null, "status", ok);
    }

    JsonElement feid(Req r) {
        for (JsonObject a : published())
            if (s(a, "content_id").equals(r.p("content_id")) && s(a, "content_type").equalsIgnoreCase(r.p("content_type"))) return obj("feid", s(a, "feid"));
        throw fail(404, "Content not found");
    }

    JsonElement search(Req r) {
        String kw = r.p("search_keyword").trim().toLowerCase();
        List<JsonObject> hits = kw.isEmpty() ? new ArrayList<>() : published().stream().filter(a -> (s(a, "title") + " " + s(a, "summary") + " "
                + s(a, "body") + " " + termNames(a, TAGS) + " " + termNames(a, AUTHORS) + " " + termNames(a, INDUSTRIES)).toLowerCase().contains(kw))
                .collect(Collectors.toList());
        List<JsonObject> l = page(hits, r.pInt("page"));
        JsonArray stories = new JsonArray();
        for (JsonObject a : l) {
            JsonObject o = pick(a, "content_id", "content_type", "content_title=title", "content_image=image_url", "content_publish=publish",
                    "publish_date=publish", "premium", "exclusive");
            o.add("author_details", terms(a, AUTHORS, "author_id", "author_name", "author_slug"));
            o.add("industry_details", terms(a, INDUSTRIES, "ind_id", "ind_display_name", "ind_slug"));
            stories.add(o);
        }
        return obj("status", !l.isEmpty(), "message", l.isEmpty() ? "No result found" : hits.size() + " results found", "stories", stories);
    }

    /** The stored home-page sections in weight order, each filled from its rule. */
    JsonElement homeSections(Req r) {
        JsonArray out = new JsonArray();
        List<JsonObject> secs = rows("home_sections");
        secs.sort(Comparator.comparingInt(x -> toInt(s(x, "section_weight"), 0)));
        for (JsonObject sec : secs) {
            JsonObject o = sec.deepCopy();
            String rule = s(sec, "rule");
            o.remove("rule");
            int n = toInt(s(sec, "no_of_stories"), 5);
            if (rule.equals("events")) { o.add("events_list", arr(upcoming("event").stream().limit(n).collect(Collectors.toList()))); out.add(o); continue; }
            String[] kv = rule.split(":", 2);
            List<JsonObject> l = kv[0].equals("latest") ? published() : kv[0].equals("videos") ? ofType("video") : withTerm(kv[0], kv.length > 1 ? kv[1] : "");
            o.add("stories_list", arr(l.stream().limit(n).map(this::story).collect(Collectors.toList())));
            out.add(o);
        }
        return obj("tracking_url", setting("tracking_url"), "section_list", out);
    }

    // ---- static pages ----------------------------------------------------------------------------

    JsonElement staticPages(Req r) {
        JsonObject o = new JsonObject();
        for (JsonObject p : rows("static_pages")) o.addProperty(s(p, "slug"), s(p, "url"));
        return o;
    }

    /** pagedetails/pageslug/{slug}//format/json and pagedetails/pageslug/privacy-policy/format/json */
    JsonElement staticPage(Req r) {
        JsonObject p = find("static_pages", "slug", r.p("pageslug"));
        if (p == null) throw fail(404, "Page not found");
        return obj("page_details", pick(p, "page_id", "title", "slug", "body", "url"));
    }

    // ---- companies -----------------------------------------------------------------------------

    JsonObject company(Req r) {
        if (!strs(settings(), "api_keys").contains(r.q("api_token"))) throw fail(401, "Unauthorized");
        return find("companies", "companyid", r.p("id"));
    }

    static final List<String> COMPANY_LISTS = Arrays.asList("team", "financials", "key_developments", "charges", "investors");

    JsonObject companyItems(JsonObject c) {
        JsonObject o = c.deepCopy();
        for (String k : COMPANY_LISTS) o.remove(k);
        return o;
    }

    JsonElement companyDetails(Req r) {
        JsonObject c = company(r);
        return c == null ? obj("items", null, "message", "No data found") : obj("items", companyItems(c), "message", "Success");
    }

    JsonElement companyList(Req r, String kind, String empty) {
        JsonObject c = company(r);
        JsonArray l = c == null || !c.has(kind) ? new JsonArray() : c.getAsJsonArray(kind);
        return l.size() == 0 ? obj("items", null, "message", c == null ? "No data found" : empty) : obj("items", l.deepCopy(), "message", "Success");
    }

    JsonElement companySearch(Req r) {
        if (!strs(settings(), "api_keys").contains(r.q("api_token"))) throw fail(401, "Unauthorized");
        String q = r.q("query").trim().toLowerCase();
        JsonArray out = new JsonArray();
        if (q.isEmpty()) return out;
        rows("companies").stream().filter(c -> (s(c, "companyname") + " " + s(c, "dba")).toLowerCase().contains(q)).limit(10)
                .forEach(c -> out.add(obj("companyid", c.get("companyid"), "name", s(c, "companyname"), "dba", s(c, "dba"))));
        return out;
    }

    JsonElement followedCompanies(Req r) {
        List<JsonObject> l = where("follows", f -> s(f, "vcc_user_id").equals(r.f("vcc_user_id")) && s(f, "follow_status").equals("1"));
        l.sort(Comparator.comparing((JsonObject f) -> s(f, "follow_date")).thenComparing(f -> toInt(s(f, "id"), 0)).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject f : l) {
            JsonObject c = find("companies", "companyid", s(f, "company_id"));
            JsonObject o = pick(f, "id", "vcc_user_id", "company_id", "follow_status", "follow_date");
            o.addProperty("company_name", s(c, "companyname"));
            // No DBA until the company is downloaded: FollowCompanyDetails then blurs it and offers the download.
            boolean downloaded = !where("downloads", x -> s(x, "vcc_user_id").equals(s(f, "vcc_user_id")) && s(x, "company_id").equals(s(f, "company_id"))).isEmpty();
            o.addProperty("company_dba", downloaded ? s(c, "dba") : null);
            o.addProperty("year_founded", s(c, "year_founded"));
            o.addProperty("company_website", s(c, "website"));
            o.add("unfollow_date", f.get("unfollow_date"));
            out.add(o);
        }
        return out;
    }

    /** Toggles: following → unfollowed (the app has no other way to unfollow). */
    JsonElement follow(Req r) {
        String uid = r.f("vcc_user_id");
        JsonObject c = find("companies", "companyid", r.f("companyid"));
        if (userById(uid) == null || c == null) return obj("error", 1, "msg", "Unknown user or company");
        JsonObject f = where("follows", x -> s(x, "vcc_user_id").equals(uid) && s(x, "company_id").equals(r.f("companyid"))).stream().findFirst().orElse(null);
        if (f != null && s(f, "follow_status").equals("1")) {
            f.addProperty("follow_status", "0");
            f.addProperty("unfollow_date", now());
            return obj("error", 0, "msg", "You have unfollowed " + s(c, "companyname"));
        }
        if (where("follows", x -> s(x, "vcc_user_id").equals(uid) && s(x, "follow_status").equals("1")).size() >= settingInt("follow_quota"))
            return obj("error", 1, "msg", "You can follow at most " + setting("follow_quota") + " companies");
        if (f == null) f = insert("follows", obj("id", nextId("follow", 901), "vcc_user_id", uid, "company_id", r.f("companyid")));
        f.addProperty("follow_status", "1");
        f.addProperty("follow_date", now());
        f.add("unfollow_date", null);
        return obj("error", 0, "msg", "You are now following " + s(c, "companyname"));
    }

    // ---- events, trainings, PRO picks and downloads -------------------------------------------------

    List<JsonObject> upcoming(String type) {
        String today = now().substring(0, 10);
        List<JsonObject> l = where("programs", p -> s(p, "type").equals(type) && s(p, "subprogram_status").equals("1") && s(p, "sdate").compareTo(today) >= 0);
        l.sort(Comparator.comparing((JsonObject p) -> s(p, "sdate")));
        return l.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    /** The user's active PRO subscription with that id, or null. */
    JsonObject proSub(String uid, String subsId) {
        JsonObject sub = find("subscriptions", "vcc_subs_id", subsId);
        return sub != null && s(sub, "vcc_user_id").equals(uid) && isActive(sub) && isProSub(sub) ? sub : null;
    }

    @Override
    String saveSelections(String uid, String subsId, String type, String ids) {
        if (!type.equals("event") && !type.equals("training")) return "Invalid program type";
        if (proSub(uid, subsId) == null) return "An active PRO subscription is required";
        List<String> list = Arrays.stream(ids.split(",")).map(String::trim).filter(x -> !x.isEmpty()).distinct().collect(Collectors.toList());
        if (list.size() > 2) return "You can choose at most 2 " + type + "s";
        for (String id : list) {
            JsonObject p = find("programs", "subprogram_id", id);
            if (p == null || !s(p, "type").equals(type)) return "Unknown " + type + " " + id;
        }
        for (JsonObject old : where("selections", x -> s(x, "vcc_subs_id").equals(subsId) && s(x, "program_type").equals(type))) table("selections").remove(old);
        for (String id : list)
            insert("selections", obj("id", nextId("selection", 601), "vcc_user_id", uid, "vcc_subs_id", subsId, "program_type", type,
                    "site_name", setting("site_name"), "subprogram_id", id, "created_date", now(), "updated_date", now()));
        return null;
    }

    JsonElement saveSelectionsReq(Req r) {
        String problem = saveSelections(r.f("vcc_user_id"), r.f("vcc_subs_id"), r.f("type"), r.f("progrm_ids"));
        return problem == null ? obj("error", 0, "msg", "Your choices have been saved") : obj("error", 1, "msg", problem);
    }

    JsonElement selections(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject x : where("selections", x -> s(x, "vcc_user_id").equals(r.f("vcc_user_id")) && s(x, "vcc_subs_id").equals(r.f("vcc_subs_id"))
                && (r.f("type").isEmpty() || s(x, "program_type").equals(r.f("type"))))) {
            JsonObject p = find("programs", "subprogram_id", s(x, "subprogram_id"));
            JsonObject o = x.deepCopy();
            o.addProperty("subprogram_title", s(p, "subprogram_title"));
            o.addProperty("subprogram_slug", s(p, "slug"));
            o.addProperty("subprogram_url", s(p, "program_url"));
            o.addProperty("subprogram_banner_url", s(p, "program_img_url"));
            o.addProperty("subprogram_sdate", s(p, "sdate"));
            o.addProperty("subprogram_edate", s(p, "edate"));
            out.add(o);
        }
        return out;
    }

    JsonElement downloads(Req r) {
        return arr(where("downloads", x -> s(x, "vcc_user_id").equals(r.f("vcc_user_id")) && s(x, "vcc_subs_id").equals(r.f("vcc_subs_id")))
                .stream().map(JsonObject::deepCopy).collect(Collectors.toList()));
    }

    JsonElement download(Req r) {
        String uid = r.f("vcc_user_id"), subsId = r.f("vcc_subs_id");
        JsonObject c = find("companies", "companyid", r.f("company_id"));
        if (c == null) return obj("error", 1, "msg", "Unknown company");
        if (proSub(uid, subsId) == null) return obj("error", 1, "msg", "An active PRO subscription is required");
        List<JsonObject> mine = where("downloads", x -> s(x, "vcc_subs_id").equals(subsId));
        if (mine.stream().anyMatch(x -> s(x, "company_id").equals(r.f("company_id")))) return obj("error", 0, "msg", "You have already downloaded this company report");
        if (mine.size() >= settingInt("download_quota")) return obj("error", 1, "msg", "You have used all " + setting("download_quota") + " company downloads");
        insert("downloads", obj("id", nextId("download", 701), "vcc_user_id", uid, "vcc_subs_id", subsId, "company_id", r.f("company_id"),
                "company_name", s(c, "companyname"), "download_url", setting("site_url") + "/pro/company-report/" + r.f("company_id") + ".pdf",
                "created_date", now()));
        return obj("error", 0, "msg", "The company report will be sent to your email");
    }
}
