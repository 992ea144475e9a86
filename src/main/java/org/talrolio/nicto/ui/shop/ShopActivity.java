/*
 * Shop screen that sells seven purchase options through the billing base class and hands finished
 * purchases to ShopViewModel. onCreate sets up the binding and view model first, then calls
 * initBilling, then wires each buy button to a fixed index for the inherited startPurchase. When
 * the base class reports a purchase through doPurchaseItem, a progress indicator is shown and the
 * view model is asked to process it. Its first callback consumes the purchase by transaction id
 * and hides the progress; the second callback only hides it.
 */
package org.talrolio.nicto.ui.shop;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.talrolio.nicto.R;
import org.talrolio.nicto.base.BillingActivity;
import org.talrolio.nicto.databinding.ActivityShopBinding;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.nation.ActivityUtilsKt;
import org.talrolio.nicto.nation.UiMessagesKt;
import org.talrolio.nicto.util.AppUtils;

public final class ShopActivity extends BillingActivity {
    private ShopViewModel viewModel;
    /**
     * The layout is inflated and set as the content view on the first getValue, so getDatabinding
     * must not run before super.onCreate.
     */
    private final Lazy<ActivityShopBinding> binding =
            LazyKt.lazy(() -> DataBindingUtil.setContentView(this, R.layout.activity_shop));

    private ActivityShopBinding getDatabinding() {
        return binding.getValue();
    }

    private void setupViews() {
        getDatabinding().setMyInfo(CurrentUser.INSTANCE);
        ShopViewModel model = obtainViewModel();
        getLifecycle().addObserver(model);
        UiMessagesKt.setupToast(this, this, model.getToastMessage(), 0);
        UiMessagesKt.setupStrToast(this, this, model.getToastStrMessage(), 0);
        // doPurchaseItem dereferences viewModel, so this assignment must happen before any
        // purchase is reported.
        viewModel = model;

        setSupportActionBar(getDatabinding().mainToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    private void setupClickListeners() {
        // Indices 0 to 6 follow the button order from the smallest to the largest amount;
        // startPurchase receives only the index.
        getDatabinding().btnBuy100.setOnClickListener(view -> startPurchase(0));
        getDatabinding().btnBuy270.setOnClickListener(view -> startPurchase(1));
        getDatabinding().btnBuy600.setOnClickListener(view -> startPurchase(2));
        getDatabinding().btnBuy2000.setOnClickListener(view -> startPurchase(3));
        getDatabinding().btnBuy4500.setOnClickListener(view -> startPurchase(4));
        getDatabinding().btnBuy10000.setOnClickListener(view -> startPurchase(5));
        getDatabinding().btnBuy22000.setOnClickListener(view -> startPurchase(6));
    }

    @Override
    public void doPurchaseItem(String p_strProductId, String p_strTransactionId, String p_strPurchaseData, String p_strDataSignature) {
        AppUtils.Companion.showProgress();
        viewModel.purchaseItem(
                p_strProductId,
                p_strTransactionId,
                p_strPurchaseData,
                p_strDataSignature,
                (Function2<Integer, Integer, Unit>) (first, second) -> {
                    // The purchase is consumed only on this path, with the transaction id the base
                    // class supplied; both integer arguments are ignored.
                    consumePurchase(p_strTransactionId);
                    AppUtils.Companion.hideProgress();
                    return Unit.INSTANCE;
                },
                HideProgressCallback.INSTANCE);
    }

    @Override
    public void setWaitScreen(boolean bFlag) {
    }

    /**
     * Obtains the ShopViewModel for this activity.
     */
    public final ShopViewModel obtainViewModel() {
        return ActivityUtilsKt.obtainViewModel(this, ShopViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        // Billing starts after setupViews, so viewModel is already set when doPurchaseItem can be
        // called.
        initBilling();
        setupClickListeners();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like Back, and returning true marks it handled.
        onBackPressed();
        return true;
    }
}
