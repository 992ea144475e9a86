/*
 * Declares the typed view fields and the variables of the message screen layout and gives factory
 * methods that inflate or bind it, while a subclass supplies the setters and the update logic.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.ui.contact.ContactsViewModel;
import org.talrolio.nicto.ui.message.MessageFragment;

public abstract class MessageBaseBinding extends ViewDataBinding {
    // views
    public final com.google.android.material.appbar.AppBarLayout appbar;
    /**
     * The view references are final and are set once, from the bindings array mapped by the
     * subclass constructor.
     */
    public final android.widget.Button btMsgDeleteAll;
    public final android.widget.Button btMsgReadAll;
    public final androidx.recyclerview.widget.RecyclerView lvRecentMessages;
    public final androidx.appcompat.widget.Toolbar mainToolbar;
    public final android.widget.RelativeLayout rlMsgStatusBar;
    // variables
    protected MessageFragment mMainView;

    protected MessageBaseBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            com.google.android.material.appbar.AppBarLayout appbar,
            android.widget.Button btMsgDeleteAll,
            android.widget.Button btMsgReadAll,
            androidx.recyclerview.widget.RecyclerView lvRecentMessages,
            androidx.appcompat.widget.Toolbar mainToolbar,
            android.widget.RelativeLayout rlMsgStatusBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appbar = appbar;
        this.btMsgDeleteAll = btMsgDeleteAll;
        this.btMsgReadAll = btMsgReadAll;
        this.lvRecentMessages = lvRecentMessages;
        this.mainToolbar = mainToolbar;
        this.rlMsgStatusBar = rlMsgStatusBar;
    }

    public abstract void setMainView(MessageFragment MainView);

    public MessageFragment getMainView() {
        return mMainView;
    }

    /**
     * The overloads without a component use DataBindingUtil's default component. Every inflate
     * form ends in inflateInternal with the same layout, and the cast fails if that layout does
     * not produce a MessageBaseBinding.
     */
    public static MessageBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MessageBaseBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent,
                                             boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToParent only has an effect when parent is non-null. The two-argument form passes null
     * and false, so its root is never attached.
     */
    @Deprecated
    public static MessageBaseBinding inflate(LayoutInflater inflater,
                                             ViewGroup parent,
                                             boolean attachToParent,
                                             Object bindingComponent) {
        return ((MessageBaseBinding) (ViewDataBinding.inflateInternal(inflater,
                org.talrolio.nicto.R.layout.fragment_messge, parent, attachToParent, bindingComponent)));
    }

    @Deprecated
    public static MessageBaseBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ((MessageBaseBinding) (ViewDataBinding.inflateInternal(inflater,
                org.talrolio.nicto.R.layout.fragment_messge, null, false, bindingComponent)));
    }

    /**
     * Binds a view that is already inflated from this layout instead of inflating a new one.
     */
    public static MessageBaseBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MessageBaseBinding bind(View view, Object bindingComponent) {
        // Calls the inherited ViewDataBinding.bind with the component first. That argument order
        // is what selects that overload instead of this method.
        return (MessageBaseBinding) bind(bindingComponent, view, org.talrolio.nicto.R.layout.fragment_messge);
    }

    public ContactsViewModel getViewmodel() {
        return viewmodel;
    }

    /**
     * Each subclass decides whether setting the view model schedules a rebind.
     */
    public abstract void setViewmodel(ContactsViewModel Viewmodel);

    /**
     * Because this field is protected, subclasses write it directly, and getViewmodel returns it
     * as is.
     */
    protected ContactsViewModel viewmodel;
}
