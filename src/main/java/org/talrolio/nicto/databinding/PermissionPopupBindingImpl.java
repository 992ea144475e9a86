/*
 * Links the permission popup's nine clickable views to a TermsAgreementDialog. The constructor
 * reads twelve view slots from the layout, hands ten of them to the base class, keeps the root and
 * the close button itself, creates nine click listeners and requests a first bind. executeBindings
 * attaches every listener when the full-rebind bit 0x2 is set. Each click arrives in
 * _internalCallbackOnClick with its listener's number, which picks the dialog method. The dialog
 * is read at click time, and a null dialog makes the click do nothing.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;

public class PermissionPopupBindingImpl extends PermissionPopupBinding implements org.talrolio.nicto.callback.ViewClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ivTitle and llAgree are found by id into slots 10 and 11. Slots 1 to 9 hold the views
        // that get listeners, and those are found through their layout tags.
        sViewsWithIds.put(R.id.ivTitle, 10);
        sViewsWithIds.put(R.id.llAgree, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    private final android.widget.ImageButton close_button;

    public PermissionPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 12 slots, 0 through 11, with slot 0 the ConstraintLayout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PermissionPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here must match the base constructor's parameters. A wrong slot either fails
        // its cast or ends up wiring a listener to the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Tags are cleared only on the tagged views in slots 0 to 9. ivTitle and llAgree were
        // found by id instead.
        this.btnAgree.setTag(null);
        this.btnShowPhoneTerms.setTag(null);
        this.btnShowPrivacyTerms.setTag(null);
        this.btnShowUsageTerms.setTag(null);
        this.cbAgreeAll.setTag(null);
        this.cbAgreePhone.setTag(null);
        this.cbAgreePrivacy.setTag(null);
        this.cbAgreeUsage.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.close_button = (android.widget.ImageButton) bindings[1];
        this.close_button.setTag(null);
        setRootTag(root);
        // Each listener's number equals its view's slot in bindings. For example, cbAgreePrivacy
        // is bindings[5] and gets number 5, which _internalCallbackOnClick routes to
        // onAgreeTermClicked.
        agreeUsageClickListener = new org.talrolio.nicto.callback.ViewClickListener(this, 3);
        showUsageTermsClickListener = new org.talrolio.nicto.callback.ViewClickListener(this, 4);
        closeClickListener = new org.talrolio.nicto.callback.ViewClickListener(this, 1);
        agreeAllClickListener = new org.talrolio.nicto.callback.ViewClickListener(this, 2);
        showPhoneTermsClickListener = new org.talrolio.nicto.callback.ViewClickListener(this, 8);
        startClickListener = new org.talrolio.nicto.callback.ViewClickListener(this, 9);
        showPrivacyTermsClickListener = new org.talrolio.nicto.callback.ViewClickListener(this, 6);
        agreePhoneClickListener = new org.talrolio.nicto.callback.ViewClickListener(this, 7);
        agreePrivacyClickListener = new org.talrolio.nicto.callback.ViewClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, so a pending 0x1 is replaced by the bit that
                // makes executeBindings attach the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true right after construction, because invalidateAll leaves 0x2 set until
            // the first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variable is cast without a type check, so a non-null value that is not a
        // TermsAgreementDialog throws ClassCastException. Any id other than 44 returns false.
        if (44 == variableId) {
            setMainView((org.talrolio.nicto.ui.splash.TermsAgreementDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainView(@Nullable org.talrolio.nicto.ui.splash.TermsAgreementDialog MainView) {
        this.mainView = MainView;
        synchronized(this) {
            // A new dialog needs no rewiring, because each click reads this.mainView when it
            // happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock keeps any bit set during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.talrolio.nicto.ui.splash.TermsAgreementDialog mainView = this.mainView;

        // Example: after the constructor dirtyFlags is 0x2, so all nine listeners are attached. A
        // later setMainView on its own leaves 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnAgree.setOnClickListener(startClickListener);
            this.btnShowPhoneTerms.setOnClickListener(showPhoneTermsClickListener);
            this.btnShowPrivacyTerms.setOnClickListener(showPrivacyTermsClickListener);
            this.btnShowUsageTerms.setOnClickListener(showUsageTermsClickListener);
            this.cbAgreeAll.setOnClickListener(agreeAllClickListener);
            this.cbAgreePhone.setOnClickListener(agreePhoneClickListener);
            this.cbAgreePrivacy.setOnClickListener(agreePrivacyClickListener);
            this.cbAgreeUsage.setOnClickListener(agreeUsageClickListener);
            this.close_button.setOnClickListener(closeClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The dialog is read once before the switch, so every case uses the same reference even if
        // setMainView runs meanwhile.
        org.talrolio.nicto.ui.splash.TermsAgreementDialog mainView = this.mainView;
        boolean mainViewJavaLangObjectNull = (mainView) != (null);

        // Example: tapping btnShowPhoneTerms (bindings[8]) arrives as 8 and calls
        // onShowPhoneTerms. A number outside 1 to 9 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                if (mainViewJavaLangObjectNull) {
                    mainView.onClose();
                }
                break;
            }
            case 2: {
                if (mainViewJavaLangObjectNull) {
                    mainView.onAgreeAllClicked();
                }
                break;
            }
            case 3:
            case 5:
            case 7: {
                // the three single-term check boxes share one handler
                if (mainViewJavaLangObjectNull) {
                    mainView.onAgreeTermClicked();
                }
                break;
            }
            case 4: {
                if (mainViewJavaLangObjectNull) {
                    mainView.onShowUsageTerms();
                }
                break;
            }
            case 6: {
                if (mainViewJavaLangObjectNull) {
                    mainView.onShowPrivacyPolicy();
                }
                break;
            }
            case 8: {
                if (mainViewJavaLangObjectNull) {
                    mainView.onShowPhoneTerms();
                }
                break;
            }
            case 9: {
                if (mainViewJavaLangObjectNull) {
                    // btnAgree, slot 9, is the only view whose click leads to onStartClicked.
                    mainView.onStartClicked();
                }
                break;
            }
        }
    }
    // bit 0x1: mainView changed, bit 0x2: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;

    private final View.OnClickListener agreeUsageClickListener;
    private final View.OnClickListener showUsageTermsClickListener;
    private final View.OnClickListener closeClickListener;
    private final View.OnClickListener agreeAllClickListener;
    private final View.OnClickListener showPhoneTermsClickListener;
    private final View.OnClickListener startClickListener;
    private final View.OnClickListener showPrivacyTermsClickListener;
    private final View.OnClickListener agreePhoneClickListener;
    private final View.OnClickListener agreePrivacyClickListener;
}
