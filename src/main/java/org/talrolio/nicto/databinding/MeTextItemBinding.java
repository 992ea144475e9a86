/*
 * Declares the binding type for the chat_item_me_text layout: a message text view and a time text
 * view, plus static helpers to inflate or bind it. Every helper ends in
 * ViewDataBinding.inflateInternal or bind with this layout's resource id. The shorter overloads
 * supply DataBindingUtil's default component.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MeTextItemBinding extends ViewDataBinding {
    public final TextView txtMsg;
    public final TextView txtTime;

    /**
     * The subclass passes txtMsg and txtTime by position, so changing this parameter order needs
     * the same change in its super call.
     */
    protected MeTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView txtMsg
        , TextView txtTime
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtMsg = txtMsg;
        this.txtTime = txtTime;
    }

    /**
     * With attachToRoot false, root is used only for layout params.
     */
    public static MeTextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Builds the row with no parent, so it gets no parent layout params.
     */
    public static MeTextItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MeTextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ((MeTextItemBinding)ViewDataBinding.inflateInternal(inflater, org.talrolio.nicto.R.layout.chat_item_me_text, root, attachToRoot, bindingComponent));
    }
    @Deprecated
    public static MeTextItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The returned object is cast to this type, so a layout that maps to another binding class
        // throws ClassCastException.
        return ((MeTextItemBinding)ViewDataBinding.inflateInternal(inflater, org.talrolio.nicto.R.layout.chat_item_me_text, null, false, bindingComponent));
    }
    /**
     * For views already inflated from chat_item_me_text, this finds or creates the matching
     * binding.
     */
    public static MeTextItemBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MeTextItemBinding bind(View view, Object bindingComponent) {
        return (MeTextItemBinding)bind(bindingComponent, view, org.talrolio.nicto.R.layout.chat_item_me_text);
    }
}
