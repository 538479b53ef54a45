/*
 * Lists the PlanData items handed to newInstance in a bottom sheet and closes it when a
 * MessageEvent.SelectedPlan event reaches it through the default EventBus. newInstance stores the
 * plans as Parcelable arguments, onCreate registers with the bus and restores them, and
 * onCreateView inflates the layout and attaches a SelectPlanAdapter to a vertical RecyclerView
 * with dividers. onDestroy removes the bus registration.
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
import com.dordatia.adapters.SelectPlanAdapter;
import com.dordatia.api.PlanData;
import com.dordatia.utils.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectPlanDialog extends BottomSheetDialogFragment {
    private static final String TAG = "SelectPlanDialog";

    private SelectPlanAdapter selectPlanAdapter;
    private RecyclerView planRecId;
    public static final String KEY_PLANS = "plans";

    ArrayList<PlanData> list_data = new ArrayList<>();

    /**
     * Putting the plans in the arguments Bundle rather than a constructor keeps them available
     * when the fragment is recreated by the system.
     */
    public static SelectPlanDialog newInstance(ArrayList<PlanData> list_data) {
        SelectPlanDialog fragment = new SelectPlanDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_PLANS, list_data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must precede any SelectedPlan post for the sheet to react; onDestroy
        // reverses it.
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            // Replaces the empty default list only when arguments exist.
            list_data = getArguments().getParcelableArrayList(KEY_PLANS);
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
        view = inflater.inflate(R.layout.dialog_select_plan, container, false);
        planRecId = view.findViewById(R.id.planRecId);

        setPlansRecylerview();
        return view;
    }

    private void setPlansRecylerview() {
        selectPlanAdapter = new SelectPlanAdapter(list_data, getContext());
        planRecId.setHasFixedSize(true);
        // With nested scrolling off, the list keeps scroll gestures to itself instead of passing
        // them on to the enclosing sheet.
        planRecId.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        planRecId.addItemDecoration(dividerItemDecoration);
        planRecId.setLayoutManager(linearLayoutManager);
        planRecId.setItemAnimator(new DefaultItemAnimator());
        planRecId.setAdapter(selectPlanAdapter);
    }

    /**
     * Whatever plan was chosen, this handler only closes the sheet, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SelectedPlan event) {
        dismiss();
    }

}
