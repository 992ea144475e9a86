// Stand-in for Google Play Billing Library 1.x SkuDetails (details kept as the store's JSON).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the Billing Library's SkuDetails, this class overrides neither equals nor hashCode, so
 * details built from the same JSON compare by identity only.
 */
public class SkuDetails {
    private final String originalJson;
    private final JSONObject parsedJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.parsedJson = new JSONObject(jsonSkuDetails);
    }

    /** Details for a sku the stand-in store lists: its id as title, no price known. */
    static SkuDetails of(String sku, String type) {
        // The library's SkuDetails has no such factory; a JSONException here is rethrown unchecked
        // as IllegalStateException.
        try {
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("type", type);
            json.put("title", sku);
            json.put("description", "");
            json.put("price", "");
            json.put("price_amount_micros", 0L);
            json.put("price_currency_code", "");
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }

    public String getType() {
        return parsedJson.optString("type");
    }

    public String getPrice() {
        return parsedJson.optString("price");
    }

    public long getPriceAmountMicros() {
        return parsedJson.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return parsedJson.optString("price_currency_code");
    }

    public String getTitle() {
        return parsedJson.optString("title");
    }

    public String getDescription() {
        return parsedJson.optString("description");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
