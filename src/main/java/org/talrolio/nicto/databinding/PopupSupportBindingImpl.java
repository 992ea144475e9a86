/*
 * Concrete binding for the support popup. The constructor maps ten slots, passes the nine views
 * that have ids to the superclass in its parameter order, and keeps the root. No listener or
 * binding expression touches any view, so executeBindings only clears the dirty flags. setMainView
 * stores the dialog without requesting a rebind.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.profile.nickname.SupportDialog;

/**
 * An implementation of  {@link org.talrolio.nicto.databinding.PopupSupportBinding}.
 */
public class PopupSupportBindingImpl extends PopupSupportBinding {

  @Nullable
  private static final IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Every view except the root has an id here, in slots 1 to 9; slot 0 is the root LinearLayout.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.tvTitle, 1);
    viewsWithIds.put(R.id.btnClose, 2);
    viewsWithIds.put(R.id.llContent, 3);
    viewsWithIds.put(R.id.spType, 4);
    viewsWithIds.put(R.id.etMsg, 5);
    viewsWithIds.put(R.id.llUpload, 6);
    viewsWithIds.put(R.id.btnGallery, 7);
    viewsWithIds.put(R.id.ivUpload, 8);
    viewsWithIds.put(R.id.btOk, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  // value for flag binding
  private long dirtyFlags = -1L;

  public PopupSupportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots cover indices 0 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
  }
  private PopupSupportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are reordered to match the superclass parameters. For example, slot 9 (btOk) comes
    // first and slot 1 (tvTitle) comes last.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageButton) bindings[7]
        , (android.widget.EditText) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (org.talrolio.nicto.ui.widget.SelectAgainSpinner) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Moves the flags from -1 to 2 and schedules a pass, which has nothing to apply beyond
    // clearing them.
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
      // Id 44 is the only accepted variable. Passing a non-null value of another type fails the
      // cast with ClassCastException.
      if (44 == variableId) {
            setMainView((SupportDialog) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setMainView(@Nullable SupportDialog MainView) {
    // No dirty bit or rebind is set here, since no view in this class reads mainView.
    this.mainView = MainView;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing under the lock keeps hasPendingBindings consistent. After this pass it
    // returns false until invalidateAll runs again.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
