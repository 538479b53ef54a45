/*
 * Binds the story cards inside one home-page section's nested list. getItemViewType picks a card
 * layout from the section's template or section name, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it from the section's story list or, on the upcoming-events
 * path, from its events list. getItemCount may add one trailing position past the stories, which
 * both getItemViewType and onBindViewHolder treat as a view-more card that hands only the section
 * to the click listener. Taps on cards go to the RecycleClickListener, and taps on author names
 * and industry labels open TagsListActivity or an AuthorBottomFragment.
 */
package com.dordatia.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dordatia.R;
import com.dordatia.activities.TagsListActivity;
import com.dordatia.api.AuthorDetail;
import com.dordatia.api.Events;
import com.dordatia.api.IndustryDetail;
import com.dordatia.api.Section;
import com.dordatia.api.Stories;
import com.dordatia.fragments.AuthorBottomFragment;
import com.dordatia.listeners.AuthorClickListener;
import com.dordatia.listeners.RecycleClickListener;
import com.dordatia.utils.MyClickableSpan;
import com.dordatia.utils.MyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeNewsAdapterNew extends RecyclerView.Adapter<HomeNewsAdapterNew.MyViewHolder> {
    /**
     * Null when the section carries events instead of stories; getItemCount then counts the
     * section's events list instead.
     */
    List<Stories> storiesList;


    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder, each
     * selecting one item layout.
     */
    public static int VIEW_SLIDE = 0;
    public static int VIEW_TOP_HEADER = 1;
    public static int VIEW_SLIDE_ROW = 2;
    public static int VIEW_SLIDE_ROW_UPCOMING = 3;
    public static int VIEW_SLIDE_VIEW_MORE = 4;
    Context mContext;
    RecycleClickListener recycleClickListener;
    AuthorClickListener authorClickListener;
    /**
     * Supplies the template and section names that choose view types, the events list for upcoming
     * rows, and the argument passed back with every click.
     */
    Section section;

    public HomeNewsAdapterNew(List<Stories> storiesList, Section section, RecycleClickListener recycleClickListener, AuthorClickListener authorClickListener, Context mContext) {
        this.storiesList = storiesList;
        this.mContext = mContext;
        this.section = section;
        this.recycleClickListener = recycleClickListener;
        this.authorClickListener = authorClickListener;
    }

    @Override
    public int getItemViewType(int position) {

        // The extra position past the stories is the "view more" item
        if (storiesList != null && position >= storiesList.size()) {
            return VIEW_SLIDE_VIEW_MORE;
        } else if (section.getTemplateName().equalsIgnoreCase("Five Story Template")) {
            if (position == 0) {
                return VIEW_TOP_HEADER;
            } else {
                return VIEW_SLIDE_ROW;
            }
        } else if (section.getTemplateName().equalsIgnoreCase("Four Story Template")) {
            if (position == 0) {
                return VIEW_TOP_HEADER;
            } else {
                return VIEW_SLIDE_ROW;
            }
        } else if (section.getTemplateName().equalsIgnoreCase("Single Story Template")) {
            if (position == 0) {
                return VIEW_TOP_HEADER;
            } else {
                return VIEW_SLIDE_ROW;
            }
        } else if (section.getSectionName().equalsIgnoreCase("Upcoming Events")) {
            return VIEW_SLIDE_ROW_UPCOMING;
        } else if (section.getTemplateName().equalsIgnoreCase("Slider") || section.getTemplateName().equalsIgnoreCase("Black Background Slider")
                || section.getTemplateName().equalsIgnoreCase("Grey Background Slider")) {
            return VIEW_SLIDE;
        } else {
            return VIEW_SLIDE;
        }


    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder;

        // Each view type maps to one layout, and an unknown type falls back to the slide layout.
        // Every branch builds the same MyViewHolder, whichever layout it inflated.
        if (viewType == VIEW_SLIDE) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_row_home_news_hori, parent, false);
            myViewHolder = new MyViewHolder(itemView);
        } else if (viewType == VIEW_TOP_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_row_home_story_top_img, parent, false);
            myViewHolder = new MyViewHolder(itemView);
        } else if (viewType == VIEW_SLIDE_ROW) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_row_home_story_slide_row, parent, false);
            myViewHolder = new MyViewHolder(itemView);
        } else if (viewType == VIEW_SLIDE_ROW_UPCOMING) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_upcoming, parent, false);
            myViewHolder = new MyViewHolder(itemView);
        } else if (viewType == VIEW_SLIDE_VIEW_MORE) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_view_more, parent, false);
            myViewHolder = new MyViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_row_home_news_hori, parent, false);
            myViewHolder = new MyViewHolder(itemView);

        }
        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Copied to a final local so the industry click listener can read the bound position when
        // it is tapped.
        final int pos = position;
        // Uses the same test as getItemViewType, so the trailing view-more position never indexes
        // into storiesList.
        if (storiesList != null && position >= storiesList.size()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recycleClickListener.clickEvent(section, null);
                }
            });
        } else {
            Stories stories = null;
            if (getItemViewType(position) == VIEW_SLIDE_ROW_UPCOMING) {

                // Upcoming rows index the section's events list rather than storiesList, so the
                // position must be valid in that list.
                Events events = section.getEventsList().get(position);

                holder.txtarttitle.setText(events.getSubprogramTitle());
                holder.txtname.setText(events.getVenue());
                holder.txtdate.setText(MyUtils.parseDateToddMMM(events.getSdate()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recycleClickListener.clickEvent(section, events);
                    }
                });

                // Glide loads the image asynchronously, showing the same placeholder while loading
                // and on error. If the placeholder resource is missing, getDrawable throws before
                // the load starts, and the error is only printed.
                try {
                    Glide.with(mContext).load(events.getProgramImgUrl()).apply(new RequestOptions()
                            .centerCrop()
                            .error(mContext.getResources().getDrawable(R.drawable.shop_by_category_placeholder))
                            .placeholder(mContext.getResources().getDrawable(R.drawable.shop_by_category_placeholder))).into(holder.imgarticle);

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

                // The badge container shows when either flag is "1". PREMIUM is set after PRO, so
                // a record with both flags reads PREMIUM.
                if (events.getPremium().equalsIgnoreCase("1") || events.getVcc_pro().equalsIgnoreCase("1")) {
                    holder.rl_cnt_premium.setVisibility(View.VISIBLE);
                } else {
                    holder.rl_cnt_premium.setVisibility(View.GONE);
                }
                if (events.getVcc_pro().equalsIgnoreCase("1")) {
                    holder.txt_premium.setText("PRO");
                }
                if (events.getPremium().equalsIgnoreCase("1")) {
                    holder.txt_premium.setText("PREMIUM");
                }


            } else {


                // If reading this position fails, the story one position earlier is used instead.
                try {
                    stories = storiesList.get(position);
                } catch (Exception e) {
                    stories = storiesList.get(position - 1);
                }

                // Every backslash is stripped from the title before display.
                holder.txtarttitle.setText(convertStandardJSONString(stories.getTitle()));
                holder.txtdate.setText(MyUtils.parseDateToddMM(stories.getPublish()));

                // Author names are collected in list order for the comma-separated name line; a
                // null author list throws here.
                final List<String> author_name = new ArrayList<>();
                for (AuthorDetail authorDetail : stories.getAuthorDetails()) {
                    author_name.add(authorDetail.getName());
                }

                if (stories.getPremium().equalsIgnoreCase("1") || stories.getVcc_pro().equalsIgnoreCase("1")) {
                    holder.rl_cnt_premium.setVisibility(View.VISIBLE);
                } else {
                    holder.rl_cnt_premium.setVisibility(View.GONE);
                }
                if (stories.getVcc_pro().equalsIgnoreCase("1")) {
                    holder.txt_premium.setText("PRO");
                }
                if (stories.getPremium().equalsIgnoreCase("1")) {
                    holder.txt_premium.setText("PREMIUM");
                }
                holder.txtname.setText(MyUtils.getCommaSepratedPlusOne(author_name));

                holder.txtname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Decided at tap time from storiesList. A single author opens that
                        // author's tag listing directly; otherwise a bottom sheet receives the
                        // whole author list under "Author_key".
                        if (storiesList.get(position).getAuthorDetails().size() == 1) {
                            String author_slug = storiesList.get(position).getAuthorDetails().get(0).getSlug();
                            // Only the last path segment of the slug is passed on: for example
                            // "a/b/c" becomes "c", and a slug without "/" is kept as it is.
                            if (author_slug.contains("/")) {
                                String[] split = author_slug.split("/");
                                author_slug = split[split.length - 1];
                            }
                            TagsListActivity.launchActivity(mContext, author_slug, storiesList.get(position).getAuthorDetails().get(0).getName(), true);
                        } else {
                            AuthorBottomFragment authorBottomFragment = new AuthorBottomFragment();
                            Bundle args = new Bundle();
                            args.putSerializable("Author_key",
                                    (Serializable) storiesList.get(position).getAuthorDetails());
                            authorBottomFragment.setArguments(args);
                            // Requires mContext to be an AppCompatActivity; any other Context
                            // throws ClassCastException on tap.
                            FragmentManager fragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
                            authorBottomFragment.show(fragmentManager, "text");
                        }


                    }
                });


                // LinkMovementMethod lets clickable spans in the name text react to touches.
                holder.txtname.setClickable(true);
                holder.txtname.setMovementMethod(LinkMovementMethod.getInstance());

                try {
                    Glide.with(mContext).load(stories.getFileUrl()).apply(new RequestOptions()
                            .centerCrop()
                            .error(mContext.getResources().getDrawable(R.drawable.shop_by_category_placeholder))
                            .placeholder(mContext.getResources().getDrawable(R.drawable.shop_by_category_placeholder))).into(holder.imgarticle);

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                // Copied to an effectively final local so the card's click listener can capture
                // it.
                Stories finalStories1 = stories;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recycleClickListener.clickStories(section, finalStories1);
                    }
                });

                // Only header and row types show an industry label. A story with no industry
                // throws here, and its label is emptied and loses an earlier story's listener.
                if (getItemViewType(position) == VIEW_SLIDE_ROW || getItemViewType(position) == VIEW_TOP_HEADER) {

                    try {
                        holder.newsCatId.setText(stories.getIndustryDetails().get(0).getName());

                        holder.newsCatId.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Looks the story up again by pos at tap time and trims the slug
                                // to its last segment, the same way as the author slug. The false
                                // flag separates this launch from the author one, which passes
                                // true.
                                String industry_slug = storiesList.get(pos).getIndustryDetails().get(0).getSlug();
                                if(industry_slug.contains("/")){
                                    String[] split = industry_slug.split("/");
                                    industry_slug = split[split.length-1];
                                }
                                TagsListActivity.launchActivity(mContext, industry_slug, storiesList.get(pos).getIndustryDetails().get(0).getName(), false);
                            }
                        });
                        holder.newsCatId.setClickable(true);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        holder.newsCatId.setText("");
                        holder.newsCatId.setOnClickListener(null);
                    }


                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // With storiesList null, the count is the events list size, or 0 if that list is null too.
        // Otherwise one view-more position is added unless the listing URL is empty or the section
        // is named "vcc tv". For example, 5 stories with a listing URL in a section named "Latest"
        // give 6 items, and position 5 is the view-more card.
        return (storiesList == null) ? section.getEventsList() == null ? 0 : section.getEventsList().size() :
                (section.getSectionListingUrl().equalsIgnoreCase("")) ? storiesList.size() : (section.getSectionName().equalsIgnoreCase("vcc tv") ? storiesList.size() : storiesList.size() + 1);
    }

    /**
     * Attaches a MyClickableSpan and a normal-style span over the characters from start up to end.
     * Both are exclusive-exclusive, so text inserted at either edge is not covered. The same
     * SpannableString is modified and returned.
     */
    public static SpannableString applyClickToTextContent(SpannableString str, String Slug, String name, int start, int end, AuthorClickListener authorClickListener) {

        MyClickableSpan clickableSpan = new MyClickableSpan(Slug, name, authorClickListener);
        str.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    /**
     * Removes every backslash from the string. A null input throws inside the try and comes back
     * as null.
     */
    public static String convertStandardJSONString(String JSONString) {
        try {
            JSONString = JSONString.replace("\\", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return JSONString;
    }

    /**
     * Looks up every view id that any item layout may use. findViewById returns null for ids
     * missing from the inflated layout, so each bind path may touch only the fields its layout
     * provides.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgarticle;
        TextView txtdate, txtname, txtarttitle, newsCatId, txt_premium;
        LinearLayout lnl_cnt;
        RelativeLayout rl_cnt_premium;
        CardView cardViewCnt;

        public MyViewHolder(View view) {
            super(view);
            imgarticle = view.findViewById(R.id.img_article);
            txtarttitle = view.findViewById(R.id.txt_title);
            txtdate = view.findViewById(R.id.txt_date);
            txtname = view.findViewById(R.id.txt_name);
            newsCatId = view.findViewById(R.id.newsCatId);
            rl_cnt_premium = view.findViewById(R.id.rl_cnt_premium);
            txt_premium = view.findViewById(R.id.txt_premium);
            cardViewCnt = view.findViewById(R.id.card_view_cnt);



        }
    }
}
