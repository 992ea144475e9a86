/*
 * Declares the binding type for the chat_item_other_gift layout, an incoming gift row. It holds
 * the gift image, its container, the comment text, the sender's photo and nickname, and the time
 * view as public final fields. No variable is declared, so the binding only gives typed access to
 * views. The static helpers inflate or bind the layout by its resource id, with DataBindingUtil's
 * default component filled in by the shorter overloads.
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

public abstract class OtherGiftItemBinding extends ViewDataBinding {
    public final ConstraintLayout clImage;
    public final ImageView ivGift;
    public final CircleImageView ivProfilePhoto;
    public final TextView txtComment;
    public final TextView txtNickname;
    public final TextView txtTime;

    /**
     * OtherGiftItemBindingImpl supplies these views by position and takes them from slots in a
     * different order. Both sides must change together.
     */
    protected OtherGiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clImage
        , ImageView ivGift
        , CircleImageView ivProfilePhoto
        , TextView txtComment
        , TextView txtNickname
        , TextView txtTime
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clImage = clImage;
        this.ivGift = ivGift;
        this.ivProfilePhoto = ivProfilePhoto;
        this.txtComment = txtComment;
        this.txtNickname = txtNickname;
        this.txtTime = txtTime;
    }

    /**
     * Root supplies layout params, and the row is added to root only when attachToRoot is true.
     */
    public static OtherGiftItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static OtherGiftItemBinding inflate(LayoutInflater inflater) {
        // Forwards to the deprecated overload, which inflates with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OtherGiftItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Casts to this type, so a layout with another binding class throws ClassCastException.
        return ((OtherGiftItemBinding)ViewDataBinding.inflateInternal(inflater, org.talrolio.nicto.R.layout.chat_item_other_gift, root, attachToRoot, bindingComponent));
    }
    @Deprecated
    public static OtherGiftItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ((OtherGiftItemBinding)ViewDataBinding.inflateInternal(inflater, org.talrolio.nicto.R.layout.chat_item_other_gift, null, false, bindingComponent));
    }
    /**
     * Expects view to be the root of an inflated chat_item_other_gift layout.
     */
    public static OtherGiftItemBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OtherGiftItemBinding bind(View view, Object bindingComponent) {
        return (OtherGiftItemBinding)bind(bindingComponent, view, org.talrolio.nicto.R.layout.chat_item_other_gift);
    }
}
