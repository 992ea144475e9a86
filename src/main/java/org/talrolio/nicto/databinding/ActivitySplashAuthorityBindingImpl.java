/*
 * Concrete binding for activity_splash_authority. It keeps the root RelativeLayout and passes tvOk
 * to the superclass. It sets no listeners and no values, so its dirty flags only record pending
 * state and clear it. setMainView stores the activity without scheduling a rebind.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.splash.SplashAuthorityActivity;

public class ActivitySplashAuthorityBindingImpl extends ActivitySplashAuthorityBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // tv_ok goes to slot 1; slot 0 holds the root view.
    sViewsWithIds.put(R.id.tv_ok, 1);
  }
  // views
  @NonNull
  private final RelativeLayout rootView;

  private long mDirtyFlags = -1L;

  public ActivitySplashAuthorityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root and tvOk.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActivitySplashAuthorityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.rootView = (RelativeLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only flag ever set here; executeBindings clears it without binding anything.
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
      // 44 is the only accepted variable id; any other id returns false.
      if (44 == variableId) {
        setMainView((SplashAuthorityActivity) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setMainView(@Nullable SplashAuthorityActivity MainView) {
    // Only stores the activity: no flag is set, and neither a rebind nor a property-change notice
    // follows.
    this.mMainView = MainView;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Clearing the flags here is what makes hasPendingBindings return false afterwards.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
}
