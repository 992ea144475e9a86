/*
 * Observer that ends the random call once the view model reports an accepted incoming call. It
 * disconnects and finishes the random call activity, then has that activity start
 * VideoDirectCallActivity.
 */
package org.talrolio.nicto.ui.call;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import org.talrolio.nicto.model.User;

final class DirectCallRedirect<T> implements Observer<User> {
    final VideoRandomCallViewModel model;
    final VideoRandomCallActivity activity;
    final VideoRandomCallActivity lifecycleOwner;

    @Override
    public final void onChanged(User it) {
        this.activity.disconnect();
        this.activity.finish();
        Context context = this.model.getContext();
        Context applicationContext = context.getApplicationContext();
        // The Intent is built with the application context taken from the model, but the finishing
        // activity is what starts it.
        Intent intent = new Intent(applicationContext, VideoDirectCallActivity.class);
        this.activity.startActivity(intent);
    }

    DirectCallRedirect(VideoRandomCallViewModel model, VideoRandomCallActivity activity, VideoRandomCallActivity lifecycleOwner) {
        this.model = model;
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
    }
}
