/*
 * Shared helpers for the profile tests. await polls a condition while idling the main looper, and
 * call turns one asynchronous request of the app's data source into a blocking answer; the
 * account, post, user detail and photo list helpers are built on call. dialog, startNext and
 * pickFromGallery play the system's part between activities through Robolectric shadows, and each
 * consumes the intent it reads from the host's queue. The static counter next is shared by signUp
 * and signIn.
 */
package org.talrolio.nicto.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.talrolio.nicto.Accounts;
import org.talrolio.nicto.RepositoryProvider;
import org.talrolio.nicto.ViewModelFactory;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.repository.remote.MainRemoteDataSource;
import org.talrolio.nicto.repository.remote.http.model.FmPhotoInfoResponse;
import org.talrolio.nicto.repository.remote.http.model.FmResponse;
import org.talrolio.nicto.repository.remote.http.model.FmSigninInfo;
import org.talrolio.nicto.repository.remote.http.model.FmUserInfo;

/**
 * Test setup for the profile jobs: accounts made through Accounts, what the server holds of them
 * (read through the app's own data source), and small UI steps.
 */
final class Session {
    /**
     * Added to every account key after nanoTime and raised on each use, so two keys made in the
     * same nanosecond still differ.
     */
    private static int next;

    private Session() {}

    /** Polls, idling the main looper, until the condition holds (at most 10 s). */
    static void await(BooleanSupplier done) {
        // The deadline is 10 000 ms of wall time, checked only while the condition is still false.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each round runs 50 ms of main-looper time, then sleeps 20 ms so background threads
            // can deliver their answers.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // A last idle runs whatever the final answer posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    static MainRemoteDataSource remote() {
        // The data source is the one the app's repository provider gives for the test Application.
        return RepositoryProvider.INSTANCE.provideMainRepository(RuntimeEnvironment.getApplication()).getMainRemoteDataSource();
    }

    /** One request of the app's data source; answers its data, or throws with the server's message. */
    @SuppressWarnings("unchecked")
    static <T> T call(Consumer<MainRemoteDataSource.ApiCallback<T>> request) {
        // Holds one slot: a one-element array on success, or null followed by the response on
        // failure.
        AtomicReference<Object[]> out = new AtomicReference<>();
        request.accept(new MainRemoteDataSource.ApiCallback<T>() {
            @Override public void onSuccess(T data) { out.set(new Object[]{data}); }
            @Override public void onFailure(FmResponse response) { out.set(new Object[]{null, response}); }
        });
        await(() -> out.get() != null);
        // A failure raises IllegalStateException with the server's result_msg, so callers use this
        // only for requests that must succeed.
        if (out.get()[0] == null) throw new IllegalStateException(((FmResponse) out.get()[1]).getResult_msg());
        return (T) out.get()[0];
    }

    /** A new account on the stand-in (login type 1); answers its sign-up body. */
    static FmSigninInfo.Body signUp(String nickname, int sex) throws Exception {
        // The account key has the form "acct-<nanoTime>-<next>".
        return Accounts.signUp(1, "acct-" + System.nanoTime() + "-" + (next++), nickname, sex);
    }

    /**
     * Signs a new account up and in and makes it the signed-in user, as the splash screen's sign-in
     * does. The view model factory is built anew for this test's Application, as in a fresh process.
     */
    static FmSigninInfo.Body signIn(String nickname, int sex) throws Exception {
        // The factory is dropped before the sign-in, so the view models the next activity gets are
        // built for this test.
        ViewModelFactory.Companion.destroyInstance();
        return Accounts.signIn(1, "acct-" + System.nanoTime() + "-" + (next++), nickname, sex);
    }

    /** A photo post by the given account, made through the app's data source as the app makes one. */
    static void post(int uid, String content, String imageUrl) {
        // Only success matters here; the create response is dropped.
        Session.<org.talrolio.nicto.repository.remote.http.model.FmPhotoCreateResponse>call(cb -> remote().createPhoto(uid, content, imageUrl, cb));
    }

    /** The user as the server describes it to another user. */
    static FmUserInfo detail(int uid) {
        // Asked as the current user about uid, and unwrapped to the response's result data.
        return Session.<org.talrolio.nicto.repository.remote.http.model.FmUserDeailInfo>call(
                cb -> remote().getDetailUserInfo(CurrentUser.INSTANCE.getUid(), uid, cb)).getResult_data();
    }

    /** The user's photo posts as the server lists them. */
    static List<FmPhotoInfoResponse.FmPhoto> photos(int uid) {
        // Read as the current user and unwrapped to the list in the response's result data.
        return Session.<FmPhotoInfoResponse>call(cb -> remote().getPhotoList(CurrentUser.INSTANCE.getUid(), uid, 0, 100, cb)).getResult_data();
    }

    /** A User as the app's lists hand it to UserDetailViewActivity. */
    static User user(FmSigninInfo.Body body) {
        // Only uid, nickname and sex are set on the new User.
        User u = new User();
        u.setUid(body.getUser_id());
        u.setNickname(body.getUser_nickname());
        u.setSex(body.getUser_sex());
        return u;
    }

    static DialogFragment dialog(FragmentManager fm) {
        // Fragments whose dialog is already null are skipped; null is answered when no dialog is
        // live.
        for (Fragment f : fm.getFragments()) if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
        return null;
    }

    /** Starts the activity the given one asked for last (through setup), as the system would. */
    static Activity startNext(Activity from) throws Exception {
        // Takes the intent off the queue, so the next call sees the following one.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing started");
        // The activity class is loaded by name from the intent's component and built with setup(),
        // which runs create, start and resume.
        Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Answers the gallery pick the host asked for with a new image, then runs the crop it asks for
     * next and hands its result back, as the system does between the two activities.
     */
    static void pickFromGallery(Activity host) throws Exception {
        ShadowActivity shadow = Shadows.shadowOf(host);
        Intent pick = shadow.getNextStartedActivity();
        // Fails unless the next intent the host started is ACTION_PICK.
        if (pick == null || !Intent.ACTION_PICK.equals(pick.getAction())) throw new AssertionError("no gallery pick: " + pick);
        // A new PNG in the host's cache directory, named by nanoTime so picks never share a file.
        File image = new File(host.getCacheDir(), "picked-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 40 by 30 ARGB_8888 bitmap; PNG is lossless, so the quality value 100 changes
            // nothing.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick result carries the file's Uri as its data, as a gallery answer does.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        ShadowLooper.idleMainLooper();
        // The host must start the crop after the pick result; its intent is taken next.
        Intent crop = shadow.getNextStartedActivity();
        if (crop == null) throw new AssertionError("no crop started");
        // Only create() runs, so the crop activity must set its result during onCreate to be read
        // on the next line.
        Activity cropper = Robolectric.buildActivity(Class.forName(crop.getComponent().getClassName()).asSubclass(Activity.class), crop).create().get();
        shadow.receiveResult(crop, Shadows.shadowOf(cropper).getResultCode(), Shadows.shadowOf(cropper).getResultIntent());
        ShadowLooper.idleMainLooper();
    }
}
