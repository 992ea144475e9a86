/*
 * Screen for a random video call. It lays out the call through a lazily created data binding,
 * points the CallActivity video base at that layout, and passes call, gift, follow, report and
 * incoming call events between the layout and VideoRandomCallViewModel. onCreate runs initAppRTC
 * before setupViewModel because setupViewModel ends by calling startCall, and the render views
 * must be set by then. XMPP chat messages reach the view model through onMessage while the
 * activity is a registered listener, and the overridden finish removes that listener. Back press,
 * pause, channel close, ICE disconnect and a sent report close the room through the model's
 * doCloseRoom. API errors, the model's finish event, an accepted incoming call and a finished
 * payment on resume disconnect and finish the activity directly.
 */
package org.talrolio.nicto.ui.call;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.reflect.KProperty;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.appspot.apprtc.AppRTCClient;
import org.appspot.apprtc.CallActivity;
import org.talrolio.nicto.R;
import org.talrolio.nicto.databinding.ActivityVideoRandomBinding;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.RoomSession;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.service.connection.ChatMessage;
import org.talrolio.nicto.service.connection.MessageListener;
import org.talrolio.nicto.service.connection.XmppEndPoint;
import org.talrolio.nicto.ui.base.dialog.ReportDialog;
import org.talrolio.nicto.nation.ActivityUtilsKt;
import org.talrolio.nicto.nation.NumberUtilsKt;
import org.talrolio.nicto.nation.UiMessagesKt;
import org.talrolio.nicto.util.AudioFileSaver;
import org.talrolio.nicto.ui.call.incoming.IncomingCallDialogFragment;

public final class VideoRandomCallActivity extends CallActivity implements MessageListener {

    /**
     * Time in ms of the last back press that showed the exit toast. A second press within 2000 ms
     * of it closes the room.
     */
    private long lastBackPressTime;
    /**
     * Toast shown by the first back press, kept so that the confirming press can cancel it.
     */
    private Toast exitToast;
    /**
     * Set on the first ICE connection, so later reconnects don't start the call or log the event
     * again.
     */
    private boolean callStarted;

    /**
     * The same model as the binding's, stored at the end of setupViewModel. Only onIncomingCall
     * reads this field; the other methods ask the binding.
     */
    private VideoRandomCallViewModel viewModel;

    private HashMap _$_findViewCache;

    private final Lazy binding$delegate;

    /**
     * Returns the lazily created binding. Its first call also inflates activity_video_random and
     * sets it as the content view, and in onCreate that happens inside initAppRTC.
     */
    private final ActivityVideoRandomBinding getBinding() {
        Lazy delegate = this.binding$delegate;
        KProperty property = propertyDelegates[0];
        return (ActivityVideoRandomBinding)delegate.getValue();
    }

    /**
     * Property reference for dataBinding, read by getBinding. The binding itself comes only from
     * the lazy delegate.
     */
    static final KProperty[] propertyDelegates = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoRandomCallActivity.class), "dataBinding", "getDataBinding()Lorg/talrolio/nicto/databinding/ActivityVideoRandomBinding;"))};

    public VideoRandomCallActivity() {
        // Deferred with lazy so setContentView runs on the first getBinding call in onCreate
        // rather than during construction.
        this.binding$delegate = LazyKt.lazy((Function0)(new Function0<ActivityVideoRandomBinding>() {
            @Override
            public final ActivityVideoRandomBinding invoke() {
                ViewDataBinding dataBinding = DataBindingUtil.setContentView((Activity) VideoRandomCallActivity.this, (int)R.layout.activity_video_random);
                return (ActivityVideoRandomBinding)dataBinding;
            }
        }));
    }

    /**
     * Writes the inherited micSetting flag on the given activity.
     */
    public static final void access$setMicSetting$p(VideoRandomCallActivity activity, boolean micSetting) {
        activity.micSetting = micSetting;
    }

    @Override
    public void onMessage(ChatMessage p_pkt) {
        VideoRandomCallViewModel model = this.getBinding().getViewModel();
        if(model != null) {
            model.onMessage(p_pkt);
        }

    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms close the room. For example, a press at t=10000 stores 10000
        // and shows the toast. A press at 11500 is within 12000, so the room is closed and the
        // toast is cancelled, while a press at 12500 would instead restart the wait.
        if(System.currentTimeMillis() > this.lastBackPressTime + (long)2000) {
            this.lastBackPressTime = System.currentTimeMillis();
            this.showBackPressToast();
        } else if(System.currentTimeMillis() <= this.lastBackPressTime + (long)2000) {
            VideoRandomCallViewModel model = this.getBinding().getViewModel();
            if(model != null) {
                model.doCloseRoom();
            }

            Toast toast = this.exitToast;
            if(toast != null) {
                toast.cancel();
            }
        }

    }

    /**
     * Binds this activity and CurrentUser into the layout, then obtains the view model. It
     * subscribes to the model's events with this activity as lifecycle owner, so LiveData drops
     * those observers when the activity is destroyed.
     */
    private final void setupViewModel() {
        ActivityVideoRandomBinding binding = this.getBinding();
        VideoRandomCallActivity activity = this;
        binding.setActivityView(activity);
        this.getBinding().setMyInfo(CurrentUser.INSTANCE);
        VideoRandomCallViewModel model = this.obtainViewModel();
        LifecycleOwner lifecycleOwner = (LifecycleOwner)activity;
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        // Registering the model lets its lifecycle adapter call onInit on ON_CREATE and onFinish
        // on ON_DESTROY.
        lifecycle.addObserver((LifecycleObserver)model);
        binding = this.getBinding();
        binding.setViewModel(model);
        // Toasts for the string and resource-id messages that the model posts.
        UiMessagesKt.setupStrToast(activity, lifecycleOwner, model.getToastStrMessage(), 0);
        UiMessagesKt.setupToast(activity, lifecycleOwner, model.getToastMessage(), 0);
        // API errors and the model's finish event both drop the WebRTC connection and close the
        // screen without going through doCloseRoom.
        model.getOnErrorInApiEvent().observe(lifecycleOwner, (Observer)(new Observer() {
            @Override
            public final void onChanged(Object it) {
                VideoRandomCallActivity.this.disconnect();
                VideoRandomCallActivity.this.finish();
            }
        }));
        model.getOnRandomCallFinishEvent().observe(lifecycleOwner, (Observer)(new Observer() {
            @Override
            public final void onChanged(Object it) {
                VideoRandomCallActivity.this.disconnect();
                VideoRandomCallActivity.this.finish();
            }
        }));
        // The event carries a LiveData of the follow state, and each non-null one gets its own
        // observer. That observer shows the remove icon when following and the add icon otherwise,
        // and ignores null values.
        model.getOnFollowDataReceiveEvent().observe(lifecycleOwner, (Observer)(new Observer<LiveData<Boolean>>() {
            @Override
            public final void onChanged(LiveData<Boolean> livedata) {
                if(livedata == null) {
                } else {
                    livedata.observe(lifecycleOwner, (Observer)(new Observer<Boolean>() {
                        @Override
                        public final void onChanged(Boolean following) {
                            if(following != null) {
                                int src = following.booleanValue()? R.drawable.ic_remove_friend : R.drawable.ic_video_add_friend;
                                VideoRandomCallActivity.this.getBinding().btnFollow.setImageResource(src);
                            }
                        }
                    }));
                }
            }
        }));

        model.getOnGiftSendEvent().observe(lifecycleOwner, (Observer)(new Observer() {
            @Override
            public final void onChanged(Object it) {
                VideoRandomCallActivity.this.playGiftSendAnimation();
            }
        }));
        model.getOnGiftReceiveEvent().observe(lifecycleOwner, (Observer)(new Observer() {
            @Override
            public final void onChanged(Object it) {
                VideoRandomCallActivity.this.playGiftReceiveAnimation();
            }
        }));
        // A non-null user opens the incoming call dialog; a null user is ignored.
        model.getOnIncomingCallEvent().observe(lifecycleOwner, (Observer)(new Observer<User>() {
            @Override
            public final void onChanged(User it) {
                if(it == null) {
                } else {
                    VideoRandomCallActivity.this.onIncomingCall(it);
                }
            }
        }));
        // Accepting an incoming call ends this call and opens the direct call screen.
        model.getOnIncomingCallAcceptEvent().observe(lifecycleOwner, (Observer)(new DirectCallRedirect<>(model, this, activity)));
        // startCall runs before the viewModel field is assigned, and onIncomingCall is the only
        // reader of that field.
        this.startCall();
        this.viewModel = model;
    }

    private final void onIncomingCall(User user) {
        // Shows the caller in a dialog tagged "incoming", passing the room id the model holds for
        // the incoming call.
        IncomingCallDialogFragment.newInstance(user, viewModel.getIncomingCallRoomId()).show(getSupportFragmentManager(), "incoming");
    }

    /**
     * Resets the call timer text to 00:00 and hides the gift animation 2000 ms after each playback
     * ends. It also starts with the gift panel closed.
     */
    private final void setupGiftAnimation() {
        TextView timeView = this.getBinding().tvTime;
        timeView.setText((CharSequence)"00:00");
        this.getBinding().giftAnim.addAnimatorListener((Animator.AnimatorListener)(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                (new Timer("HideAnim", false)).schedule(new TimerTask() {
                    @Override
                    public void run() {
                        final TimerTask $this$timerTask = (TimerTask)this;
                        VideoRandomCallActivity.this.runOnUiThread((Runnable)(new Runnable() {
                            @Override
                            public final void run() {
                                LottieAnimationView giftAnim = VideoRandomCallActivity.this.getBinding().giftAnim;
                                giftAnim.setVisibility(8);
                            }
                        }));
                    }
                }, (long)2000);
            }
        }));
        // Puts the gift panel in its closed state: first gift checked, list shown, panel hidden.
        this.onCloseGiftBtnClick();
    }

    private final void showBackPressToast() {
        // 0 is Toast.LENGTH_SHORT.
        byte duration = 0;
        this.exitToast = Toast.makeText((Context)this, R.string.video_39, duration);
        Toast toast = this.exitToast;
        if(toast != null) {
            toast.show();
        }
    }

    // Saves the screen to fileName for the report, as the direct call screen does; false when
    // nothing was saved.
    private final boolean isFileValid(String fileName) {
        // Captures the root view through its drawing cache. A null bitmap, a failed JPEG compress
        // at quality 50, or an IOException all leave saved false.
        View root = this.getBinding().getRoot();
        root.setDrawingCacheEnabled(true);
        root.buildDrawingCache();
        Bitmap bitmap = root.getDrawingCache();
        boolean saved = false;
        if(bitmap != null) {
            try(FileOutputStream out = new FileOutputStream(fileName)) {
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            } catch(IOException e) {
                e.printStackTrace();
            }
        }
        // Caching is turned off after the capture, on failure too, which releases the cached
        // bitmap.
        root.setDrawingCacheEnabled(false);
        return saved;
    }

    public final void onSirenBtnClick() {
        AudioFileSaver fileSaver = AudioFileSaver.INSTANCE;
        Context context = (Context)this;
        // The temp path from AudioFileSaver is where the screenshot is written, and it is passed
        // on to the dialog.
        String tempFileName = fileSaver.getTempFileName(context);
        // The screen is saved to a temp file, and a report dialog opens with it. On confirm, the
        // model sends the report, and its callback closes the room.
        if(!this.isFileValid(tempFileName)) {
        } else {
            // The dialog receives the session's user info along with the screenshot path; a failed
            // save opens no dialog.
            ReportDialog dialog = ReportDialog.Companion.newInstance(RoomSession.Companion.getInstance().getUserInfo(), tempFileName, (ReportDialog.ReportListener)(new ReportDialog.ReportListener() {
                @Override
                public void onConfirm(int category, int subCategory, String desc, String filePath) {
                    VideoRandomCallViewModel model = VideoRandomCallActivity.this.getBinding().getViewModel();
                    if(model != null) {
                        // The callback looks the view model up again when it runs, so it closes
                        // the room only if a model is still bound at that point.
                        Function0 onReported = (Function0)(new Function0<Unit>() {
                            @Override
                            public final Unit invoke() {
                                VideoRandomCallViewModel currentModel = VideoRandomCallActivity.this.getBinding().getViewModel();
                                if(currentModel != null) {
                                    currentModel.doCloseRoom();
                                }

                                return Unit.INSTANCE;
                            }
                        });
                        model.doReportSpamUser(category, subCategory, desc, filePath, onReported);
                    }
                }
            }));
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            dialog.show(fragmentManager, "");
        }
    }

    /**
     * Two-step confirm. While the gift list is visible, a press works out the amount, checks it
     * against the user's points, and swaps the list for a comment showing the amount. The next
     * press, with the list invisible, sends the gift and closes the panel.
     */
    public final void onConfirmSendGiftClick() {
        LinearLayout layout = this.getBinding().llGiftItem;
        // Amount by checked button: gift1 gives 1000, gift2 gives 5000, gift3 keeps the default
        // 10000, and none checked gives 0. For example, gift2 checked gives 5000.
        int amount = 10000;
        if(layout.getVisibility() == View.VISIBLE) {
            RadioButton giftButton = this.getBinding().cbVideoGift1;
            if(giftButton.isChecked()) {
                amount = 1000;
            } else {
                giftButton = this.getBinding().cbVideoGift2;
                if(giftButton.isChecked()) {
                    amount = 5000;
                } else {
                    giftButton = this.getBinding().cbVideoGift3;
                    if(!giftButton.isChecked()) {
                        amount = 0;
                    }
                }
            }

            // With fewer points than the amount, a toast is shown and the panel stays on the list.
            if(CurrentUser.INSTANCE.getPoint() < amount) {
                Toast.makeText((Context)this, R.string.video_27, 0).show();
                return;
            }

            layout = this.getBinding().llGiftItem;
            // 4 is View.INVISIBLE. This visibility is what routes the next press to the send
            // branch.
            layout.setVisibility(4);
            layout = this.getBinding().llGiftComment;
            layout.setVisibility(View.VISIBLE);
            TextView commentView = this.getBinding().txtGiftComment;
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            // video_38 is formatted with the amount written out by NumberString.
            String format = this.getString(R.string.video_38);
            Object[] args = new Object[]{NumberUtilsKt.NumberString(amount)};
            String text = String.format(format, Arrays.copyOf(args, args.length));
            commentView.setText((CharSequence)text);
        } else {
            // The amount is worked out again from the buttons here rather than carried over from
            // the first press, and the point check is not repeated.
            RadioButton giftButton = this.getBinding().cbVideoGift1;
            if(giftButton.isChecked()) {
                amount = 1000;
            } else {
                giftButton = this.getBinding().cbVideoGift2;
                if(giftButton.isChecked()) {
                    amount = 5000;
                } else {
                    giftButton = this.getBinding().cbVideoGift3;
                    if(!giftButton.isChecked()) {
                        amount = 0;
                    }
                }
            }

            VideoRandomCallViewModel model = this.getBinding().getViewModel();
            if(model != null) {
                model.doSendGift(amount);
            }

            // Closing makes the list visible again, so the next gift starts at the first step.
            this.onCloseGiftBtnClick();
        }
    }

    /**
     * Resets the gift panel: first gift checked, comment hidden, list visible, and the whole panel
     * hidden (8 is View.GONE).
     */
    public final void onCloseGiftBtnClick() {
        RadioButton firstGift = this.getBinding().cbVideoGift1;
        firstGift.setChecked(true);
        LinearLayout layout = this.getBinding().llGiftComment;
        layout.setVisibility(8);
        layout = this.getBinding().llGiftItem;
        layout.setVisibility(View.VISIBLE);
        layout = this.getBinding().llGiftView;
        layout.setVisibility(8);
    }

    /**
     * Opens the gift panel with the first gift preselected. The list and comment visibility stay
     * as onCloseGiftBtnClick left them.
     */
    public final void onGiftBtnClick() {
        LinearLayout giftView = this.getBinding().llGiftView;
        giftView.setVisibility(View.VISIBLE);
        RadioButton firstGift = this.getBinding().cbVideoGift1;
        firstGift.setChecked(true);
    }

    /**
     * Shows the gift animation and plays it from the start, cancelling any playback already
     * running. The listener from setupGiftAnimation hides it 2000 ms after it ends.
     */
    private final void playGiftSendAnimation() {
        LottieAnimationView lottieAnimationView = this.getBinding().giftAnim;
        lottieAnimationView.setVisibility(View.VISIBLE);
        LottieAnimationView giftAnim = this.getBinding().giftAnim;
        if(giftAnim.isAnimating()) {
            giftAnim = this.getBinding().giftAnim;
            giftAnim.cancelAnimation();
        }

        giftAnim = this.getBinding().giftAnim;
        giftAnim.playAnimation();
    }

    /**
     * Same steps as playGiftSendAnimation, triggered by the model's gift receive event instead.
     */
    private final void playGiftReceiveAnimation() {
        LottieAnimationView lottieAnimationView = this.getBinding().giftAnim;
        lottieAnimationView.setVisibility(View.VISIBLE);
        LottieAnimationView giftAnim = this.getBinding().giftAnim;
        if(giftAnim.isAnimating()) {
            giftAnim = this.getBinding().giftAnim;
            giftAnim.cancelAnimation();
        }

        giftAnim = this.getBinding().giftAnim;
        giftAnim.playAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initAppRTC must come before setupViewModel, whose last steps start the call with the
        // render views set there.
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // FLAG_SECURE: block screenshots and screen recording of the call
        window.setFlags(8192, 8192);
        XmppEndPoint.Companion endPoint = XmppEndPoint.Companion;
        // Stays registered for XMPP messages until finish removes it.
        endPoint.getInstance().addMessagingListener((MessageListener)this);
        this.initAppRTC();
        this.setupViewModel();
        this.setupGiftAnimation();
        // The icon shows ic_mic_off while micSetting is true.
        this.getBinding().btnMic.setImageResource(this.micSetting? R.drawable.ic_mic_off : R.drawable.ic_mic_on);
        this.getBinding().btnMic.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The base onMicSwitch runs first, and the icon is then chosen from micSetting as
                // it stands afterwards.
                VideoRandomCallActivity.super.onMicSwitch();
                int icon;
                if(VideoRandomCallActivity.this.micSetting) {
                    icon = R.drawable.ic_mic_off;
                } else {
                    icon = R.drawable.ic_mic_on;
                }

                VideoRandomCallActivity.this.getBinding().btnMic.setImageResource(icon);
            }
        }));
    }

    @Override
    protected void initAppRTC() {
        // Points the base class renderers and their layouts at this layout's views before the base
        // setup runs.
        this.localRender = this.getBinding().localVideoView;
        this.remoteRender = this.getBinding().remoteVideoView;
        this.localRenderLayout = this.getBinding().localVideoLayout;
        this.remoteRenderLayout = this.getBinding().remoteVideoLayout;
        super.initAppRTC();
    }

    @Override
    protected void startCall() {
        // Builds the room parameters from the current RoomSession url and id. It then marks the
        // XMPP endpoint as in a random video call, not a direct one, with chat status 1, and lets
        // the base class connect.
        com.orhanobut.logger.Logger.d("AppRTC 영상 연결 요청 진행", new Object[0]);
        RoomSession.Companion session = RoomSession.Companion;
        String roomUrl = session.getInstance().getRoomUrl();
        String roomId = session.getInstance().getRoomId();
        this.roomConnectionParameters = new AppRTCClient.RoomConnectionParameters(roomUrl, roomId, false);
        XmppEndPoint.Companion endPoint = XmppEndPoint.Companion;
        endPoint.getInstance().setChatStatus(1);
        endPoint.getInstance().setDirectVideo(false);
        endPoint.getInstance().setRandomVideo(true);
        super.startCall();
    }

    @Override
    public void onPause() {
        com.orhanobut.logger.Logger.d("Activity onPause() 호출됨", new Object[0]);
        // Leaving the screen closes the room through the model, before the base pause runs.
        VideoRandomCallViewModel model = this.getBinding().getViewModel();
        if(model != null) {
            model.doCloseRoom();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        com.orhanobut.logger.Logger.d("Activity onResume() 호출됨", new Object[0]);
        super.onResume();
        // Resumes the call only when a model is bound and its payment isn't finished. Otherwise,
        // including when no model is bound, it disconnects and finishes.
        if(this.getBinding().getViewModel() != null) {
            VideoRandomCallViewModel model = this.getBinding().getViewModel();
            if(!model.isPayFinish()) {
                this.resume();
                return;
            }
        }

        this.disconnect();
        this.finish();
    }

    @Override
    public void onChannelClose() {
        super.onChannelClose();
        // After the base handling, the room is closed through the model.
        VideoRandomCallViewModel model = this.getBinding().getViewModel();
        if(model != null) {
            model.doCloseRoom();
        }

    }

    @Override
    public void onIceDisconnected() {
        com.orhanobut.logger.Logger.d("onIceConnected() : Video Channel 차단됨", new Object[0]);
        super.onIceDisconnected();
        // As with a closed channel, an ICE disconnect closes the room after the base handling.
        VideoRandomCallViewModel model = this.getBinding().getViewModel();
        if(model != null) {
            model.doCloseRoom();
        }

    }

    @Override
    public void onIceConnected() {
        com.orhanobut.logger.Logger.d("onIceConnected() : Video Channel 연결됨", new Object[0]);
        // Only the first connection reaches the base handler, calls onStartVideoCall and logs a
        // RandomCall event to Answers. Later calls only write the log line.
        if(this.callStarted) {
        } else {
            super.onIceConnected();
            VideoRandomCallViewModel model = this.getBinding().getViewModel();
            if(model != null) {
                model.onStartVideoCall();
            }

            Answers.getInstance().logCustom((new CustomEvent("RandomCall")));
            this.callStarted = true;
        }
    }

    @Override
    public void finish() {
        com.orhanobut.logger.Logger.d("랜덤채팅 Activity 완료", new Object[0]);
        // Every exit that calls finish removes the XMPP listener added in onCreate, before the
        // base finish runs.
        XmppEndPoint.Companion endPoint = XmppEndPoint.Companion;
        endPoint.getInstance().removeMessagingListener((MessageListener)this);
        super.finish();
    }

    public void _$_clearFindViewByIdCache() {
        // Empties the view cache; the map itself stays allocated.
        if(this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Looks a view up by id and caches the result in a map created on first use. A null result is
     * stored too, but get then returns null, so the lookup repeats on the next call.
     */
    public View _$_findCachedViewById(int viewId) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(viewId));
        if(view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    public final VideoRandomCallViewModel obtainViewModel() {
        // Gets the model for this activity through ActivityUtilsKt.obtainViewModel.
        return ActivityUtilsKt.obtainViewModel(this, VideoRandomCallViewModel.class);
    }
}
