/*
 * Connects the contacts option popup's five action rows to a ContactsOptionDialog. Each row gets a
 * ViewClickListener built with this binding and a source id from 1 to 5. A click comes back
 * through _internalCallbackOnClick, which reads the current mainView and calls the matching
 * handler. Listeners are attached in executeBindings, and only when the full-invalidation bit 0x2
 * is set. Setting mainView raises bit 0x1 and rebinds no view, because clicks read the field at
 * click time. Dirty bits are read and written only under synchronized(this).
 */
package org.talrolio.nicto.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.talrolio.nicto.R;
import org.talrolio.nicto.callback.ViewClickListener;

public class ContactsOptionPopupBindingImpl extends ContactsOptionPopupBinding implements ViewClickListener.ClickCallback {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Holds views that have an id but no binding expression; tvTitle goes to slot 6 of the bindings
   * array so the constructor can pass it to the base class.
   */
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 6);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // listeners
  @Nullable
  private final android.view.View.OnClickListener mBlockListener;

  @Nullable
  private final android.view.View.OnClickListener mDeleteListener;

  @Nullable
  private final android.view.View.OnClickListener mFollowListener;

  @Nullable
  private final android.view.View.OnClickListener mReportListener;

  @Nullable
  private final android.view.View.OnClickListener mUnfollowListener;

  public ContactsOptionPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a 7-slot array: slot 0 is the root LinearLayout, slots 1–5 are the
    // clickable rows and slot 6 is the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ContactsOptionPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable fields are tracked. The slots follow the base constructor's parameter order:
    // block is slot 3, delete 5, follow 1, report 4, title 6 and unfollow 2.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tags mapBindings used to find these views; tvTitle is found by id and has no tag
    // to clear.
    this.rootLayout.setTag(null);
    this.tvBlock.setTag(null);
    this.tvDelete.setTag(null);
    this.tvFollow.setTag(null);
    this.tvReport.setTag(null);
    this.tvUnFollow.setTag(null);
    setRootTag(root);
    // listeners
    mDeleteListener = new ViewClickListener(this, 5);
    // These numbers must match the case labels in _internalCallbackOnClick (1 follow, 2 unfollow,
    // 3 block, 4 report, 5 delete); changing one side alone sends clicks to the wrong handler.
    mBlockListener = new ViewClickListener(this, 3);
    mReportListener = new ViewClickListener(this, 4);
    mFollowListener = new ViewClickListener(this, 1);
    mUnfollowListener = new ViewClickListener(this, 2);
    // Replaces the all-ones initial flag value with 0x2 and schedules the first executeBindings,
    // which attaches the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // variable id 44: mainView
    if (44 == variableId) {
      // The cast throws ClassCastException if a caller passes another type under id 44.
      setMainView((org.talrolio.nicto.ui.contact.ContactsOptionDialog) variable);
    }
    else {
      // Unknown ids return false, telling the caller that the variable does not belong to this
      // layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMainView(@Nullable org.talrolio.nicto.ui.contact.ContactsOptionDialog MainView) {
    this.mainView = MainView;
    synchronized(this) {
      // No block in executeBindings tests bit 0x1, so the rebind requested below changes no view
      // when only this bit is set.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // Copied to a local once, so the null check and the call use the same reference even if
    // setMainView runs in between.
    org.talrolio.nicto.ui.contact.ContactsOptionDialog mainView = this.mainView;

    switch(sourceId) {
      case 1: {
        // mainView != null
        boolean mainViewJavaLangObjectNull = false;



        mainViewJavaLangObjectNull = (mainView) != (null);
        // A click before mainView is set, or after it is set back to null, does nothing.
        if (mainViewJavaLangObjectNull) {












          mainView.onFollowClick();
        }
        break;
      }
      case 2: {
        // mainView != null
        boolean mainViewJavaLangObjectNull = false;



        mainViewJavaLangObjectNull = (mainView) != (null);
        if (mainViewJavaLangObjectNull) {












          mainView.onUnfollowClick();
        }
        break;
      }
      case 3: {
        // mainView != null
        boolean mainViewJavaLangObjectNull = false;



        mainViewJavaLangObjectNull = (mainView) != (null);
        if (mainViewJavaLangObjectNull) {












          mainView.onBlockClick();
        }
        break;
      }
      case 4: {
        // mainView != null
        boolean mainViewJavaLangObjectNull = false;



        mainViewJavaLangObjectNull = (mainView) != (null);
        if (mainViewJavaLangObjectNull) {












          mainView.onReportClick();
        }
        break;
      }
      case 5: {
        // mainView != null
        boolean mainViewJavaLangObjectNull = false;



        mainViewJavaLangObjectNull = (mainView) != (null);
        if (mainViewJavaLangObjectNull) {












          mainView.onDeleteClick();
        }
        break;
      }
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // No observable fields are registered, so every change notification returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means a setter that runs during this pass
      // sets fresh bits for the next pass instead of having them lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    org.talrolio.nicto.ui.contact.ContactsOptionDialog mainView = this.mainView;

    // Only a full invalidation reattaches the listeners; setMainView alone never reaches this
    // block.
    if ((dirtyFlags & 0x2L) != 0) {

      this.tvBlock.setOnClickListener(mBlockListener);
      this.tvDelete.setOnClickListener(mDeleteListener);
      this.tvFollow.setOnClickListener(mFollowListener);
      this.tvReport.setOnClickListener(mReportListener);
      this.tvUnFollow.setOnClickListener(mUnfollowListener);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
