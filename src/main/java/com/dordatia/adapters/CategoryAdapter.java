/*
 * Feeds a two-level menu into an ExpandableListView: each MainCategory in the list is a group, and
 * its child_items are the rows under it. Group rows pick between an icon layout and a text-only
 * layout, load the icon with Glide and colour the title by the active flag. Child rows only colour
 * and clean up their title. The expanded state is read back from the ExpandableListView passed in,
 * so that must be the view this adapter is set on. Failing lookups in the count and group getters
 * show a toast and fall back to 0 or null.
 */
package com.dordatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dordatia.R;
import com.dordatia.api.MainCategory;
import com.dordatia.utils.MyUtils;

import java.util.ArrayList;

public class CategoryAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Held by reference, so the caller's later changes appear once the list view is notified;
     * getGroupCount treats null as no groups.
     */
    private ArrayList<MainCategory> menuList;
    /**
     * Only read in getGroupView, to pick the arrow icon from the group's current expanded state.
     */
    private ExpandableListView mExpandableListView;

    public CategoryAdapter(Context context, ArrayList<MainCategory> menuList, ExpandableListView mExpandableListView) {
        this.context = context;
        this.menuList = menuList;
        this.mExpandableListView = mExpandableListView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes the group has a non-null child list. getChildrenCount reports 0 when that list
        // is null, so the list view does not ask for children then.
        return menuList.get(groupPosition).getChild_items().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are the positions themselves, so child 2 of any group has id 2.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        View view = convertView;
        final MainCategory.SubCategory child = (MainCategory.SubCategory) getChild(groupPosition, childPosition);
        // A recycled row is reused as is. Only a fresh row is inflated, and it has no parent, so
        // no layout params from the list are applied to it.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.child_items, null);
        }

        TextView tvChild = view.findViewById(R.id.childItem);

        // Active children use the accent colour and the rest use grey. Both branches set a colour
        // because a recycled row still carries the previous item's colour.
        if (child.getItem_is_active()) {
            tvChild.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            tvChild.setTextColor(context.getResources().getColor(R.color.child_item_grey));
        }
        // Titles arrive with "&amp;" escapes, so "Deals &amp; Funds" is shown as "Deals & Funds".
        tvChild.setText(child.getItem_title().replace("&amp;", "&").trim());

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        try {
            // A group whose child list is null has no children. Any exception, such as an
            // out-of-range group index, shows the "exception 2" toast and also returns 0.
            return menuList.get(groupPosition).getChild_items() != null ? menuList.get(groupPosition).getChild_items().size() : 0;
        } catch (Exception e) {
            MyUtils.showToast("exception 2", context);
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        try {
            // An invalid index is caught here, shows "exception 1" and yields null, which makes
            // getGroupView return no row.
            return menuList.get(groupPosition);
        } catch (Exception e) {
            MyUtils.showToast("exception 1", context);
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        return menuList == null ? 0 : menuList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        View view = convertView;
        final MainCategory group = (MainCategory) getGroup(groupPosition);
        if (group == null)
            return null;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.group_items, null);
        }

        TextView headerText = view.findViewById(R.id.tvTitleWithIcon);
        TextView headerTextWithoutIcon = view.findViewById(R.id.tvTitleWithoutIcon);
        ImageView imageView = view.findViewById(R.id.ivItemIcon);
        ImageView arrowImg = view.findViewById(R.id.arrowimageId);

        // The expand arrow is shown only for groups with at least one child, which matches
        // getChildrenCount.
        if (group.getChild_items() != null && group.getChild_items().size() > 0)
            arrowImg.setVisibility(View.VISIBLE);
        else
            arrowImg.setVisibility(View.GONE);

        // The title is written to both text views; the icon check below decides which one is
        // visible.
        headerText.setText(group.getItem_title().trim());
        headerTextWithoutIcon.setText(group.getItem_title().trim());
        String mIcon = null;
        int isShowIcon = group.getShow_icon();
        // An active group uses its active icon, and its title uses the accent colour only when it
        // has no children. Active with 0 children gives accent, active with 3 children gives
        // black, and an inactive group is always black.
        if (group.getItem_isactive()) {
            mIcon = group.getActive_item_icon();
            if (group.getChild_items() == null || group.getChild_items().size() == 0) {
                headerText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                headerTextWithoutIcon.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                headerText.setTextColor(context.getResources().getColor(R.color.black));
                headerTextWithoutIcon.setTextColor(context.getResources().getColor(R.color.black));
            }
        } else {
            mIcon = group.getItem_icon();
            headerText.setTextColor(context.getResources().getColor(R.color.black));
            headerTextWithoutIcon.setTextColor(context.getResources().getColor(R.color.black));
        }

        // The icon layout is used only when the chosen icon is non-null, non-empty and show_icon
        // is 1. A show_icon of 0 with a valid icon still gets the text-only layout.
        if (mIcon != null && !mIcon.isEmpty() && isShowIcon == 1) {
            imageView.setVisibility(View.VISIBLE);
            // Glide shows the category placeholder while loading and again if the load fails.
            Glide.with(context).load(mIcon).apply(new RequestOptions().centerCrop()
                    .error(context.getResources().getDrawable(R.drawable.shop_by_category_placeholder))
                    .placeholder(context.getResources().getDrawable(R.drawable.shop_by_category_placeholder))).into(imageView);
            headerText.setVisibility(View.VISIBLE);
            headerTextWithoutIcon.setVisibility(View.GONE);

        } else {
            imageView.setVisibility(View.GONE);
            headerText.setVisibility(View.GONE);
            headerTextWithoutIcon.setVisibility(View.VISIBLE);
        }

        // Set on every bind because a recycled row keeps the arrow drawable of its previous group.
        if (mExpandableListView.isGroupExpanded(groupPosition)) {
            arrowImg.setImageResource(R.drawable.ic_expand_less_black_24dp);
        } else {
            arrowImg.setImageResource(R.drawable.ic_expand_more_black_24dp);
        }


        return view;

    }

}
