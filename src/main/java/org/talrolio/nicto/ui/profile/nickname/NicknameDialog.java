/*
 * Shows a dialog for editing a nickname and passes the entered text to a caller-supplied listener.
 * Callers build it with Factory.newInstance, which stores the listener, then show it. onCreateView
 * inflates the layout, hands the dialog to the binding as its main view and keeps the binding;
 * onStart then sizes and centers the window. onConfirm reads the binding's text field, checks that
 * it is not empty and, when the device language type is 0, checks it against the nickname pattern.
 * It then calls the listener and dismisses; onCancel only dismisses.
 */
package org.talrolio.nicto.ui.profile.nickname;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

import org.talrolio.nicto.R;
import org.talrolio.nicto.util.DeviceInfo;
import org.talrolio.nicto.databinding.AbstractPopupEditNicknameBinding;

public final class NicknameDialog extends DialogFragment {
  public static final Factory Companion = new Factory(null);
  /**
   * Set only by Factory.newInstance; when it is null, a valid confirm just dismisses without
   * reporting the nickname.
   */
  private NicknameListener listener;
  /**
   * Assigned in onCreateView; onConfirm throws an uninitialized-property exception if it runs
   * before the view exists.
   */
  private AbstractPopupEditNicknameBinding binding;
  /**
   * Created lazily by _$_findCachedViewById and cleared in onDestroyView, so views from a
   * destroyed hierarchy are not returned later.
   */
  private HashMap viewCache;

  // Hangul syllables, optionally followed by Latin letters or more Hangul
  private final boolean isValidNickname(String nick) {
    // The possessive first group may take nothing, so the second class alone accepts any run of
    // Latin letters and Hangul syllables: "abc가" and "가나abc" match, "홍길동1" fails on the digit. An
    // empty string also matches, which is why onConfirm checks for emptiness first.
    Regex pattern = new Regex("^[가-힣]*+[a-zA-Z가-힣]*$");

    CharSequence input = (CharSequence)nick;
    boolean matches = pattern.matches(input);
    return matches;
  }

  public void _$_clearFindViewByIdCache() {
    HashMap cache = this.viewCache;
    if(cache != null) {
      cache.clear();
    }

  }

  /**
   * Looks up a view by id under the current root view and caches it in the map so later lookups
   * skip findViewById.
   */
  public View _$_findCachedViewById(int id) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    // A null result, whether never cached or cached as not found, triggers a fresh lookup. Without
    // a root view it returns null and caches nothing.
    if(view == null) {
      View root = this.getView();
      if(root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  @Override
  public void dismiss() {
    // Any exception from the base call is printed and swallowed, so a dismiss at an unsuitable
    // lifecycle point does not crash the caller; show below does the same.
    try {
      super.dismiss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    try {
      super.show(manager, tag);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void onCancel() {
    this.dismiss();
  }

  public final void onConfirm() {
    AbstractPopupEditNicknameBinding dataBinding = this.binding;
    if(this.binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
    }

    EditText nameField = dataBinding.etName;
    Intrinsics.checkExpressionValueIsNotNull(nameField, "dataBinding.etName");
    CharSequence text = (CharSequence)nameField.getText();
    // Empty input shows a short "please input" toast and keeps the dialog open.
    boolean isEmpty = text == null || text.length() == 0;
    if(isEmpty) {
      FragmentActivity activity = this.getActivity();
      if(activity != null) {
        Toast toast = Toast.makeText((Context)activity, R.string.msg_please_input_nickname, 0);
        toast.show();
        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n    .makeText(this…pply {\n      show()\n    }");
      }
    } else {
      FragmentActivity errorActivity;
      DeviceInfo.Companion deviceInfo;
      // Without a context, the language check is skipped and the text goes straight to the
      // listener.
      if(this.getContext() != null) {
        deviceInfo = DeviceInfo.Companion;
        Context context = this.getContext();
        if(context == null) {
          Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        // Phone language type 0 restricts nicknames to the Hangul/Latin pattern
        if(deviceInfo.getPhoneLanguageType(context) == 0) {
          dataBinding = this.binding;
          if(this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
          }

          EditText checkedField = dataBinding.etName;
          Intrinsics.checkExpressionValueIsNotNull(checkedField, "dataBinding.etName");
          if(!this.isValidNickname(checkedField.getText().toString())) {
            errorActivity = this.getActivity();
            if(errorActivity != null) {
              Toast invalidToast = Toast.makeText((Context)errorActivity, R.string.msg_invalid_input_nickname, 0);
              invalidToast.show();
              Intrinsics.checkExpressionValueIsNotNull(invalidToast, "Toast\n    .makeText(this…pply {\n      show()\n    }");
            }

            // Returning here skips both the listener and dismiss, so the user can correct the
            // text.
            return;
          }
        }
      }

      NicknameListener currentListener = this.listener;
      if(this.listener != null) {
        dataBinding = this.binding;
        if(this.binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
        }

        EditText nameInput = dataBinding.etName;
        Intrinsics.checkExpressionValueIsNotNull(nameInput, "dataBinding.etName");
        currentListener.onConfirm(nameInput.getText().toString());
      }

      // Dismisses after a valid confirm whether or not a listener is set.
      this.dismiss();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    if(this.getDialog() != null) {
      Dialog dialog = this.getDialog();
      Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
      if(dialog.getWindow() != null) {
        Dialog titleDialog = this.getDialog();
        Intrinsics.checkExpressionValueIsNotNull(titleDialog, "dialog");
        Window window = titleDialog.getWindow();
        if(window == null) {
          Intrinsics.throwNpe();
        }

        // Feature 1 is FEATURE_NO_TITLE; it has to be requested before the dialog's content is
        // set, which is why it runs here and not in onStart.
        window.requestFeature(1);
      }
    }

    this.getDialog().setCanceledOnTouchOutside(true);
    // Inflated without a parent, so the container argument is not used for layout params; onStart
    // sets the window size instead.
    View root = View.inflate((Context)this.getActivity(), R.layout.popup_edit_nickname, (ViewGroup)null);
    AbstractPopupEditNicknameBinding inflated = AbstractPopupEditNicknameBinding.bind(root);
    AbstractPopupEditNicknameBinding bound = inflated;
    // Gives the binding a reference to this dialog, so the layout can reach onConfirm and
    // onCancel.
    bound.setMainView(this);
    Intrinsics.checkExpressionValueIsNotNull(inflated, "PopupEditNicknameBinding…tNicknameDialog\n        }");
    this.binding = inflated;
    AbstractPopupEditNicknameBinding dataBinding = this.binding;
    if(this.binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
    }

    return dataBinding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this._$_clearFindViewByIdCache();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Window attributes are set after super.onStart, once the dialog window exists.
    if(this.getDialog() != null) {
      Dialog current = this.getDialog();
      Intrinsics.checkExpressionValueIsNotNull(current, "dialog");
      if(current.getWindow() != null) {
        Dialog dialog = this.getDialog();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "dialog");
        Window window = dialog.getWindow();
        if(window == null) {
          Intrinsics.throwNpe();
        }

        WindowManager.LayoutParams params = window.getAttributes();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: full screen width, height fitted to the
        // content.
        params.width = -1;
        params.height = -2;
        Dialog styledDialog = this.getDialog();
        Intrinsics.checkExpressionValueIsNotNull(styledDialog, "dialog");
        window = styledDialog.getWindow();
        if(window == null) {
          Intrinsics.throwNpe();
        }

        // 17 is Gravity.CENTER.
        window.setGravity(17);
        styledDialog = this.getDialog();
        Intrinsics.checkExpressionValueIsNotNull(styledDialog, "dialog");
        window = styledDialog.getWindow();
        if(window == null) {
          Intrinsics.throwNpe();
        }

        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own drawing is
        // visible.
        window.setBackgroundDrawable((Drawable)(new ColorDrawable(0)));
      }
    }

  }

  public static final class Factory {
    /**
     * The only place the listener is assigned; a dialog built with the bare constructor has none.
     */
    public final NicknameDialog newInstance(NicknameListener listener) {
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      NicknameDialog dialog = new NicknameDialog();
      dialog.listener = listener;
      return dialog;
    }

    private Factory() {
    }

    public Factory(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }

  public interface NicknameListener {
    void onConfirm(String nickname);
  }
}
