/*
 * Keeps one shared ProgressDialog in a static field so that a show call, later setMax and
 * setProgress updates, and a closing exit call all act on the same dialog. show creates the dialog
 * only when none exists and otherwise reuses it, while exit dismisses it and clears the field so
 * the next show builds a new one. Both show methods set the application-wide
 * hide-rest-call-progress flag to true, except when the listener variant gets a null context, and
 * exit resets it to false. setMax and setProgress do nothing when no dialog is open, and
 * showDialog builds a separate AlertDialog on each call.
 */
package org.talrolio.nicto.util;

import kotlin.jvm.internal.Intrinsics;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import org.talrolio.nicto.MyApplication;

public final class ProgressHelper {
   /**
    * Null between exit and the next show; while it is reused, the dialog keeps the Context it was
    * first built with, not the one passed to later show calls.
    */
   private static ProgressDialog dialog;
   public static final ProgressHelper INSTANCE = new ProgressHelper();

   private ProgressHelper() {
   }

   public final void exit() {
      // The flag is reset even when no dialog is open, so calling exit twice only repeats the
      // reset.
      MyApplication.Companion.setHideRestCallProgress(false);
      if (dialog != null) {
         if (dialog == null) {
            Intrinsics.throwNpe();
         }

         dialog.dismiss();
         dialog = (ProgressDialog)null;
      }

   }

   public final void setMax(int max) {
      if (dialog != null) {
         if (dialog == null) {
            Intrinsics.throwNpe();
         }

         // Switches the shared dialog to progress style 1 before setting the maximum; with no
         // dialog open the call is ignored, so it has effect only after show.
         dialog.setProgressStyle(1);
         if (dialog == null) {
            Intrinsics.throwNpe();
         }

         dialog.setMax(max);
      }

   }

   /**
    * Applies only to the current dialog; values sent after exit are dropped.
    */
   public final void setProgress(int progress) {
      if (dialog != null) {
         if (dialog == null) {
            Intrinsics.throwNpe();
         }

         dialog.setProgress(progress);
      }

   }

   /**
    * Non-cancelable variant: back press and outside touches cannot close it, and any cancel
    * listener left from an earlier cancelable show is cleared, so only exit closes it.
    */
   public final void show(Context context, String strExcuting) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(strExcuting, "strExcuting");
      if (dialog == null) {
         dialog = new ProgressDialog(context);
      }

      MyApplication.Companion.setHideRestCallProgress(true);
      if (dialog == null) {
         Intrinsics.throwNpe();
      }

      dialog.setMessage((CharSequence)strExcuting);
      if (dialog == null) {
         Intrinsics.throwNpe();
      }

      dialog.setCancelable(false);
      if (dialog == null) {
         Intrinsics.throwNpe();
      }

      dialog.setCanceledOnTouchOutside(false);
      if (dialog == null) {
         Intrinsics.throwNpe();
      }

      dialog.setOnCancelListener((DialogInterface.OnCancelListener)null);
      if (dialog == null) {
         Intrinsics.throwNpe();
      }

      Window window = dialog.getWindow();
      if (window == null) {
         Intrinsics.throwNpe();
      }

      // A null window throws just above, before clearFlags(2) runs.
      window.clearFlags(2);
      if (dialog == null) {
         Intrinsics.throwNpe();
      }

      dialog.show();
   }

   /**
    * Cancelable variant: back press cancels the dialog and runs the listener, but an outside touch
    * does not; a null context makes the whole call do nothing, flag included.
    */
   public final void show(Context context, String strExcuting, DialogInterface.OnCancelListener listener) {
      Intrinsics.checkParameterIsNotNull(strExcuting, "strExcuting");
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      if (context != null) {
         MyApplication.Companion.setHideRestCallProgress(true);
         if (dialog == null) {
            dialog = new ProgressDialog(context);
         }

         if (dialog == null) {
            Intrinsics.throwNpe();
         }

         dialog.setMessage((CharSequence)strExcuting);
         if (dialog == null) {
            Intrinsics.throwNpe();
         }

         dialog.setCancelable(true);
         if (dialog == null) {
            Intrinsics.throwNpe();
         }

         dialog.setCanceledOnTouchOutside(false);
         if (dialog == null) {
            Intrinsics.throwNpe();
         }

         dialog.setOnCancelListener(listener);
         if (dialog == null) {
            Intrinsics.throwNpe();
         }

         Window window = dialog.getWindow();
         if (window == null) {
            Intrinsics.throwNpe();
         }

         window.clearFlags(2);
         if (dialog == null) {
            Intrinsics.throwNpe();
         }

         dialog.show();
      }
   }

   /**
    * With a listener, the positive button runs it and the negative button only closes; without
    * one, a single positive button only closes. In both cases the dialog can also be dismissed by
    * back press or an outside touch.
    */
   public final void showDialog(Context context, String title, String msg, DialogInterface.OnClickListener listener) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(title, "title");
      Intrinsics.checkParameterIsNotNull(msg, "msg");
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setTitle((CharSequence)title);
      builder.setMessage((CharSequence)msg);
      builder.setCancelable(true);
      if (listener != null) {
         String buttonText = context.getString(17039370);
         builder.setPositiveButton((CharSequence)buttonText, listener);
         buttonText = context.getString(17039360);
         builder.setNegativeButton((CharSequence)buttonText, (DialogInterface.OnClickListener)null);
      } else {
         String okText = context.getString(17039370);
         builder.setPositiveButton((CharSequence)okText, (DialogInterface.OnClickListener)null);
      }

      AlertDialog dialog = builder.create();
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(true);
      dialog.show();
   }
}
