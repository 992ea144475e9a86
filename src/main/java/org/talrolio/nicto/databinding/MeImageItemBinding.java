/*
 * Declares the binding type for the chat_item_me_image layout, holding its three id'd views as
 * public final fields. The static inflate and bind helpers create or attach the concrete binding.
 * The shorter overloads fill in DataBindingUtil's default component and forward to the deprecated
 * ones, which pass this layout's resource id to inflateInternal or bind and cast the result to
 * this type.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MeImageItemBinding extends ViewDataBinding {
    public final ConstraintLayout clImage;
    public final ImageView imgChat;
    public final TextView txtTime;

    /**
     * The concrete subclass supplies views it has already looked up with mapBindings.
     * _localFieldCount tells the base class how many observable objects it tracks.
     */
    protected MeImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clImage
        , ImageView imgChat
        , TextView txtTime
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clImage = clImage;
        this.imgChat = imgChat;
        this.txtTime = txtTime;
    }

    /**
     * The inflated row gets layout params from root, and it is also added to root when
     * attachToRoot is true.
     */
    public static MeImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MeImageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MeImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // If the layout resolves to a binding of another type, the cast throws ClassCastException.
        return ((MeImageItemBinding)ViewDataBinding.inflateInternal(inflater, org.talrolio.nicto.R.layout.chat_item_me_image, root, attachToRoot, bindingComponent));
    }
    @Deprecated
    public static MeImageItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Uses a null parent and attachToRoot false, so the row is built without parent layout
        // params and is not attached anywhere.
        return ((MeImageItemBinding)ViewDataBinding.inflateInternal(inflater, org.talrolio.nicto.R.layout.chat_item_me_image, null, false, bindingComponent));
    }
    /**
     * Expects view to be the root of an already inflated chat_item_me_image layout and returns the
     * binding for it.
     */
    public static MeImageItemBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MeImageItemBinding bind(View view, Object bindingComponent) {
        return (MeImageItemBinding)bind(bindingComponent, view, org.talrolio.nicto.R.layout.chat_item_me_image);
    }
}
