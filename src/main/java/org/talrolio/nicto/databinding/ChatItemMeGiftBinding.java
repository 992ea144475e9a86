/*
 * Exposes the four views of an outgoing gift chat item laid out by R.layout.chat_item_me_gift,
 * with no bound variables. The static inflate and bind methods create or attach an instance
 * through ViewDataBinding. The constructor stores each view once in a public final field that
 * callers read directly.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;

public abstract class ChatItemMeGiftBinding extends ViewDataBinding {
    public final ConstraintLayout clImage;
    public final ImageView ivGift;
    public final TextView txtComment;
    public final TextView txtTime;

    /**
     * The views arrive already resolved by the concrete binding; _localFieldCount is passed to the
     * base class unchanged.
     */
    protected ChatItemMeGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ConstraintLayout clImage, ImageView ivGift, TextView txtComment, TextView txtTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clImage = clImage;
        this.ivGift = ivGift;
        this.txtComment = txtComment;
        this.txtTime = txtTime;
    }

    /**
     * Uses the default binding component; with attachToRoot false, the parent only supplies layout
     * parameters.
     */
    public static ChatItemMeGiftBinding inflate(LayoutInflater inflater,
                                                ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ChatItemMeGiftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatItemMeGiftBinding inflate(LayoutInflater inflater,
                                                ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.chat_item_me_gift,
                root, attachToRoot, component);
    }

    @Deprecated
    public static ChatItemMeGiftBinding inflate(LayoutInflater inflater,
                                                Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.chat_item_me_gift, null, false, component);
    }

    public static ChatItemMeGiftBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatItemMeGiftBinding bind(View view, Object component) {
        // The cast relies on view having been inflated from R.layout.chat_item_me_gift.
        return (ChatItemMeGiftBinding) bind(component, view, R.layout.chat_item_me_gift);
    }
}
