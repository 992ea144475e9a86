/*
 * Concrete binding for the splash layout. Its constructor finds the twelve views, casts them into
 * the base-class fields and creates three click listeners numbered 1 to 3. It then invalidates
 * everything so that the first executeBindings pass attaches those listeners to the Kakao,
 * Facebook and email buttons. A click comes back through _internalCallbackOnClick with its number
 * and is forwarded to the matching SplashActivity method, using whatever mMainView holds at click
 * time. Dirty flags guarded by synchronized(this) record pending work between setters and
 * executeBindings.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.splash.SplashActivity;

/**
 * Implements ClickCallback so that each ViewClickListener created here can report its number back
 * to _internalCallbackOnClick.
 */
public class SplashBindingImpl extends SplashBinding implements org.talrolio.nicto.callback.ViewClickListener.ClickCallback {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array for views found by id; slots 0 to 3 are
     * absent here because they are the root and the three image buttons, whose tags are cleared in
     * the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTerms, 4);
        sViewsWithIds.put(R.id.clSnsSection, 5);
        sViewsWithIds.put(R.id.txtKakao, 6);
        sViewsWithIds.put(R.id.txtFaceBook, 7);
        sViewsWithIds.put(R.id.llCheckNetwork, 8);
        sViewsWithIds.put(R.id.txtServerDisconnected, 9);
        sViewsWithIds.put(R.id.btnRetry, 10);
        sViewsWithIds.put(R.id.pbLoading, 11);
    }
    // dirty flags: 0x1 mainView changed, 0x2 full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mFacebookListener;
    /**
     * Sends number 3 to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mEmailListener;
    /**
     * Sends number 1 to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mKakaoListener;

    /**
     * The array has 12 slots, numbered 0 to 11, which covers the highest index used in
     * sViewsWithIds.
     */
    public SplashBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Slots go to fields as: 3 btnEmail, 2 btnFacebook, 1 btnKakao, 10 btnRetry, 5 clSnsSection, 8
     * llCheckNetwork, 11 pbLoading, 4 tvTerms, 7 txtFaceBook, 6 txtKakao, 9 txtServerDisconnected.
     */
    private SplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[2]
            , (ImageButton) bindings[1]
            , (Button) bindings[10]
            , (ConstraintLayout) bindings[5]
            , (RelativeLayout) bindings[8]
            , (ProgressBar) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            );
        // Tags used to locate these views during mapping are cleared once the views are found.
        this.btnEmail.setTag(null);
        this.btnFacebook.setTag(null);
        this.btnKakao.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later binding lookups for it return this
        // instance.
        setRootTag(root);
        // listeners
        mFacebookListener = new org.talrolio.nicto.callback.ViewClickListener(this, 2);
        // The email button's listener uses number 3, which _internalCallbackOnClick routes to
        // onGoogleLogin.
        mEmailListener = new org.talrolio.nicto.callback.ViewClickListener(this, 3);
        mKakaoListener = new org.talrolio.nicto.callback.ViewClickListener(this, 1);
        // Marks a full rebind so that the first executeBindings pass attaches the three click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed: the full-rebind bit replaces any single-variable bits,
                // since a full pass covers them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1 value before the constructor calls
            // invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 44 is the same id that setMainView passes to notifyPropertyChanged, so setting that
        // variable through this generic path is the same as calling setMainView.
        if (44 == variableId) {
            setMainView((SplashActivity) variable);
        }
        else {
            // Any other id is not a variable of this layout; returning false tells the caller
            // nothing was set.
            variableSet = false;
        }
        return variableSet;
    }

    public void setMainView(@Nullable SplashActivity MainView) {
        // Stored before the flag is raised, so a rebind triggered by the flag reads the new
        // activity.
        this.mMainView = MainView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks that the mainView variable changed.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so no field change ever
        // causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during binding sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.talrolio.nicto.ui.splash.SplashActivity mainView = mMainView;
        // Only the full-rebind bit attaches listeners; a mainView change alone needs no view
        // update because the callbacks read mMainView when a click happens.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnEmail.setOnClickListener(mEmailListener);
            this.btnFacebook.setOnClickListener(mFacebookListener);
            this.btnKakao.setOnClickListener(mKakaoListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Numbers 1, 2 and 3 are the ones given to the three listeners; any other number does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // mainView
                org.talrolio.nicto.ui.splash.SplashActivity mainView = mMainView;
                // mainView != null
                boolean mainViewJavaLangObjectNull = false;



                // Clicks that arrive before setMainView, or after the activity is set to null, are
                // ignored.
                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {



                    mainView.onKakaoLogin();
                }
                break;
            }
            // Facebook button.
            case 2: {
                // mainView
                org.talrolio.nicto.ui.splash.SplashActivity mainView = mMainView;
                // mainView != null
                boolean mainViewJavaLangObjectNull = false;



                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {



                    mainView.onFacebookLogin();
                }
                break;
            }
            // Email button; it invokes onGoogleLogin on the activity.
            case 3: {
                // mainView
                org.talrolio.nicto.ui.splash.SplashActivity mainView = mMainView;
                // mainView != null
                boolean mainViewJavaLangObjectNull = false;



                mainViewJavaLangObjectNull = (mainView) != (null);
                if (mainViewJavaLangObjectNull) {



                    mainView.onGoogleLogin();
                }
                break;
            }
        }
    }
}
