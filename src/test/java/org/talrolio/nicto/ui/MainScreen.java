package org.talrolio.nicto.ui;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.talrolio.nicto.R;
import org.talrolio.nicto.RepositoryProvider;
import org.talrolio.nicto.StandIns;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.ServerConfig;
import org.talrolio.nicto.repository.remote.MainRemoteDataSource;
import org.talrolio.nicto.repository.remote.http.model.FmResponse;
import org.talrolio.nicto.repository.remote.http.model.FmSigninInfo;
import org.talrolio.nicto.service.connection.XmppEndPoint;
import org.talrolio.nicto.ui.home.MainActivity;

/**
 * Test helper: users signed up and in through the app's own MainRemoteDataSource against the REST
 * stand-in, CurrentUser set from the sign-in answer as SplashViewModel sets it, and MainActivity
 * started as SplashActivity starts it, with its tabs clicked through the real menu views.
 */
public final class MainScreen {
    private static final AtomicInteger COUNT = new AtomicInteger();

    private MainScreen() {}

    public static MainRemoteDataSource remote() throws Exception {
        StandIns.rest();
        Application app = RuntimeEnvironment.getApplication();
        return RepositoryProvider.INSTANCE.provideMainRepository(app).getMainRemoteDataSource();
    }

    /** A name no other user of the shared stand-in has. */
    public static String unique(String prefix) {
        return prefix + COUNT.incrementAndGet() + "x" + (System.nanoTime() % 1_000_000);
    }

    /** Runs one data-source call and waits for its answer; fails on a failure answer. */
    public static <T> T call(java.util.function.Consumer<MainRemoteDataSource.ApiCallback<T>> request) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        request.accept(new MainRemoteDataSource.ApiCallback<T>() {
            @Override public void onSuccess(T data) { result.set(data); }
            @Override public void onFailure(FmResponse response) { result.set(response); }
        });
        waitFor(() -> result.get() != null);
        if (result.get() instanceof FmResponse && ((FmResponse) result.get()).getResult_code() != 0) {
            throw new AssertionError("server answered: " + ((FmResponse) result.get()).getResult_msg());
        }
        @SuppressWarnings("unchecked") T data = (T) result.get();
        return data;
    }

    /** Signs a new user (Google login type 2) up; returns the sign-up answer. */
    public static FmSigninInfo.Body signUp(String strId, int sex) throws Exception {
        MainRemoteDataSource remote = remote();
        FmSigninInfo info = call(cb -> remote.signUpToServer(2, strId, strId + "@mail.example", strId, "", sex, "", "", "", cb));
        return info.getResult_data();
    }

    /** Signs a user in and returns the sign-in answer. */
    public static FmSigninInfo.Body signInAnswer(String strId) throws Exception {
        MainRemoteDataSource remote = remote();
        FmSigninInfo info = call(cb -> remote.signInToServer(2, strId, "", cb));
        return info.getResult_data();
    }

    /** Signs a new user up and in and makes it the app's CurrentUser; returns its str_id. */
    public static String signIn(int sex) throws Exception {
        String strId = unique("me");
        signUp(strId, sex);
        FmSigninInfo.Body body = signInAnswer(strId);
        Application app = RuntimeEnvironment.getApplication();
        CurrentUser.INSTANCE.transform(body);
        ServerConfig.INSTANCE.transform(body);
        CurrentUser.INSTANCE.setLoggedIn(true);
        CurrentUser.INSTANCE.save(app);
        ServerConfig.INSTANCE.save(app);
        return strId;
    }

    public static MainActivity open() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Clicks the menu item that holds the given icon, as a user taps it. */
    public static Fragment clickTab(MainActivity activity, int iconId) {
        View v = activity.findViewById(iconId);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
        return shown(activity);
    }

    /** Ends the process-wide chat connection, so the next test's user signs in to it afresh. */
    public static void close() {
        XmppEndPoint.Companion.getInstance().stop();
    }

    public static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.flRealContent);
    }

    /** Idles the main looper until the condition holds, for up to 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }
}
