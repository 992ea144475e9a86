/*
 * Shows one usage-history record in four text views: its date cut to the first ten characters, its
 * description, and its value and value_total formatted by BindingAdapters.bindFormattedNumber.
 * setHistoryInfo stores the record, sets bit 0x1 and requests a rebind, while invalidateAll sets
 * 0x2. executeBindings clears the mask and refreshes all four views when either bit is present.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.talrolio.nicto.model.UseHistory;
import org.talrolio.nicto.binding.BindingAdapters;

public class UseHistoryItemBindingImpl extends UseHistoryItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view is looked up by id; all five slots of the mapBindings array are views the
    // constructor reads by index, clearing each one's tag.
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView dateText;
  @NonNull
  private final TextView descText;
  @NonNull
  private final TextView valueText;
  @NonNull
  private final TextView valueTotalText;

  private long mDirtyFlags = -1L;

  public UseHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private UseHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means the record is not observed, so edits to a UseHistory already set
    // show only after setHistoryInfo or invalidateAll.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.dateText = (TextView) bindings[1];
    this.dateText.setTag(null);
    this.descText = (TextView) bindings[2];
    this.descText.setTag(null);
    this.valueText = (TextView) bindings[3];
    this.valueText.setTag(null);
    this.valueTotalText = (TextView) bindings[4];
    this.valueTotalText.setTag(null);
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
    UseHistory historyInfo = this.historyInfo;
    java.lang.String stringHistoryInfoDate0 = null;
    // These defaults, 0 for the numbers and null for the strings, are what the views get when
    // historyInfo is null.
    int historyInfoValue = 0;
    int historyInfoValueTotal = 0;
    java.lang.String historyInfoDesc = null;
    java.lang.String historyInfoDate = null;

    if ((dirtyFlags & 0x3L) != 0) {
                if (historyInfo != null) {
                    historyInfoDesc = historyInfo.getDesc();
                    historyInfoDate = historyInfo.getDate();
                    historyInfoValueTotal = historyInfo.getValue_total();
                    historyInfoValue = historyInfo.getValue();
                }

                // only the leading date part is shown
                if (historyInfoDate != null) {
                    // Requires a date of at least ten characters; a shorter non-null string makes
                    // substring throw StringIndexOutOfBoundsException. A 16-character date, for
                    // example, keeps characters 0 through 9.
                    stringHistoryInfoDate0 = historyInfoDate.substring(0, 10);
                }
    }

    // 0x3 covers both bits, so a new record and a full rebind each rewrite all four views
    // together.
    if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, stringHistoryInfoDate0);
            TextViewBindingAdapter.setText(this.descText, historyInfoDesc);
            BindingAdapters.bindFormattedNumber(this.valueText, historyInfoValue);
            BindingAdapters.bindFormattedNumber(this.valueTotalText, historyInfoValueTotal);
    }
  }

  public void setHistoryInfo(@Nullable UseHistory HistoryInfo) {
    this.historyInfo = HistoryInfo;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // 13 is the same id that setVariable accepts for this variable.
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (13 == variableId) {
      setHistoryInfo((UseHistory) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
