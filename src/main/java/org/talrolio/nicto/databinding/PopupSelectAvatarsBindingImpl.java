/*
 * Concrete binding for the avatar popup. The constructor collects five view slots, passes four to
 * the superclass and wires the back view to a single click listener that calls back into this
 * object. invalidateAll sets bit 2, which executeBindings tests before attaching that listener,
 * while setMainView sets bit 1 and requests a rebind. Clicks are handled in
 * _internalCallbackOnClick, which calls onCloseView on whatever dialog is set at that moment.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import org.talrolio.nicto.R;

/**
 * An implementation of  {@link org.talrolio.nicto.databinding.PopupSelectAvatarsBinding}.
 */
public class PopupSelectAvatarsBindingImpl extends PopupSelectAvatarsBinding implements org.talrolio.nicto.callback.ViewClickListener.ClickCallback {

  @Nullable
  private static final IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // The title, save text and grid get slots 2 to 4. Slot 0 is the root and slot 1 is the back
    // view, which has no entry here.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tvTitle, 2);
    viewsWithIds.put(R.id.tvSave, 3);
    viewsWithIds.put(R.id.gvAvatars, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  private final android.view.View.OnClickListener backClickListener;

  // value for flag binding
  private long dirtyFlags = -1L;

  public PopupSelectAvatarsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots cover indices 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  private PopupSelectAvatarsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.GridView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // vBack comes from slot 1, a view found without an id, and its tag is cleared like the root's.
    this.vBack.setTag(null);
    setRootTag(root);
    // listeners
    this.backClickListener = new org.talrolio.nicto.callback.ViewClickListener(this, 1);
    // Replaces the initial -1 with 2, so the first executeBindings attaches the back listener.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only variable id 44 is accepted; any other id returns false.
      if (44 == variableId) {
            setMainView((org.talrolio.nicto.ui.profile.nickname.AvatarSelectDialog) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setMainView(@Nullable org.talrolio.nicto.ui.profile.nickname.AvatarSelectDialog MainView) {
    this.mainView = MainView;
    synchronized(this) {
        // Bit 1 on its own fails the bit-2 test in executeBindings, so the listener is not
        // reattached. The callback reads the new dialog at click time anyway.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, which matches the local field count of 0 given to the
    // superclass.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock. For example, 3 (constructed, then dialog set)
      // gives 3 & 2 = 2, so the listener is attached once.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    org.talrolio.nicto.ui.profile.nickname.AvatarSelectDialog mainView = this.mainView;
    if ((dirtyFlags & 0x2L) != 0) {
      this.vBack.setOnClickListener(this.backClickListener);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // mainView
    org.talrolio.nicto.ui.profile.nickname.AvatarSelectDialog mainView = this.mainView;
    // mainView != null
    boolean mainViewJavaLangObjectNull = false;



    // The only listener uses source id 1, so sourceId is not checked. A null dialog makes the
    // click a no-op.
    mainViewJavaLangObjectNull = (mainView) != (null);
    if (mainViewJavaLangObjectNull) {




      mainView.onCloseView();
    }
  }
}
