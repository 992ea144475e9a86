/*
 * Exposes the views and bound variables of the random video call screen layout to the activity and
 * the view model. The static inflate and bind methods create or attach an instance for
 * R.layout.activity_video_random through ViewDataBinding, which returns the concrete subclass for
 * that layout. The constructor fills the view references once, as final fields. The three
 * variables (the call activity, the call view model and the current user) sit in protected fields
 * that only the abstract setters change. A subclass supplies those setters and turns each variable
 * change into view updates.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import org.appspot.apprtc.PercentFrameLayout;
import org.talrolio.nicto.R;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.ui.call.VideoRandomCallActivity;
import org.webrtc.SurfaceViewRenderer;

/**
 * Callers use the public final view fields directly, such as the two WebRTC renderers and their
 * percent layouts; none of them is reassigned after construction.
 */
public abstract class ActivityVideoRandomBinding extends ViewDataBinding {
    public final ImageButton btDisconnect;
    public final ImageButton btnFollow;
    public final ImageButton btnGift;
    public final ImageButton btnMic;
    public final ImageButton btnSingo;
    public final ImageButton btnThumbsUp;
    public final RadioButton cbVideoGift1;
    public final RadioButton cbVideoGift2;
    public final RadioButton cbVideoGift3;
    public final LottieAnimationView giftAnim;
    public final LinearLayout llGiftComment;
    public final LinearLayout llGiftItem;
    public final LinearLayout llGiftView;
    public final LinearLayout llMyVideoPanel;
    /**
     * Protected so the subclass setter can assign it; outside readers go through getActivityView.
     */
    protected VideoRandomCallActivity activityView;

    protected org.talrolio.nicto.ui.call.VideoRandomCallViewModel viewModel;
    protected CurrentUser myInfo;
    public final PercentFrameLayout localVideoLayout;
    public final SurfaceViewRenderer localVideoView;
    public final PercentFrameLayout remoteVideoLayout;
    public final SurfaceViewRenderer remoteVideoView;
    public final ConstraintLayout rlBody;
    public final TextView tvGiftPoint;
    public final TextView tvTime;
    public final TextView txtGiftComment;

    /**
     * Views arrive already resolved, so the constructor only stores them, and the subclass must
     * pass them in exactly this parameter order. _localFieldCount tells ViewDataBinding how many
     * observable slots to reserve for change listeners.
     */
    protected ActivityVideoRandomBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageButton btDisconnect, ImageButton btnFollow, ImageButton btnGift, ImageButton btnMic,
                                         ImageButton btnSingo, ImageButton btnThumbsUp, RadioButton cbVideoGift1,
                                         RadioButton cbVideoGift2, RadioButton cbVideoGift3, LottieAnimationView giftAnim,
                                         LinearLayout llGiftComment, LinearLayout llGiftItem, LinearLayout llGiftView,
                                         LinearLayout llMyVideoPanel, PercentFrameLayout localVideoLayout,
                                         SurfaceViewRenderer localVideoView, PercentFrameLayout remoteVideoLayout,
                                         SurfaceViewRenderer remoteVideoView, ConstraintLayout rlBody, TextView tvGiftPoint,
                                         TextView tvTime, TextView txtGiftComment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btDisconnect = btDisconnect;
        this.btnFollow = btnFollow;
        this.btnGift = btnGift;
        this.btnMic = btnMic;
        this.btnSingo = btnSingo;
        this.btnThumbsUp = btnThumbsUp;
        this.cbVideoGift1 = cbVideoGift1;
        this.cbVideoGift2 = cbVideoGift2;
        this.cbVideoGift3 = cbVideoGift3;
        this.giftAnim = giftAnim;
        this.llGiftComment = llGiftComment;
        this.llGiftItem = llGiftItem;
        this.llGiftView = llGiftView;
        this.llMyVideoPanel = llMyVideoPanel;
        this.localVideoLayout = localVideoLayout;
        this.localVideoView = localVideoView;
        this.remoteVideoLayout = remoteVideoLayout;
        this.remoteVideoView = remoteVideoView;
        this.rlBody = rlBody;
        this.tvGiftPoint = tvGiftPoint;
        this.tvTime = tvTime;
        this.txtGiftComment = txtGiftComment;
    }

    /**
     * Uses the default binding component from DataBindingUtil; with attachToRoot false, root only
     * supplies layout parameters for the inflated view.
     */
    public static ActivityVideoRandomBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVideoRandomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoRandomBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates R.layout.activity_video_random and returns the binding attached
        // to it; the result type is inferred from this method's return type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_random,
                root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityVideoRandomBinding inflate(LayoutInflater inflater,
                                                     Object component) {
        // A null parent with false inflates a detached view, so the root's XML layout parameters
        // are not resolved against any container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_random, null, false, component);
    }

    /**
     * For a view already inflated from this layout, using the default binding component.
     */
    public static ActivityVideoRandomBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoRandomBinding bind(View view, Object component) {
        // The cast relies on view having been inflated from R.layout.activity_video_random.
        return (ActivityVideoRandomBinding) bind(component, view, R.layout.activity_video_random);
    }

    public CurrentUser getMyInfo() { return myInfo; }

    /**
     * The setters are abstract so the subclass can store the value and also mark its dirty state
     * and schedule a rebind.
     */
    public abstract void setMyInfo(CurrentUser myInfo);

    public org.talrolio.nicto.ui.call.VideoRandomCallViewModel getViewModel() { return viewModel; }

    public abstract void setViewModel(org.talrolio.nicto.ui.call.VideoRandomCallViewModel viewModel);

    public VideoRandomCallActivity getActivityView() { return activityView; }

    public abstract void setActivityView(VideoRandomCallActivity view);
}
