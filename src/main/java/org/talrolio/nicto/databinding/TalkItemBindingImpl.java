/*
 * A concrete binding for item_talk that locates its five views by id and keeps a dirty mask, yet
 * applies nothing to them. setItem only stores the TalkItem for getItem, and executeBindings just
 * takes and clears the mask. The views therefore keep whatever the layout or outside code gives
 * them.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.model.TalkItem;

public class TalkItemBindingImpl extends TalkItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each listed id is stored at that index of the mapBindings array; index 0 is the root
    // LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTalkContent, 1);
    sViewsWithIds.put(R.id.tvNicknameSex, 2);
    sViewsWithIds.put(R.id.tvProfile, 3);
    sViewsWithIds.put(R.id.ivSendMessage, 4);
    sViewsWithIds.put(R.id.ivDelete, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public TalkItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root plus the five views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private TalkItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means nothing is observed, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (ImageView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 marks a full rebind here; no other bit is ever set after construction.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  public void setItem(@Nullable TalkItem Item) {
    this.item = Item;
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 23 is the only variable id accepted; any other id returns false.
    if (23 == variableId) {
      setItem((TalkItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
