/*
 * One shared instance hands out a fixed, unmodifiable list by SKU type; any type other than
 * "inapp" gets an empty list.
 */
package org.talrolio.nicto.base.billing;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The product ids sold in the shop, by SKU type. The "inapp" list is in the order of the shop's
 * buttons (100, 270, 600, 2000, 4500, 10000 and 22000 points), which index it.
 */
public final class SkuRepository {
    public static final SkuRepository INSTANCE = new SkuRepository();

    private static final List<String> INAPP_SKUS = Collections.unmodifiableList(Arrays.asList(
            "point_100", "point_270", "point_600", "point_2000", "point_4500", "point_10000", "point_22000"));

    private SkuRepository() {
    }

    public final List<String> getSkuList(String skuType) {
        // equals is called on the literal, so a null skuType yields the empty list instead of
        // throwing.
        return "inapp".equals(skuType) ? INAPP_SKUS : Collections.<String>emptyList();
    }
}
