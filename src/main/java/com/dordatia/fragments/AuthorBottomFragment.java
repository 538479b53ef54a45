/*
 * Shows a bottom sheet with one tappable text row for each author passed in the arguments under
 * "Author_key". Tapping a row opens TagsListActivity for that author's slug and name, then closes
 * the sheet.
 */
package com.dordatia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dordatia.R;
import com.dordatia.activities.TagsListActivity;
import com.dordatia.api.AuthorDetail;

import java.util.List;

public class AuthorBottomFragment extends BottomSheetDialogFragment {
    List<AuthorDetail> authorDetailList;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v =
                inflater.inflate(R.layout.layout_bottom_sheet, container, false);
        // The unchecked cast relies on the caller storing a List of AuthorDetail under this key. A
        // missing key yields null, and the loop's size() call then throws.
        authorDetailList = (List<AuthorDetail>) getArguments().get("Author_key");
        LinearLayout linearLayout = v.findViewById(R.id.cnt_lnl);
        // dynamic add textview
        for (int i = 0; i < authorDetailList.size(); i++) {
            TextView textView = new TextView(getActivity());
            textView.setText(authorDetailList.get(i).getName());
            textView.setPadding(10, 5, 0, 5);
            textView.setTextSize(20);
            // The tag holds the row's list index so the click handler can find its author again;
            // finalI carries the same index.
            textView.setTag(i);
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s_slug = authorDetailList.get((int) textView.getTag()).getSlug();
                    // Only the last path segment of a slug is passed on. For example,
                    // "authors/sample" becomes "sample", while a slug with no slash is used whole.
                    if (s_slug.contains("/")){
                        String[] slug_array = s_slug.split("/");
                        s_slug = slug_array[slug_array.length-1];
                    }
                    TagsListActivity.launchActivity(getActivity(),s_slug,authorDetailList.get(finalI).getName(),true);
                    dismiss();
                }
            });
            linearLayout.addView(textView);
        }
        return v;
    }

}
