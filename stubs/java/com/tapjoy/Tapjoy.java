// Stand-in for the Tapjoy SDK's Tapjoy entry point: no ad or currency server; it connects locally and its placements have no content.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Tapjoy {
    private static final String TAG = "Tapjoy";
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static volatile boolean connected;
    private static boolean debugEnabled;
    private static String userId;

    private Tapjoy() {
    }

    /** Connects when an SDK key is given (nothing remote to reach); reports the outcome on the main thread. */
    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> connectFlags,
                                  final TJConnectListener listener) {
        final boolean ok = context != null && sdkKey != null && !sdkKey.isEmpty();
        connected = ok;
        if (listener != null) {
            mainHandler.post(() -> {
                if (ok) {
                    listener.onConnectSuccess();
                } else {
                    listener.onConnectFailure();
                }
            });
        }
        return ok;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setDebugEnabled(boolean enable) {
        debugEnabled = enable;
    }

    public static void setUserID(String id) {
        userId = id;
        if (debugEnabled) {
            Log.d(TAG, "user id " + id);
        }
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }

    /** There is no currency server: the balance request always fails. */
    public static void getCurrencyBalance(final TJGetCurrencyBalanceListener listener) {
        if (listener != null) {
            mainHandler.post(() -> listener.onGetCurrencyBalanceResponseFailure(
                    connected ? "No currency server" : "Tapjoy is not connected"));
        }
    }

    /** Reads the product from the SKU details JSON, as the SDK does; without that JSON nothing is tracked. */
    public static void trackPurchase(String skuDetails, String purchaseData, String dataSignature, String campaignId) {
        String productId;
        try {
            productId = new JSONObject(skuDetails).getString("productId");
        } catch (JSONException | NullPointerException e) {
            Log.w(TAG, "purchase not tracked, no SKU details JSON: " + skuDetails);
            return;
        }
        Log.i(TAG, "purchase tracked: " + productId + " by " + userId);
    }

    /**
     * Both activity calls do nothing here; the Tapjoy SDK uses them to track the app's sessions.
     */
    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }
}
