/*
 * Renders question-and-answer rows in which each FandQModel's collapsed flag decides whether the
 * answer is shown and which circle icon appears. A tap asks RecycleItemPositionClicks for the
 * opposite state, and the adapter never changes the flag itself. The row changes only after the
 * listener updates the model and the row is rebound.
 */
package com.dordatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.R;
import com.dordatia.api.FandQModel;
import com.dordatia.listeners.RecycleItemPositionClicks;

import java.util.List;

public class FandQAdapter extends RecyclerView.Adapter<FandQAdapter.MyViewHolder> {
    public static final String TAG = "FandQAdapter";
    private Context mContext;

    RecycleItemPositionClicks recycleItemPositionClick;

    /**
     * The list is kept by reference, so the listener can change a model's collapsed flag in that
     * same list and then notify the adapter to redraw the row.
     */
    public FandQAdapter(List<FandQModel> list_item_models, Context context, RecycleItemPositionClicks recycleItemPositionClick) {
        this.mContext = context;
        this.list_item_model = list_item_models;
        this.recycleItemPositionClick = recycleItemPositionClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_f_and_q, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        // Requires a non-null list; its size is read without a check.
        return list_item_model.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {

            FandQModel fandQModel = list_item_model.get(position);

            // Both states set visibility and icon explicitly, because a recycled holder may come
            // from a row in the other state.
            if (fandQModel.isIscollapsed()) {
                holder.answer.setVisibility(View.GONE);
                holder.imgclose.setImageDrawable(mContext.getResources().getDrawable(R.drawable.add_circle));
            } else {
                holder.imgclose.setImageDrawable(mContext.getResources().getDrawable(R.drawable.remove_circle));
                holder.answer.setVisibility(View.VISIBLE);
            }
            holder.answer.setText(fandQModel.getAnswer());
            holder.question.setText(fandQModel.getQuestion());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the flag from the list at tap time and sends its inverse. A collapsed
                    // row sends false to ask for expanding, and an expanded row sends true to ask
                    // for collapsing.
                    if (list_item_model.get(position).isIscollapsed())
                        recycleItemPositionClick.clickItem(position, false);
                    else
                        recycleItemPositionClick.clickItem(position, true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<FandQModel> list_item_model;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView question;
        private TextView answer;
        ImageView imgclose;

        public MyViewHolder(View view) {
            super(view);

            question = view.findViewById(R.id.txtquestion);
            answer = view.findViewById(R.id.answer);
            imgclose = view.findViewById(R.id.imgclose);

        }
    }
}
