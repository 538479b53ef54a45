/*
 * Supplies spinner rows for a list of strings, using the same list_item_spinner layout for the
 * closed spinner and its drop-down list.
 */
package com.dordatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dordatia.R;

import java.util.List;

public class SpinnerCompanyAdapter extends ArrayAdapter<String> {
    List<String> stringList;

    public SpinnerCompanyAdapter(Context context, List<String> items) {
        // Resource 0 is passed because initView inflates list_item_spinner itself instead of
        // leaving that to ArrayAdapter.
        super(context, 0, items);
        this.stringList = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    private View initView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused, and a new view is inflated only when none is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_spinner, parent, false);
        }

        TextView txtCompanyName = convertView
                .findViewById(R.id.data);

        String item = stringList.get(position);

        // A null item leaves the text view unchanged, so a reused view keeps its earlier text.
        if (item != null) {
            txtCompanyName.setText(item);
        }

        return convertView;
    }
}
