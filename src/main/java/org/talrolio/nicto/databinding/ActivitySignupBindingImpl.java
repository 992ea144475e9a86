/*
 * Concrete binding for activity_signup. It finds the layout's views, tracks pending work with a
 * bit mask, and routes clicks to SignUpActivity. The constructor maps the layout into a 12-slot
 * array, hands ten views to the superclass and keeps the root and the close button itself. Both
 * click listeners are attached on the first executeBindings pass after invalidateAll. Each click
 * comes back to _internalCallbackOnClick with its source id, which picks the activity method to
 * call.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.callback.ViewClickListener;
import org.talrolio.nicto.callback.ViewClickListener.ClickCallback;
import org.talrolio.nicto.ui.splash.SignUpActivity;

public class ActivitySignupBindingImpl extends ActivitySignupBinding implements ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array. Slots 0 to 2 (the root, the close button and the
   * register text) are not listed here.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.clMain, 3);
    sViewsWithIds.put(R.id.clNicknameSection, 4);
    sViewsWithIds.put(R.id.tvInputNickname, 5);
    sViewsWithIds.put(R.id.etName, 6);
    sViewsWithIds.put(R.id.clGenderSection, 7);
    sViewsWithIds.put(R.id.tvSelectGender, 8);
    sViewsWithIds.put(R.id.rgGender, 9);
    sViewsWithIds.put(R.id.cbMale, 10);
    sViewsWithIds.put(R.id.cbFemale, 11);
  }
  // views
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  private final ImageButton btnClose;
  @Nullable
  private final View.OnClickListener registerClickListener;
  @Nullable
  private final View.OnClickListener closeClickListener;

  private long mDirtyFlags = -1L;

  public ActivitySignupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the slot count: indices 0 through 11 cover the three unlisted views and the nine ids
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivitySignupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RadioButton) bindings[11]
        , (RadioButton) bindings[10]
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[4]
        , (EditText) bindings[6]
        , (RadioGroup) bindings[9]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[8]
        );
    this.rootView = (ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    this.btnClose = (ImageButton) bindings[1];
    this.btnClose.setTag(null);
    this.tvRegister.setTag(null);
    setRootTag(root);
    // listeners
    this.registerClickListener = new ViewClickListener(this, 2);
    this.closeClickListener = new ViewClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the invalidateAll bit, so the next executeBindings pass attaches both
        // listeners again.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 44 is the only variable id this binding accepts; any other id returns false and changes
      // nothing.
      if (44 == variableId) {
        setMainView((SignUpActivity) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setMainView(@Nullable SignUpActivity MainView) {
    this.mMainView = MainView;
    synchronized(this) {
      // Sets the mainView bit. executeBindings does not act on this bit, because the listeners
      // read mMainView only when a click happens.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and cleared under the lock, so flags set during the pass are kept for the
    // next one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    SignUpActivity mainView = mMainView;

    if ((dirtyFlags & 0x2L) != 0) {

        this.btnClose.setOnClickListener(closeClickListener);
        this.tvRegister.setOnClickListener(registerClickListener);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // mainView
    SignUpActivity mainView = mMainView;
    // mainView != null
    boolean mainViewJavaLangObjectNull = false;



    // Clicks that arrive before setMainView, or after it has been set to null, are ignored.
    mainViewJavaLangObjectNull = (mainView) != (null);
    if (mainViewJavaLangObjectNull) {




        // Any source id other than 1 or 2 does nothing.
        switch(sourceId) {
            case 1: {
                mainView.onClose();
                break;
            }
            case 2: {
                mainView.onConfirmSignUp();
                break;
            }
        }
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): mainView
      flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
