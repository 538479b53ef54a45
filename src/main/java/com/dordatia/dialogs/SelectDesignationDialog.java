/*
 * Shows a bottom sheet listing the DesignationData items given to newInstance and closes it when a
 * MessageEvent.SelectDesignation is posted on the default EventBus. newInstance puts the list into
 * the fragment arguments, onCreate registers with the bus and reads the list back, and
 * onCreateView inflates the layout and wires a DesignationAdapter into a vertical RecyclerView.
 * The registration made in onCreate is undone in onDestroy.
 */
package com.dordatia.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dordatia.R;
import com.dordatia.adapters.DesignationAdapter;
import com.dordatia.api.DesignationData;
import com.dordatia.utils.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectDesignationDialog extends BottomSheetDialogFragment {
    private static final String TAG = "SelectDesignationDialog";

    private DesignationAdapter designationAdapter;

    private RecyclerView planRecId;
    public static final String KEY_DESIGNATIONS = "industry";

    ArrayList<DesignationData> list_data = new ArrayList<>();
    /**
     * Passing the list through setArguments lets the fragment framework restore it when it
     * recreates the dialog, for example after rotation.
     */
    public static SelectDesignationDialog newInstance(ArrayList<DesignationData> list_data) {
        SelectDesignationDialog fragment = new SelectDesignationDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_DESIGNATIONS, list_data);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the view exists, so a selection event can dismiss the sheet at any
        // time while the fragment lives; the matching unregister in onDestroy stops the bus from
        // holding a destroyed fragment.
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            // With no arguments the empty list from the field initializer stays, so the adapter
            // gets an empty list instead of null.
            list_data = getArguments().getParcelableArrayList(KEY_DESIGNATIONS);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.dialog_select_designations, container, false);
        planRecId = view.findViewById(R.id.planRecId);

        setPlansRecylerview();
        return view;
    }

    private void setPlansRecylerview() {
        designationAdapter = new DesignationAdapter(list_data, getContext());
        planRecId.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        planRecId.addItemDecoration(dividerItemDecoration);
        planRecId.setLayoutManager(linearLayoutManager);
        planRecId.setItemAnimator(new DefaultItemAnimator());
        planRecId.setAdapter(designationAdapter);
    }

    /**
     * MAIN delivery runs dismiss() on the UI thread whatever thread posted the event; only the
     * event type matters, its content is never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SelectDesignation event) {
        dismiss();
    }

}
