/*
 * Gives typed access to the views of the activity_video_direct layout and to the three variables
 * it binds: the call activity, the current user and the call view model. Every static factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_video_direct.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent(). The constructor
 * fills the view fields once, and they never change. The variable setters are abstract, so a
 * subclass can record which bindings a new value makes stale, while the getters only read the
 * protected fields those setters write.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import org.appspot.apprtc.PercentFrameLayout;
import org.talrolio.nicto.R;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.ui.call.DirectVideoViewModel;
import org.talrolio.nicto.ui.call.VideoDirectCallActivity;
import org.webrtc.SurfaceViewRenderer;

public abstract class ActivityVideoDirectBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btDisconnect;

  @NonNull
  public final ImageButton btnFollow;

  @NonNull
  public final ImageButton btnGift;

  @NonNull
  public final ImageButton btnMic;

  @NonNull
  public final ImageButton btnSingo;

  @NonNull
  public final ImageButton btnThumbsUp;

  @NonNull
  public final RadioButton cbVideoGift1;

  @NonNull
  public final RadioButton cbVideoGift2;

  @NonNull
  public final RadioButton cbVideoGift3;

  @NonNull
  public final LottieAnimationView giftAnim;

  @NonNull
  public final LinearLayout llGiftComment;

  @NonNull
  public final LinearLayout llGiftItem;

  @NonNull
  public final LinearLayout llGiftView;

  @NonNull
  public final LinearLayout llMyVideoPanel;

  @NonNull
  public final PercentFrameLayout localVideoLayout;

  @NonNull
  public final SurfaceViewRenderer localVideoView;

  @NonNull
  public final PercentFrameLayout remoteVideoLayout;

  @NonNull
  public final SurfaceViewRenderer remoteVideoView;

  @NonNull
  public final ConstraintLayout rlBody;

  @NonNull
  public final ConstraintLayout rlMain;

  @NonNull
  public final TextView tvGiftPoint;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView txtGiftComment;

  /**
   * Written only by the subclass setter, so it stays null until setActivityView is called;
   * getActivityView returns it unchanged.
   */
  protected VideoDirectCallActivity mActivityView;

  /**
   * Holds the user given to setMyInfo; null until then, and getMyInfo returns exactly this
   * reference.
   */
  protected CurrentUser mMyInfo;

  /**
   * Holds the model given to setViewModel; null until then, and getViewModel reads it back without
   * side effects.
   */
  protected DirectVideoViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable objects a subclass may register
   * change listeners on; the subclass below passes 5, one per observed value. Each view argument
   * must already be the matching view from the inflated layout, because the fields are final and
   * set nowhere else.
   */
  protected ActivityVideoDirectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btDisconnect, ImageButton btnFollow, ImageButton btnGift, ImageButton btnMic,
      ImageButton btnSingo, ImageButton btnThumbsUp, RadioButton cbVideoGift1,
      RadioButton cbVideoGift2, RadioButton cbVideoGift3, LottieAnimationView giftAnim,
      LinearLayout llGiftComment, LinearLayout llGiftItem, LinearLayout llGiftView,
      LinearLayout llMyVideoPanel, PercentFrameLayout localVideoLayout,
      SurfaceViewRenderer localVideoView, PercentFrameLayout remoteVideoLayout,
      SurfaceViewRenderer remoteVideoView, ConstraintLayout rlBody, ConstraintLayout rlMain,
      TextView tvGiftPoint, TextView tvTime, TextView txtGiftComment) {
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
    this.rlMain = rlMain;
    this.tvGiftPoint = tvGiftPoint;
    this.tvTime = tvTime;
    this.txtGiftComment = txtGiftComment;
  }

  /**
   * Abstract so the subclass can store the activity, mark the dependent bindings dirty and request
   * a rebind in one step.
   */
  public abstract void setActivityView(@Nullable VideoDirectCallActivity activityView);

  @Nullable
  public VideoDirectCallActivity getActivityView() {
    return mActivityView;
  }

  /**
   * Implementations store the user and also start watching it, so later changes to its fields
   * refresh the views.
   */
  public abstract void setMyInfo(@Nullable CurrentUser myInfo);

  @Nullable
  public CurrentUser getMyInfo() {
    return mMyInfo;
  }

  /**
   * Implementations store the model and mark every binding that reads one of its fields as dirty.
   */
  public abstract void setViewModel(@Nullable DirectVideoViewModel viewModel);

  @Nullable
  public DirectVideoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root gets no layout params from a
   * container; it is the same as inflate(inflater, null, false) with the default component.
   */
  @NonNull
  public static ActivityVideoDirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with root null there is nothing
   * to attach to.
   */
  @NonNull
  public static ActivityVideoDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here, so the layout id is fixed in one place for both the parented
    // and the unparented path.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_direct, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_direct, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static ActivityVideoDirectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoDirectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_video_direct, since bind
    // looks the binding up by that layout id.
    return (ActivityVideoDirectBinding)bind(component, view, R.layout.activity_video_direct);
  }
}
