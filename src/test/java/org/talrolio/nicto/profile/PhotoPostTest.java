/*
 * Exercises photo posts from the owner's side: creating one through gallery pick and crop, seeing
 * it in the own list, commenting, liking and deleting on the detail screen, editing from the
 * list's more menu, switching comments off and on, and the create screen's input checks. Each test
 * signs in its own account and confirms every change on the server through Session.photos, not
 * only on screen. RecyclerView rows are read with getChildAt, which only answers views already
 * laid out, so each list is laid out by hand through layout() first.
 */
package org.talrolio.nicto.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.talrolio.nicto.Accounts;
import org.talrolio.nicto.R;
import org.talrolio.nicto.StandIns;
import org.talrolio.nicto.repository.remote.http.model.FmPhotoInfoResponse;
import org.talrolio.nicto.repository.remote.http.model.FmSigninInfo;
import org.talrolio.nicto.ui.home.MainActivity;
import org.talrolio.nicto.ui.profile.CreatePhotoActivity;
import org.talrolio.nicto.ui.profile.MyPhotoListActivity;
import org.talrolio.nicto.ui.profile.PhotoDetailActivity;

/** Photo posts: create and edit, the own list, and the detail screen with comments and likes. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPostTest {

    /**
     * Measures the list at exactly 1000 by 2000 pixels and lays it out, so it binds its rows as
     * child views; the few rows these tests make fit in that height.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    /**
     * Answers the drawable resource the like button in row 0 was created from. Row 0 is not a
     * comment: one sent comment makes the comments list count 2, and the comment sits in row 1.
     */
    private static int likeIcon(RecyclerView comments) {
        ImageButton like = comments.getChildAt(0).findViewById(R.id.btnLike);
        return Shadows.shadowOf(like.getDrawable()).getCreatedFromResId();
    }

    /**
     * Fails unless exactly one photo is listed, then answers it.
     */
    private static FmPhotoInfoResponse.FmPhoto only(List<FmPhotoInfoResponse.FmPhoto> photos) {
        assertEquals(1, photos.size());
        return photos.get(0);
    }

    /** Photo ids run ahead of user ids here, so a swap of photo_id and peer_user_id cannot pass. */
    private static void photoIdsAheadOf(int uid) throws Exception {
        // The filler account only posts, so the signed-in user keeps its own empty post list.
        FmSigninInfo.Body filler = Session.signUp("filler" + System.nanoTime() % 100000, 1);
        // Posts until the first photo listed for the filler has an id above uid; e.g. with uid 7
        // and listed ids 5, 6, 7 the loop goes on, and an id of 8 ends it.
        do {
            Session.post(filler.getUser_id(), "filler", "http://127.0.0.1/files/filler.jpg");
        } while (Session.photos(filler.getUser_id()).get(0).getPhoto_id() <= uid);
    }

    @Test
    public void createCommentRecommendAndDeleteAPost() throws Exception {
        FmSigninInfo.Body me = Session.signIn("poster" + System.nanoTime() % 100000, 0);
        // Done before anything else, so the post made below gets an id that differs from the
        // user's id.
        photoIdsAheadOf(me.getUser_id());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) main.findViewById(R.id.ivProfileMenu).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.llMyPosts).performClick();
        // The posts row starts MyPhotoListActivity; its intent is passed on so its extras arrive.
        Intent toList = Shadows.shadowOf(main).getNextStartedActivity();
        // The controller is kept so the list can later be paused and resumed.
        ActivityController<MyPhotoListActivity> listController = Robolectric.buildActivity(MyPhotoListActivity.class, toList).setup();
        MyPhotoListActivity list = listController.get();
        // The empty-post view showing means the first load finished with no posts.
        Session.await(() -> list.findViewById(R.id.tvEmptyPost).getVisibility() == View.VISIBLE);

        // the add button, then gallery, crop, text and post
        ((ViewGroup) list.findViewById(R.id.tvEmptyPost).getParent()).getChildAt(3).performClick();
        CreatePhotoActivity create = (CreatePhotoActivity) Session.startNext(list);
        ((ViewGroup) create.findViewById(R.id.tvAttach).getParent()).getChildAt(1).performClick();
        Session.pickFromGallery(create);
        // One picked and cropped image shows as one child of llImages.
        assertEquals(1, ((ViewGroup) create.findViewById(R.id.llImages)).getChildCount());
        ((EditText) create.findViewById(R.id.etContent)).setText("first light");
        create.findViewById(R.id.btOk).performClick();
        // The create screen finishes only after the post has been answered.
        Session.await(create::isFinishing);
        assertEquals(create.getString(R.string.photo_create_completed), ShadowToast.getTextOfLatestToast());
        FmPhotoInfoResponse.FmPhoto posted = only(Session.photos(me.getUser_id()));
        assertEquals("first light", posted.getContent());
        // Same "/files/" cut as for the profile photo: the uploaded file must be held by the
        // server.
        assertNotNull(StandIns.rest().state().file(posted.getImage().substring(posted.getImage().indexOf("/files/") + 7)));

        // back on the list, the post shows and opens its detail
        listController.pause().resume();
        RecyclerView rows = list.findViewById(R.id.rvPhoto);
        Session.await(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        assertEquals("first light", ((TextView) rows.getChildAt(0).findViewById(R.id.txtContent)).getText().toString());
        // its picture: the list loads the server's small copy (s_<file>)
        Session.await(() -> ((ImageView) rows.getChildAt(0).findViewById(R.id.ivPic)).getDrawable() != null);
        rows.getChildAt(0).performClick();
        // Tapping the row starts PhotoDetailActivity, which is built from the list's queued
        // intent.
        PhotoDetailActivity detail = (PhotoDetailActivity) Session.startNext(list);
        RecyclerView comments = detail.findViewById(R.id.lv_comments);

        ((EditText) detail.findViewById(R.id.edComment)).setText("lovely");
        detail.findViewById(R.id.btnSend).performClick();
        // Count 2 is row 0 plus the new comment in row 1.
        Session.await(() -> comments.getAdapter().getItemCount() == 2);
        layout(comments);
        assertEquals("lovely", ((TextView) comments.getChildAt(1).findViewById(R.id.subject)).getText().toString());
        assertEquals(1, only(Session.photos(me.getUser_id())).getComments());

        // like, then unlike: the ids sent are the photo's and its owner's; the second tap unlikes
        // once the app has its answer to the first (the button shows the like)
        assertNotEquals(posted.getPhoto_id(), me.getUser_id());
        comments.getChildAt(0).findViewById(R.id.btnLike).performClick();
        Session.await(() -> only(Session.photos(me.getUser_id())).getRecommends() == 1
                && likeIcon(comments) == R.drawable.ic_photo_like_on);
        // The second tap on the same button takes the count back to 0.
        comments.getChildAt(0).findViewById(R.id.btnLike).performClick();
        Session.await(() -> only(Session.photos(me.getUser_id())).getRecommends() == 0);

        // btn_remove on the comment's row deletes it, leaving only row 0.
        comments.getChildAt(1).findViewById(R.id.btn_remove).performClick();
        Session.await(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals(0, only(Session.photos(me.getUser_id())).getComments());

        // onCreateOptionsMenu fills a RoboMenu so items can be chosen by index; item 1 deletes the
        // post, after which the detail screen finishes.
        RoboMenu menu = new RoboMenu(detail);
        detail.onCreateOptionsMenu(menu);
        detail.onOptionsItemSelected(menu.getItem(1));
        Session.await(detail::isFinishing);
        assertTrue(Session.photos(me.getUser_id()).isEmpty());
    }

    @Test
    public void editFromTheListKeepsTheImageAndChangesTheText() throws Exception {
        FmSigninInfo.Body me = Session.signIn("editor" + System.nanoTime() % 100000, 1);
        // Posted straight through the data source with a fixed image URL, which the edit must
        // keep.
        Session.post(me.getUser_id(), "draft", "http://127.0.0.1/files/kept.jpg");
        MyPhotoListActivity list = Robolectric.buildActivity(MyPhotoListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvPhoto);
        Session.await(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        rows.getChildAt(0).findViewById(R.id.btnMore).performClick();
        ShadowLooper.idleMainLooper();
        // The more button shows a PopupWindow; Accounts.findList finds the list in its content,
        // and position 0 is taken.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Accounts.findList(popup.getContentView()).performItemClick(null, 0, 0); // edit
        ShadowLooper.idleMainLooper();

        // Choosing edit starts CreatePhotoActivity filled with the existing post.
        CreatePhotoActivity edit = (CreatePhotoActivity) Session.startNext(list);
        EditText text = edit.findViewById(R.id.etContent);
        assertEquals("draft", text.getText().toString());
        // The existing image counts as one child of llImages without a new pick.
        assertEquals(1, ((ViewGroup) edit.findViewById(R.id.llImages)).getChildCount());
        text.setText("final");
        edit.findViewById(R.id.btOk).performClick();
        Session.await(edit::isFinishing);
        assertEquals(edit.getString(R.string.photo_edit_completed), ShadowToast.getTextOfLatestToast());
        FmPhotoInfoResponse.FmPhoto stored = only(Session.photos(me.getUser_id()));
        assertEquals("final", stored.getContent());
        // Only the text changed; the image URL is the one posted.
        assertEquals("http://127.0.0.1/files/kept.jpg", stored.getImage());
    }

    @Test
    public void ownerTurnsCommentsOffAndOn() throws Exception {
        FmSigninInfo.Body me = Session.signIn("quiet" + System.nanoTime() % 100000, 0);
        Session.post(me.getUser_id(), "hush", "http://127.0.0.1/files/hush.jpg");
        MyPhotoListActivity list = Robolectric.buildActivity(MyPhotoListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvPhoto);
        Session.await(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        rows.getChildAt(0).performClick();
        PhotoDetailActivity detail = (PhotoDetailActivity) Session.startNext(list);
        View input = detail.findViewById(R.id.llComment);
        RoboMenu menu = new RoboMenu(detail);
        detail.onCreateOptionsMenu(menu);
        // Item 0 reads as the disable title while comments are on.
        assertEquals(detail.getString(R.string.photo_comment_disable), menu.getItem(0).getTitle().toString());

        // Selecting item 0 hides the comment input once the server has answered.
        detail.onOptionsItemSelected(menu.getItem(0));
        Session.await(() -> input.getVisibility() == View.GONE);
        // common_state on the server follows the toggle: false when off, true when on.
        assertEquals(false, only(Session.photos(me.getUser_id())).getCommon_state());
        // The same item 0 is selected again and turns comments back on.
        detail.onOptionsItemSelected(menu.getItem(0));
        Session.await(() -> input.getVisibility() == View.VISIBLE);
        assertEquals(true, only(Session.photos(me.getUser_id())).getCommon_state());
    }

    @Test
    public void postWithoutTextOrImageIsRefused() throws Exception {
        FmSigninInfo.Body me = Session.signIn("blank" + System.nanoTime() % 100000, 0);
        // Built without an intent, so the screen starts a new post rather than an edit.
        CreatePhotoActivity create = Robolectric.buildActivity(CreatePhotoActivity.class).setup().get();
        // Text is checked before the image: with neither, the empty-text message shows.
        create.findViewById(R.id.btOk).performClick();
        assertEquals(create.getString(R.string.photo_empty_desc), ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.etContent)).setText("words only");
        create.findViewById(R.id.btOk).performClick();
        // With text but no image, the empty-image message shows.
        assertEquals(create.getString(R.string.photo_empty_image), ShadowToast.getTextOfLatestToast());
        // Idles so any queued work runs before the server is checked for posts.
        ShadowLooper.idleMainLooper();
        assertTrue(Session.photos(me.getUser_id()).isEmpty());
    }
}
