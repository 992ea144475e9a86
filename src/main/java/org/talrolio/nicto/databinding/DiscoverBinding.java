/*
 * Binds the discover screen layout to three variables, a CurrentUser, a DiscoverFragment and a
 * DiscoverViewModel, and turns clicks on its views into calls on the fragment or the view model.
 * Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and refreshes only the
 * views whose masks they hit. The user object and the view model's three ObservableBoolean fields
 * are watched through local field slots 0 to 3, which onFieldChange routes to one handler per
 * slot. Click listeners are attached only on a full invalidation, and they look up the fragment or
 * view model when the click arrives.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.ui.discover.DiscoverFragment;
import org.talrolio.nicto.ui.discover.DiscoverViewModel;
import org.talrolio.nicto.binding.BindingAdapters;
import org.talrolio.nicto.nation.NumberUtilsKt;

/**
 * Implements ClickCallback so that each ViewClickListener created in the constructor calls back
 * into _internalCallbackOnClick with its own source id.
 */
public class DiscoverBinding extends FragmentDiscoverBinding implements org.talrolio.nicto.callback.ViewClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the layout ids of views that carry no binding expression to slots 17 to 47 of the
        // bindings array. Slots 0 to 16 hold the root and the views that have bindings, so the
        // array size of 48 passed to mapBindings must cover every slot used here and in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPoint, 17);
        sViewsWithIds.put(R.id.vSearchingAni, 18);
        sViewsWithIds.put(R.id.ivDiscoverEye, 19);
        sViewsWithIds.put(R.id.tvStartSearch, 20);
        sViewsWithIds.put(R.id.chatTypeSwitch, 21);
        sViewsWithIds.put(R.id.ivTextToggle, 22);
        sViewsWithIds.put(R.id.txtTextToggle, 23);
        sViewsWithIds.put(R.id.ivVideoToggle, 24);
        sViewsWithIds.put(R.id.txtVideoToggle, 25);
        sViewsWithIds.put(R.id.textView, 26);
        sViewsWithIds.put(R.id.tv_searching_title, 27);
        sViewsWithIds.put(R.id.ivUserProfile, 28);
        sViewsWithIds.put(R.id.llUserNameNation, 29);
        sViewsWithIds.put(R.id.ivUserNation, 30);
        sViewsWithIds.put(R.id.tvUserNickname, 31);
        sViewsWithIds.put(R.id.llUserLike, 32);
        sViewsWithIds.put(R.id.ivUserLike, 33);
        sViewsWithIds.put(R.id.tvUserLike, 34);
        sViewsWithIds.put(R.id.clPermission, 35);
        sViewsWithIds.put(R.id.tv_permission_title, 36);
        sViewsWithIds.put(R.id.v_permission_border, 37);
        sViewsWithIds.put(R.id.tv_permission_desc, 38);
        sViewsWithIds.put(R.id.iv_permission_camera, 39);
        sViewsWithIds.put(R.id.tv_camera_permission_title, 40);
        sViewsWithIds.put(R.id.tv_camera_permission_desc, 41);
        sViewsWithIds.put(R.id.iv_permission_mic, 42);
        sViewsWithIds.put(R.id.tv_mic_permission_title, 43);
        sViewsWithIds.put(R.id.tv_mic_permission_desc, 44);
        sViewsWithIds.put(R.id.iv_permission_location, 45);
        sViewsWithIds.put(R.id.tv_location_permission_title, 46);
        sViewsWithIds.put(R.id.tv_location_permission_desc, 47);
    }

    // views
    private final ConstraintLayout rootLayout;
    // control bindings
    private long mDirtyFlags = -1L;
    /**
     * There is one listener per clickable view, each tagged with the source id that
     * _internalCallbackOnClick switches on: 1 gender option, 2 shop option, 3 start match, 4 user,
     * 5 next, 6 accept and 7 agree permission.
     */
    private final View.OnClickListener agreePermissionListener;
    private final View.OnClickListener startMatchListener;
    private final View.OnClickListener shopOptionListener;
    private final View.OnClickListener userListener;
    private final View.OnClickListener nextListener;
    private final View.OnClickListener acceptListener;
    private final View.OnClickListener genderOptionListener;

    public DiscoverBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills the 48-slot array, and the private constructor
        // then unpacks it slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }

    private DiscoverBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the local field count, one slot for the CurrentUser and one for each of the
        // three ObservableBoolean fields registered later. Each cast must match the view type at
        // that slot in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 4
                , (androidx.appcompat.widget.SwitchCompat) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.ImageView) bindings[19]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
                , (android.widget.ImageView) bindings[39]
                , (android.widget.ImageView) bindings[45]
                , (android.widget.ImageView) bindings[42]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[30]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[28]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.LinearLayout) bindings[32]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[25]
                , (android.view.View) bindings[37]
                , (com.airbnb.lottie.LottieAnimationView) bindings[18]
        );
        // Clears the tags of the bound views once they are mapped, and setRootTag records this
        // binding on the root view.
        this.clBeforeSearch.setTag(null);
        this.clGenderOption.setTag(null);
        this.clSearching.setTag(null);
        this.clShopOption.setTag(null);
        this.clUser.setTag(null);
        this.clVideoSearchResult.setTag(null);
        this.ivMyProfile.setTag(null);
        this.ivSelectedGender.setTag(null);
        this.ivStartMatch.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAccept.setTag(null);
        this.tvAgreePermission.setTag(null);
        this.tvMyLike.setTag(null);
        this.tvMyNickname.setTag(null);
        this.tvNext.setTag(null);
        this.tvPoint.setTag(null);
        this.tvSelectedGender.setTag(null);
        setRootTag(root);
        // listeners
        agreePermissionListener = new org.talrolio.nicto.callback.ViewClickListener(this, 7);
        startMatchListener = new org.talrolio.nicto.callback.ViewClickListener(this, 3);
        shopOptionListener = new org.talrolio.nicto.callback.ViewClickListener(this, 2);
        userListener = new org.talrolio.nicto.callback.ViewClickListener(this, 4);
        nextListener = new org.talrolio.nicto.callback.ViewClickListener(this, 5);
        acceptListener = new org.talrolio.nicto.callback.ViewClickListener(this, 6);
        genderOptionListener = new org.talrolio.nicto.callback.ViewClickListener(this, 1);
        // Schedules the first full pass, which sets every view from the current variables, any of
        // which may still be null.
        invalidateAll();
    }

    /**
     * Slot 1 handler. Only field id 0, which ObservableBoolean reports when its value is set,
     * marks bit 0x2 for the before-search panel. Any other id returns false, so no rebind is
     * requested.
     */
    private boolean onChangeSearchNotStarted(ObservableBoolean field$searchNotStarted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // Each property id of the user marks the dirty bit of the views that depend on it.
    private boolean onChangeMyInfo(CurrentUser field$currentUser, int fieldId) {
        // Id 0 means the whole user changed, so it sets 0x1, which every user-driven mask
        // includes. Each other id sets one narrow bit. For example, id 27 sets 0x1000, which only
        // the like mask 0x3001 contains, so only tvMyLike is redrawn. Unlisted ids return false
        // and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 30) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 handler, which marks 0x4 for the search result panel.
     */
    private boolean onChangeSearchingFinish(ObservableBoolean field$searchingFinish, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 handler, which marks 0x8 for the searching panel.
     */
    private boolean onChangeSearching(ObservableBoolean field$searching, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls: slot 0 is registered in setMyInfo, and
        // slots 1 to 3 in executeBindings. An unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeMyInfo((CurrentUser) object, fieldId);
            case 1:
                return onChangeSearchNotStarted((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeSearchingFinish((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeSearching((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the 0x2000 full-refresh bit.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the flags rather than ORing them in. 0x2000 is part of every mask tested in
            // executeBindings, so the next pass redraws everything and reattaches the listeners
            // whatever the other bits were.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public void setMyInfo(CurrentUser MyInfo) {
        // Moves the slot 0 observer from the previous user to the new one before storing it, so
        // property changes on a replaced user stop reaching onChangeMyInfo.
        updateRegistration(0, MyInfo);
        this.mMyInfo = MyInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 35 is the same id that setVariable maps to this setter. The rebind is requested even
        // when the value is unchanged.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setMainView(DiscoverFragment MainView) {
        // Only bit 0x10 is marked, and no view reads the fragment during executeBindings, because
        // click handling looks it up when the click arrives.
        this.mMainView = MainView;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setViewModel(DiscoverViewModel ViewModel) {
        // Marks 0x20, which all three view-model masks (0x2022, 0x2024 and 0x2028) contain, so a
        // new view model causes all three observables to be re-read and re-registered.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an unknown id, so the caller can tell the variable is not part of this
        // layout. A value of the wrong type for a known id throws ClassCastException.
        boolean variableSet = true;
        if (35 == variableId) {
            setMyInfo((CurrentUser) variable);
        } else if (44 == variableId) {
            setMainView((DiscoverFragment) variable);
        } else if (38 == variableId) {
            setViewModel((DiscoverViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step. Changes that arrive after this point set
        // fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start at null, 0 or false, and these are also the values used when a variable
        // is null. A null user therefore shows NumberString(0) for both like and point, and a null
        // nickname.
        java.lang.String myInfoShortNickname = null;
        java.lang.String myInfoProfileImage = null;
        int myInfoFavSex = 0;
        java.lang.String stringValueOfMyInfoPointInt0 = null;
        int myInfoSex = 0;
        int myInfoProfileAvatar = 0;
        java.lang.String stringValueOfMyInfoLikeInt0 = null;
        androidx.databinding.ObservableBoolean searchNotStarted = null;
        boolean booleanGetSearchNotStarted = false;
        androidx.databinding.ObservableBoolean searchingFinish = null;
        boolean searchingFinishGet = false;
        androidx.databinding.ObservableBoolean searching = null;
        boolean searchingGet = false;
        // The variables are copied once, so the whole pass works from a single set even if a
        // setter runs meanwhile.
        CurrentUser myInfo = mMyInfo;
        DiscoverFragment mainView = mMainView;
        DiscoverViewModel viewModel = mViewModel;

        // 0x3fc1 is the union of 0x1, the user property bits 0x40 to 0x1000, and 0x2000. The user
        // is read only when one of these is set.
        if ((dirtyFlags & 0x3fc1L) != 0) {


            // Example: after id 27 the flags are 0x1000. That passes this mask but fails 0x2801,
            // 0x2041, 0x2701 and 0x2081, so only the like string is computed.
            if (((dirtyFlags & 0x3001L) != 0)) {
                // read NumberUtilsKt.NumberString( myInfo.getLike() )
                stringValueOfMyInfoLikeInt0 = NumberUtilsKt.NumberString((myInfo != null) ? myInfo.getLike() : 0);
            }
            if (((dirtyFlags & 0x2801L) != 0)) {
                // read myInfo.getShortNickname()
                myInfoShortNickname = ((myInfo != null) ? myInfo.getShortNickname() : null);
            }
            if (((dirtyFlags & 0x2041L) != 0)) {
                // read myInfo.getFavSex()
                myInfoFavSex = ((myInfo != null) ? myInfo.getFavSex() : 0);
            }
            if (((dirtyFlags & 0x2701L) != 0)) {
                // read myInfo.getProfileImage()
                myInfoProfileImage = ((myInfo != null) ? myInfo.getProfileImage() : null);
                // read myInfo.getSex()
                myInfoSex = ((myInfo != null) ? myInfo.getSex() : 0);
                // read myInfo.getProfileAvatar()
                myInfoProfileAvatar = ((myInfo != null) ? myInfo.getProfileAvatar() : 0);
            }
            if (((dirtyFlags & 0x2081L) != 0)) {
                // read NumberUtilsKt.NumberString( myInfo.getPoint() )
                stringValueOfMyInfoPointInt0 = NumberUtilsKt.NumberString((myInfo != null) ? myInfo.getPoint() : 0);
            }
        }
        // 0x202e joins the view-model bit 0x20, the three observable bits 0x2, 0x4 and 0x8, and
        // 0x2000.
        if ((dirtyFlags & 0x202eL) != 0) {


            if (((dirtyFlags & 0x2022L) != 0)) {
                // read viewModel.searchNotStarted
                searchNotStarted = ((viewModel != null) ? viewModel.isSearchNotStarted() : null);
                // Re-registers slot 1 on whatever observable the view model now returns, or on
                // null when there is none, so later set calls on that observable reach
                // onChangeSearchNotStarted.
                updateRegistration(1, searchNotStarted);


                // With no view model or no observable, the flag stays false before it is turned
                // into a visibility.
                if (searchNotStarted != null) {
                    // read viewModel.searchNotStarted.get()
                    booleanGetSearchNotStarted = searchNotStarted.get();
                }
            }
            if (((dirtyFlags & 0x2024L) != 0)) {
                // read viewModel.searchingFinish
                searchingFinish = ((viewModel != null) ? viewModel.isSearchingFinish() : null);
                updateRegistration(2, searchingFinish);


                if (searchingFinish != null) {
                    // read viewModel.searchingFinish.get()
                    searchingFinishGet = searchingFinish.get();
                }
            }
            if (((dirtyFlags & 0x2028L) != 0)) {
                // read viewModel.searching
                searching = ((viewModel != null) ? viewModel.isSearching() : null);
                updateRegistration(3, searching);


                if (searching != null) {
                    // read viewModel.searching.get()
                    searchingGet = searching.get();
                }
            }
        }
        // Each panel's visibility comes from BindingAdapters.convertBooleanToVisibility. A panel
        // is touched only when its own observable bit, the view-model bit or the full-refresh bit
        // is set.
        if ((dirtyFlags & 0x2022L) != 0) {

            this.clBeforeSearch.setVisibility(BindingAdapters.convertBooleanToVisibility(booleanGetSearchNotStarted));
        }
        // The listeners never change, so they are attached only on a full invalidation. Each one
        // reads the current fragment or view model at click time.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.clGenderOption.setOnClickListener(genderOptionListener);
            this.clShopOption.setOnClickListener(shopOptionListener);
            this.clUser.setOnClickListener(userListener);
            this.ivStartMatch.setOnClickListener(startMatchListener);
            this.tvAccept.setOnClickListener(acceptListener);
            this.tvAgreePermission.setOnClickListener(agreePermissionListener);
            this.tvNext.setOnClickListener(nextListener);
        }
        if ((dirtyFlags & 0x2028L) != 0) {

            this.clSearching.setVisibility(BindingAdapters.convertBooleanToVisibility(searchingGet));
        }
        if ((dirtyFlags & 0x2024L) != 0) {

            this.clVideoSearchResult.setVisibility(BindingAdapters.convertBooleanToVisibility(searchingFinishGet));
        }
        // The image, sex and avatar are computed together under this same mask, so all three
        // inputs are current whenever the image is rebound.
        if ((dirtyFlags & 0x2701L) != 0) {

            BindingAdapters.bindProfilePhotoImage(this.ivMyProfile, myInfoProfileImage, myInfoSex, myInfoProfileAvatar);
        }
        // The same favSex value drives both the icon and the label of the selected option.
        if ((dirtyFlags & 0x2041L) != 0) {

            BindingAdapters.bindFaveGenderItemImage(this.ivSelectedGender, myInfoFavSex);
            BindingAdapters.bindFaveGenderItemText(this.tvSelectedGender, myInfoFavSex);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMyLike, stringValueOfMyInfoLikeInt0);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMyNickname, myInfoShortNickname);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPoint, stringValueOfMyInfoPointInt0);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case reads the variable that is current at the moment of the click, and the click
        // is dropped when that variable is null. Ids 1 to 4 and 7 go to the fragment, and 5 and 6
        // go to the view model, so these ids must match those given to the listeners in the
        // constructor.
        switch (sourceId) {
            case 7: {
                DiscoverFragment mainView = mMainView;
                if (mainView != null) {
                    mainView.onAllowPermission();
                }
                break;
            }
            case 3: {
                DiscoverFragment mainView = mMainView;
                if (mainView != null) {
                    mainView.doStartSearch();
                }
                break;
            }
            case 2: {
                DiscoverFragment mainView = mMainView;
                if (mainView != null) {
                    mainView.onShopBtnClick();
                }
                break;
            }
            case 4: {
                DiscoverFragment mainView = mMainView;
                if (mainView != null) {
                    mainView.onShowProfile();
                }
                break;
            }
            case 1: {
                DiscoverFragment mainView = mMainView;
                if (mainView != null) {
                    mainView.onFavGenderBtnClick();
                }
                break;
            }
            case 5: {
                // The next button calls doRejectMatch on the view model, while the accept button
                // below calls doAcceptMatch.
                DiscoverViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.doRejectMatch();
                }
                break;
            }
            case 6: {
                DiscoverViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.doAcceptMatch();
                }
                break;
            }
            // An unknown source id does nothing.
            default:
                break;
        }
    }
}
