/*
 * Makes itself the billing client's purchase listener and forwards every outcome to one
 * BillingListener: the setup result, purchases, consume results and errors. The connection is
 * started in the constructor and the other methods call the client directly, so the client is only
 * known to be connected after onBillingClientSetupFinished has run; destroy ends the connection.
 */
package org.talrolio.nicto.base.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Wraps the Play Billing client for BillingActivity. It connects at once; when the connection is
 * up, purchases still owned (bought but never consumed) are handed on first, then
 * onBillingClientSetupFinished runs. New purchases reach the listener as they are made.
 */
public final class BillingManager implements PurchasesUpdatedListener {
    private final Activity activity;
    private final BillingListener listener;
    private final BillingClient billingClient;

    public BillingManager(Activity activity, BillingListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The listener field is assigned first because the client reports purchases into
        // onPurchasesUpdated below, which uses it.
        this.billingClient = BillingClient.newBuilder(activity).setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    // A null or empty list sends nothing, so the listener never gets an empty list
                    // from this path.
                    if (result.getResponseCode() == BillingClient.BillingResponse.OK
                            && result.getPurchasesList() != null && !result.getPurchasesList().isEmpty()) {
                        BillingManager.this.listener.onPurchasesUpdated(result.getPurchasesList());
                    }
                    BillingManager.this.listener.onBillingClientSetupFinished();
                } else {
                    // Every non-OK setup code gives the same "server_error" message, and
                    // onBillingClientSetupFinished is then not called.
                    BillingManager.this.listener.onBillingError("server_error");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // OK with a null list passes nothing on; a cancel by the user is silent; any other code
        // becomes "server_error".
        if (responseCode == BillingClient.BillingResponse.OK) {
            if (purchases != null) {
                listener.onPurchasesUpdated(purchases);
            }
        } else if (responseCode != BillingClient.BillingResponse.USER_CANCELED) {
            listener.onBillingError("server_error");
        }
    }

    public void querySkuDetailsAsync(String itemType, List<String> skuList, SkuDetailsResponseListener responseListener) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(itemType).build();
        billingClient.querySkuDetailsAsync(params, responseListener);
    }

    public void initiatePurchaseFlow(SkuDetails skuDetails) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        // The outcome is not returned here; it arrives later through onPurchasesUpdated.
        billingClient.launchBillingFlow(activity, params);
    }

    public void consumeAsync(String purchaseToken) {
        billingClient.consumeAsync(purchaseToken, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String token) {
                // The token and code are passed on whether or not consumption worked, so the
                // listener must check responseCode.
                listener.onConsumeFinished(token, responseCode);
            }
        });
    }

    public void destroy() {
        // A client that is not ready, such as one whose setup failed, is left without
        // endConnection.
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    public interface BillingListener {
        void onBillingClientSetupFinished();

        void onConsumeFinished(String token, int responseCode);

        void onPurchasesUpdated(List<? extends Purchase> purchases);

        void onBillingError(String message);
    }
}
