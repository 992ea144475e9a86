/*
 * Declares the view references and bound variables for the message detail screen, plus the static
 * entry points that inflate or attach it. The constructor takes every view from a subclass and
 * keeps it in a public final field. The three variables are protected and are written through
 * abstract setters that a subclass supplies, while the getters here just return them. Every
 * inflate and bind path reaches the library's inflateInternal or bind with the
 * activity_message_detail layout and casts the result to this type.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.ui.message.MessageDetailActivity;
import org.talrolio.nicto.ui.message.MessageViewModel;

/**
 * Abstract, so instances come from a subclass that implements the three setters; inflateInternal
 * decides which concrete class is built.
 */
public abstract class MessageDetailBinding extends ViewDataBinding {

    /**
     * Null until the matching setter stores a value; the getters below return these fields as they
     * stand.
     */
    protected MessageViewModel viewModel;
    protected MessageDetailActivity mainView;
    protected User userInfo;
    // views
    @NonNull
    public final android.widget.ImageButton btnBack;
    @NonNull
    public final android.widget.ImageButton btnCamera;
    @NonNull
    public final android.widget.ImageButton btnGallery;
    @NonNull
    public final android.widget.ImageButton btnMore;
    @NonNull
    public final android.widget.ImageView btnSend;
    @NonNull
    public final android.widget.ImageButton btnVideoCall;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clHeader;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMain;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clUser;
    @NonNull
    public final android.widget.EditText edChat;
    @NonNull
    public final android.widget.ImageView ivThumbsUpTag;
    @NonNull
    public final android.widget.ImageView ivUserBottomTag;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivUserPhoto;
    @NonNull
    public final android.widget.LinearLayout llBottom;
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    public final android.widget.LinearLayout llWarning;
    @NonNull
    public final android.widget.ListView lstChat;
    @NonNull
    public final android.widget.TextView tvUserLike;
    @NonNull
    public final android.widget.TextView tvUserNickname;
    @NonNull
    public final android.view.View view;

    /**
     * Takes the local field count for the base class's observable slots, then each view in a fixed
     * parameter order. A subclass that passes views of the same type in a different order assigns
     * them to the wrong fields without any error.
     */
    protected MessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton btnBack
        , android.widget.ImageButton btnCamera
        , android.widget.ImageButton btnGallery
        , android.widget.ImageButton btnMore
        , android.widget.ImageView btnSend
        , android.widget.ImageButton btnVideoCall
        , androidx.constraintlayout.widget.ConstraintLayout clHeader
        , androidx.constraintlayout.widget.ConstraintLayout clMain
        , androidx.constraintlayout.widget.ConstraintLayout clUser
        , android.widget.EditText edChat
        , android.widget.ImageView ivThumbsUpTag
        , android.widget.ImageView ivUserBottomTag
        , de.hdodenhof.circleimageview.CircleImageView ivUserPhoto
        , android.widget.LinearLayout llBottom
        , android.widget.LinearLayout llContent
        , android.widget.LinearLayout llWarning
        , android.widget.ListView lstChat
        , android.widget.TextView tvUserLike
        , android.widget.TextView tvUserNickname
        , android.view.View view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnCamera = btnCamera;
        this.btnGallery = btnGallery;
        this.btnMore = btnMore;
        this.btnSend = btnSend;
        this.btnVideoCall = btnVideoCall;
        this.clHeader = clHeader;
        this.clMain = clMain;
        this.clUser = clUser;
        this.edChat = edChat;
        this.ivThumbsUpTag = ivThumbsUpTag;
        this.ivUserBottomTag = ivUserBottomTag;
        this.ivUserPhoto = ivUserPhoto;
        this.llBottom = llBottom;
        this.llContent = llContent;
        this.llWarning = llWarning;
        this.lstChat = lstChat;
        this.tvUserLike = tvUserLike;
        this.tvUserNickname = tvUserNickname;
        this.view = view;
    }




    /**
     * Each abstract setter is paired with a getter that reads the protected field directly, so the
     * getter reflects a new value only once the subclass setter has stored it.
     */
    public abstract void setMainView(@Nullable MessageDetailActivity mainView);

    public MessageDetailActivity getMainView() {
        return mainView;
    }
    public abstract void setUserInfo(@Nullable User userInfo);

    public User getUserInfo() {
        return userInfo;
    }
    public abstract void setViewModel(@Nullable MessageViewModel viewModel);

    public MessageViewModel getViewModel() {
        return viewModel;
    }
    /**
     * Uses the default binding component. With attachToRoot true the inflated tree is added to
     * root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container.
     */
    @NonNull
    public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Each non-deprecated inflate overload ends here or in the overload below. The cast assumes
     * the library built a binding of this type for activity_message_detail.
     */
    @NonNull
    @Deprecated
    public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MessageDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
            return (MessageDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_detail, null, false, bindingComponent);
    }
    /**
     * Wraps a view tree already inflated from activity_message_detail instead of inflating a new
     * one.
     */
    public static MessageDetailBinding bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MessageDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets the library build the binding for that layout; the result is cast to
        // this type.
        return (MessageDetailBinding)bind(bindingComponent, view, R.layout.activity_message_detail);
    }
}
