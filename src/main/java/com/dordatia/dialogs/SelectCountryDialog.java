/*
 * Bottom sheet that lists the countries passed to newInstance in a vertical RecyclerView with
 * dividers, built by CountriesAdapter. It registers on the default EventBus in onCreate and
 * unregisters in onDestroy. Any SelectCountry event posted while it is registered dismisses it. It
 * is built like CountryCodeDialog but has its own layout, key, adapter and event type, so each
 * sheet reacts only to its own event.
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
import com.dordatia.adapters.CountriesAdapter;
import com.dordatia.api.CountryData;
import com.dordatia.utils.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectCountryDialog extends BottomSheetDialogFragment {

    private RecyclerView planRecId;
    private CountriesAdapter countriesAdapter;
    private static final String TAG = "SelectCountryDialog";
    /**
     * Carries the country list given to newInstance, under the bundle key "industry".
     */
    public static final String KEY_COUNTRIES = "industry";

    /**
     * Starts empty; onCreate swaps in the argument list, which is null if KEY_COUNTRIES is missing
     * from the bundle.
     */
    ArrayList<CountryData> list_data = new ArrayList<>();


    public SelectCountryDialog() {
        // Required empty public constructor
    }

    /**
     * Stores the list in the fragment arguments, which the framework keeps across recreation, so
     * onCreate can read it back.
     */
    public static SelectCountryDialog newInstance(ArrayList<CountryData> countries) {
        SelectCountryDialog fragment = new SelectCountryDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_COUNTRIES, countries);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            list_data = getArguments().getParcelableArrayList(KEY_COUNTRIES);
        }
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_country, container,
                false);
        // Bound before setPlansRecylerview, which uses it.
        planRecId=view.findViewById(R.id.planRecId);
        setPlansRecylerview();
        return view;
    }


    /**
     * Runs on each onCreateView and attaches a fresh adapter, layout manager, divider and animator
     * to the newly inflated list.
     */
    private void setPlansRecylerview() {

        countriesAdapter=new CountriesAdapter(list_data,getContext());
        planRecId.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        planRecId.addItemDecoration(dividerItemDecoration);
        planRecId.setLayoutManager(layoutManager);
        planRecId.setItemAnimator(new DefaultItemAnimator());
        planRecId.setAdapter(countriesAdapter);
    }



    /**
     * Main-thread delivery lets dismiss() touch the UI whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SelectCountry event) {

        dismiss();

    }

}
