/*
 * Shows a full-screen terms agreement popup with three separate consent checkboxes and an
 * agree-all checkbox, and reports acceptance through a SuccessListener. A caller gets an instance
 * from Companion.newInstance, which stores the listener, and then calls show. onCreateView
 * inflates the popup layout, hands the fragment to the binding through setMainView and keeps the
 * binding in dataBinding. The checkbox handlers read and write only that binding, and they give
 * the agree button the same value as the agree-all box. onStartClicked notifies the listener and
 * dismisses, and the link handlers open each document in an external viewer.
 */
package org.talrolio.nicto.ui.splash;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

import org.talrolio.nicto.MyApplication;
import org.talrolio.nicto.R;
import org.talrolio.nicto.databinding.PermissionPopupBinding;

public final class TermsAgreementDialog extends DialogFragment {
   /**
    * Set in onCreateView, and it stays null when the application context is not a MyApplication,
    * so any reader must handle null.
    */
   private MyApplication mainApp;
   /**
    * Assigned in onCreateView; every handler below checks it and throws an uninitialized-property
    * exception if it runs before the view has been created.
    */
   private PermissionPopupBinding dataBinding;
   /**
    * The hosting activity, captured in onCreateView; when no activity is attached the dialog
    * dismisses itself instead and this stays unset.
    */
   private Activity mActivity;
   /**
    * Set only by Factory.newInstance, so an instance built any other way has no listener and
    * onStartClicked then just dismisses.
    */
   private SuccessListener mAction;
   public static final TermsAgreementDialog.Factory Companion = new TermsAgreementDialog.Factory((DefaultConstructorMarker)null);
   /**
    * Lazily created map from view id to looked-up view, emptied in onDestroyView so that ids do
    * not resolve to views of a destroyed layout.
    */
   private HashMap _$_findViewCache;

   public void _$_clearFindViewByIdCache() {
      if(this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   /**
    * Returns the cached view for id, or else finds it under the current root and caches it. With
    * no root yet it returns null and caches nothing. A null lookup result is stored but still
    * triggers a fresh search next time, because a null map entry reads the same as a missing one.
    */
   public View _$_findCachedViewById(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
      if(view == null) {
         View root = this.getView();
         if(root == null) {
            return null;
         }

         view = root.findViewById(id);
         this._$_findViewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   /**
    * Copies the agree-all state to the button and to each of the three consents. Checking it
    * checks all three and enables agreeing, and unchecking it clears all three and disables the
    * button. Only the agree-all state is read, so the earlier states of the three are overwritten.
    */
   public final void onAgreeAllClicked() {
      PermissionPopupBinding binding = this.dataBinding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
      }

      Button btnAgree = binding.btnAgree;
      Intrinsics.checkExpressionValueIsNotNull(btnAgree, "dataBinding.btnAgree");
      binding = this.dataBinding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
      }

      CheckBox cbAgreeAll = binding.cbAgreeAll;
      Intrinsics.checkExpressionValueIsNotNull(cbAgreeAll, "dataBinding.cbAgreeAll");
      btnAgree.setEnabled(cbAgreeAll.isChecked());
      binding = this.dataBinding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
      }

      CheckBox target = binding.cbAgreePhone;
      Intrinsics.checkExpressionValueIsNotNull(target, "dataBinding.cbAgreePhone");
      binding = this.dataBinding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
      }

      cbAgreeAll = binding.cbAgreeAll;
      Intrinsics.checkExpressionValueIsNotNull(cbAgreeAll, "dataBinding.cbAgreeAll");
      target.setChecked(cbAgreeAll.isChecked());
      binding = this.dataBinding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
      }

      target = binding.cbAgreeUsage;
      Intrinsics.checkExpressionValueIsNotNull(target, "dataBinding.cbAgreeUsage");
      binding = this.dataBinding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
      }

      cbAgreeAll = binding.cbAgreeAll;
      Intrinsics.checkExpressionValueIsNotNull(cbAgreeAll, "dataBinding.cbAgreeAll");
      target.setChecked(cbAgreeAll.isChecked());
      binding = this.dataBinding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
      }

      target = binding.cbAgreePrivacy;
      Intrinsics.checkExpressionValueIsNotNull(target, "dataBinding.cbAgreePrivacy");
      binding = this.dataBinding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
      }

      cbAgreeAll = binding.cbAgreeAll;
      Intrinsics.checkExpressionValueIsNotNull(cbAgreeAll, "dataBinding.cbAgreeAll");
      target.setChecked(cbAgreeAll.isChecked());
   }

   /**
    * Recomputes agree-all as the AND of the three consents after any one of them changes, and
    * gives the button the same value. For example, with phone and usage checked but privacy
    * unchecked, agree-all is cleared and the button is disabled; checking privacy then sets both.
    */
   public final void onAgreeTermClicked() {
      PermissionPopupBinding binding = this.dataBinding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
      }

      CheckBox cbAgreeAll = binding.cbAgreeAll;
      Intrinsics.checkExpressionValueIsNotNull(cbAgreeAll, "dataBinding.cbAgreeAll");
      binding = this.dataBinding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
      }

      CheckBox checkBox = binding.cbAgreePhone;
      Intrinsics.checkExpressionValueIsNotNull(checkBox, "dataBinding.cbAgreePhone");
      boolean allChecked;
      if(checkBox.isChecked()) {
         binding = this.dataBinding;
         if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
         }

         checkBox = binding.cbAgreeUsage;
         Intrinsics.checkExpressionValueIsNotNull(checkBox, "dataBinding.cbAgreeUsage");
         if(checkBox.isChecked()) {
            binding = this.dataBinding;
            if(binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
            }

            checkBox = binding.cbAgreePrivacy;
            Intrinsics.checkExpressionValueIsNotNull(checkBox, "dataBinding.cbAgreePrivacy");
            allChecked = checkBox.isChecked();
         } else {
            allChecked = false;
         }
      } else {
         allChecked = false;
      }

      cbAgreeAll.setChecked(allChecked);
      binding = this.dataBinding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
      }

      Button btnAgree = binding.btnAgree;
      Intrinsics.checkExpressionValueIsNotNull(btnAgree, "dataBinding.btnAgree");
      binding = this.dataBinding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
      }

      // The same three-way test runs again for the button, so within this method the button and
      // agree-all end with the same value.
      checkBox = binding.cbAgreePhone;
      Intrinsics.checkExpressionValueIsNotNull(checkBox, "dataBinding.cbAgreePhone");
      if(checkBox.isChecked()) {
         binding = this.dataBinding;
         if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
         }

         checkBox = binding.cbAgreeUsage;
         Intrinsics.checkExpressionValueIsNotNull(checkBox, "dataBinding.cbAgreeUsage");
         if(checkBox.isChecked()) {
            binding = this.dataBinding;
            if(binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
            }

            checkBox = binding.cbAgreePrivacy;
            Intrinsics.checkExpressionValueIsNotNull(checkBox, "dataBinding.cbAgreePrivacy");
            allChecked = checkBox.isChecked();
         } else {
            allChecked = false;
         }
      } else {
         allChecked = false;
      }

      btnAgree.setEnabled(allChecked);
   }

   public final void onClose() {
      this.dismiss();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Applies style value 2 with a translucent, title-less theme; this has to happen in
      // onCreate, before the dialog is built.
      this.setStyle(2, android.R.style.Theme_Translucent_NoTitleBar);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      Window window = this.getDialog().getWindow();
      if(window != null) {
         // Window features can only be requested before content is set, which is why this happens
         // here and not in onStart.
         window.requestFeature(1);
      }

      // Touches outside the popup do not dismiss it, so closing goes through the handlers that
      // call dismiss.
      this.getDialog().setCanceledOnTouchOutside(false);
      // Without an attached activity there is no application context to read, so the dialog
      // removes itself and returns no view.
      if(this.getActivity() == null) {
         this.dismiss();
         return null;
      } else {
         FragmentActivity fragmentActivity = this.getActivity();
         if(fragmentActivity == null) {
            Intrinsics.throwNpe();
         }

         this.mActivity = fragmentActivity;
         Activity activity = this.mActivity;
         if(activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
         }

         Context applicationContext = activity.getApplicationContext();
         // Casts only when the type matches, otherwise stores null.
         this.mainApp = (MyApplication)(!(applicationContext instanceof MyApplication)?null:applicationContext);
         PermissionPopupBinding newBinding = PermissionPopupBinding.bind(inflater.inflate(R.layout.popup_permission, container, false));
         // Gives the layout's binding expressions access to this fragment before the root view is
         // returned.
         newBinding.setMainView((TermsAgreementDialog)this);
         Intrinsics.checkExpressionValueIsNotNull(newBinding, "PermissionPopupBinding.b…nDialogFragment\n        }");
         this.dataBinding = newBinding;
         PermissionPopupBinding binding = this.dataBinding;
         if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
         }

         return binding.getRoot();
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   /**
    * Each link handler starts an ACTION_VIEW intent for a fixed web address, so it depends on an
    * installed app that can open web links.
    */
   public final void onShowPhoneTerms() {
      this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.terms.example/home/operatoraccess.html")));
   }

   public final void onShowPrivacyPolicy() {
      this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.terms.example/home/privacypolicy")));
   }

   public final void onShowUsageTerms() {
      this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.terms.example/home/termsofservice")));
   }

   @Override
   public void onStart() {
      super.onStart();
      Dialog dialog = this.getDialog();
      if(dialog != null) {
         Window window = this.getDialog().getWindow();
         if(window == null) {
            Intrinsics.throwNpe();
         }

         WindowManager.LayoutParams attributes = window.getAttributes();
         // Width and height of -1 equal MATCH_PARENT, which stretches the dialog window over the
         // screen; the params object from getAttributes is edited in place.
         attributes.width = -1;
         attributes.height = -1;
         window = dialog.getWindow();
         if(window == null) {
            Intrinsics.throwNpe();
         }

         // Color 0 is fully transparent, so only the inflated layout draws anything around the
         // popup.
         window.setBackgroundDrawable((Drawable)(new ColorDrawable(0)));
      }

   }

   /**
    * The listener is called before dismissing, so it runs while the dialog is still attached.
    */
   public final void onStartClicked() {
      if(this.mAction != null) {
         SuccessListener action = this.mAction;
         action.onSuccess();
      }

      this.dismiss();
   }

   /**
    * Adds the fragment with commitAllowingStateLoss instead of a plain commit, so calling this
    * after the host has saved its state does not throw. The added dialog may then be lost if the
    * host is restored from that saved state.
    */
   @Override
   public void show(FragmentManager manager, String tag) {
      Intrinsics.checkParameterIsNotNull(manager, "manager");
      Intrinsics.checkParameterIsNotNull(tag, "tag");
      FragmentTransaction transaction = manager.beginTransaction();
      Intrinsics.checkExpressionValueIsNotNull(transaction, "manager.beginTransaction()");
      transaction.add((Fragment)this, tag);
      transaction.commitAllowingStateLoss();
   }

   /**
    * Holds newInstance, the entry point that attaches the listener; the constructor taking a
    * DefaultConstructorMarker just delegates to the private one and is what the Companion field
    * uses.
    */
   public static final class Factory {
      private Factory() {
      }

      public final TermsAgreementDialog newInstance(SuccessListener listener) {
         Intrinsics.checkParameterIsNotNull(listener, "listener");
         TermsAgreementDialog dialog = new TermsAgreementDialog();
         dialog.mAction = listener;
         return dialog;
      }

      public Factory(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }

   /**
    * Callback run from onStartClicked once the user accepts.
    */
   public interface SuccessListener {
      void onSuccess();
   }
}
