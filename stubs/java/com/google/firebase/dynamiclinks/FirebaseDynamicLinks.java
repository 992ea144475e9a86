// Stand-in for Firebase Dynamic Links (service shut down): links carry the deep link in their "link" query parameter on the domain prefix.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks instance;

    private FirebaseDynamicLinks() {
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /** The deep link carried by the intent's data, or a null result when it carries none. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        // Reads only the intent's data: no short link is resolved through a service and no link
        // pending from before install is found.
        Uri data = intent == null ? null : intent.getData();
        if (data != null && data.isHierarchical()) {
            String link = data.getQueryParameter(DynamicLink.PARAM_LINK);
            if (link != null && !link.isEmpty()) {
                return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link)));
            }
        }
        return Tasks.forResult(null);
    }
}
