/*
 * Declares the view references and bindable variables for the activity_random_chat layout, and the
 * static factories that inflate or bind that layout. Each public final field holds one view from
 * the layout, set once by the protected constructor. Subclasses implement the three abstract
 * setters for mainView, viewModel and myInfo, and the getters read the protected fields those
 * setters are expected to fill. The inflate and bind overloads without a component argument
 * forward to the deprecated ones, passing DataBindingUtil's default component. Those in turn call
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_random_chat.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.talrolio.nicto.R;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.ui.chat.RandomChatActivity;
import org.talrolio.nicto.ui.chat.RandomChatViewModel;

/**
 * Abstract, so an instance comes only from the static factories or a subclass constructor. Callers
 * reach views through these fields rather than findViewById.
 */
public abstract class RandomChatBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton btnAudio;
    @NonNull
    public final ImageButton btnAudioBack;
    @NonNull
    public final ImageButton btnAudioCose;
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final ImageButton btnCamera;
    @NonNull
    public final ImageButton btnGallery;
    @NonNull
    public final ImageButton btnMore;
    @NonNull
    public final TextView btnNewConnect;
    @NonNull
    public final ImageView btnSend;
    @NonNull
    public final ImageButton btnSendAudio;
    @NonNull
    public final ImageButton btnVideoCall;
    @NonNull
    public final ProgressBar chatProgress;
    @NonNull
    public final ConstraintLayout clAudiRecord;
    @NonNull
    public final ConstraintLayout clHeader;
    @NonNull
    public final ConstraintLayout clMain;
    @NonNull
    public final ConstraintLayout clRecordAfter;
    @NonNull
    public final ConstraintLayout clRecordBefore;
    @NonNull
    public final ConstraintLayout clRecording;
    @NonNull
    public final ConstraintLayout clShopOption;
    @NonNull
    public final ConstraintLayout clUser;
    @NonNull
    public final ConstraintLayout clVolume;
    @NonNull
    public final EditText edChat;
    @NonNull
    public final ImageView ivMicBg;
    @NonNull
    public final ImageView ivPoint;
    @NonNull
    public final ImageButton ivSelectedGender;
    @NonNull
    public final ImageView ivStartRecord;
    @NonNull
    public final ImageView ivStopRecord;
    @NonNull
    public final ImageView ivThumbsUpTag;
    @NonNull
    public final ImageView ivUserBottomTag;
    @NonNull
    public final ImageView ivUserNation;
    @NonNull
    public final CircleImageView ivUserPhoto;
    /**
     * The ivVolume fields run in name order (0, 1, 10, 11, 12, 2, …), not numeric order. The
     * constructor parameters follow the same order.
     */
    @NonNull
    public final ImageView ivVolume0;
    @NonNull
    public final ImageView ivVolume1;
    @NonNull
    public final ImageView ivVolume10;
    @NonNull
    public final ImageView ivVolume11;
    @NonNull
    public final ImageView ivVolume12;
    @NonNull
    public final ImageView ivVolume2;
    @NonNull
    public final ImageView ivVolume3;
    @NonNull
    public final ImageView ivVolume4;
    @NonNull
    public final ImageView ivVolume5;
    @NonNull
    public final ImageView ivVolume6;
    @NonNull
    public final ImageView ivVolume7;
    @NonNull
    public final ImageView ivVolume8;
    @NonNull
    public final ImageView ivVolume9;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final RecyclerView lstChat;
    @NonNull
    public final TextView tvAudioDuration;
    @NonNull
    public final TextView tvPoint;
    @NonNull
    public final TextView tvRecordGuide;
    @NonNull
    public final TextView tvUserLike;
    @NonNull
    public final TextView tvUserNickname;
    @NonNull
    public final TextView tvWaitingAni;
    @NonNull
    public final TextView txtRecordTime;
    @NonNull
    public final View view;
    @NonNull
    public final TextView waitingTitle;
    /**
     * These three fields stay null until a subclass setter stores a value, so each getter can
     * return null.
     */
    protected RandomChatActivity mainView;
    protected RandomChatViewModel viewModel;
    protected CurrentUser myInfo;

    /**
     * Many parameters share a type, such as the ImageView volume icons and the ConstraintLayouts.
     * A subclass passing views in the wrong order would still compile yet wire the wrong view to a
     * field, so the argument order must match this list exactly. _localFieldCount goes to
     * ViewDataBinding as the number of observable slots the subclass will register.
     */
    protected RandomChatBinding(Object _bindingComponent, View _root,
         int _localFieldCount,
         ImageButton btnAudio,
         ImageButton btnAudioBack,
         ImageButton btnAudioCose,
         ImageButton btnBack,
         ImageButton btnCamera,
         ImageButton btnGallery,
         ImageButton btnMore,
         TextView btnNewConnect,
         ImageView btnSend,
         ImageButton btnSendAudio,
         ImageButton btnVideoCall,
         ProgressBar chatProgress,
         ConstraintLayout clAudiRecord,
         ConstraintLayout clHeader,
         ConstraintLayout clMain,
         ConstraintLayout clRecordAfter,
         ConstraintLayout clRecordBefore,
         ConstraintLayout clRecording,
         ConstraintLayout clShopOption,
         ConstraintLayout clUser,
         ConstraintLayout clVolume,
         EditText edChat,
         ImageView ivMicBg,
         ImageView ivPoint,
         ImageButton ivSelectedGender,
         ImageView ivStartRecord,
         ImageView ivStopRecord,
         ImageView ivThumbsUpTag,
         ImageView ivUserBottomTag,
         ImageView ivUserNation,
         CircleImageView ivUserPhoto,
         ImageView ivVolume0,
         ImageView ivVolume1,
         ImageView ivVolume10,
         ImageView ivVolume11,
         ImageView ivVolume12,
         ImageView ivVolume2,
         ImageView ivVolume3,
         ImageView ivVolume4,
         ImageView ivVolume5,
         ImageView ivVolume6,
         ImageView ivVolume7,
         ImageView ivVolume8,
         ImageView ivVolume9,
         LinearLayout llBottom,
         RecyclerView lstChat,
         TextView tvAudioDuration,
         TextView tvPoint,
         TextView tvRecordGuide,
         TextView tvUserLike,
         TextView tvUserNickname,
         TextView tvWaitingAni,
         TextView txtRecordTime,
         View view,
         TextView waitingTitle) {
        // Java requires the super call first. The field assignments after it copy each argument
        // into its same-named final field.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAudio = btnAudio;
        this.btnAudioBack = btnAudioBack;
        this.btnAudioCose = btnAudioCose;
        this.btnBack = btnBack;
        this.btnCamera = btnCamera;
        this.btnGallery = btnGallery;
        this.btnMore = btnMore;
        this.btnNewConnect = btnNewConnect;
        this.btnSend = btnSend;
        this.btnSendAudio = btnSendAudio;
        this.btnVideoCall = btnVideoCall;
        this.chatProgress = chatProgress;
        this.clAudiRecord = clAudiRecord;
        this.clHeader = clHeader;
        this.clMain = clMain;
        this.clRecordAfter = clRecordAfter;
        this.clRecordBefore = clRecordBefore;
        this.clRecording = clRecording;
        this.clShopOption = clShopOption;
        this.clUser = clUser;
        this.clVolume = clVolume;
        this.edChat = edChat;
        this.ivMicBg = ivMicBg;
        this.ivPoint = ivPoint;
        this.ivSelectedGender = ivSelectedGender;
        this.ivStartRecord = ivStartRecord;
        this.ivStopRecord = ivStopRecord;
        this.ivThumbsUpTag = ivThumbsUpTag;
        this.ivUserBottomTag = ivUserBottomTag;
        this.ivUserNation = ivUserNation;
        this.ivUserPhoto = ivUserPhoto;
        this.ivVolume0 = ivVolume0;
        this.ivVolume1 = ivVolume1;
        this.ivVolume10 = ivVolume10;
        this.ivVolume11 = ivVolume11;
        this.ivVolume12 = ivVolume12;
        this.ivVolume2 = ivVolume2;
        this.ivVolume3 = ivVolume3;
        this.ivVolume4 = ivVolume4;
        this.ivVolume5 = ivVolume5;
        this.ivVolume6 = ivVolume6;
        this.ivVolume7 = ivVolume7;
        this.ivVolume8 = ivVolume8;
        this.ivVolume9 = ivVolume9;
        this.llBottom = llBottom;
        this.lstChat = lstChat;
        this.tvAudioDuration = tvAudioDuration;
        this.tvPoint = tvPoint;
        this.tvRecordGuide = tvRecordGuide;
        this.tvUserLike = tvUserLike;
        this.tvUserNickname = tvUserNickname;
        this.tvWaitingAni = tvWaitingAni;
        this.txtRecordTime = txtRecordTime;
        this.view = view;
        this.waitingTitle = waitingTitle;
    }
    /**
     * Only the declaration is here. Whether setting mainView refreshes any view depends on the
     * subclass.
     */
    public abstract void setMainView(@Nullable RandomChatActivity MainView);
    @Nullable
    public RandomChatActivity getMainView() {
        return mainView;
    }
    public abstract void setViewModel(@Nullable RandomChatViewModel ViewModel);
    @Nullable
    public RandomChatViewModel getViewModel() {
        return viewModel;
    }
    /**
     * myInfo is a CurrentUser, held as a bindable variable alongside the activity and view model.
     */
    public abstract void setMyInfo(@Nullable CurrentUser MyInfo);
    @Nullable
    public CurrentUser getMyInfo() {
        return myInfo;
    }
    /**
     * The root and attachToRoot arguments go straight to the four-argument overload with the
     * default binding component.
     */
    @NonNull
    public static RandomChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RandomChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, using the default binding component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RandomChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null root and attachToRoot false, the inflated view has no parent, so layout
        // parameters a parent would supply are not applied.
        return (RandomChatBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.activity_random_chat, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static RandomChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the view is added to root during inflation. When it is false,
        // root only informs the layout parameters.
        return (RandomChatBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.activity_random_chat, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds a view that was already inflated from activity_random_chat, using the default binding
     * component.
     */
    public static RandomChatBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RandomChatBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding's static bind with this layout id and casts the result to
        // this type.
        return (RandomChatBinding)bind(bindingComponent, view, R.layout.activity_random_chat);
    }
}
