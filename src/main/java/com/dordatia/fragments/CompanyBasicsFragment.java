/*
 * Shows a dialog with a company's name, type and status, DBA name, founding year, incorporation
 * date and website, read from a CompanyDetails object serialized under "company". The follow
 * button calls UserFollowCompanyApi with the stored user id and the company id, and passes this
 * fragment as the listener. The reply comes back through follobasicCompany. There an error reply
 * shows its message, and any other reply tells the hosting activity through OnCompanyFollow and
 * closes the dialog. The host must implement OnCompanyFollow, which onAttach enforces.
 */
package com.dordatia.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.dordatia.R;
import com.dordatia.api.CompanyDetails;
import com.dordatia.api.UserFollowCompanyApi;
import com.dordatia.listeners.FollowCompanBasic;
import com.dordatia.utils.MySharedPreference;

import org.json.JSONObject;

public class CompanyBasicsFragment extends DialogFragment implements FollowCompanBasic {

    /**
     * This is set in onAttach and cleared in onDetach. A follow reply handled after detach hits a
     * null callback, and the resulting exception lands in follobasicCompany's catch block.
     */
    OnCompanyFollow mCallback;

    private FrameLayout contentView;
    private TextView companyName, follow, companyStatus, dbaName, yearfounded, incorpDate, website;
    CompanyDetails companyDetails;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view returned by the superclass is ignored; the layout inflated below is the one
        // returned.
        super.onCreateView(inflater, container, savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.fragment_company_follow, container, false);
        companyDetails = (CompanyDetails) getArguments().getSerializable("company");
        this.contentView = view.findViewById(R.id.contentView);
        companyName = view.findViewById(R.id.companyName);
        follow = view.findViewById(R.id.follow);
        companyStatus = view.findViewById(R.id.companyStatus);
        dbaName = view.findViewById(R.id.dbaName);
        yearfounded = view.findViewById(R.id.yearfounded);
        incorpDate = view.findViewById(R.id.incorpDate);
        website = view.findViewById(R.id.website);

        companyName.setText(companyDetails.getItems().getCompanyname());
        // Type and status are joined with a spaced dash. For example, "Private" and "Active" show
        // as "Private - Active".
        companyStatus.setText(companyDetails.getItems().getCompanyType() + " - " + companyDetails.getItems().getCompanyStatus());
        dbaName.setText(companyDetails.getItems().getDba());
        yearfounded.setText(companyDetails.getItems().getYearFounded());
        incorpDate.setText(companyDetails.getItems().getIncorporationDate());
        website.setText(companyDetails.getItems().getWebsite());

        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-string prefix turns both ids into Strings; a null id would be sent as
                // "null".
                UserFollowCompanyApi.userFollowCompanyApi(getActivity(), "" + MySharedPreference.getUserInfoSharedPre().getVcc_user_id(), "" +companyDetails.getItems().getCompanyid(), CompanyBasicsFragment.this);
            }
        });

        return view;
    }

    @Override
    public void follobasicCompany(JsonObject jsonObject) {
        try {
            // The Gson object is re-parsed as text into an org.json object. If "msg" or "error" is
            // missing, a JSONException goes to the catch block, and the user sees nothing.
            JSONObject object = new JSONObject(jsonObject.toString());
            String msg = object.getString("msg");
            int error = object.getInt("error");
            // Only an error value of exactly 1 counts as failure; 0 or any other number is handled
            // as a successful follow.
            if (error == 1) {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            } else {
                // The host always receives the string "true" here, and only after a reply without
                // error 1.
                mCallback.fromFollowCompany("true");
                getDialog().dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnCompanyFollow {
        public void fromFollowCompany(String message);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnCompanyFollow) {
            mCallback = (OnCompanyFollow) context;
        } else {
            // A host that doesn't implement OnCompanyFollow makes attaching fail with this
            // exception.
            throw new RuntimeException(context.toString()
                    + " must implement OnGreenFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }
}
