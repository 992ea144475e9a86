/*
 * Exposes the views of an outgoing audio chat item and its single bound Audio message. inflate and
 * bind create or attach an instance for R.layout.chat_item_me_audio through ViewDataBinding. The
 * constructor stores the view references once. The audio field changes only through the abstract
 * setAudio, which the subclass uses to register for the message's property changes and to refresh
 * the play controls.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.service.tcp.message.Audio;

public abstract class ChatItemMeAudioBinding extends ViewDataBinding {
    public final ImageButton btnStart;
    public final ImageButton btnStop;
    public final ConstraintLayout constraintLayout;
    public final ImageView imgWaitLayer;
    public final ProgressBar pbWait;
    public final TextView txtRecordTime;
    public final TextView txtTime;
    protected Audio audio;

    /**
     * The subclass passes the views in exactly this parameter order, and _localFieldCount reserves
     * the observable slot that the Audio message uses.
     */
    protected ChatItemMeAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageButton btnStart, ImageButton btnStop, ConstraintLayout constraintLayout,
                                     ImageView imgWaitLayer, ProgressBar pbWait, TextView txtRecordTime, TextView txtTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStart = btnStart;
        this.btnStop = btnStop;
        this.constraintLayout = constraintLayout;
        this.imgWaitLayer = imgWaitLayer;
        this.pbWait = pbWait;
        this.txtRecordTime = txtRecordTime;
        this.txtTime = txtTime;
    }

    public static ChatItemMeAudioBinding inflate(LayoutInflater inflater,
                                                 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ChatItemMeAudioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both deprecated overloads take an explicit binding component; the shorter overloads fill it
     * from DataBindingUtil.getDefaultComponent.
     */
    @Deprecated
    public static ChatItemMeAudioBinding inflate(LayoutInflater inflater,
                                                 ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.chat_item_me_audio,
                root, attachToRoot, component);
    }

    @Deprecated
    public static ChatItemMeAudioBinding inflate(LayoutInflater inflater,
                                                 Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.chat_item_me_audio, null, false, component);
    }

    public static ChatItemMeAudioBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatItemMeAudioBinding bind(View view, Object component) {
        // The cast relies on view having been inflated from R.layout.chat_item_me_audio.
        return (ChatItemMeAudioBinding) bind(component, view, R.layout.chat_item_me_audio);
    }

    public Audio getAudio() { return audio; }

    public abstract void setAudio(Audio audio);
}
