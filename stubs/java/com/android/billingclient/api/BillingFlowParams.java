// Stand-in for Google Play Billing Library 1.x BillingFlowParams.
package com.android.billingclient.api;

public class BillingFlowParams {
    private String sku;
    private String skuType;

    public String getSku() {
        return sku;
    }

    public String getSkuType() {
        return skuType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String sku;
        private String skuType;

        public Builder setSku(String sku) {
            this.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            this.skuType = type;
            return this;
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.sku = skuDetails.getSku();
            this.skuType = skuDetails.getType();
            return this;
        }

        public BillingFlowParams build() {
            BillingFlowParams params = new BillingFlowParams();
            params.sku = sku;
            params.skuType = skuType;
            return params;
        }
    }
}
