/*
 * A stateless no-argument function object whose invoke hides the app's progress indicator;
 * ShopActivity passes the shared INSTANCE as the last callback of ShopViewModel.purchaseItem.
 */
package org.talrolio.nicto.ui.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.talrolio.nicto.util.AppUtils;

final class HideProgressCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final HideProgressCallback INSTANCE = new HideProgressCallback();

    HideProgressCallback() {
        // Arity 0 matches Function0, so Kotlin callers see a no-argument lambda.
        super(0);
    }

    @Override
    public Unit invoke() {
        AppUtils.Companion.hideProgress();
        return Unit.INSTANCE;
    }
}
