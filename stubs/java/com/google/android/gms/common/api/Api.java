// Stand-in for Play services' Api (not in the served basement AAR): names an API a GoogleApiClient is built with, and the type of its options.
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public interface ApiOptions {
        /** Options that an API may be added without. */
        interface NotRequiredOptions extends ApiOptions {
        }

        /** Options type of an API that takes none. */
        final class NoOptions implements NotRequiredOptions {
            private NoOptions() {
            }
        }
    }
}
