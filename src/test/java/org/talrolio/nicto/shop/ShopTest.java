/*
 * Buys point products in ShopActivity through a billing client whose next purchase each test sets
 * with BillingClient.setTestPurchase, while the REST server decides whether a receipt is valid and
 * credits points. Each test signs up a new member through SignUpActivity, opens the shop, taps a
 * product button and polls until the shown points, the server's points, the latest toast and the
 * still-owned purchases agree. owned and consumeOwned build their own billing client to read or
 * clear purchases not yet consumed; a test that leaves one behind clears it, so later owned()
 * checks start empty.
 */
package org.talrolio.nicto.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.talrolio.nicto.Accounts;
import org.talrolio.nicto.R;
import org.talrolio.nicto.StandIns;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.ServerConfig;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.ui.base.dialog.PointLackDialog;
import org.talrolio.nicto.ui.profile.UserDetailViewActivity;
import org.talrolio.nicto.ui.home.MainActivity;
import org.talrolio.nicto.ui.shop.ShopActivity;
import org.talrolio.nicto.ui.splash.SignUpActivity;

import stubserver.rest.RestServer;

/** The shop: point products bought through billing and verified by the server. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Numbers the members signUp creates; static, so it keeps counting across the tests of this
     * class.
     */
    private static int accounts;

    @Test
    public void shopFromProfileBuysPointsTheServerVerifies() throws Exception {
        RestServer rest = StandIns.rest();
        int uid = signUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) main.findViewById(R.id.ivProfileMenu).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.llPoint).performClick();
        // The intent main started is reused to build ShopActivity, so the shop receives exactly
        // the extras the app sent.
        Intent shopIntent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shopIntent.getComponent().getClassName());
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, shopIntent).setup().get();
        ShadowLooper.idleMainLooper();
        TextView myPoint = shop.findViewById(R.id.txtMyPoint);
        // A newly signed-up member starts with 0 points.
        assertEquals("0", myPoint.getText().toString());
        assertEquals("22,000 points", ((TextView) shop.findViewById(R.id.btnBuy22000)).getText().toString());

        // Without a paid purchase the store's flow ends unpaid: nothing reaches the server.
        shop.findViewById(R.id.btnBuy100).performClick();
        // Gives the unpaid flow a full second to end before checking that nothing was credited.
        idle(1000);
        assertEquals("0", myPoint.getText().toString());
        assertEquals(0, rest.state().points(uid));

        // The billing purchase and the server's record share token, product and order id, so the
        // server can match the receipt to a paid purchase.
        BillingClient.setTestPurchase(purchase("GPA.3301-1", "point_270", "tok-270-" + uid, 0));
        rest.state().setPurchase("tok-270-" + uid, "point_270", "GPA.3301-1");
        shop.findViewById(R.id.btnBuy270).performClick();
        // The shown balance is polled because it updates only after the server answers.
        Accounts.until(() -> "270".equals(myPoint.getText().toString()));
        assertEquals(270, rest.state().points(uid));
        assertEquals(shop.getString(R.string.shop_5), ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> history = rest.state().pointHistory(uid);
        // The newest history entry is described as "purchase", the product id, then the order id.
        assertEquals("purchase point_270 GPA.3301-1", history.get(history.size() - 1).get("desc"));
        // A verified purchase is consumed, so billing holds nothing afterwards.
        Accounts.until(() -> owned().isEmpty());
        // The purchase must also be logged at INFO level under that tag, naming the product.
        assertTrue(ShadowLog.getLogsForTag("Tapjoy").stream()
                .anyMatch(l -> l.type == Log.INFO && l.msg.startsWith("purchase tracked: point_270")));
    }

    @Test
    public void purchaseTheServerRefusesAddsNothingAndStaysUnconsumed() throws Exception {
        RestServer rest = StandIns.rest();
        int uid = signUp();
        ShopActivity shop = openShop();
        // A pending purchase (purchaseState 1) is not paid yet: the server refuses it.
        BillingClient.setTestPurchase(purchase("GPA.3301-2", "point_600", "tok-600-" + uid, 1));
        shop.findViewById(R.id.btnBuy600).performClick();
        Accounts.until(() -> "purchase not completed".equals(ShadowToast.getTextOfLatestToast()));
        // Waits another half second after the toast so that any late crediting would have shown
        // before the checks.
        idle(500);
        assertEquals(0, rest.state().points(uid));
        assertEquals("0", ((TextView) shop.findViewById(R.id.txtMyPoint)).getText().toString());
        // The refused purchase stays owned, unconsumed.
        assertEquals(1, owned().size());
        // Clears the leftover purchase so later tests' owned() checks start empty.
        consumeOwned();
    }

    @Test
    public void purchaseAlreadyCreditedIsConsumedWithoutNewPoints() throws Exception {
        RestServer rest = StandIns.rest();
        int uid = signUp();
        ShopActivity shop = openShop();
        BillingClient.setTestPurchase(purchase("GPA.3301-3", "point_100", "tok-100-" + uid, 0));
        rest.state().setPurchase("tok-100-" + uid, "point_100", "GPA.3301-3");
        shop.findViewById(R.id.btnBuy100).performClick();
        // First round: the receipt is credited once and consumed before the same receipt is
        // offered again.
        Accounts.until(() -> rest.state().points(uid) == 100 && owned().isEmpty());
        // The same receipt again: the server answers -2 (credited before) and the app consumes it.
        BillingClient.setTestPurchase(purchase("GPA.3301-3", "point_100", "tok-100-" + uid, 0));
        shop.findViewById(R.id.btnBuy100).performClick();
        Accounts.until(() -> "purchase already credited".equals(ShadowToast.getTextOfLatestToast()));
        Accounts.until(() -> owned().isEmpty());
        // The repeat adds nothing: points stay at 100 on the server and on screen.
        assertEquals(100, rest.state().points(uid));
        assertEquals("100", ((TextView) shop.findViewById(R.id.txtMyPoint)).getText().toString());
    }

    @Test
    public void memberShortOfPointsIsLedFromAnotherScreenToTheShop() throws Exception {
        StandIns.rest();
        signUp();
        // Each message costs 10 points while a new member holds 0, so sending one cannot be paid.
        ServerConfig.INSTANCE.setPointMsg(10);
        User peer = new User();
        peer.setUid(9001);
        peer.setNickname("Peer");
        peer.setSex(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailViewActivity.class)
                .putExtra("user_data", peer.toJSONObject().toString());
        UserDetailViewActivity detail = Robolectric.buildActivity(UserDetailViewActivity.class, intent).setup().get();
        ((View) withText(detail.getWindow().getDecorView(), "Message").getParent()).performClick();
        ShadowLooper.idleMainLooper();
        // get() throws if no PointLackDialog was added, failing the test at this point.
        PointLackDialog lack = (PointLackDialog) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PointLackDialog).findFirst().get();
        // Confirming the dialog must start ShopActivity from the detail screen.
        lack.getDialog().findViewById(R.id.tvOk).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ShopActivity.class.getName(),
                Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signs up a new member through the app's sign-up screen; CurrentUser is then that member. */
    static int signUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Pre-increment, so the first member is number 1.
        int n = ++accounts;
        // Login id and nickname mix the counter with the nano time to stay unique across JVM runs;
        // for n = 2 and a time ending in 12345 the name is "Buyer212345".
        Intent intent = new Intent(app, SignUpActivity.class).putExtra("nLoginType", 1)
                .putExtra("strId", "shop-" + n + "-" + System.nanoTime()).putExtra("strName", "Buyer" + n + System.nanoTime() % 100000)
                .putExtra("nGender", 0);
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        signUp.findViewById(R.id.tv_register).performClick();
        // The sign-up screen finishes only after the server answered; CurrentUser is read only
        // after that.
        Accounts.until(signUp::isFinishing);
        return CurrentUser.INSTANCE.getUid();
    }

    /**
     * Depth-first search in child order for the first TextView showing exactly text; null when
     * none does.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ShopActivity openShop() {
        Application app = RuntimeEnvironment.getApplication();
        // Opened by an explicit intent with no extras, then idled so the balance and buttons are
        // set before a test taps.
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, new Intent(app, ShopActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return shop;
    }

    /**
     * Builds a Purchase from its JSON form: state goes into purchaseState, and the signature is
     * "sig-" followed by the token, so each token has its own signature.
     */
    private static Purchase purchase(String orderId, String sku, String token, int state) throws Exception {
        return new Purchase("{\"orderId\":\"" + orderId + "\",\"packageName\":\"org.talrolio.nicto\",\"productId\":\""
                + sku + "\",\"purchaseTime\":1700000000000,\"purchaseState\":" + state + ",\"purchaseToken\":\""
                + token + "\"}", "sig-" + token);
    }

    /** What the billing stand-in still holds as bought and not consumed. */
    private static List<Purchase> owned() {
        // A separate client with a listener and connection callbacks that do nothing is enough for
        // the synchronous queryPurchases call below.
        BillingClient client = BillingClient.newBuilder(RuntimeEnvironment.getApplication())
                .setListener((code, purchases) -> { }).build();
        client.startConnection(new BillingClientStateListener() {
            @Override public void onBillingSetupFinished(int responseCode) { }
            @Override public void onBillingServiceDisconnected() { }
        });
        // Only in-app products are queried; the list holds every purchase not yet consumed.
        return client.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
    }

    private static void consumeOwned() {
        BillingClient client = BillingClient.newBuilder(RuntimeEnvironment.getApplication())
                .setListener((code, purchases) -> { }).build();
        client.startConnection(new BillingClientStateListener() {
            @Override public void onBillingSetupFinished(int responseCode) { }
            @Override public void onBillingServiceDisconnected() { }
        });
        for (Purchase p : client.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList()) {
            // Consumption is requested for each owned purchase; its result callback is ignored.
            client.consumeAsync(p.getPurchaseToken(), (code, token) -> { });
        }
        // Idled so any consume callbacks posted to the main looper run before the next test.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sleeps in 100 ms steps, idling the main looper after each so work posted from other threads
     * runs; 1000 gives 10 rounds, and 250 rounds up to 3 rounds (300 ms).
     */
    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }
}
