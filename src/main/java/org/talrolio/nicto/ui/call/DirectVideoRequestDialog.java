/*
 * Shows a full-screen popup that cannot be cancelled while a direct video call to one user is
 * requested, with a seconds counter and the user's nickname and sex. Companion.newInstance stores
 * the user, and onCreateView inflates and binds the layout. It then runs setupViewModel at once if
 * call permissions are held, or after they are granted. Setup subscribes to the view model's
 * events, sends the room open request, registers for XMPP messages and starts the countdown
 * handler, which closes the empty room once the reject time passes. The back key, the disconnect
 * button and the timeout each stop the handler and close the room, and onDetach undoes the XMPP
 * registration.
 */
package org.talrolio.nicto.ui.call;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.Arrays;
import java.util.HashMap;

import org.talrolio.nicto.R;
import org.talrolio.nicto.nation.ActivityUtilsKt;
import org.talrolio.nicto.nation.PermissionHelper;
import org.talrolio.nicto.nation.UiMessagesKt;
import org.talrolio.nicto.databinding.PopupVideoChatRequestBinding;
import org.talrolio.nicto.model.ServerConfig;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.service.connection.ChatMessage;
import org.talrolio.nicto.service.connection.MessageListener;
import org.talrolio.nicto.service.connection.XmppEndPoint;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DirectVideoRequestDialog extends DialogFragment implements MessageListener {

  /**
   * Static entry for creating dialogs; the constructor argument is an ignored marker.
   */
  public static final Factory Companion = new Factory(null);
  /**
   * Lazy map from view id to looked-up view; emptied in onDestroyView.
   */
  private HashMap cachedViews;
  /**
   * Set only by Factory.newInstance; each read checks it and throws if it is still null.
   */
  private User userInfo;
  /**
   * Assigned in onCreateView before setup runs; the countdown, label and close code all read it.
   */
  private PopupVideoChatRequestBinding viewDataBinding;
  /**
   * Seconds shown so far; starts at 0 and grows by one per tick.
   */
  private int elapsedSeconds;
  // Counts the waiting seconds once per second and gives up after the reject time
  @SuppressLint({"HandlerLeak"})
  private Handler countdownHandler= new Handler() {
    public void handleMessage(@NotNull Message msg) {
      Intrinsics.checkParameterIsNotNull(msg, "msg");
      super.handleMessage(msg);
      // With a reject time of 30, ticks show 0 through 30, and the tick with elapsedSeconds 31
      // gives up, about 31 seconds after the first tick.
      if(elapsedSeconds > ServerConfig.INSTANCE.getRejectTime()) {
        Context context = getContext();
        if (context == null) {
          Intrinsics.throwNpe();
        }
        Toast.makeText(context, R.string.video_07, Toast.LENGTH_SHORT)
            .show();
        // Tells the server to close the room before the dialog goes away; dismissAllowingStateLoss
        // lets this run even after the host saved its state.
        closeEmptyRoom();
        dismissAllowingStateLoss();
      } else {
        PopupVideoChatRequestBinding binding = viewDataBinding;
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
        }
        TextView secondsView = binding.txtSec;
        Intrinsics.checkExpressionValueIsNotNull(secondsView, "viewDataBinding.txtSec");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = getString(R.string.format_second_full);
        Intrinsics.checkExpressionValueIsNotNull(format, "getString(R.string.format_second_full)");
        Object[] formatArgs = new Object[]{elapsedSeconds};
        String text = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkExpressionValueIsNotNull(text, "java.lang.String.format(format, *args)");
        secondsView.setText((CharSequence)text);
        ++elapsedSeconds;
        // Schedules the next tick one second later; nothing reschedules once the timeout branch
        // runs.
        this.sendEmptyMessageDelayed(0, 1000L);
      }

    }
  };


  /**
   * Reached from onCreateView after the binding is stored, or from onRequestPermissionsResult once
   * every permission is granted.
   */
  private final void setupViewModel() {
    PopupVideoChatRequestBinding binding = viewDataBinding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
    }

    final RequestDirectVideoViewModel model = obtainViewModel();
    // Registers the view model as a lifecycle observer of this fragment so it receives the
    // fragment's lifecycle events.
    this.getLifecycle().addObserver((LifecycleObserver) model);
    LifecycleOwner lifecycleOwner = this;

    User user;
    // Wires the model's string and resource toast messages to on-screen toasts.
    UiMessagesKt.setupStrToast(this, lifecycleOwner, model.getToastStrMessage(), 0);
    UiMessagesKt.setupToast(this, lifecycleOwner, model.getToastMessage(), 0);
    user = this.userInfo;
    if (user == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mUserInfo");
    }

    // The observer ignores every value, so this subscription matters only for what the LiveData
    // does while it has an active observer.
    model.isFollowing(user).observe(lifecycleOwner, (Observer) FollowingStateObserver.INSTANCE);
    // Opens the call screen with this fragment's context; the show-video-call event below does the
    // same through DirectCallStartObserver, using the view model's context instead.
    model.getOnAiUserConnectedEvent().observe(lifecycleOwner, (Observer)(new Observer() {
      public final void onChanged(Object it) {
        DirectVideoRequestDialog.this.startActivity(new Intent((Context)DirectVideoRequestDialog.this.getContext(), VideoDirectCallActivity.class));
        DirectVideoRequestDialog.this.dismissAllowingStateLoss();
      }
    }));
    // Closes the dialog without sending a room close request.
    model.getOnRequestCloseEvent().observe(lifecycleOwner, (Observer)(new Observer() {
      public final void onChanged(Object it) {
        DirectVideoRequestDialog.this.dismissAllowingStateLoss();
      }
    }));
    model.getOnShowVideoCallViewEvent().observe(lifecycleOwner, (Observer)(new DirectCallStartObserver<Object>(model, this)));
    user = this.userInfo;
    if (user == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mUserInfo");
    }

    // The model receives a callback that stops the countdown and dismisses the dialog.
    model.doDirectRoomOpenRequest(user, (Function0)(new Function0() {
      public Object invoke() {
        this.closeRoom();
        return Unit.INSTANCE;
      }

      public final void closeRoom() {
        countdownHandler.removeMessages(0);
        DirectVideoRequestDialog.this.dismiss();
      }
    }));

    // Attaching the model here is what lets closeEmptyRoom and onMessage reach it; before this
    // they find null and do nothing.
    binding.setViewmodel(model);
    // Paired with removeMessagingListener and setDirectVideo(false) in onDetach.
    XmppEndPoint.Companion.getInstance().addMessagingListener((MessageListener) this);
    XmppEndPoint.Companion.getInstance().setDirectVideo(true);
    // Starts the countdown only after setup, so no timer runs while permissions are pending.
    this.bindLabels();
  }

  /**
   * Fills the seconds label and the profile label, then posts the first countdown tick.
   */
  private final void bindLabels() {
    PopupVideoChatRequestBinding binding = viewDataBinding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
    }

    TextView label = binding.txtSec;
    Intrinsics.checkExpressionValueIsNotNull(label, "viewDataBinding.txtSec");
    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
    String secondsFormat = this.getString(R.string.format_second_full);
    Intrinsics.checkExpressionValueIsNotNull(secondsFormat, "getString(R.string.format_second_full)");
    // This text shows the full reject time, but the tick posted with zero delay at the end
    // replaces it with the elapsed count starting at 0.
    Object[] secondsArgs = new Object[]{ServerConfig.INSTANCE.getRejectTime()};
    String text = String.format(secondsFormat, Arrays.copyOf(secondsArgs, secondsArgs.length));
    Intrinsics.checkExpressionValueIsNotNull(text, "java.lang.String.format(format, *args)");
    label.setText((CharSequence)text);
    PopupVideoChatRequestBinding profileBinding = viewDataBinding;
    if (profileBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
    }

    label = profileBinding.txtProfile;
    Intrinsics.checkExpressionValueIsNotNull(label, "viewDataBinding.txtProfile");
    stringCompanion = StringCompanionObject.INSTANCE;
    Object[] profileArgs = new Object[2];
    User user = this.userInfo;
    if (user == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mUserInfo");
    }

    profileArgs[0] = user.getShortNickname();
    user = this.userInfo;
    if (user == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mUserInfo");
    }

    profileArgs[1] = this.getString(user.getSexString());
    // Example: nickname Kim and a sex resource reading Male give Kim (Male); getSexString yields a
    // string resource id, resolved by getString.
    text = String.format("%s (%s)", Arrays.copyOf(profileArgs, profileArgs.length));
    Intrinsics.checkExpressionValueIsNotNull(text, "java.lang.String.format(format, *args)");
    label.setText((CharSequence)text);
    this.countdownHandler.sendEmptyMessageDelayed(0, 0L);
  }

  /**
   * Asks the view model to close the room opened for this user; if setup never ran, the binding
   * holds no model and nothing is sent.
   */
  private final void closeEmptyRoom() {
    PopupVideoChatRequestBinding binding = viewDataBinding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
    }

    RequestDirectVideoViewModel viewModel = binding.getViewmodel();
    if (viewModel != null) {
      User user = this.userInfo;
      if (user == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mUserInfo");
      }

      viewModel.doCloseEmptyDirectRoom(user);
    }

  }

  public void clearCachedViews() {
    if (this.cachedViews != null) {
      this.cachedViews.clear();
    }
  }

  /**
   * Looks in the cache first, then in the current root view; with no root it returns null without
   * caching, and a view not found is stored as null, so the next call searches again.
   */
  public View findCachedViewById(int viewId) {
    if (this.cachedViews == null) {
      this.cachedViews = new HashMap();
    }

    View view = (View)this.cachedViews.get(viewId);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(viewId);
      this.cachedViews.put(viewId, view);
    }

    return view;
  }

  /**
   * Fetches the view model through the shared helper for this fragment.
   */
  public final RequestDirectVideoViewModel obtainViewModel() {
    return ActivityUtilsKt.obtainViewModel(this, RequestDirectVideoViewModel.class);
  }

  public static final class Factory {
    private Factory() {
    }

    /**
     * The user is kept only in the instance field, which every later read requires.
     */
    public final DirectVideoRequestDialog newInstance(@NotNull User userInfo) {
      Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
      DirectVideoRequestDialog dialog = new DirectVideoRequestDialog();
      dialog.userInfo = userInfo;
      return dialog;
    }

    public Factory(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  @Nullable
  public View onCreateView(@NotNull LayoutInflater inflater,
                           @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    Dialog dialog = this.getDialog();
    Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
    // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before content is set.
    dialog.getWindow().requestFeature(1);
    this.getDialog().setCanceledOnTouchOutside(false);
    // Since the dialog cannot be cancelled, the back key reaches the listener below instead of
    // closing the dialog.
    this.getDialog().setCancelable(false);
    this.getDialog().setOnKeyListener((DialogInterface.OnKeyListener)(new DialogInterface.OnKeyListener() {
      public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        boolean handled = false;

        // back key
        if (i == 4) {
          countdownHandler.removeMessages(0);
          DirectVideoRequestDialog.this.closeEmptyRoom();
          handled = true;
        }

        return handled;
      }
    }));

    PopupVideoChatRequestBinding binding;
    View view = View.inflate(getActivity(), R.layout.popup_video_chat_request, null);

    binding = PopupVideoChatRequestBinding.bind(view);
    User userInfo = this.userInfo;
    if (userInfo == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mUserInfo");
    }

    binding.setUserinfo(userInfo);
    // Gives the layout the user to show and this fragment as its host object.
    binding.setMainview((DirectVideoRequestDialog) this);
    Intrinsics.checkExpressionValueIsNotNull(binding, "PopupVideoChatRequestBin\u2026atRequestDialog\n        }");
    // Stored before setupViewModel, which throws if it is still unset.
    viewDataBinding = binding;
    // Without call permission, setup waits for onRequestPermissionsResult; request code 11 must
    // match the check there. The fragment asks, so the result comes back to this fragment.
    if (PermissionHelper.INSTANCE.checkCallPermission((Context)getActivity())) {
      setupViewModel();
    } else {
      // These three are requested together, and the result handler requires all of them to be
      // granted.
      requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.RECORD_AUDIO"}, 11);
    }

    return view;
  }

  public void onDestroyView() {
    super.onDestroyView();
    // Drops cached views, which belong to the destroyed view hierarchy.
    clearCachedViews();
  }

  public void onDetach() {
    super.onDetach();
    XmppEndPoint.Companion.getInstance().removeMessagingListener((MessageListener) this);
    XmppEndPoint.Companion.getInstance().setDirectVideo(false);
    // Stopping the ticks here keeps a timeout from running once the fragment has no context.
    countdownHandler.removeMessages(0);
  }

  public final void onDisconnectBtnClick() {
    // Stops the countdown first so a pending tick cannot show the timeout toast or close the room
    // again.
    countdownHandler.removeMessages(0);
    closeEmptyRoom();
    this.dismiss();
  }

  public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
    Intrinsics.checkParameterIsNotNull(permissions, "permissions");
    Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 11) {
      // Granted only when the array is non-empty and every entry is 0 (PERMISSION_GRANTED); an
      // empty array, as from a cancelled request, counts as denied. Example: results 0, -1, 0 stop
      // at index 1 as denied.
      boolean granted = grantResults.length > 0;
      int i = 0;
      for (int count = grantResults.length; i < count; ++i) {
        int r = grantResults[i];
        if (r != 0) {
          granted = false;
          break;
        }
      }

      if (granted) {
        this.setupViewModel();
      } else {
        // Without permissions the dialog closes; no room was opened, since setup never ran.
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
          Toast toast = Toast.makeText((Context)activity, R.string.common_permissions_not_granted, Toast.LENGTH_SHORT);
          toast.show();
          Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n    .makeText(this\u2026pply {\n      show()\n    }");
        }

        this.dismiss();
      }
    }

  }

  /**
   * Forwards each XMPP chat message to the view model; messages that arrive before setup are
   * dropped.
   */
  public void onMessage(@NotNull ChatMessage p_pkt) {
    Intrinsics.checkParameterIsNotNull(p_pkt, "p_pkt");
    PopupVideoChatRequestBinding binding = viewDataBinding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
    }

    RequestDirectVideoViewModel directVideoViewModel = binding.getViewmodel();

    if (directVideoViewModel != null) {
      RequestDirectVideoViewModel viewModel = directVideoViewModel;

      viewModel.onMessage(p_pkt);
    }

    return;
  }

  public void onStart() {
    super.onStart();
    if (this.getDialog() == null) {
      return;
    }

    Dialog dialog = this.getDialog();
    Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
    Window window = dialog.getWindow();
    Intrinsics.checkExpressionValueIsNotNull(window, "dialog.window");
    WindowManager.LayoutParams params = window.getAttributes();
    // -1 is MATCH_PARENT, so the dialog window fills the screen.
    params.width = -1;
    params.height = -1;

    Dialog currentDialog = this.getDialog();
    Intrinsics.checkExpressionValueIsNotNull(currentDialog, "dialog");
    // Color 0 is fully transparent, so only the layout's own background shows.
    currentDialog.getWindow().setBackgroundDrawable((Drawable)(new ColorDrawable(0)));

    return;
  }


}
