/*
 * Shows a dialog with the details of one followed company, where a spinner picks one of six
 * sections: profile, investors, charges, financials, team or key developments. Choosing a section
 * fetches its data through the matching UserCompany*Api call the first time, passing this fragment
 * as the listener. Later choices redraw from the response cached in a field. Each response
 * callback stores its response and calls the matching show* method, which clears the one shared
 * TableLayout, fills it row by row with TextViews and puts it back in the horizontal scroll
 * container. When the company's DBA is null, values are blurred with a mask filter and a download
 * link is offered that reports back to the host activity.
 */
package com.dordatia.fragments;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.dordatia.R;
import com.dordatia.adapters.SpinnerCompanyAdapter;
import com.dordatia.api.CompanyChargesItems;
import com.dordatia.api.CompanyChargesResponse;
import com.dordatia.api.CompanyDetails;
import com.dordatia.api.CompanyKDevResponse;
import com.dordatia.api.CompanyTeamResponse;
import com.dordatia.api.FinancialItem;
import com.dordatia.api.FinancialResponse;
import com.dordatia.api.FollowCompanyDetailsListener;
import com.dordatia.api.FollowedCompany;
import com.dordatia.api.InvestorItems;
import com.dordatia.api.InvestorResponse;
import com.dordatia.api.KeydevItem;
import com.dordatia.api.TeamItem;
import com.dordatia.api.UserCompanyChargesApi;
import com.dordatia.api.UserCompanyFinancialApi;
import com.dordatia.api.UserCompanyInvestorsApi;
import com.dordatia.api.UserCompanyKeyDevApi;
import com.dordatia.api.UserCompanyProfileApi;
import com.dordatia.api.UserCompanyTeamApi;
import com.dordatia.listeners.ChargesListener;
import com.dordatia.listeners.FinancialListener;
import com.dordatia.listeners.InvesterListener;
import com.dordatia.listeners.KeyDevListener;
import com.dordatia.listeners.TeamListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements one listener interface per data source so that each API call can hand its response
 * straight back to this dialog; every callback has the same shape, storing the response and then
 * rendering it.
 */
public class FollowCompanyDetails extends DialogFragment implements FollowCompanyDetailsListener, InvesterListener, ChargesListener, TeamListener, KeyDevListener, FinancialListener
{

    /**
     * Set from getActivity() in onCreate and used to build every row and cell view; it is the
     * Context the API calls receive.
     */
    Context context;
    /**
     * Cached section responses: each stays null until its listener callback fires, and a non-null
     * value makes the spinner redraw that section without another request.
     */
    CompanyDetails companyDetails;
    InvestorResponse investorResponse;
    CompanyChargesResponse companyChargesResponse;
    CompanyTeamResponse companyTeamResponse;
    CompanyKDevResponse companyKDevResponse;
    FinancialResponse financialResponse;
    /**
     * Read from the "company" argument in onCreate; onCreateView and every API call read its name
     * and id, so the dialog must be created with that argument.
     */
    FollowedCompany followedCompany;
    /**
     * Created once in onCreateView and reused by every show* method, which empties it with
     * removeAllViews before adding the rows for its own section.
     */
    TableLayout tableLayout;
    /**
     * Holds at most the one shared table; every show* method empties it first, because a View that
     * still has a parent cannot be added to a ViewGroup again.
     */
    HorizontalScrollView frameLayoutId;
    Spinner spinner;
    TextView txtDownload, txtaddresshead, txtaddress;
    /**
     * Cell padding in pixels, passed to setPadding in (left, top, right, bottom) order for every
     * header and data cell; title rows use their own fixed padding.
     */
    int left = 5, right = 10, top = 15, bottom = 15;
    String selectedDetail = "profile";

    // Running row index across all financial tables; selects which value a row shows
    int financialColumn = 0;

    /**
     * Row labels for the profile table in display order; showProfileData puts label k in row k+1
     * and picks the value by that same row number, so inserting or reordering a label needs the
     * same change in its if-else chain.
     */
    String profileHead[] = {"Type & Status", "ROC Cod", "Parent", "Registration Number", "Scrip Code", "Category", "Previous Name", "Sub-Category",
            "CIN Number", "Autorised Capital", "Year Founded", "Paidup Capital", "Incorporation Date", "Date of Last AGM", "Age",
            "Date of Balance Sheet", "# of Members", "MCA Status", "Website", "Email ID", "DBA", "Listing Status"};

    /**
     * Each financial label array starts with the table title and then the "Year End" header,
     * followed by one label per value row; the array lengths decide the running row numbers that
     * showFinancialData matches against, so a change in any length moves every later index.
     */
    String financialHeadSnapshot[] = {"Snapshot (INR mn)", "Year End", "Net Sales", "Total Income", "Total Expenditure", "Ebitda", "Ebit", "Pbt", "Pat"};
    String financialSourceoffund[] = {"Source Of Funds", "Year End", "Equity Paid Up", "Reserves Surplus", "Net Worth", "Total Debt"};
    String financialSApplicationoffund[] = {"Application Of Funds", "Year End", "Gross Block", "Investments", "Cash Bank Balance", "Net Current Assets", "Total Current Liabilities", "Total Assets"};
    String financialScashflow[] = {"Cash Flow", "Year End", "Cash Flow Operations", "Cash Flow Investing", "Cash Flow Financing"};
    String financialKeyRatio[] = {"Key Ratios", "Year End", "Debt To Equity", "Current Ratio", "Roce (%)", "Ronw (%)", "Ebidta Margin (%)", "Pat Margin (%)", "Cpm (%)"};


    /**
     * Host activity that receives the download request; assigned in onAttach and set back to null
     * in onDetach.
     */
    OnDownloadCompany mCallback;

    /**
     * True when the followed company's DBA is null; it turns on the download link and the blurring
     * of values in every section.
     */
    boolean IsProuser = false;

    /**
     * Reads the company to show from the fragment arguments before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        context = getActivity();
        if (getArguments() != null)
        {
            // The "company" argument must be a serialized FollowedCompany; without arguments the
            // field stays null and onCreateView fails when it reads the company name.
            followedCompany = (FollowedCompany) getArguments().getSerializable("company");
            // Only the DBA being null decides the flag; a company with any DBA value, including an
            // empty one, keeps it false.
            if (followedCompany.getCompanyDba() == null)
            {
                IsProuser = true;
            }

        }
    }

    /**
     * Inflates the dialog layout, builds the shared table, fills the section spinner and wires the
     * download link; no section data is drawn here, that starts from the spinner listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_follo_company_details, container, false);

        frameLayoutId = view.findViewById(R.id.frameLayoutId);

        TextView companyName = view.findViewById(R.id.companyName);

        txtDownload = view.findViewById(R.id.txt_download);
        spinner = view.findViewById(R.id.spinner);
        txtaddress = view.findViewById(R.id.txtaddress);
        txtaddresshead = view.findViewById(R.id.txtaddresshead);
        // Built in code rather than inflated so each show* method can clear and refill the same
        // instance and re-add it to the scroll container.
        tableLayout = new TableLayout(getActivity());
        tableLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        tableLayout.setShowDividers(TableRow.SHOW_DIVIDER_MIDDLE);
        // The divider lookup is wrapped in a try so that a resource failure only logs a stack
        // trace and the table is drawn without dividers.
        try
        {
            tableLayout.setDividerDrawable(getActivity().getResources().getDrawable(R.color.grey_66));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        tableLayout.setPadding(5, 5, 5, 5);

        companyName.setText(followedCompany.getCompanyName());

        if (selectedDetail.equalsIgnoreCase("profile"))
        {

        }
        // Download link is shown only when the blur flag is set; otherwise it is removed from
        // layout with GONE.
        if (IsProuser)
        {
            txtDownload.setVisibility(View.VISIBLE);
        } else
            txtDownload.setVisibility(View.GONE);


        // The labels must match, ignoring case, the strings compared in onItemSelected; a label
        // that matches none of them selects nothing.
        List<String> items = new ArrayList<String>();
        items.add("Profile");
        items.add("Investors");
        items.add("Charges");
        items.add("Financials");
        items.add("Team");
        items.add("Key Developments");


        SpinnerCompanyAdapter adapter = new SpinnerCompanyAdapter(context, items);
        adapter.setDropDownViewResource(R.layout.list_item_spinner);
        spinner.setAdapter(adapter);
        // A Spinner also reports its first selection once laid out, so the Profile entry at
        // position 0 triggers the profile request without user action.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                if (parent.getItemAtPosition(position).toString().equalsIgnoreCase("Profile"))
                {
                    // Fetch once, then reuse: a null cache means no response has arrived yet, so
                    // the request is sent and its callback draws the section; otherwise the cached
                    // data is redrawn at once.
                    if (companyDetails == null)
                    {
                        UserCompanyProfileApi.userFollowCompanyProfileApi(context, followedCompany.getCompanyId(), FollowCompanyDetails.this);
                    } else
                        showProfileData();
                } else if (parent.getItemAtPosition(position).toString().equalsIgnoreCase("investors"))
                {
                    if (investorResponse == null)
                    {
                        UserCompanyInvestorsApi.userCompanyInvestorsApiApi(context, followedCompany.getCompanyId(), FollowCompanyDetails.this);
                    } else
                        showInvestorData();

                } else if (parent.getItemAtPosition(position).toString().equalsIgnoreCase("Charges"))
                {
                    if (companyChargesResponse == null)
                    {
                        UserCompanyChargesApi.userCompanyChargesApiApi(context, followedCompany.getCompanyId(), FollowCompanyDetails.this);
                    } else
                        showCharges();
                } else if (parent.getItemAtPosition(position).toString().equalsIgnoreCase("team"))
                {
                    if (companyTeamResponse == null)
                    {
                        UserCompanyTeamApi.userCompanyTeamApiApi(context, followedCompany.getCompanyId(), FollowCompanyDetails.this);
                    } else
                        showTeamData();
                } else if (parent.getItemAtPosition(position).toString().equalsIgnoreCase("key developments"))
                {
                    if (companyKDevResponse == null)
                    {
                        UserCompanyKeyDevApi.userCompanyKeyDevApiApi(context, followedCompany.getCompanyId(), FollowCompanyDetails.this);
                    } else
                        showKeyDevData();

                } else if (parent.getItemAtPosition(position).toString().equalsIgnoreCase("financials"))
                {
                    if (financialResponse == null)
                    {
                        UserCompanyFinancialApi.userCompanyFinancialApiApi(context, followedCompany.getCompanyId(), FollowCompanyDetails.this);
                    } else
                        showFinancialData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        // The link passes the fixed string "true" and the company id to the host callback, then
        // closes this dialog.
        txtDownload.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mCallback.fromDownloadCompany("true", followedCompany.getCompanyId());
                getDialog().dismiss();
            }
        });

        return view;
    }

    /**
     * Draws a two-column table of label and value: a title row, then one row per profileHead
     * entry, followed by the primary address below the table; it reads companyDetails, so it runs
     * only once the profile response has been stored.
     */
    public void showProfileData()
    {
        // Both clears are needed: the table loses the previous section's rows, and the container
        // releases the table so it can be added again at the end.
        tableLayout.removeAllViews();
        frameLayoutId.removeAllViews();
        // One more pass than there are labels because pass 0 is the title row; with the 22 labels
        // this builds 23 rows, passes 1 to 22 pairing with profileHead[0] to profileHead[21].
        for (int i = 0; i < profileHead.length + 1; i++)
        {
            TableRow tableRow = new TableRow(context);

            if (i == 0)
            {
                TextView tvK = new TextView(context);
                tvK.setText("Company Profile");
                tvK.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                tvK.setTextSize(18);
                tvK.setPadding(5, 30, 5, 30);
                tableRow.addView(tvK, 0);
            } else
            {
                TextView tvK = new TextView(context);
                TextView tvE = new TextView(context);

                tvK.setText(profileHead[i - 1]);

                // Each value read is guarded on its own, so a missing nested object such as a null
                // MCA info, or a failing parse, only turns that row's value into "-" while the
                // other rows still show.
                try
                {
                    // Row number selects the field; row 15 gives the age as whole years since the
                    // incorporation date, dividing elapsed milliseconds by 31557600000 (365.25
                    // days of 86400000 ms), so 350000000000 ms elapsed shows "11 years" because
                    // integer division drops the rest.
                    if (i == 1)
                    {
                        tvE.setText(companyDetails.getItems().getCompanyType() + " - " + companyDetails.getItems().getCompanyStatus());
                    } else if (i == 2)
                    {
                        tvE.setText(companyDetails.getItems().getMcaInfo().getRocCode());
                    } else if (i == 3)
                    {
                        tvE.setText(companyDetails.getItems().getParent());
                    } else if (i == 4)
                    {
                        tvE.setText(companyDetails.getItems().getMcaInfo().getRegistartionNumber());
                    } else if (i == 5)
                    {
                        tvE.setText(companyDetails.getItems().getSc_code());
                    } else if (i == 6)
                    {
                        tvE.setText(companyDetails.getItems().getMcaInfo().getCompanyCategory());
                    } else if (i == 7)
                    {
                        tvE.setText(companyDetails.getItems().getPreviousName());
                    } else if (i == 8)
                    {
                        tvE.setText(companyDetails.getItems().getMcaInfo().getCompanySubCategory());
                    } else if (i == 9)
                    {
                        tvE.setText(companyDetails.getItems().getCin());
                    } else if (i == 10)
                    {
                        tvE.setText("" + companyDetails.getItems().getMcaInfo().getAuthorisedCapital());
                    } else if (i == 11)
                    {
                        tvE.setText(companyDetails.getItems().getYearFounded());
                    } else if (i == 12)
                    {
                        tvE.setText("" + companyDetails.getItems().getMcaInfo().getPaidUpCapital());
                    } else if (i == 13)
                    {
                        tvE.setText(companyDetails.getItems().getIncorporationDate());
                    } else if (i == 14)
                    {
                        tvE.setText(companyDetails.getItems().getMcaInfo().getDateOfLastAgm());
                    } else if (i == 15)
                    {
                        // Whole years since incorporation (365.25 days a year).
                        tvE.setText((System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(companyDetails.getItems().getIncorporationDate()).getTime()) / 31557600000L + " years");
                    } else if (i == 16)
                    {
                        tvE.setText(companyDetails.getItems().getMcaInfo().getDateOfBalanceSheet());
                    } else if (i == 17)
                    {
                        // The member count is converted with intValue(), which drops any fraction;
                        // a null count throws here and the row shows "-".
                        tvE.setText(String.valueOf(companyDetails.getItems().getMcaInfo().getNumberOfMembers().intValue()));
                    } else if (i == 18)
                    {
                        tvE.setText(companyDetails.getItems().getMcaInfo().getCompanyStatus());
                    } else if (i == 19)
                    {
                        tvE.setText(companyDetails.getItems().getWebsite());
                    } else if (i == 20)
                    {
                        tvE.setText(companyDetails.getItems().getMcaInfo().getEmailId());
                    } else if (i == 21)
                    {
                        tvE.setText(companyDetails.getItems().getDba());
                    } else if (i == 22)
                    {
                        tvE.setText(companyDetails.getItems().getMcaInfo().getListedOrNot());
                    } else
                        tvE.setText("");
                } catch (Exception e)
                {
                    e.printStackTrace();
                    // Fallback text for any row whose lookup or formatting threw, including an
                    // incorporation date not in yyyy-MM-dd form.
                    tvE.setText("-");
                }

                tvK.setTextSize(14);
                tvE.setTextSize(14);
                tvK.setPadding(left, top, right, bottom);
                tvE.setPadding(left, top, right, bottom);
                tvK.setTextColor(ContextCompat.getColor(context, R.color.grey_66));
                tvE.setTextColor(ContextCompat.getColor(context, R.color._black_22));

                // Only the value cell is blurred; the label stays readable.
                if (IsProuser)
                {
                    blurtext(tvE);
                }

                tableRow.addView(tvK, 0);
                tableRow.addView(tvE, 1);
            }
            tableLayout.addView(tableRow);
        }
        frameLayoutId.addView(tableLayout);

        // The address block is guarded separately from the table, so a missing primary address
        // leaves the table drawn and the address text unchanged.
        try
        {
            txtaddresshead.setVisibility(View.VISIBLE);
            txtaddress.setVisibility(View.VISIBLE);
            txtaddresshead.setText("Primary Address");
            // Parts are joined with spaces by string concatenation, so any part that is null
            // appears as the text "null" rather than breaking the line.
            txtaddress.setText(companyDetails.getItems().getPrimaryAddress().getLine1() + " "
                    + companyDetails.getItems().getPrimaryAddress().getCity() + " "
                    + companyDetails.getItems().getPrimaryAddress().getState() + " "
                    + companyDetails.getItems().getPrimaryAddress().getPincode() + " "
                    + companyDetails.getItems().getPrimaryAddress().getCounty());

            if (IsProuser)
            {
                blurtext(txtaddress);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Draws the investor table with a title row, a grey header row and one row per investor; when
     * the response has no item list it shows the response message in the heading view instead.
     */
    public void showInvestorData()
    {

        tableLayout.removeAllViews();
        frameLayoutId.removeAllViews();

        try
        {
            // With no item list the heading view carries the server message and the address text
            // is hidden; with items the heading is hidden so the table stands alone.
            if (investorResponse.getItems() == null)
            {
                txtaddresshead.setVisibility(View.VISIBLE);
                txtaddress.setVisibility(View.GONE);
                txtaddresshead.setText(investorResponse.getMessage());
            } else
                txtaddresshead.setVisibility(View.GONE);
        } catch (Exception e)
        {

        }

        // The null check in the loop condition makes a missing item list draw no rows at all;
        // otherwise the bound is the item count plus 2 for the title and header rows, so 3
        // investors make 5 rows.
        for (int i = 0; investorResponse.getItems() != null && i < investorResponse.getItems().size() + 2; i++)
        {


            TextView tvK = new TextView(context);
            TextView tvE = new TextView(context);

            TextView stakeHeld = new TextView(context);
            TextView stakePer = new TextView(context);

            TableRow tableRow = new TableRow(context);
            TableRow tableRow1 = new TableRow(context);
            // Row 0 holds a single title cell, so it spans only the first column of the
            // four-column table.
            if (i == 0)
            {
                TextView tv = new TextView(context);
                tv.setText("Company Investors");
                tv.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                tv.setTextSize(18);
                tv.setPadding(5, 30, 5, 30);
                tableRow.addView(tv, 0);
            } else if (i == 1)
            {
                // Header row: a grey background and dark text distinguish it from the transparent
                // data rows below.
                tableRow.setBackgroundColor(getResources().getColor(R.color.grey_cccccc));

                tvK.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                tvE.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                stakeHeld.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                stakePer.setTextColor(ContextCompat.getColor(context, R.color._black_22));

                tvK.setText("INVESTOR \n NAME");
                tvE.setText("RELATIONSHIP \n TYPE");
                tvK.setTextSize(14);
                tvE.setTextSize(14);
                tvK.setPadding(left, top, right, bottom);
                tvE.setPadding(left, top, right, bottom);

                stakeHeld.setText("STAKE \n HELD");
                stakeHeld.setTextSize(14);
                stakeHeld.setPadding(left, top, right, bottom);

                stakePer.setText("% STAKE");
                stakePer.setTextSize(14);
                stakePer.setPadding(left, top, right, bottom);

                tableRow.addView(tvK, 0);
                tableRow.addView(tvE, 1);
                tableRow.addView(stakeHeld, 2);
                tableRow.addView(stakePer, 3);
            } else
            {
                InvestorItems investorItems;
                // Data rows start at pass 2, so item k is drawn in pass k + 2.
                investorItems = investorResponse.getItems().get(i - 2);
                stakePer.setTextColor(ContextCompat.getColor(context, R.color.grey_66));
                stakeHeld.setTextColor(ContextCompat.getColor(context, R.color.grey_66));
                tvE.setTextColor(ContextCompat.getColor(context, R.color.grey_66));
                tvK.setTextColor(ContextCompat.getColor(context, R.color.grey_66));

                tableRow.setBackgroundColor(getResources().getColor(R.color.transparent));
                // Concatenating with "" turns a null name or percentage into the text "null"
                // instead of passing null to setText.
                tvK.setText(""+investorItems.getCompanyname());
                tvE.setText(investorItems.getRelationshipType());
                tvK.setTextSize(14);
                tvE.setTextSize(14);
                tvK.setPadding(left, top, right, bottom);
                tvE.setPadding(left, top, right, bottom);

                stakeHeld.setText(investorItems.getStakeType());
                stakeHeld.setTextSize(14);
                stakeHeld.setPadding(left, top, right, bottom);

                stakePer.setText(""+investorItems.getPercentagestake());
                stakePer.setTextSize(14);
                stakePer.setPadding(left, top, right, bottom);

                // All four cells of a data row are blurred; the title and header rows never are.
                if (IsProuser)
                {
                    blurtext(tvK);
                    blurtext(tvE);
                    blurtext(stakeHeld);
                    blurtext(stakePer);
                }

                tableRow.addView(tvK, 0);
                tableRow.addView(tvE, 1);
                tableRow.addView(stakeHeld, 2);
                tableRow.addView(stakePer, 3);
            }
            tableLayout.addView(tableRow);
        }

        // Re-adding the table works because the container was emptied at the start of this method.
        frameLayoutId.addView(tableLayout);
    }

    /**
     * Draws the charges table the same way as the investors table, with six columns: charge id,
     * holder, creation, modification and closure dates, and amount.
     */
    public void showCharges()
    {

        tableLayout.removeAllViews();
        frameLayoutId.removeAllViews();

        try
        {
            if (companyChargesResponse.getItems() == null)
            {
                txtaddresshead.setVisibility(View.VISIBLE);
                txtaddress.setVisibility(View.GONE);
                txtaddresshead.setText(companyChargesResponse.getMessage());
            } else
                txtaddresshead.setVisibility(View.GONE);
        } catch (Exception e)
        {

        }

        // Same bound as the other list sections: the item count plus 2 rows, and no rows when the
        // item list is null.
        for (int i = 0; companyChargesResponse.getItems() != null && i < companyChargesResponse.getItems().size() + 2; i++)
        {


            TextView chargeId = new TextView(context);
            TextView chargeHolder = new TextView(context);

            TextView creation = new TextView(context);
            TextView modification = new TextView(context);

            TextView closure = new TextView(context);
            TextView amount = new TextView(context);

            TableRow tableRow = new TableRow(context);
            TableRow tableRow1 = new TableRow(context);
            if (i == 0)
            {
                TextView tv = new TextView(context);
                tv.setText("Company Charges");
                tv.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                tv.setTextSize(18);
                tv.setPadding(5, 30, 5, 30);
                tableRow.addView(tv, 0);
            } else if (i == 1)
            {
                tableRow.setBackgroundColor(getResources().getColor(R.color.grey_cccccc));

                chargeId.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                chargeHolder.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                creation.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                modification.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                closure.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                amount.setTextColor(ContextCompat.getColor(context, R.color._black_22));

                chargeId.setText("CHARGE \n ID");
                chargeHolder.setText("CHARGE \n HOLDER");
                chargeId.setTextSize(14);
                chargeHolder.setTextSize(14);
                chargeId.setPadding(left, top, right, bottom);
                chargeHolder.setPadding(left, top, right, bottom);

                creation.setText("CREATION  \n DATE");
                creation.setTextSize(14);
                creation.setPadding(left, top, right, bottom);

                modification.setText("MODIFICATION \n DATE");
                modification.setTextSize(14);
                modification.setPadding(left, top, right, bottom);

                closure.setText("CLOSURE \n DATE");
                closure.setTextSize(14);
                closure.setPadding(left, top, right, bottom);

                amount.setText("AMOUNT");
                amount.setTextSize(14);
                amount.setPadding(left, top, right, bottom);


                tableRow.addView(chargeId, 0);
                tableRow.addView(chargeHolder, 1);
                tableRow.addView(creation, 2);
                tableRow.addView(modification, 3);
                tableRow.addView(closure, 4);
                tableRow.addView(amount, 5);
            } else
            {
                CompanyChargesItems companyChargesItems;
                // Pass i shows charge item i - 2, after the title and header rows.
                companyChargesItems = companyChargesResponse.getItems().get(i - 2);
                modification.setTextColor(ContextCompat.getColor(context, R.color.grey_66));
                creation.setTextColor(ContextCompat.getColor(context, R.color.grey_66));
                chargeHolder.setTextColor(ContextCompat.getColor(context, R.color.grey_66));
                chargeId.setTextColor(ContextCompat.getColor(context, R.color.grey_66));
                closure.setTextColor(ContextCompat.getColor(context, R.color.grey_66));
                amount.setTextColor(ContextCompat.getColor(context, R.color.grey_66));

                tableRow.setBackgroundColor(getResources().getColor(R.color.transparent));

                // Values joined with "" show "null" as text when absent; holder name and creation
                // date are passed to setText as they are.
                chargeId.setText(""+companyChargesItems.getChargeId());
                chargeHolder.setText(companyChargesItems.getChargeHolderName());
                chargeId.setTextSize(14);
                chargeHolder.setTextSize(14);
                chargeId.setPadding(left, top, right, bottom);
                chargeHolder.setPadding(left, top, right, bottom);

                creation.setText(companyChargesItems.getDateOfCreation());
                creation.setTextSize(14);
                creation.setPadding(left, top, right, bottom);

                modification.setText(""+companyChargesItems.getDateOfModification());
                modification.setTextSize(14);
                modification.setPadding(left, top, right, bottom);

                amount.setText(""+companyChargesItems.getAmount());
                amount.setTextSize(14);
                amount.setPadding(left, top, right, bottom);

                closure.setText(""+companyChargesItems.getDateOfSatisfactionClosure());
                closure.setTextSize(14);
                closure.setPadding(left, top, right, bottom);

                // Every cell of a data row is blurred under the flag, while the header labels stay
                // readable.
                if (IsProuser)
                {
                    blurtext(chargeId);
                    blurtext(chargeHolder);
                    blurtext(creation);
                    blurtext(modification);
                    blurtext(closure);
                    blurtext(amount);
                }


                tableRow.addView(chargeId, 0);
                tableRow.addView(chargeHolder, 1);
                tableRow.addView(creation, 2);
                tableRow.addView(modification, 3);
                tableRow.addView(closure, 4);
                tableRow.addView(amount, 5);
            }
            tableLayout.addView(tableRow);
        }

        frameLayoutId.addView(tableLayout);
    }

    /**
     * Draws the board of directors as name, start date and end date rows after a title and a grey
     * header row; unlike the other list sections, the whole loop sits inside one try.
     */
    public void showTeamData()
    {

        tableLayout.removeAllViews();
        frameLayoutId.removeAllViews();


        try
        {
            if (companyTeamResponse.getItems() == null)
            {
                txtaddresshead.setVisibility(View.VISIBLE);
                txtaddress.setVisibility(View.GONE);
                txtaddresshead.setText(companyTeamResponse.getMessage());
            } else
                txtaddresshead.setVisibility(View.GONE);
        } catch (Exception e)
        {

        }

        // With a null item list, size() throws at the first loop check, the catch only logs it,
        // and the table is not re-added, so the container stays empty apart from the message shown
        // above.
        try
        {
            // Item count plus 2 passes: pass 0 is the title, pass 1 the header, pass k + 2 the
            // item k.
            for (int i = 0; i < companyTeamResponse.getItems().size() + 2; i++)
            {

                TextView tvK = new TextView(context);
                TextView tvE = new TextView(context);

                TextView endDate = new TextView(context);
                TableRow tableRow = new TableRow(context);
                TableRow tableRow1 = new TableRow(context);

                if (i == 0)
                {
                    TextView tv = new TextView(context);
                    tv.setText("Board of Directors");
                    tv.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                    tv.setTextSize(18);
                    tv.setPadding(5, 30, 5, 30);
                    tableRow.addView(tv, 0);
                } else if (i == 1)
                {
                    tableRow.setBackgroundColor(getResources().getColor(R.color.grey_cccccc));
                    tvK.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                    tvE.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                    endDate.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                    tvK.setText("NAME");
                    tvE.setText("START \n DATE");
                    tvK.setTextSize(14);
                    tvE.setTextSize(14);
                    tvK.setPadding(left, top, right, bottom);
                    tvE.setPadding(left, top, right, bottom);

                    endDate.setText("DATE \n END");
                    endDate.setTextSize(14);
                    endDate.setPadding(left, top, right, bottom);


                    tableRow.addView(tvK, 0);
                    tableRow.addView(tvE, 1);
                    tableRow.addView(endDate, 2);
                } else
                {
                    TeamItem teamItem;
                    teamItem = companyTeamResponse.getItems().get(i - 2);
                    endDate.setTextColor(ContextCompat.getColor(context, R.color.grey_66));
                    // Only data-row end dates are centered; the header cell keeps default gravity.
                    endDate.setGravity(Gravity.CENTER);
                    tvE.setTextColor(ContextCompat.getColor(context, R.color.grey_66));
                    tvK.setTextColor(ContextCompat.getColor(context, R.color.grey_66));

                    tableRow.setBackgroundColor(getResources().getColor(R.color.transparent));
                    tvK.setText(""+teamItem.getProfessionalName());
                    tvE.setText(teamItem.getBeginDate());
                    tvK.setTextSize(14);
                    tvE.setTextSize(14);
                    tvK.setPadding(left, top, right, bottom);
                    tvE.setPadding(left, top, right, bottom);

                    endDate.setText(teamItem.getEndDate());
                    endDate.setTextSize(14);
                    endDate.setPadding(left, top, right, bottom);

                    if (IsProuser)
                    {
                        blurtext(tvE);
                        blurtext(endDate);
                        blurtext(tvK);
                    }


                    tableRow.addView(tvK, 0);
                    tableRow.addView(tvE, 1);
                    tableRow.addView(endDate, 2);
                }
                tableLayout.addView(tableRow);
            }

            // Reached only when every row was built, since an exception jumps past it to the
            // catch.
            frameLayoutId.addView(tableLayout);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds five stacked tables (snapshot, source of funds, application of funds, cash flow, key
     * ratios) into the one TableLayout, each with a label column plus one column per financial
     * item, usually one per year.
     */
    public void showFinancialData()
    {
        try
        {
            try
            {
                // The message for a missing item list is shown before the table work, whose loop
                // then throws on the null list and stops after the clears, so only the message
                // remains.
                if (financialResponse.getItems() == null)
                {
                    txtaddresshead.setVisibility(View.VISIBLE);
                    txtaddress.setVisibility(View.GONE);
                    txtaddresshead.setText(financialResponse.getMessage());
                } else
                    txtaddresshead.setVisibility(View.GONE);
            } catch (Exception e)
            {

            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }


        // Must be reset before every draw: the counter runs across all rows of all five tables,
        // and without the reset a second draw would start at 37 and match none of the value
        // indexes.
        financialColumn = 0;
        tableLayout.removeAllViews();
        frameLayoutId.removeAllViews();

        try
        {

            // Fixed count of five matches the five label arrays picked below; headNum 0 to 4 maps
            // to them in display order.
            for (int headNum = 0; headNum < 5; headNum++)
            {

                String table[] = null;

                if (headNum == 0)
                    table = financialHeadSnapshot;
                else if (headNum == 1)
                    table = financialSourceoffund;
                else if (headNum == 2)
                    table = financialSApplicationoffund;
                else if (headNum == 3)
                    table = financialScashflow;
                else if (headNum == 4)
                    table = financialKeyRatio;


                // One TableRow per label entry: entry 0 is the table title, entry 1 the year
                // header, each later entry a value row.
                for (int i = 0; i < table.length; i++)
                {

                    TableRow tableRow = new TableRow(context);

                    // Declared per row and still null for column 0, which is the label column and
                    // never reads an item.
                    FinancialItem financialItem = null;
                    // Item count plus 1 columns: column 0 holds the label and column j holds item
                    // j - 1, so three financial items give four columns.
                    for (int j = 0; j < financialResponse.getItems().size() + 1; j++)
                    {

                        TextView tvK = new TextView(context);

                        if (j != 0)
                            financialItem = financialResponse.getItems().get(j - 1);


                        // Title rows get a single cell and break out of the column loop, so they
                        // do not span the item columns.
                        if (i == 0)
                        {
                            tvK.setText(table[i]);
                            tvK.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                            tvK.setTextSize(18);
                            tvK.setPadding(10, 40, 10, 30);
                            tableRow.addView(tvK, 0);
                            break;
                        } else if (i == 1)
                        {

                            // Header row: the first cell repeats "Year End" from the array and
                            // each further cell shows that item's financial year on a grey
                            // background.
                            if (j == 0)
                            {
                                tvK.setText("" + table[i]);
                            } else
                                tvK.setText("" + financialItem.getFinancialYear());

                            tvK.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                            tvK.setTextSize(14);
                            tvK.setPadding(10, 30, 10, 30);
                            tvK.setBackgroundColor(getResources().getColor(R.color.grey_cccccc));
                            tableRow.setBackgroundColor(getResources().getColor(R.color.grey_cccccc));
                            tableRow.addView(tvK, j);
                        } else
                        {

                            // Label cell of a value row; continue skips the value lookup that the
                            // later columns need.
                            if (j == 0)
                            {
                                tvK.setText("" + table[i]);
                                tvK.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                                tvK.setTextSize(14);
                                tvK.setPadding(10, 30, 10, 30);
                                tableRow.addView(tvK, j);
                                continue;
                            }

                            // Blurring sets a mask filter on the paint before any text is set; the
                            // filter stays on the paint, so the text set just below is drawn
                            // blurred.
                            if (IsProuser)
                            {
                                blurtext(tvK);
                            }

                            // The running row number chooses the field: the snapshot table uses
                            // rows 0 to 8, so Net Sales is row 2; source of funds takes rows 9 to
                            // 14, making Total Debt 9 + 5 = 14; application of funds 15 to 22;
                            // cash flow 23 to 27; key ratios 28 to 36. Rows 0, 1, 9, 10, 15, 16,
                            // 23, 24, 28 and 29 are titles or year headers and never reach this
                            // chain.
                            if (financialColumn == 2)
                            {
                                tvK.setText(financialItem.getPnlStatement().getNetSales());
                            } else if (financialColumn == 3)
                            {
                                tvK.setText(financialItem.getPnlStatement().getTotalIncome());
                            } else if (financialColumn == 4)
                            {
                                tvK.setText(financialItem.getPnlStatement().getTotalExpenditure());
                            } else if (financialColumn == 5)
                            {
                                tvK.setText(financialItem.getPnlStatement().getEbitda());
                            } else if (financialColumn == 6)
                            {
                                tvK.setText(financialItem.getPnlStatement().getEbit());
                            } else if (financialColumn == 7)
                            {
                                tvK.setText(financialItem.getPnlStatement().getPbt());
                            } else if (financialColumn == 8)
                            {
                                tvK.setText(financialItem.getPnlStatement().getPat());
                            } else if (financialColumn == 11)
                            {
                                tvK.setText(financialItem.getPnlStatement().getEquityPaidUp());
                            } else if (financialColumn == 12)
                            {
                                tvK.setText(financialItem.getPnlStatement().getReservesSurplus());
                            } else if (financialColumn == 13)
                            {
                                tvK.setText(financialItem.getPnlStatement().getNetWorth());
                            } else if (financialColumn == 14)
                            {
                                tvK.setText(financialItem.getPnlStatement().getTotalDebt());
                            } else if (financialColumn == 17)
                            {
                                tvK.setText(financialItem.getPnlStatement().getGrossBlock());
                            } else if (financialColumn == 18)
                            {
                                tvK.setText(financialItem.getPnlStatement().getInvestments());
                            } else if (financialColumn == 19)
                            {
                                tvK.setText(financialItem.getPnlStatement().getCashBankBalance());
                            } else if (financialColumn == 20)
                            {
                                tvK.setText(financialItem.getPnlStatement().getNetCurrentAssets());
                            } else if (financialColumn == 21)
                            {
                                tvK.setText(financialItem.getPnlStatement().getTotalCurrentLiabilities());
                            } else if (financialColumn == 22)
                            {
                                tvK.setText(financialItem.getPnlStatement().getTotalAssets());
                            } else if (financialColumn == 25)
                            {
                                tvK.setText(financialItem.getCashflowStatement().getCashFlowOperations());
                            } else if (financialColumn == 26)
                            {
                                tvK.setText(financialItem.getCashflowStatement().getCashFlowInvesting());
                            } else if (financialColumn == 27)
                            {
                                tvK.setText(financialItem.getCashflowStatement().getCashFlowFinancing());
                            } else if (financialColumn == 30)
                            {
                                tvK.setText(financialItem.getRatiosStatement().getDebtEquity());
                            } else if (financialColumn == 31)
                            {
                                tvK.setText(financialItem.getRatiosStatement().getCurrentRatio());
                            } else if (financialColumn == 32)
                            {
                                tvK.setText(financialItem.getRatiosStatement().getRoce());
                            } else if (financialColumn == 33)
                            {
                                tvK.setText(financialItem.getRatiosStatement().getRonw());
                            } else if (financialColumn == 34)
                            {
                                tvK.setText(financialItem.getRatiosStatement().getEbidtaMargin());
                            } else if (financialColumn == 35)
                            {
                                tvK.setText(financialItem.getRatiosStatement().getPatMargin());
                            } else if (financialColumn == 36)
                            {
                                tvK.setText(financialItem.getRatiosStatement().getCpm());
                            } else
                                tvK.setText(" gsg ");

                            tvK.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                            tvK.setTextSize(14);
                            tvK.setPadding(10, 30, 10, 30);
                            tableRow.addView(tvK, j);
                            continue;
                        }
                    }
                    // Counted once per row, title and year-header rows included, which is why each
                    // table's value rows start two numbers after the previous table ends.
                    financialColumn++;
                    tableLayout.addView(tableRow);
                }
            }
        } catch (Exception e)
        {
            // Any failure, such as a null statement object, stops the whole build at that point;
            // rows already added stay in the table.
            e.printStackTrace();
        }

        // Outside the try, so whatever rows were built before a failure are still shown.
        frameLayoutId.addView(tableLayout);

    }

    /**
     * Draws key developments as date, headline and source rows after a title and a grey header
     * row, following the same pattern as the investors table.
     */
    public void showKeyDevData()
    {

        tableLayout.removeAllViews();
        frameLayoutId.removeAllViews();

        try
        {

            if (companyKDevResponse.getItems() == null)
            {
                txtaddresshead.setVisibility(View.VISIBLE);
                txtaddress.setVisibility(View.GONE);
                txtaddresshead.setText(companyKDevResponse.getMessage());
            } else
                txtaddresshead.setVisibility(View.GONE);
        } catch (Exception e)
        {

        }

        // Bound is the item count plus 2, guarded against a null list as in the investors and
        // charges tables.
        for (int i = 0; companyKDevResponse.getItems() != null && i < companyKDevResponse.getItems().size() + 2; i++)
        {


            TextView date = new TextView(context);
            TextView headline = new TextView(context);

            TextView source = new TextView(context);

            TableRow tableRow = new TableRow(context);
            TableRow tableRow1 = new TableRow(context);
            if (i == 0)
            {
                TextView tv = new TextView(context);
                tv.setText("KEY DEVELOPMENTS");
                tv.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                tv.setTextSize(18);
                tv.setPadding(5, 30, 5, 30);
                tableRow.addView(tv, 0);
            } else if (i == 1)
            {
                tableRow.setBackgroundColor(getResources().getColor(R.color.grey_cccccc));

                date.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                headline.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                source.setTextColor(ContextCompat.getColor(context, R.color._black_22));
                date.setText("DATE");
                headline.setText("HEADLINE");
                date.setTextSize(14);
                headline.setTextSize(14);
                date.setPadding(left, top, right, bottom);
                headline.setPadding(left, top, right, bottom);

                source.setText("SOURCE");
                source.setTextSize(14);
                source.setPadding(left, top, right, bottom);


                tableRow.addView(date, 0);
                tableRow.addView(headline, 1);
                tableRow.addView(source, 2);
            } else
            {
                KeydevItem keydevItem;
                // Item k is drawn in pass k + 2, below the title and header rows.
                keydevItem = companyKDevResponse.getItems().get(i - 2);
                source.setTextColor(ContextCompat.getColor(context, R.color.grey_66));
                headline.setTextColor(ContextCompat.getColor(context, R.color.grey_66));
                date.setTextColor(ContextCompat.getColor(context, R.color.grey_66));

                tableRow.setBackgroundColor(getResources().getColor(R.color.transparent));

                // The date is joined with "" so a null date shows as "null"; headline and source
                // go to setText as they are.
                date.setText(""+keydevItem.getEventDate());
                headline.setText(keydevItem.getHeadline());
                date.setTextSize(14);
                headline.setTextSize(14);
                date.setPadding(left, top, right, bottom);
                headline.setPadding(left, top, right, bottom);

                source.setText(keydevItem.getSource());
                source.setTextSize(14);
                source.setPadding(left, top, right, bottom);


                // All three cells are blurred under the flag, the date included.
                if (IsProuser)
                {
                    blurtext(headline);
                    blurtext(source);
                    blurtext(date);
                }


                tableRow.addView(date, 0);
                tableRow.addView(headline, 1);
                tableRow.addView(source, 2);
            }
            tableLayout.addView(tableRow);
        }

        frameLayoutId.addView(tableLayout);
    }

    /**
     * Profile callback: stores the response for later spinner choices and draws it at once,
     * whatever section the spinner is showing when the response arrives.
     */
    @Override
    public void onFollowComapnyDetail(CompanyDetails companyDetails)
    {
        this.companyDetails = companyDetails;
        showProfileData();
    }

    /**
     * Stores the investors response so reselecting the section skips the request, then draws it.
     */
    @Override
    public void getInvestors(InvestorResponse investorResponse)
    {
        this.investorResponse = investorResponse;
        showInvestorData();
    }

    /**
     * Stores the charges response for reuse and draws the charges table.
     */
    @Override
    public void getCharges(CompanyChargesResponse companyChargesResponse)
    {
        this.companyChargesResponse = companyChargesResponse;
        showCharges();
    }

    /**
     * Stores the team response for reuse and draws the board table.
     */
    @Override
    public void getTeam(CompanyTeamResponse companyTeamResponse)
    {
        this.companyTeamResponse = companyTeamResponse;
        showTeamData();
    }

    /**
     * Stores the key developments response for reuse and draws it.
     */
    @Override
    public void getDevData(CompanyKDevResponse companyKDevResponse)
    {
        this.companyKDevResponse = companyKDevResponse;
        showKeyDevData();
    }

    /**
     * Stores the financial response; showFinancialData resets the running row counter itself, so a
     * redraw from this callback starts at row 0.
     */
    @Override
    public void getFinancialData(FinancialResponse financialResponse)
    {
        this.financialResponse = financialResponse;
        showFinancialData();
    }


    /**
     * Makes a TextView's text unreadable while keeping its size and place in the row, by drawing
     * its glyphs through a blur mask filter.
     */
    public void blurtext(TextView textView)
    {
        // Mask filters are not drawn by the hardware-accelerated renderer, so the view is moved to
        // a software layer first; the check only matters on API levels below Honeycomb, where
        // layer types do not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Radius scales with the text size in pixels: a 14sp cell at density 3 has 42px text,
        // giving a 14px blur.
        float radius = textView.getTextSize() / 3;
        BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
        // The filter is set on the view's own paint, so it applies to any text set later as well
        // as the current text.
        textView.getPaint().setMaskFilter(filter);
    }


    /**
     * Attaching fails with a RuntimeException unless the host passes the instanceof check below;
     * the host is then kept as the download callback.
     */
    @Override
    public void onAttach(Context activity)
    {
        super.onAttach(activity);
        if (!(activity instanceof CompanyBasicsFragment.OnCompanyFollow))
        {
            throw new RuntimeException(activity.toString()
                    + " must implement OnGreenFragmentListener");
        }

        // The stored callback is what the download link calls before dismissing the dialog.
        mCallback = (OnDownloadCompany) activity;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Dropping the reference after detaching keeps the fragment from holding the old activity.
        mCallback = null;
    }

    /**
     * Contract the host implements to receive download requests from this dialog.
     */
    public interface OnDownloadCompany
    {
        /**
         * Receives a notify flag as a string, which this dialog always sends as "true", and the id
         * of the company to download.
         */
        void fromDownloadCompany(String isNotify, String companyId);
    }
}
