/*
 * Signs a PRO account in through ProfileActivityTest.dashboard, then drives the dashboard's
 * company search, followed list and downloads. Both company dialogs use the fragment tag "company"
 * and are told apart by class. Screen content is checked by flattening view trees into text, and
 * detail sections are chosen through the spinner. The stub account starts with two followed
 * companies, following Greenleaf adds a third at the top, and downloading Paytrail removes both
 * the mask on its address and the download link.
 */
package com.dordatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dordatia.R;
import com.dordatia.fragments.CompanyBasicsFragment;
import com.dordatia.fragments.FollowCompanyDetails;

import org.junit.Test;

/** PRO company data from the dashboard: search, basics with follow, followed companies' details and their download. */
public class CompanyDataTest extends BackendScreenTest {

    /** The texts of a view tree, one per line. */
    static String text(View view) {
        // A TextView, including subclasses such as buttons and edit fields, gives its text and one
        // newline. A ViewGroup gives its children's texts in order, depth first, and any other
        // view gives an empty string. Example: a row holding TextViews "Age" and "12 years" yields
        // "Age\n12 years\n".
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(text(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    private static <T extends DialogFragment> T dialog(ProfileActivity activity, Class<T> type) throws InterruptedException {
        // Matching on class as well as tag stops a dialog of the other class, which shares the
        // tag, from satisfying the wait.
        assertTrue(await(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentByTag("company"))));
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag("company"));
    }

    /** Searches, opens the first suggestion's basics and taps Follow, which toggles following. */
    private static void toggleFollow(ProfileActivity activity, String query, String name) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.etCompanyId)).setText(query);
        activity.findViewById(R.id.btnSearchId).performClick();
        LinearLayout suggestions = activity.findViewById(R.id.llSuggestId);
        // The query must give exactly one suggestion, which is then tapped.
        assertTrue(await(() -> suggestions.getChildCount() == 1));
        suggestions.getChildAt(0).performClick();
        View basics = dialog(activity, CompanyBasicsFragment.class).requireView();
        assertEquals(name, ((TextView) basics.findViewById(R.id.companyName)).getText().toString());
        basics.findViewById(R.id.follow).performClick();
        // Tapping Follow closes the dialog, so the tag disappears from the fragment manager.
        assertTrue(await(() -> activity.getSupportFragmentManager().findFragmentByTag("company") == null));
    }

    private static View openFollowed(ProfileActivity activity, String name) throws InterruptedException {
        LinearLayout followed = activity.findViewById(R.id.llFollowedId);
        assertTrue(await(() -> text(followed).contains(name)));
        // Every child of the followed list is cast to TextView, and each one whose text equals the
        // name is clicked.
        for (int i = 0; i < followed.getChildCount(); i++)
            if (((TextView) followed.getChildAt(i)).getText().toString().equals(name)) followed.getChildAt(i).performClick();
        return dialog(activity, FollowCompanyDetails.class).requireView();
    }

    /** Picks a section in the spinner and waits until the drawn text contains what is expected. */
    private static String section(View details, int position, String expected) throws InterruptedException {
        ((Spinner) details.findViewById(R.id.spinner)).setSelection(position);
        // The drawn text serves as the failure message, so a section that never shows its expected
        // text reports what it showed instead.
        assertTrue(text(details), await(() -> text(details).contains(expected)));
        return text(details);
    }

    @Test
    public void searchShowsBasicsAndFollowTogglesFollowing() throws InterruptedException {
        ProfileActivity activity = ProfileActivityTest.dashboard("asha.pro@example.com", "Premium@123");
        LinearLayout followed = activity.findViewById(R.id.llFollowedId);
        assertTrue(await(() -> followed.getChildCount() == 2));
        toggleFollow(activity, "greenleaf", "Greenleaf Foods Pvt Ltd");
        assertTrue(await(() -> followed.getChildCount() == 3));
        // A newly followed company is listed first.
        assertEquals("Greenleaf Foods Pvt Ltd", ((TextView) followed.getChildAt(0)).getText().toString());
        toggleFollow(activity, "greenleaf", "Greenleaf Foods Pvt Ltd");
        assertTrue(await(() -> followed.getChildCount() == 2));
    }

    @Test
    public void followedCompanyShowsEverySectionAndIsDownloaded() throws InterruptedException {
        ProfileActivity activity = ProfileActivityTest.dashboard("asha.pro@example.com", "Premium@123");
        View details = openFollowed(activity, "Paytrail Technologies Pvt Ltd");
        String profile = section(details, 0, "Primary Address");
        // (?s) lets .* span newlines, so the profile must hold a line "Age" directly followed by a
        // line of digits and " years".
        assertTrue(profile, profile.matches("(?s).*\nAge\n\\d+ years\n.*"));
        TextView download = details.findViewById(R.id.txt_download);
        assertEquals(View.VISIBLE, download.getVisibility());
        // Before the download, the address is drawn with a mask filter on its paint.
        assertNotNull(((TextView) details.findViewById(R.id.txtaddress)).getPaint().getMaskFilter());
        section(details, 1, "Vertex Ventures");
        section(details, 2, "Quanta Bank Ltd");
        section(details, 3, "FY2023");
        section(details, 4, "Kiran Desai");
        section(details, 5, "appoints a new CFO");

        LinearLayout downloads = activity.findViewById(R.id.llDownloadsId), followed = activity.findViewById(R.id.llFollowedId);
        // This view is kept to detect the rebuild: after the download the followed list holds new
        // child views, so indexOfChild of this old one returns -1.
        View stale = followed.getChildAt(0);
        download.performClick();
        assertTrue(await(() -> text(downloads).contains("Paytrail") && followed.indexOfChild(stale) < 0));
        details = openFollowed(activity, "Paytrail Technologies Pvt Ltd");
        section(details, 0, "Primary Address");
        // Reopened after the download, the details no longer offer the download, and the address
        // paint has no mask filter.
        assertEquals(View.GONE, details.findViewById(R.id.txt_download).getVisibility());
        assertNull(((TextView) details.findViewById(R.id.txtaddress)).getPaint().getMaskFilter());
    }

    @Test
    public void emptySectionsAnswerWithTheirMessage() throws InterruptedException {
        ProfileActivity activity = ProfileActivityTest.dashboard("asha.pro@example.com", "Premium@123");
        // Following first puts Greenleaf in the followed list. Its sections come back empty from
        // the stub, so each one shows its empty message.
        toggleFollow(activity, "greenleaf", "Greenleaf Foods Pvt Ltd");
        View details = openFollowed(activity, "Greenleaf Foods Pvt Ltd");
        section(details, 0, "Primary Address");
        section(details, 1, "No investors found");
        section(details, 2, "No charges found");
        section(details, 3, "No financial data found");
        section(details, 4, "No team data found");
        section(details, 5, "No key developments found");
    }
}
