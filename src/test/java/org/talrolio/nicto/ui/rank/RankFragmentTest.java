/*
 * Robolectric test of the rank tab's female list. It signs up 61 accounts through Accounts, signs
 * in, opens MainActivity and takes the shown fragment's view, then checks the list in order: the
 * first page, the load after scrolling, a row click, and the contact icon. Each expected change is
 * waited for with Accounts.until before it is asserted, and tearDown's MainScreen.close ends the
 * screen after the test.
 */
package org.talrolio.nicto.ui.rank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.talrolio.nicto.Accounts;
import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.MainScreen;
import org.talrolio.nicto.ui.contact.ContactsActivity;
import org.talrolio.nicto.ui.home.MainActivity;
import org.talrolio.nicto.ui.profile.UserDetailViewActivity;

/** The rank tab: the female list pages 60 users at a time; a row opens the profile; the contact icon opens contacts. */
@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {
    @After
    public void tearDown() {
        MainScreen.close();
    }


    @Test
    public void femaleListPagesAndRowsOpenProfiles() throws Exception {
        // 61 accounts are at least one more than the first page of 60 can show, so the load after
        // scrolling has a row left to add even when no other accounts exist.
        for (int i = 0; i < 61; i++) {
            String strId = MainScreen.unique("f");
            Accounts.signUp(2, strId, strId, 1);
        }
        MainScreen.signIn(0);
        MainActivity activity = MainScreen.open();
        View view = MainScreen.shown(activity).getView();
        RecyclerView female = view.findViewById(R.id.rvFemale);

        // The female tab is clicked first, so its swipe layout is the visible one and the male one
        // is gone before the list is counted.
        view.findViewById(R.id.btnTabFemale).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.swipeFemale).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.swipeMale).getVisibility());
        // The first page must hold exactly 60 rows; with 61 or more matching users, this count
        // shows that the page size, not the number of users, limits it.
        Accounts.until(() -> female.getAdapter().getItemCount() == 60);

        // Scrolling near the end asks for the next page, which starts at 60.
        female.scrollToPosition(59);
        Accounts.until(() -> female.getAdapter().getItemCount() > 60);

        // Scrolling back is needed because the holder of position 0 may have been recycled while
        // the list was at 59, and it must exist before it is clicked.
        female.scrollToPosition(0);
        Accounts.until(() -> female.findViewHolderForAdapterPosition(0) != null);
        female.findViewHolderForAdapterPosition(0).itemView.performClick();
        Accounts.until(() -> true);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserDetailViewActivity.class.getName(), detail.getComponent().getClassName());
        // The row's user reaches the profile screen as a JSON string in the user_data extra, so
        // the first row of this list must carry user_sex 1.
        assertEquals(1, new JSONObject(detail.getStringExtra("user_data")).getInt("user_sex"));

        // getNextStartedActivity removes the intent it returns from the shadow's queue, so this
        // reads the start caused by the contact icon and not the earlier profile start.
        view.findViewById(R.id.ivContact).performClick();
        assertEquals(ContactsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
