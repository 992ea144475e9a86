/*
 * Declares the binding type for the chat_item_other_audio layout, an incoming audio message row.
 * It holds the start and stop buttons, the control container, the profile photo and three text
 * views, plus the Audio variable that the concrete binding renders. The static inflate and bind
 * helpers work the same way for every layout. They use this layout's resource id and
 * DataBindingUtil's default component unless one is passed.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import org.talrolio.nicto.service.tcp.message.Audio;

public abstract class OtherAudioItemBinding extends ViewDataBinding {
    public final ImageButton btnStart;
    public final ImageButton btnStop;
    public final ConstraintLayout clAudioControl;
    public final CircleImageView ivProfilePhoto;
    public final TextView txtNickname;
    public final TextView txtRecordTime;
    public final TextView txtTime;
    /**
     * The last Audio handed to setAudio, read by the concrete binding when it rebinds. It stays
     * null until setAudio is called.
     */
    protected Audio mAudio;

    /**
     * OtherAudioItemBindingImpl passes these views by position from its bindings array, so any
     * reordering here must be mirrored in its super call.
     */
    protected OtherAudioItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnStart
        , ImageButton btnStop
        , ConstraintLayout clAudioControl
        , CircleImageView ivProfilePhoto
        , TextView txtNickname
        , TextView txtRecordTime
        , TextView txtTime
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStart = btnStart;
        this.btnStop = btnStop;
        this.clAudioControl = clAudioControl;
        this.ivProfilePhoto = ivProfilePhoto;
        this.txtNickname = txtNickname;
        this.txtRecordTime = txtRecordTime;
        this.txtTime = txtTime;
    }

    /**
     * The concrete binding stores the value here, observes it for property changes, and schedules
     * a rebind.
     */
    public abstract void setAudio(Audio audio);
    /**
     * Returns the stored variable as is, or null before any setAudio call.
     */
    public Audio getAudio() {
        return mAudio;
    }

    /**
     * The row takes layout params from root and is added to it only when attachToRoot is true.
     */
    public static OtherAudioItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static OtherAudioItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OtherAudioItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The result is cast to this type, so a layout whose binding class differs throws
        // ClassCastException.
        return ((OtherAudioItemBinding)ViewDataBinding.inflateInternal(inflater, org.talrolio.nicto.R.layout.chat_item_other_audio, root, attachToRoot, bindingComponent));
    }
    @Deprecated
    public static OtherAudioItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Uses a null parent and attachToRoot false.
        return ((OtherAudioItemBinding)ViewDataBinding.inflateInternal(inflater, org.talrolio.nicto.R.layout.chat_item_other_audio, null, false, bindingComponent));
    }
    /**
     * Expects the root view of an inflated chat_item_other_audio layout.
     */
    public static OtherAudioItemBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OtherAudioItemBinding bind(View view, Object bindingComponent) {
        return (OtherAudioItemBinding)bind(bindingComponent, view, org.talrolio.nicto.R.layout.chat_item_other_audio);
    }
}
