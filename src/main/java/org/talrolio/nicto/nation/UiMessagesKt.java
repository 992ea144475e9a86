/*
 * Turns message events and direct calls into on-screen feedback as Snackbars and Toasts. The setup
 * methods register an observer on a SingleLiveEvent for a LifecycleOwner, and each non-null value
 * it emits is shown. String messages go through one mapping everywhere: the keys "server_error"
 * and "network_error" become localized resource strings, any other text is shown verbatim, and an
 * empty string builds a toast that is never shown. Integer events are treated as string resource
 * ids. Fragment variants take their Context from the hosting activity and quietly skip the message
 * when none is attached.
 */
package org.talrolio.nicto.nation;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;

import org.talrolio.nicto.R;
import org.talrolio.nicto.location.SingleLiveEvent;

public final class UiMessagesKt {
   /**
    * Registers an observer for lifecycleOwner; each non-null resource id is resolved to text
    * through this view's Context and handed to showSnackBar with the given duration, while null
    * emissions are ignored.
    */
   public static final void setupSnackbar(final View $this$setupSnackbar, LifecycleOwner lifecycleOwner, SingleLiveEvent<Integer> snackbarMessageLiveEvent, final int duration) {
      Intrinsics.checkParameterIsNotNull($this$setupSnackbar, "$this$setupSnackbar");
      Intrinsics.checkParameterIsNotNull(lifecycleOwner, "lifecycleOwner");
      Intrinsics.checkParameterIsNotNull(snackbarMessageLiveEvent, "snackbarMessageLiveEvent");
      snackbarMessageLiveEvent.observe(lifecycleOwner, (Observer)(new Observer<Integer>() {
         @Override
         public final void onChanged(Integer it) {
            if (it != null) {
               int messageRes = it;
               View view = $this$setupSnackbar;
               // getString throws Resources.NotFoundException if the id is not a string resource,
               // so events must carry valid string ids.
               String message = view.getContext().getString(messageRes);
               Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(it)");
               // The same view supplies both the Context for the text and the anchor the Snackbar
               // is attached to.
               UiMessagesKt.showSnackBar(view, message, duration);
            }

         }
      }));
   }

   /**
    * Observer shows each non-null string event as a toast built from this Context, which is
    * captured once at registration.
    */
   public static final void setupStrToast(final Context $this$setupStrToast, LifecycleOwner lifecycleOwner, SingleLiveEvent<String> toastMessageLiveEvent, final int duration) {
      Intrinsics.checkParameterIsNotNull($this$setupStrToast, "$this$setupStrToast");
      Intrinsics.checkParameterIsNotNull(lifecycleOwner, "lifecycleOwner");
      Intrinsics.checkParameterIsNotNull(toastMessageLiveEvent, "toastMessageLiveEvent");
      toastMessageLiveEvent.observe(lifecycleOwner, (Observer)(new Observer<String>() {
         @Override
         public final void onChanged(String message) {
            if (message != null) {
               Toast toast;
               if (duration == 1) {
                  // For example "network_error" yields a toast of
                  // R.string.msg_network_connection_error, while "Saved" is shown exactly as
                  // given.
                  toast = !Intrinsics.areEqual(message, "server_error") ? (!Intrinsics.areEqual(message, "network_error") ? Toast.makeText($this$setupStrToast, message, 0) : Toast.makeText($this$setupStrToast, R.string.msg_network_connection_error, 0)) : Toast.makeText($this$setupStrToast, R.string.msg_failed_connect_server, 0);
                  // The empty check uses the raw event text, so an empty string is made into a
                  // toast object but never displayed.
                  if (!(((CharSequence)message).length() == 0)) {
                     toast.show();
                  }

               } else {
                  toast = !Intrinsics.areEqual(message, "server_error") ? (!Intrinsics.areEqual(message, "network_error") ? Toast.makeText($this$setupStrToast, message, 0) : Toast.makeText($this$setupStrToast, R.string.msg_network_connection_error, 0)) : Toast.makeText($this$setupStrToast, R.string.msg_failed_connect_server, 0);
                  if (!(((CharSequence)message).length() == 0)) {
                     toast.show();
                  }

               }
               // Throws if Toast.makeText returned null; the second argument is only the label
               // used in that error.
               Intrinsics.checkExpressionValueIsNotNull(toast, "when (message) {\n  \"serv…ssage.isEmpty()) show()\n}");
            }
         }
      }));
   }

   /**
    * Same mapping as the Context variant, but the Context is looked up through getActivity() on
    * every event rather than captured once.
    */
   public static final void setupStrToast(final Fragment $this$setupStrToast, LifecycleOwner lifecycleOwner, SingleLiveEvent<String> toastMessageLiveEvent, final int duration) {
      Intrinsics.checkParameterIsNotNull($this$setupStrToast, "$this$setupStrToast");
      Intrinsics.checkParameterIsNotNull(lifecycleOwner, "lifecycleOwner");
      Intrinsics.checkParameterIsNotNull(toastMessageLiveEvent, "toastMessageLiveEvent");
      toastMessageLiveEvent.observe(lifecycleOwner, (Observer)(new Observer<String>() {
         @Override
         public final void onChanged(String message) {
            Toast toast;
            Context context;
            if (message != null) {
               if (duration == 1) {
                  FragmentActivity activity = $this$setupStrToast.getActivity();
                  // getActivity() is null when the fragment is not attached; returning drops only
                  // this event, and the observer stays registered for later ones.
                  if (activity == null) {
                     return;
                  }

                  toast = !Intrinsics.areEqual(message, "server_error") ? (!Intrinsics.areEqual(message, "network_error") ? Toast.makeText((Context)activity, message, 0) : Toast.makeText((Context)activity, R.string.msg_network_connection_error, 0)) : Toast.makeText((Context)activity, R.string.msg_failed_connect_server, 0);
                  if (!(((CharSequence)message).length() == 0)) {
                     toast.show();
                  }
               } else {
                  FragmentActivity activity = $this$setupStrToast.getActivity();
                  if (activity == null) {
                     return;
                  }

                  context = (Context)activity;
                  toast = !Intrinsics.areEqual(message, "server_error") ? (!Intrinsics.areEqual(message, "network_error") ? Toast.makeText(context, message, 0) : Toast.makeText(context, R.string.msg_network_connection_error, 0)) : Toast.makeText(context, R.string.msg_failed_connect_server, 0);
                  if (!(((CharSequence)message).length() == 0)) {
                     toast.show();
                  }

               }
               Intrinsics.checkExpressionValueIsNotNull(toast, "when (message) {\n  \"serv…ssage.isEmpty()) show()\n}");
            }
         }
      }));
   }

   /**
    * Each non-null id is shown as a toast from this Context, with no error-key mapping and no
    * empty check.
    */
   public static final void setupToast(final Context $this$setupToast, LifecycleOwner lifecycleOwner, SingleLiveEvent<Integer> toastMessageLiveEvent, final int duration) {
      Intrinsics.checkParameterIsNotNull($this$setupToast, "$this$setupToast");
      Intrinsics.checkParameterIsNotNull(lifecycleOwner, "lifecycleOwner");
      Intrinsics.checkParameterIsNotNull(toastMessageLiveEvent, "toastMessageLiveEvent");
      toastMessageLiveEvent.observe(lifecycleOwner, (Observer)(new Observer<Integer>() {
         @Override
         public final void onChanged(Integer it) {
            if (it != null) {
               Context context = $this$setupToast;
               int messageRes = it;
               int toastDuration = duration;
               // makeText with an id resolves it through the Context's resources and throws if it
               // is not a valid string resource.
               Toast toast = Toast.makeText(context, messageRes, 0);
               toast.show();
               Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n    .makeText(this…pply {\n      show()\n    }");
            }

         }
      }));
   }

   /**
    * Fragment counterpart of the id-based setupToast: the host activity is read when each event
    * arrives, and the event is dropped if none is attached.
    */
   public static final void setupToast(final Fragment $this$setupToast, LifecycleOwner lifecycleOwner, SingleLiveEvent<Integer> toastMessageLiveEvent, final int duration) {
      Intrinsics.checkParameterIsNotNull($this$setupToast, "$this$setupToast");
      Intrinsics.checkParameterIsNotNull(lifecycleOwner, "lifecycleOwner");
      Intrinsics.checkParameterIsNotNull(toastMessageLiveEvent, "toastMessageLiveEvent");
      toastMessageLiveEvent.observe(lifecycleOwner, (Observer)(new Observer<Integer>() {
         @Override
         public final void onChanged(Integer it) {
            if (it != null) {
               int messageRes = it;
               Fragment fragment;
               Context context;
               if (duration == 1) {
                  fragment = $this$setupToast;
                  FragmentActivity activity = fragment.getActivity();
                  if (activity == null) {
                     return;
                  }

                  context = (Context)activity;
               } else {
                  fragment = $this$setupToast;
                  FragmentActivity activity = fragment.getActivity();
                  if (activity == null) {
                     return;
                  }

                  context = (Context)activity;
               }

               Context toastContext = context;
               Toast toast = Toast.makeText(toastContext, messageRes, 0);
               toast.show();
               Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n    .makeText(this…pply {\n      show()\n    }");
            }

         }
      }));
   }

   /**
    * Snackbar.make searches upward from this view for a parent to host the bar and throws if it
    * finds none, so the view must be attached to a hierarchy.
    */
   public static final void showSnackBar(View $this$showSnackBar, String message, int duration) {
      Intrinsics.checkParameterIsNotNull($this$showSnackBar, "$this$showSnackBar");
      Intrinsics.checkParameterIsNotNull(message, "message");
      Snackbar.make($this$showSnackBar, (CharSequence)message, duration).show();
   }

   /**
    * Shows the text for the resource id at once and returns the Toast so the caller can keep a
    * handle to it.
    */
   public static final Toast toast(Context $this$toast, int text) {
      Intrinsics.checkParameterIsNotNull($this$toast, "$this$toast");
      Toast toast = Toast.makeText($this$toast, text, 0);
      toast.show();
      Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n    .makeText(this…pply {\n      show()\n    }");
      return toast;
   }

   /**
    * Returns the toast even when it was not shown, so a caller passing an empty message still gets
    * a non-null Toast.
    */
   public static final Toast toast(Context $this$toast, CharSequence message) {
      Intrinsics.checkParameterIsNotNull($this$toast, "$this$toast");
      Intrinsics.checkParameterIsNotNull(message, "message");
      // Known error keys are replaced by their localized messages; an empty message is not shown
      Toast toast;
      // areEqual relies on equals, so only a String with exactly this text matches; a
      // StringBuilder holding the same characters falls through to the verbatim branch.
      if (Intrinsics.areEqual(message, "server_error")) {
         toast = Toast.makeText($this$toast, R.string.msg_failed_connect_server, 0);
      } else if (Intrinsics.areEqual(message, "network_error")) {
         toast = Toast.makeText($this$toast, R.string.msg_network_connection_error, 0);
      } else {
         toast = Toast.makeText($this$toast, message, 0);
      }

      if (!(message.length() == 0)) {
         toast.show();
      }

      Intrinsics.checkExpressionValueIsNotNull(toast, "when (message) {\n  \"serv…ssage.isEmpty()) show()\n}");
      return toast;
   }

   /**
    * Returns null instead of a Toast when the fragment has no activity, so callers must handle a
    * null result.
    */
   public static final Toast toast(Fragment $this$toast, int text) {
      Intrinsics.checkParameterIsNotNull($this$toast, "$this$toast");
      FragmentActivity activity = $this$toast.getActivity();
      if (activity == null) {
         return (Toast)null;
      } else {
         FragmentActivity $this$apply = activity;
         Toast toast = Toast.makeText((Context)$this$apply, text, 0);
         toast.show();
         Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n    .makeText(this…pply {\n      show()\n    }");
         return toast;
      }
   }

   /**
    * Same mapping and empty check as the Context overload, but the Context comes from the host
    * activity and null is returned when there is none.
    */
   public static final Toast toast(Fragment $this$toast, CharSequence message) {
      Intrinsics.checkParameterIsNotNull($this$toast, "$this$toast");
      Intrinsics.checkParameterIsNotNull(message, "message");
      FragmentActivity activity = $this$toast.getActivity();
      if (activity == null) {
         return (Toast)null;
      } else {
         Context context = (Context)activity;
         Toast toast;
         if (Intrinsics.areEqual(message, "server_error")) {
            toast = Toast.makeText(context, R.string.msg_failed_connect_server, 0);
         } else if (Intrinsics.areEqual(message, "network_error")) {
            toast = Toast.makeText(context, R.string.msg_network_connection_error, 0);
         } else {
            toast = Toast.makeText(context, message, 0);
         }

         // An empty message yields a created but unshown toast, which is still returned to the
         // caller.
         if (!(message.length() == 0)) {
            toast.show();
         }

         Intrinsics.checkExpressionValueIsNotNull(toast, "when (message) {\n  \"serv…ssage.isEmpty()) show()\n}");
         return toast;
      }
   }
}
