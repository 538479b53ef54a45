/*
 * Adapter whose row count is the size of the given list, where each row inflates the activity_main
 * layout and binds no data.
 */
package com.dordatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.R;

import java.util.List;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Only its size is read, to give the row count.
     */
    private List<Object> list_item_model;


    public class MyViewHolder extends RecyclerView.ViewHolder {



        public MyViewHolder(View view) {
            super(view);

        }
    }


    public TestAdapter(List<Object> list_item_model, Context mContext) {

        this.mContext = mContext;
        this.list_item_model = list_item_model;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, and each row uses the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_main, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Nothing is bound, so each row shows the layout exactly as it was inflated.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {



    }

    @Override
    public int getItemCount() {
        return list_item_model.size();
    }

}
