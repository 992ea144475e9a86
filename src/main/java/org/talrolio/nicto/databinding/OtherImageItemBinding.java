/*
 * Declares the binding type for the chat_item_other_image layout, an incoming image row. It
 * exposes the image, its container, the sender's photo and nickname, and the time view. There is
 * no data variable, so it serves only as typed view access. The static inflate and bind helpers
 * pass this layout's resource id to ViewDataBinding and cast the returned binding.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class OtherImageItemBinding extends ViewDataBinding {
    public final ConstraintLayout clImage;
    public final ImageView imgChat;
    public final CircleImageView ivProfilePhoto;
    public final TextView txtNickname;
    public final TextView txtTime;

    /**
     * The subclass passes views by position, so parameter order here must match its super call.
     */
    protected OtherImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clImage
        , ImageView imgChat
        , CircleImageView ivProfilePhoto
        , TextView txtNickname
        , TextView txtTime
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clImage = clImage;
        this.imgChat = imgChat;
        this.ivProfilePhoto = ivProfilePhoto;
        this.txtNickname = txtNickname;
        this.txtTime = txtTime;
    }

    /**
     * With attachToRoot false, root only provides layout params for the row.
     */
    public static OtherImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses DataBindingUtil's default component and no parent view.
     */
    public static OtherImageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OtherImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // A layout that maps to another binding class makes this cast throw ClassCastException.
        return ((OtherImageItemBinding)ViewDataBinding.inflateInternal(inflater, org.talrolio.nicto.R.layout.chat_item_other_image, root, attachToRoot, bindingComponent));
    }
    @Deprecated
    public static OtherImageItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ((OtherImageItemBinding)ViewDataBinding.inflateInternal(inflater, org.talrolio.nicto.R.layout.chat_item_other_image, null, false, bindingComponent));
    }
    /**
     * Looks up or creates the binding for a view inflated from chat_item_other_image.
     */
    public static OtherImageItemBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OtherImageItemBinding bind(View view, Object bindingComponent) {
        return (OtherImageItemBinding)bind(bindingComponent, view, org.talrolio.nicto.R.layout.chat_item_other_image);
    }
}
