/*
 * Base activity that runs an in-app purchase flow through a BillingManager and leaves granting
 * items and the wait screen to subclasses. A subclass calls initBilling to create the manager.
 * When the manager's setup finishes, onBillingClientSetupFinished queries details for the "inapp"
 * SKU list and caches them in skuDetailList. startPurchase picks a product from that cache by
 * index and starts the flow, and onPurchasesUpdated reports each purchase to Tapjoy and hands it
 * to doPurchaseItem. Consumption failures and billing errors appear as short toasts.
 */
package org.talrolio.nicto.base;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.tapjoy.Tapjoy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.talrolio.nicto.R;
import org.talrolio.nicto.base.billing.BillingManager;
import org.talrolio.nicto.base.billing.SkuRepository;

public abstract class BillingActivity extends AppCompatActivity implements BillingManager.BillingListener {
    /**
     * Holds details for the "inapp" products. Each successful, non-empty query replaces the whole
     * list. It stays empty until the first query answers, so a purchase started before then finds
     * no product.
     */
    private List<SkuDetails> skuDetailList = (List<SkuDetails>) new ArrayList<SkuDetails>();
    /**
     * Map from view id to view. It is created on first use by _$_findCachedViewById.
     */
    private HashMap viewCache;
    /**
     * Null until initBilling runs. Every use checks for null, so billing calls made before that
     * are ignored.
     */
    private BillingManager billingManager;

    private final void preventScreenshots() {
        // 8192 is WindowManager.LayoutParams.FLAG_SECURE, which keeps this window's content out of
        // screenshots.
        getWindow().addFlags(8192);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Prevent screenshots from being captured.
        preventScreenshots();
    }

    @Override
    protected void onDestroy() {
        // Guards the case where initBilling was never called.
        if (billingManager != null) {
            billingManager.destroy();
        }

        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void _$_clearFindViewByIdCache() {
        if (viewCache != null)
            viewCache.clear();
    }

    public View _$_findCachedViewById(int i) {
        if (viewCache == null)
            viewCache = (new HashMap());
        // A view that was not found is stored as null, so the next call for that id runs
        // findViewById again.
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    protected final void initBilling() {
        // The activity serves as both the Context and the BillingListener, so setup, purchase,
        // consume and error callbacks come back to the methods below.
        billingManager = new BillingManager(this, this);
    }

    public abstract void doPurchaseItem(String sku, String purchaseToken, String originalJson, String signature);
    public abstract void setWaitScreen(boolean isShow);

    protected final void startPurchase(int num) {

        try {

            SkuRepository skuRepository = (SkuRepository) SkuRepository.INSTANCE;
            String SKU_ID = "";


            // num indexes the "inapp" list from SkuRepository; for example, num 1 takes its second
            // id. An out-of-range num throws, and the catch below only prints it.
            SKU_ID = skuRepository.getSkuList("inapp").get(num);


            SkuDetails purchaseSku = (SkuDetails) null;

            // If several cached details share the id, the last one found is used.
            for (SkuDetails sku : skuDetailList) {
                if (Intrinsics.areEqual(sku.getSku(), SKU_ID)) {
                    purchaseSku = sku;
                }
            }

            // If details for the id are not cached yet or billing was never started, the method
            // returns without starting a flow and without telling the user.
            if (purchaseSku != null) {
                BillingManager manager = billingManager;

                if (manager != null) {
                    if (purchaseSku== null) {
                        Intrinsics.throwNpe();
                    }

                    manager.initiatePurchaseFlow(purchaseSku);
                    return;
                }
            }


        } catch (Exception e) {
            // Failures are only printed; no callback follows and the wait screen is not changed.
            e.printStackTrace();
        }
    }

    protected final void consumePurchase(String purchaseToken) {

        Intrinsics.checkParameterIsNotNull(purchaseToken, "purchaseToken");
        BillingManager manager = billingManager;
        if (manager != null) {
            // The outcome arrives later through onConsumeFinished.
            manager.consumeAsync(purchaseToken);
        }

    }

    @Override
    public void onPurchasesUpdated(List<? extends Purchase> purchases) {
        Intrinsics.checkParameterIsNotNull(purchases, "purchases");
        // Each purchase in the update is tracked and delivered separately, in list order.
        Iterator iterator = purchases.iterator();

        while (iterator.hasNext()) {
            Purchase it = (Purchase) iterator.next();

            // Tapjoy takes the product's SKU details JSON, not its id; null when they are not queried yet.
            String skuDetailsJson = null;
            for (SkuDetails details : skuDetailList) {
                if (Intrinsics.areEqual(details.getSku(), it.getSku())) {
                    skuDetailsJson = details.getOriginalJson();
                }
            }
            Tapjoy.trackPurchase(skuDetailsJson, it.getOriginalJson(), it.getSignature(), null);
            String sku = it.getSku();
            Intrinsics.checkExpressionValueIsNotNull(sku, "it.sku");
            String purchaseToken = it.getPurchaseToken();
            Intrinsics.checkExpressionValueIsNotNull(purchaseToken, "it.purchaseToken");
            String originalJson = it.getOriginalJson();
            Intrinsics.checkExpressionValueIsNotNull(originalJson, "it.originalJson");
            String signature = it.getSignature();
            Intrinsics.checkExpressionValueIsNotNull(signature, "it.signature");

            // Consumption is not started here. A subclass that wants the item to be bought again
            // must call consumePurchase with the token.
            doPurchaseItem(sku, purchaseToken, originalJson, signature);


        }
    }

    @Override
    public void onBillingClientSetupFinished() {

        BillingManager manager = billingManager;
        if (manager != null) {
            // The listener runs after this method returns, so skuDetailList may still hold older
            // data, or none, when startPurchase is next called.
            manager.querySkuDetailsAsync("inapp",
                    (List) SkuRepository.INSTANCE.getSkuList("inapp"),
                    new SkuDetailsResponseListener() {

                        @Override
                        public final void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailList) {
                            // 0 is the billing library's OK code. On any other code, or on a null
                            // or empty list, the cached details are left as they were.
                            if ((responseCode) == 0) {
                                boolean isEmpty = false;
                                if (skuDetailList != null && !skuDetailList.isEmpty()) {
                                    isEmpty = false;
                                } else {
                                    isEmpty = true;
                                }

                                if (!isEmpty) {
                                    // The listener parameter shadows the field, so the outer
                                    // instance is named explicitly.
                                    BillingActivity.this.skuDetailList.clear();
                                    BillingActivity.this.skuDetailList.addAll((Collection) skuDetailList);
                                }
                            }

                        }
                    });
        }
    }

    @Override
    public void onBillingError(String message) {
        Intrinsics.checkParameterIsNotNull(message, "error");
        Toast toast;

        CharSequence text = (CharSequence) message;
        // The two known error keys map to localized messages; any other text is shown as given.
        if (Intrinsics.areEqual(text, "server_error")) {
            toast = Toast.makeText((Context) this, R.string.msg_failed_connect_server, Toast.LENGTH_SHORT);
        } else if (Intrinsics.areEqual(text, "network_error")) {
            toast = Toast.makeText((Context) this, R.string.msg_network_connection_error, Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText((Context) this, (CharSequence) message, Toast.LENGTH_SHORT);
        }

        // An empty message creates a toast but never shows it.
        if (text.length() == 0) {
        } else {
            ((Toast) toast).show();
        }

        Intrinsics.checkExpressionValueIsNotNull(toast, "when (message) {\n  \"serv\u2026ssage.isEmpty()) show()\n}");
    }

    @Override
    public void onConsumeFinished(String token, int responseCode) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        Toast toast;
        // Code 0 shows nothing. Any other code is passed as the single argument to the
        // common_err_consuming format string; for example, code 7 produces that text with 7 filled
        // in.
        if ((responseCode) != 0) {
            StringCompanionObject companion = StringCompanionObject.INSTANCE;
            String format = getString(R.string.common_err_consuming);
            Intrinsics.checkExpressionValueIsNotNull(format, "getString(R.string.common_err_consuming)");
            Object[] arr = new Object[]{responseCode};
            format = String.format(format, Arrays.copyOf(arr, arr.length));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            CharSequence text = (CharSequence) format;

            if (Intrinsics.areEqual(text, "server_error")) {
                toast = Toast.makeText((Context) this, R.string.msg_failed_connect_server, Toast.LENGTH_SHORT);
            } else if (Intrinsics.areEqual(text, "network_error")) {
                toast = Toast.makeText((Context) this, R.string.msg_network_connection_error, Toast.LENGTH_SHORT);
            } else {
                toast = Toast.makeText((Context) this, (CharSequence) format, Toast.LENGTH_SHORT);
            }

            if (text.length() != 0) {
                toast.show();
            }
            Intrinsics.checkExpressionValueIsNotNull(toast, "when (message) {\n  \"serv\u2026ssage.isEmpty()) show()\n}");
        }
    }
}
