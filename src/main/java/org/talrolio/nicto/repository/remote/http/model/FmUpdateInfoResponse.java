/*
 * Holds an update-check response. FmResponse keeps the code and message, and result_data holds an
 * FmUpdateInfo with a force flag, minimum and maximum version numbers, two link strings and a
 * message. Unlike the other responses here, result_data is neither final nor null-checked, so it
 * may be null and can be replaced through setResult_data. FmUpdateInfo is mutable too: each field
 * has a setter, and the three String setters reject null while the int and boolean ones take any
 * value.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class FmUpdateInfoResponse extends FmResponse {
    private FmUpdateInfo result_data;

    public FmUpdateInfoResponse(int result_code, String result_msg, FmUpdateInfo result_data) {
        super(result_code, result_msg);
        Intrinsics.checkParameterIsNotNull(result_msg, "result_msg");
        // With no null check on result_data, getResult_data may return null, and callers must test
        // for it.
        this.result_data = result_data;
    }

    public final FmUpdateInfo getResult_data() {
        return this.result_data;
    }

    public final void setResult_data(FmUpdateInfo fmUpdateInfo) {
        this.result_data = fmUpdateInfo;
    }

    public static final class FmUpdateInfo {
        @SerializedName("force")
        private boolean ForceUpdate;

        @SerializedName("version_min")
        private int VersionMin;

        @SerializedName("version_max")
        private int VersionMax;

        @SerializedName("market_link")
        private String MarketLink;

        @SerializedName("web_link")
        private String WebLink;

        @SerializedName("msg")
        private String UpdateMsg;

        /**
         * Rejects null links and a null message; nothing checks that VersionMin is at most
         * VersionMax.
         */
        public FmUpdateInfo(boolean ForceUpdate, int VersionMin, int VersionMax, String MarketLink, String WebLink, String UpdateMsg) {
            Intrinsics.checkParameterIsNotNull(MarketLink, "MarketLink");
            Intrinsics.checkParameterIsNotNull(WebLink, "WebLink");
            Intrinsics.checkParameterIsNotNull(UpdateMsg, "UpdateMsg");
            this.ForceUpdate = ForceUpdate;
            this.VersionMin = VersionMin;
            this.VersionMax = VersionMax;
            this.MarketLink = MarketLink;
            this.WebLink = WebLink;
            this.UpdateMsg = UpdateMsg;
        }

        public final boolean getForceUpdate() {
            return this.ForceUpdate;
        }

        public final String getMarketLink() {
            return this.MarketLink;
        }

        public final String getUpdateMsg() {
            return this.UpdateMsg;
        }

        public final int getVersionMax() {
            return this.VersionMax;
        }

        public final int getVersionMin() {
            return this.VersionMin;
        }

        public final String getWebLink() {
            return this.WebLink;
        }

        public final void setForceUpdate(boolean forceUpdate) {
            this.ForceUpdate = forceUpdate;
        }

        public final void setMarketLink(String marketLink) {
            // The String setters keep the constructor's rule that these fields never hold null;
            // the label in the check is the argument name Kotlin gives a property setter.
            Intrinsics.checkParameterIsNotNull(marketLink, "<set-?>");
            this.MarketLink = marketLink;
        }

        public final void setUpdateMsg(String updateMsg) {
            Intrinsics.checkParameterIsNotNull(updateMsg, "<set-?>");
            this.UpdateMsg = updateMsg;
        }

        public final void setVersionMax(int versionMax) {
            this.VersionMax = versionMax;
        }

        public final void setVersionMin(int versionMin) {
            this.VersionMin = versionMin;
        }

        public final void setWebLink(String webLink) {
            Intrinsics.checkParameterIsNotNull(webLink, "<set-?>");
            this.WebLink = webLink;
        }
    }
}
