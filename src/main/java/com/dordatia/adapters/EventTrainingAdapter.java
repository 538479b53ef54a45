/*
 * Shows a checkable list of Events; each row reads title, formatted start date and venue, and the
 * event's checked flag sets the checkbox and text colour. A tap does not change the model. It
 * reports the position, the opposite of the current flag and IsTrainingEvent to
 * RecycleEventTrainingClick. The row changes only after the listener updates the event and the row
 * is rebound.
 */
package com.dordatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.R;
import com.dordatia.api.Events;
import com.dordatia.listeners.RecycleEventTrainingClick;
import com.dordatia.utils.MyUtils;

import java.util.List;

public class EventTrainingAdapter extends RecyclerView.Adapter<EventTrainingAdapter.MyViewHolder> {
    public static final String TAG = "EventTrainingAdapter";
    private Context mContext;

    /**
     * Passed unchanged to every click callback, so one listener can tell which kind of list a tap
     * came from.
     */
    boolean IsTrainingEvent;
    RecycleEventTrainingClick recycleEventTrainingClick;

    public EventTrainingAdapter(List<Events> list_item_models, boolean IsTrainingEvent, RecycleEventTrainingClick recycleEventTrainingClick, Context context) {
        this.mContext = context;
        this.list_item_model = list_item_models;
        this.IsTrainingEvent = IsTrainingEvent;
        this.recycleEventTrainingClick = recycleEventTrainingClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_event_training, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return list_item_model.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {

            final Events events = list_item_model.get(position);
            // The parts are joined with bare commas, giving "Title,date,Venue", with the date
            // formatted by MyUtils.parseDateToDDMMcomYY.
            holder.eventName.setText(events.getSubprogramTitle() + "," + MyUtils.parseDateToDDMMcomYY(events.getSdate()) + "," + events.getVenue());

            // Both branches set the checkbox and the colour because a recycled holder keeps the
            // previous event's state. Checked rows are black and unchecked rows grey.
            if (events.isChecked()) {
                holder.eventCheckbox.setChecked(true);
                holder.eventName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            } else {
                holder.eventName.setTextColor(ContextCompat.getColor(mContext, R.color.grey_B0));
                holder.eventCheckbox.setChecked(false);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An unchecked event sends true and a checked one sends false, which is the
                    // state the tap asks for.
                    recycleEventTrainingClick.clickItemEvents(position, !events.isChecked(), IsTrainingEvent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<Events> list_item_model;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView eventName;
        private CheckBox eventCheckbox;

        public MyViewHolder(View view) {
            super(view);

            eventName = view.findViewById(R.id.txt_event_name);
            eventCheckbox = view.findViewById(R.id.checkbox_event);

        }
    }
}
