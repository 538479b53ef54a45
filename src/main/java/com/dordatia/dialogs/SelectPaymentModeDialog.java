/*
 * Offers payment options in a bottom sheet and closes it when a MessageEvent.SelectPaymentMode
 * event is posted on the default EventBus. Unlike the other selection sheets, the rows are not
 * passed in: newInstance only stores an int flag, onCreate reads it back while registering with
 * the bus, and onCreateView fills list_data from that flag before wiring a
 * SelectPaymentModeAdapter into the RecyclerView. onDestroy unregisters from the bus.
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
import com.dordatia.adapters.SelectPaymentModeAdapter;
import com.dordatia.utils.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectPaymentModeDialog extends BottomSheetDialogFragment {
    private static final String TAG = "SelectPaymentModeDialog";

    private SelectPaymentModeAdapter selectPaymentModeAdapter;

    private RecyclerView planRecId;
    public static final String CC_ONLY = "ccOnly";

    private int ccOnly;
    ArrayList<String> list_data = new ArrayList<>();

    /**
     * Only the flag is stored in the arguments; the option labels are built later from it.
     */
    public static SelectPaymentModeDialog newInstance(int ccOnly) {
        SelectPaymentModeDialog fragment = new SelectPaymentModeDialog();
        Bundle args = new Bundle();
        args.putInt(CC_ONLY, ccOnly);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            // Without arguments ccOnly keeps its default 0, which leads to the full list of
            // options.
            ccOnly = getArguments().getInt(CC_ONLY);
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
        view = inflater.inflate(R.layout.dialog_select_payment_mode, container, false);
        planRecId = view.findViewById(R.id.planRecId);

        setPlansRecylerview();
        return view;
    }

    private void setPlansRecylerview() {
        // Only the exact value 1 restricts the list: ccOnly 1 gives one row, "Credit Card", while
        // 0 or any other value gives four rows: Debit Card, Credit Card, Net Banking and Others.
        if (ccOnly==1)
            list_data.add("Credit Card");
        else{
            list_data.add("Debit Card");
        list_data.add("Credit Card");
        list_data.add("Net Banking");
        list_data.add("Others");}
        selectPaymentModeAdapter = new SelectPaymentModeAdapter(list_data, getContext());
        planRecId.setHasFixedSize(true);
        // Turns off nested scrolling so the list does not pass its scroll gestures on to the
        // enclosing sheet.
        planRecId.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        planRecId.addItemDecoration(dividerItemDecoration);
        planRecId.setLayoutManager(linearLayoutManager);
        planRecId.setItemAnimator(new DefaultItemAnimator());
        planRecId.setAdapter(selectPaymentModeAdapter);
    }

    /**
     * Delivered on the main thread, so dismiss() runs where fragment changes are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SelectPaymentMode event) {
        dismiss();
    }

}
