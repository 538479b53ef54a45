/*
 * Presents the IndustryData entries passed to newInstance as a divided, vertical list in a bottom
 * sheet, and dismisses the sheet as soon as a MessageEvent.SelectIndustry event arrives through
 * the default EventBus. The list travels in the fragment arguments, is read back in onCreate
 * alongside the bus registration, and is handed to an IndustryAdapter when onCreateView builds the
 * RecyclerView. onDestroy unregisters from the bus.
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
import com.dordatia.adapters.IndustryAdapter;
import com.dordatia.api.IndustryData;
import com.dordatia.utils.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectIndustryDialog extends BottomSheetDialogFragment {
    private static final String TAG = "SelectIndustryDialog";

    private IndustryAdapter industryAdapter;

    private RecyclerView planRecId;
    public static final String KEY_INDUSTRY = "industry";

    ArrayList<IndustryData> list_data = new ArrayList<>();
    /**
     * The list is stored in the arguments Bundle as Parcelables so it is still there if the system
     * recreates the fragment.
     */
    public static SelectIndustryDialog newInstance(ArrayList<IndustryData> list_data) {
        SelectIndustryDialog fragment = new SelectIndustryDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_INDUSTRY, list_data);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister in onDestroy; a second register call for the same
        // object would make EventBus throw.
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            // If no arguments were set, list_data keeps its empty initial list.
            list_data = getArguments().getParcelableArrayList(KEY_INDUSTRY);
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
        view = inflater.inflate(R.layout.dialog_industries, container, false);
        planRecId = view.findViewById(R.id.planRecId);

        setPlansRecylerview();
        return view;
    }

    private void setPlansRecylerview() {
        // planRecId must already be found in onCreateView, since every following line calls a
        // method on it.
        industryAdapter = new IndustryAdapter(list_data, getContext());
        planRecId.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        planRecId.addItemDecoration(dividerItemDecoration);
        planRecId.setLayoutManager(linearLayoutManager);
        planRecId.setItemAnimator(new DefaultItemAnimator());
        planRecId.setAdapter(industryAdapter);
    }

    /**
     * The sheet closes on any SelectIndustry event, delivered on the main thread so dismiss() can
     * touch the fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SelectIndustry event) {
        dismiss();
    }

}
