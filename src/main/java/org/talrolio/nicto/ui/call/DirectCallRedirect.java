package org.talrolio.nicto.ui.call;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import org.talrolio.nicto.model.User;

/**
 * This observer handles an accepted incoming call. It tears down the random call first, then
 * starts the direct call screen using an intent built from the application context.
 */
final class DirectCallRedirect<T> implements Observer<User> {
    final VideoRandomCallViewModel $model;
    final VideoRandomCallActivity this$0;
    final VideoRandomCallActivity $lifecycleOwner;

    @Override
    public final void onChanged(User it) {
        this.this$0.disconnect();
        this.this$0.finish();
        Context context = this.$model.getContext();
        Context applicationContext = context.getApplicationContext();
        Intent intent = new Intent(applicationContext, VideoDirectCallActivity.class);
        this.this$0.startActivity(intent);
    }

    DirectCallRedirect(VideoRandomCallViewModel model, VideoRandomCallActivity activity, VideoRandomCallActivity lifecycleOwner) {
        this.$model = model;
        this.this$0 = activity;
        this.$lifecycleOwner = lifecycleOwner;
    }
}
