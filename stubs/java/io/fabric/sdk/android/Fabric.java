// Stand-in for Fabric (io.fabric.sdk.android): keeps the kits it is set up with; no reports leave the device.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Fabric {
    private final Context context;
    private final List<Kit> kits;

    private Fabric(Context context, List<Kit> kits) {
        this.context = context;
        this.kits = Collections.unmodifiableList(new ArrayList<>(kits));
    }

    public static Fabric with(Fabric fabric) {
        return fabric;
    }

    /**
     * Each call builds a new Fabric that only keeps the kits, unlike Fabric's with, which sets up
     * one shared instance and initializes the kits.
     */
    public static Fabric with(Context context, Kit... kits) {
        return new Builder(context).kits(kits).build();
    }

    public static final class Builder {
        private final Context context;
        private final List<Kit> kits = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder kits(Kit... kits) {
            this.kits.addAll(Arrays.asList(kits));
            return this;
        }

        public Fabric build() {
            return new Fabric(context.getApplicationContext() != null ? context.getApplicationContext() : context, kits);
        }
    }
}
