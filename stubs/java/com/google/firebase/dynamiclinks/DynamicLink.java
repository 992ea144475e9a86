// Stand-in for Firebase Dynamic Links' DynamicLink (builder and parameters of a link).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {
    static final String PARAM_LINK = "link";

    private DynamicLink() {
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;
        private GoogleAnalyticsParameters analyticsParameters;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters parameters) {
            this.analyticsParameters = parameters;
            return this;
        }

        /**
         * The link is built here, with no link service: the domain prefix with the deep link as
         * its "link" parameter, plus the app and campaign parameters that were set.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            // suffix is ignored and no link service is asked, so the "short" link is the long one:
            // the prefix, with path "/" added when it has none, then the encoded link and any apn
            // and utm parameters.
            if (link == null || domainUriPrefix == null || domainUriPrefix.isEmpty()) {
                return Tasks.forException(new IllegalArgumentException("Link and domain URI prefix are required"));
            }
            Uri prefix = Uri.parse(domainUriPrefix);
            Uri.Builder builder = prefix.buildUpon();
            if (prefix.getPath() == null || prefix.getPath().isEmpty()) {
                builder.path("/");
            }
            builder.appendQueryParameter(PARAM_LINK, link.toString());
            if (androidParameters != null) {
                builder.appendQueryParameter("apn", androidParameters.packageName);
            }
            if (analyticsParameters != null) {
                appendIfSet(builder, "utm_source", analyticsParameters.source);
                appendIfSet(builder, "utm_medium", analyticsParameters.medium);
                appendIfSet(builder, "utm_campaign", analyticsParameters.campaign);
            }
            final Uri shortLink = builder.build();
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }
            });
        }

        private static void appendIfSet(Uri.Builder builder, String name, String value) {
            if (value != null) {
                builder.appendQueryParameter(name, value);
            }
        }
    }

    public static final class AndroidParameters {
        final String packageName;

        private AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        public static final class Builder {
            private final String packageName;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName);
            }
        }
    }

    public static final class GoogleAnalyticsParameters {
        final String source;
        final String medium;
        final String campaign;

        private GoogleAnalyticsParameters(String source, String medium, String campaign) {
            this.source = source;
            this.medium = medium;
            this.campaign = campaign;
        }

        public static final class Builder {
            private String source;
            private String medium;
            private String campaign;

            public Builder() {
            }

            public Builder setSource(String source) {
                this.source = source;
                return this;
            }

            public Builder setMedium(String medium) {
                this.medium = medium;
                return this;
            }

            public Builder setCampaign(String campaign) {
                this.campaign = campaign;
                return this;
            }

            public GoogleAnalyticsParameters build() {
                return new GoogleAnalyticsParameters(source, medium, campaign);
            }
        }
    }
}
