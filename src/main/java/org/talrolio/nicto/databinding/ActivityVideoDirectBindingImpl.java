/*
 * Keeps the direct video call screen in step with its view model and current user, and routes its
 * button clicks. Setters and observed-field callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and touches only views
 * whose masks intersect them. Five observables are watched through updateRegistration slots 0 to
 * 4: four view model fields and the current user. Clicks reach _internalCallbackOnClick, which
 * calls the view model or the activity read at click time, so the activity's bit 0x20 appears in
 * no mask.
 */
package org.talrolio.nicto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.appspot.apprtc.PercentFrameLayout;
import org.talrolio.nicto.callback.ViewClickListener;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.ui.call.DirectVideoViewModel;
import org.talrolio.nicto.ui.call.VideoDirectCallActivity;
import org.talrolio.nicto.binding.BindingAdapters;
import org.talrolio.nicto.nation.NumberUtilsKt;
import org.webrtc.SurfaceViewRenderer;

public class ActivityVideoDirectBindingImpl extends ActivityVideoDirectBinding implements ViewClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 12 to 26 of the array filled by mapBindings; slots 0 to 11 are views
     * found by their binding tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.talrolio.nicto.R.id.remoteVideoLayout, 12);
        sViewsWithIds.put(org.talrolio.nicto.R.id.remoteVideoView, 13);
        sViewsWithIds.put(org.talrolio.nicto.R.id.localVideoLayout, 14);
        sViewsWithIds.put(org.talrolio.nicto.R.id.localVideoView, 15);
        sViewsWithIds.put(org.talrolio.nicto.R.id.rlMain, 16);
        sViewsWithIds.put(org.talrolio.nicto.R.id.llMyVideoPanel, 17);
        sViewsWithIds.put(org.talrolio.nicto.R.id.btnMic, 18);
        sViewsWithIds.put(org.talrolio.nicto.R.id.giftAnim, 19);
        sViewsWithIds.put(org.talrolio.nicto.R.id.llGiftView, 20);
        sViewsWithIds.put(org.talrolio.nicto.R.id.llGiftItem, 21);
        sViewsWithIds.put(org.talrolio.nicto.R.id.cbVideoGift1, 22);
        sViewsWithIds.put(org.talrolio.nicto.R.id.cbVideoGift2, 23);
        sViewsWithIds.put(org.talrolio.nicto.R.id.cbVideoGift3, 24);
        sViewsWithIds.put(org.talrolio.nicto.R.id.llGiftComment, 25);
        sViewsWithIds.put(org.talrolio.nicto.R.id.txtGiftComment, 26);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rlStartRoom;
    /**
     * Views kept privately: rlFinishing takes its visibility from viewModel.finishing, rlStartRoom
     * above from the negated startRoom, and btnCloseGift and txtSendGift below only receive click
     * listeners.
     */
    @NonNull
    private final android.widget.RelativeLayout rlFinishing;
    @NonNull
    private final android.widget.ImageButton btnCloseGift;
    @NonNull
    private final android.widget.TextView txtSendGift;
    // listeners
    private final View.OnClickListener sirenListener;
    /**
     * Each listener is built once in the constructor with a fixed source id and attached only on a
     * full binding pass.
     */
    private final View.OnClickListener closeGiftListener;
    private final View.OnClickListener thumbsUpListener;
    private final View.OnClickListener followListener;
    private final View.OnClickListener disconnectListener;
    private final View.OnClickListener confirmGiftListener;
    private final View.OnClickListener giftListener;

    public ActivityVideoDirectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the size of the binding array, covering indexes 0 to 26 across tagged views and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityVideoDirectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 5 is the number of observable slots, 0 to 4, matching the cases of onFieldChange. Each
        // view is picked by its slot: for example btnMic is slot 18 from sViewsWithIds,
        // btDisconnect is slot 1 from its tag, and slot 0 is the root, rlBody.
        super(bindingComponent, root, 5
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[24]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (PercentFrameLayout) bindings[14]
            , (SurfaceViewRenderer) bindings[15]
            , (PercentFrameLayout) bindings[12]
            , (SurfaceViewRenderer) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[26]
            );
        // Clears the binding tags that mapBindings used to find these views; setRootTag below then
        // stores this binding on the root so it can be looked up from the view.
        this.btDisconnect.setTag(null);
        this.btnFollow.setTag(null);
        this.btnGift.setTag(null);
        this.btnSingo.setTag(null);
        this.btnThumbsUp.setTag(null);
        this.rlStartRoom = (android.widget.RelativeLayout) bindings[10];
        this.rlStartRoom.setTag(null);
        this.rlFinishing = (android.widget.RelativeLayout) bindings[11];
        this.rlFinishing.setTag(null);
        this.btnCloseGift = (android.widget.ImageButton) bindings[8];
        this.btnCloseGift.setTag(null);
        this.txtSendGift = (android.widget.TextView) bindings[9];
        this.txtSendGift.setTag(null);
        this.rlBody.setTag(null);
        this.tvGiftPoint.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // listeners
        this.sirenListener = new ViewClickListener(this, 2);
        this.closeGiftListener = new ViewClickListener(this, 6);
        this.thumbsUpListener = new ViewClickListener(this, 4);
        this.followListener = new ViewClickListener(this, 3);
        this.disconnectListener = new ViewClickListener(this, 1);
        this.confirmGiftListener = new ViewClickListener(this, 7);
        this.giftListener = new ViewClickListener(this, 5);
        // Makes the first pass bind everything, listeners included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 lies in every mask used by executeBindings, so it
                // alone triggers each block. The listener block reacts to no other bit.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until the first executeBindings, because invalidateAll
        // leaves 0x100 set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 2, 35 and 38 route to the three typed setters and equal the ids each setter passes
        // to notifyPropertyChanged. Any other id returns false so the caller knows this layout has
        // no such variable. A value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (2 == variableId) {
            setActivityView((VideoDirectCallActivity) variable);
        }
        else if (35 == variableId) {
            setMyInfo((CurrentUser) variable);
        }
        else if (38 == variableId) {
            setViewModel((DirectVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivityView(@Nullable VideoDirectCallActivity ActivityView) {
        // No updateRegistration: the activity is not observed, and bit 0x20 is in no mask, so a
        // new activity changes no view and is read only when a button is clicked.
        this.mActivityView = ActivityView;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setMyInfo(@Nullable CurrentUser MyInfo) {
        // Registering slot 2 first moves the change listener from the previous user to the new
        // one, so later point updates reach onChangeMyInfo; null just drops the old registration.
        updateRegistration(2, MyInfo);
        this.mMyInfo = MyInfo;
        synchronized(this) {
            // 0x4 lies in mask 0x184, so the point text is recomputed for the new user; a null
            // user gives NumberString(0).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable DirectVideoViewModel ViewModel) {
        // Only bit 0x40 is set, but it lies in the four view model masks, so the next pass
        // re-reads all four fields of the new model and re-registers slots 0, 1, 3 and 4 to them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; true tells the base class a rebind
        // is needed, false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeThumbsUpValid((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStrTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeMyInfo((CurrentUser) object, fieldId);
            case 3 :
                return onChangeFinishing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeStartRoom((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThumbsUpValid(androidx.databinding.ObservableBoolean ThumbsUpValid, int fieldId) {
        // Field id 0 is the whole-object change that ObservableBoolean.set reports; any other id
        // is ignored. The same holds for the other observable fields below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrTime(androidx.databinding.ObservableField<java.lang.String> StrTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyInfo(CurrentUser MyInfo, int fieldId) {
        // Id 0 marks the whole user dirty (0x4) and id 8 only the point (0x80). Both lie in mask
        // 0x184, which covers only the point text, so either leads to the same refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFinishing(androidx.databinding.ObservableBoolean Finishing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStartRoom(androidx.databinding.ObservableBoolean StartRoom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags inside the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being wiped unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String myInfoPointString = null;
        boolean viewModelThumbsUpValidGet = false;
        androidx.databinding.ObservableBoolean viewModelThumbsUpValid = null;
        androidx.databinding.ObservableBoolean viewModelFinishing = null;
        boolean viewModelFinishingGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelStrTime = null;
        androidx.databinding.ObservableBoolean viewModelStartRoom = null;
        boolean notViewModelStartRoomGet = false;
        java.lang.String viewModelStrTimeGet = null;
        // Copying the fields to locals once keeps the whole pass on one set of variables even if a
        // setter runs meanwhile.
        DirectVideoViewModel viewModel = mViewModel;
        VideoDirectCallActivity activityView = mActivityView;
        CurrentUser myInfo = mMyInfo;

        // 0x184 covers invalidateAll, myInfo and myInfo.point. Example: a point change sets only
        // 0x80, so only tvGiftPoint is rewritten below.
        if ((dirtyFlags & 0x184L) != 0) {
                // read NumberUtilsKt.NumberString(myInfo.point)
                myInfoPointString = NumberUtilsKt.NumberString((myInfo != null) ? myInfo.getPoint() : 0);
        }
        // 0x15b is the union of the four masks below; with only 0x4 or 0x80 set, as after
        // setMyInfo, no view model field is read.
        if ((dirtyFlags & 0x15bL) != 0) {


            // Re-registering slot 0 on each pass follows a replaced view model; a null model or
            // null field unregisters the slot and leaves the boolean false.
            if ((dirtyFlags & 0x141L) != 0) {

                    // read viewModel != null ? viewModel.isThumbsUpValid() : null
                    viewModelThumbsUpValid = ((viewModel) != null) ? viewModel.isThumbsUpValid() : null;
                    updateRegistration(0, viewModelThumbsUpValid);



                if (viewModelThumbsUpValid != null) {
                    // read viewModel.isThumbsUpValid().get()
                    viewModelThumbsUpValidGet = viewModelThumbsUpValid.get();
                }
            }
            // A null model or null field leaves the time text null, which setText then shows.
            if ((dirtyFlags & 0x142L) != 0) {

                    // read viewModel != null ? viewModel.getStrTime() : null
                    viewModelStrTime = ((viewModel) != null) ? viewModel.getStrTime() : null;
                    updateRegistration(1, viewModelStrTime);

                if (viewModelStrTime != null) {
                    // read viewModel.getStrTime().get()
                    viewModelStrTimeGet = viewModelStrTime.get();
                }
            }
            if ((dirtyFlags & 0x148L) != 0) {

                    // read viewModel != null ? viewModel.isFinishing() : null
                    viewModelFinishing = ((viewModel) != null) ? viewModel.isFinishing() : null;
                    updateRegistration(3, viewModelFinishing);

                if (viewModelFinishing != null) {
                    // read viewModel.isFinishing().get()
                    viewModelFinishingGet = viewModelFinishing.get();
                }
            }
            // The negation is taken after the null check, so a missing model or field gives true.
            // Example: startRoom false or absent passes true to convertBooleanToVisibility for
            // rlStartRoom.
            if ((dirtyFlags & 0x150L) != 0) {

                    // read viewModel != null ? viewModel.isStartRoom() : null
                    viewModelStartRoom = ((viewModel) != null) ? viewModel.isStartRoom() : null;
                    updateRegistration(4, viewModelStartRoom);

                boolean viewModelStartRoomGet = false;
                if (viewModelStartRoom != null) {
                    // read viewModel.isStartRoom().get()
                    viewModelStartRoomGet = viewModelStartRoom.get();
                }
                // read !viewModel.isStartRoom().get()
                notViewModelStartRoomGet = !viewModelStartRoomGet;
            }
        }
        // Listeners are set only on a full invalidation; they never need replacing because their
        // targets are read at click time.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btDisconnect.setOnClickListener(disconnectListener);
            this.btnFollow.setOnClickListener(followListener);
            this.btnGift.setOnClickListener(giftListener);
            this.btnSingo.setOnClickListener(sirenListener);
            this.btnThumbsUp.setOnClickListener(thumbsUpListener);
            this.btnCloseGift.setOnClickListener(closeGiftListener);
            this.txtSendGift.setOnClickListener(confirmGiftListener);
        }
        // Each view is written only when its own mask matches. Example: a strTime change (0x2)
        // reaches tvTime through 0x142 but skips every visibility block.
        if ((dirtyFlags & 0x141L) != 0) {

            this.btnThumbsUp.setVisibility(BindingAdapters.convertBooleanToVisibility(viewModelThumbsUpValidGet));
        }
        if ((dirtyFlags & 0x150L) != 0) {

            this.rlStartRoom.setVisibility(BindingAdapters.convertBooleanToVisibility(notViewModelStartRoomGet));
        }
        if ((dirtyFlags & 0x148L) != 0) {

            this.rlFinishing.setVisibility(BindingAdapters.convertBooleanToVisibility(viewModelFinishingGet));
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGiftPoint, myInfoPointString);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, viewModelStrTimeGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        DirectVideoViewModel viewModel = mViewModel;
        // activityView != null
        boolean activityViewJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // activityView
        VideoDirectCallActivity activityView = mActivityView;



        // sourceId comes from the ViewClickListener that fired: ids 1, 3 and 4 go to the view
        // model, and 2, 5, 6 and 7 go to the activity, both read just before the switch. A null
        // target makes the click do nothing, and an unknown id has no effect.
        switch(sourceId) {
            case 2: {
                // activityView != null
                activityViewJavaLangObjectNull = (activityView) != (null);
                if (activityViewJavaLangObjectNull) {




                    activityView.onSirenBtnClick();
                }
                break;
            }
            case 6: {
                // activityView != null
                activityViewJavaLangObjectNull = (activityView) != (null);
                if (activityViewJavaLangObjectNull) {




                    activityView.onCloseGiftBtnClick();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onThumbsUpBtnClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFollowBtnClick();
                }
                break;
            }
            // The disconnect button calls the view model's onCloseBtnClick, not the activity.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCloseBtnClick();
                }
                break;
            }
            case 7: {
                // activityView != null
                activityViewJavaLangObjectNull = (activityView) != (null);
                if (activityViewJavaLangObjectNull) {




                    activityView.onConfirmSendGiftClick();
                }
                break;
            }
            case 5: {
                // activityView != null
                activityViewJavaLangObjectNull = (activityView) != (null);
                if (activityViewJavaLangObjectNull) {




                    activityView.onGiftBtnClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.thumbsUpValid
        flag 1 (0x2L): viewModel.strTime
        flag 2 (0x4L): myInfo
        flag 3 (0x8L): viewModel.finishing
        flag 4 (0x10L): viewModel.startRoom
        flag 5 (0x20L): activityView
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): myInfo.point
        flag 8 (0x100L): null
    flag mapping end*/
}
