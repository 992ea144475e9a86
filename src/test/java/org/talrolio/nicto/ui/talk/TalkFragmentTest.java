/*
 * Robolectric tests of the talk tab. The first signs in, opens the write dialog through the
 * floating button, enters a talk and presses OK. It waits for the talk's row, checks that the row
 * offers delete but no message icon, and deletes it. The second signs up an author, creates a talk
 * for them through MainRemoteDataSource.createTalk, then signs in and checks that this row hides
 * delete and that its message icon starts MessageDetailActivity for the author. Rows are found by
 * their text through row, and MainScreen.close ends the screen after each test.
 */
package org.talrolio.nicto.ui.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.talrolio.nicto.Accounts;
import org.talrolio.nicto.R;
import org.talrolio.nicto.repository.remote.MainRemoteDataSource;
import org.talrolio.nicto.repository.remote.http.model.FmResponse;
import org.talrolio.nicto.repository.remote.http.model.FmSigninInfo;
import org.talrolio.nicto.ui.MainScreen;
import org.talrolio.nicto.ui.home.MainActivity;
import org.talrolio.nicto.ui.message.MessageDetailActivity;

/** The talk tab: writing a talk, deleting one's own, and messaging another talk's author. */
@RunWith(RobolectricTestRunner.class)
public class TalkFragmentTest {
    @After
    public void tearDown() {
        MainScreen.close();
    }


    /** The row of the list whose talk text is the given one, or null. */
    static View row(RecyclerView list, String text) {
        // Only the children the RecyclerView has laid out are searched, so a talk whose row is off
        // screen or not yet bound also gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every child is assumed to have a tvTalkContent TextView; a child without one would
            // throw NullPointerException here.
            if (text.equals(((TextView) row.findViewById(R.id.tvTalkContent)).getText().toString())) return row;
        }
        return null;
    }

    @Test
    public void aTalkIsWrittenThenDeletedByItsAuthor() throws Exception {
        MainScreen.signIn(1);
        MainActivity activity = MainScreen.open();
        Fragment tab = MainScreen.clickTab(activity, R.id.ivTalkMenu);
        RecyclerView list = tab.getView().findViewById(R.id.rvList);

        clickWriteButton(tab);
        // The write dialog is taken as the tab's first child fragment; clickWriteButton returns
        // only after that list is no longer empty.
        DialogFragment dialog = (DialogFragment) tab.getChildFragmentManager().getFragments().get(0);
        String talk = MainScreen.unique("my talk ");
        ((EditText) dialog.requireDialog().findViewById(R.id.etMsg)).setText(talk);
        dialog.requireDialog().findViewById(R.id.btOk).performClick();

        Accounts.until(() -> row(list, talk) != null);
        // The new row appearing and the dialog no longer being added together show that OK both
        // sent the talk and closed the dialog.
        assertFalse(dialog.isAdded());
        View mine = row(list, talk);
        // On the signed-in user's own talk, delete is shown and the message icon is hidden.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ivDelete).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ivSendMessage).getVisibility());

        mine.findViewById(R.id.ivDelete).performClick();
        Accounts.until(() -> row(list, talk) == null);
        // The list shown after the delete is the server's.
        assertNull(row(list, talk));
    }

    @Test
    public void anotherUsersTalkOffersAMessageToItsAuthor() throws Exception {
        MainRemoteDataSource remote = Accounts.remote();
        String authorId = MainScreen.unique("author");
        FmSigninInfo.Body author = Accounts.signUp(2, authorId, authorId, 0);
        String talk = MainScreen.unique("their talk ");
        // The talk is created through the remote data source before anyone signs in or the tab
        // opens, so it is already there when the tab first loads its list.
        Accounts.<FmResponse>call(cb -> remote.createTalk(author.getUser_id(), talk, cb));
        MainScreen.signIn(1);
        MainActivity activity = MainScreen.open();
        Fragment tab = MainScreen.clickTab(activity, R.id.ivTalkMenu);
        RecyclerView list = tab.getView().findViewById(R.id.rvList);
        Accounts.until(() -> row(list, talk) != null);

        View theirs = row(list, talk);
        // On a talk by another user, delete is hidden, and the message icon is clicked next.
        assertEquals(View.GONE, theirs.findViewById(R.id.ivDelete).getVisibility());
        theirs.findViewById(R.id.ivSendMessage).performClick();
        Accounts.until(() -> true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The author's id travels as the int extra mUserId; with -1 as the default, a missing
        // extra fails this assertion.
        assertEquals(author.getUser_id(), intent.getIntExtra("mUserId", -1));
    }

    /** Clicks the floating write button, the layout's only view without an id. */
    private static void clickWriteButton(Fragment tab) throws Exception {
        // Only the root's direct children are checked; a FloatingActionButton nested deeper in the
        // layout would not be clicked.
        android.view.ViewGroup root = (android.view.ViewGroup) tab.getView();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof FloatingActionButton) root.getChildAt(i).performClick();
        }
        // The wait ends once the tab holds any child fragment, which the caller then treats as the
        // write dialog.
        Accounts.until(() -> !tab.getChildFragmentManager().getFragments().isEmpty());
    }
}
