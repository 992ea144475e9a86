/*
 * Binds the profile screen's views to a CurrentUser and sends clicks on them to a ProfileFragment.
 * Setting myInfo or mainView stores the value, sets a bit in mDirtyFlags and requests a rebind.
 * When an observed myInfo reports a property change, onChangeMyInfo sets one bit for that
 * property. executeBindings then takes and clears the flags under the lock, reads only the myInfo
 * properties whose bits are set, and writes them into the matching views. It attaches all click
 * listeners only on a full rebind. Each listener carries a source id, which
 * _internalCallbackOnClick maps to a ProfileFragment method on whatever mMainView holds at click
 * time.
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.callback.ViewClickListener;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.binding.BindingAdapters;
import org.talrolio.nicto.nation.NumberUtilsKt;

public class FragmentProfileBindingImpl extends FragmentProfileBinding implements ViewClickListener.ClickCallback {

    /**
     * Null because this layout has no included layouts whose bindings mapBindings would need to
     * fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no expression, mapped to their slot in the bindings array. For
     * example, clPhoto goes to 22, so the constructor casts bindings[22] for it. Slots 22 to 27
     * all come from this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clPhoto, 22);
        sViewsWithIds.put(R.id.llInfo, 23);
        sViewsWithIds.put(R.id.llCash, 24);
        sViewsWithIds.put(R.id.llFollowing, 25);
        sViewsWithIds.put(R.id.llFollower, 26);
        sViewsWithIds.put(R.id.llMyThumbsUp, 27);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * These private views carry expressions or listeners but have no public field. The constructor
     * fills each one from a fixed slot, for example tvCash from bindings[10] and tvPoint from
     * bindings[9].
     */
    @NonNull
    private final TextView tvCash;
    @NonNull
    private final TextView tvFollowing;
    @NonNull
    private final TextView tvFollower;
    @NonNull
    private final TextView tvLike;
    @NonNull
    private final TextView tvPosts;
    @NonNull
    private final ImageButton btnEditMotto;
    @NonNull
    private final ImageButton btnSetting;
    @NonNull
    private final TextView tvPoint;
    // click listeners
    @Nullable
    private final View.OnClickListener myPostsListener;
    /**
     * This field and each listener field around it hold a ViewClickListener built from this object
     * and a source id. Although they are marked Nullable, the constructor assigns all twelve.
     */
    @Nullable
    private final View.OnClickListener profileImageListener;
    @Nullable
    private final View.OnClickListener shareListener;
    @Nullable
    private final View.OnClickListener editMottoListener;
    @Nullable
    private final View.OnClickListener editNicknameListener;
    @Nullable
    private final View.OnClickListener postsListener;
    @Nullable
    private final View.OnClickListener settingListener;
    @Nullable
    private final View.OnClickListener faqListener;
    @Nullable
    private final View.OnClickListener freePointListener;
    @Nullable
    private final View.OnClickListener myCoinListener;
    @Nullable
    private final View.OnClickListener historyListener;
    @Nullable
    private final View.OnClickListener pointShopListener;

    /**
     * Bit 0x1 means myInfo was replaced or all of its properties changed. Bit 0x2 means mainView
     * changed. Bits 0x4 through 0x4000 each stand for one myInfo property and are set by
     * onChangeMyInfo. Bit 0x8000 requests a full rebind. The field starts at -1 (every bit set)
     * until the constructor's invalidateAll sets it to 0x8000. It is only read or written while
     * holding this object's lock.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the view tree under root and fills a 28-slot array (indices 0 to 27).
     * Views with expressions are found by their tags, and the others through sViewsWithIds.
     */
    public FragmentProfileBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count is 1 because only myInfo is observed, in slot 0. Each cast ties a slot
     * to a view type, so a layout whose slot holds a different type fails here with a
     * ClassCastException.
     */
    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find the bound views in the tree.
        this.ivProfile.setTag(null);
        this.llFAQ.setTag(null);
        this.llFreePoint.setTag(null);
        this.llHistory.setTag(null);
        this.llMyCoin.setTag(null);
        this.llMyPosts.setTag(null);
        this.llPoint.setTag(null);
        this.llPosts.setTag(null);
        this.llShare.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCash = (android.widget.TextView) bindings[10];
        this.tvCash.setTag(null);
        this.tvFollowing = (android.widget.TextView) bindings[11];
        this.tvFollowing.setTag(null);
        this.tvFollower = (android.widget.TextView) bindings[12];
        this.tvFollower.setTag(null);
        this.tvLike = (android.widget.TextView) bindings[13];
        this.tvLike.setTag(null);
        this.tvPosts = (android.widget.TextView) bindings[15];
        this.tvPosts.setTag(null);
        this.btnEditMotto = (android.widget.ImageButton) bindings[6];
        this.btnEditMotto.setTag(null);
        this.btnSetting = (android.widget.ImageButton) bindings[7];
        this.btnSetting.setTag(null);
        this.tvPoint = (android.widget.TextView) bindings[9];
        this.tvPoint.setTag(null);
        this.tvGender.setTag(null);
        this.tvMotto.setTag(null);
        this.tvNation.setTag(null);
        this.tvNickname.setTag(null);
        // Links this binding to the root view, so a later lookup of the binding on that view
        // returns this object.
        setRootTag(root);
        // listeners
        myPostsListener = new org.talrolio.nicto.callback.ViewClickListener(this, 6);
        // Source ids 1 to 12 must match the cases in _internalCallbackOnClick. Ids 6 and 10 both
        // lead to onShowPosts, and ids 5 and 12 both lead to onUseHistory.
        profileImageListener = new org.talrolio.nicto.callback.ViewClickListener(this, 1);
        shareListener = new org.talrolio.nicto.callback.ViewClickListener(this, 9);
        editMottoListener = new org.talrolio.nicto.callback.ViewClickListener(this, 3);
        editNicknameListener = new org.talrolio.nicto.callback.ViewClickListener(this, 2);
        postsListener = new org.talrolio.nicto.callback.ViewClickListener(this, 10);
        settingListener = new org.talrolio.nicto.callback.ViewClickListener(this, 4);
        faqListener = new org.talrolio.nicto.callback.ViewClickListener(this, 11);
        freePointListener = new org.talrolio.nicto.callback.ViewClickListener(this, 7);
        myCoinListener = new org.talrolio.nicto.callback.ViewClickListener(this, 5);
        historyListener = new org.talrolio.nicto.callback.ViewClickListener(this, 12);
        pointShopListener = new org.talrolio.nicto.callback.ViewClickListener(this, 8);
        // Runs last, so the first executeBindings finds every listener field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with 0x8000 alone. Every mask tested in executeBindings
        // includes 0x8000, so the next pass rewrites every view and attaches the listeners.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, because there are no included bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setMyInfo((org.talrolio.nicto.model.CurrentUser) variable);
        }
        else if (44 == variableId) {
            setMainView((org.talrolio.nicto.ui.profile.ProfileFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyInfo(@Nullable org.talrolio.nicto.model.CurrentUser MyInfo) {
        // Moves the property-change registration in slot 0 from the previous myInfo to the new
        // one, so that onFieldChange hears its later changes. A null value just drops the old
        // registration.
        updateRegistration(0, MyInfo);
        this.mMyInfo = MyInfo;
        synchronized(this) {
            // Bit 0x1 appears in every myInfo-dependent mask, so replacing the object refreshes
            // all of its views in the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setMainView(@Nullable org.talrolio.nicto.ui.profile.ProfileFragment MainView) {
        // No registration happens here, so changes inside the fragment are not observed. Bit 0x2
        // is tested by no view block, and 0xfffd leaves it out, so a mainView-only rebind reads
        // nothing. The new fragment takes effect at the next click, because the click handler
        // reads mMainView at that point.
        this.mMainView = MainView;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (myInfo) is observed. Returning true asks for a rebind, and any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMyInfo((CurrentUser) object, fieldId);
        }
        return false;
    }

    // marks the bindings that depend on the changed property of myInfo as dirty
    private boolean onChangeMyInfo(CurrentUser MyInfo, int fieldId) {
        // fieldId 0 signals a change to the whole object, so it sets 0x1 like a replacement does.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean mainViewJavaLangObjectNull = false;
        org.talrolio.nicto.ui.profile.ProfileFragment mainView = mMainView;


        switch (sourceId) {
            case 1: {
                mainViewJavaLangObjectNull = (mainView) != (null);
                // mainView != null
                if (mainViewJavaLangObjectNull) {


                    mainView.onProfileImageClick();
                }
                break;
            }
            case 2: {
                mainViewJavaLangObjectNull = (mainView) != (null);
                // mainView != null
                if (mainViewJavaLangObjectNull) {


                    mainView.onEditNickname();
                }
                break;
            }
            case 3: {
                mainViewJavaLangObjectNull = (mainView) != (null);
                // mainView != null
                if (mainViewJavaLangObjectNull) {


                    mainView.onEditMotto();
                }
                break;
            }
            case 4: {
                mainViewJavaLangObjectNull = (mainView) != (null);
                // mainView != null
                if (mainViewJavaLangObjectNull) {


                    mainView.onSetting();
                }
                break;
            }
            // Source 5 comes from myCoinListener on llMyCoin and calls onUseHistory, the same
            // method that source 12 (llHistory) calls.
            case 5: {
                mainViewJavaLangObjectNull = (mainView) != (null);
                // mainView != null
                if (mainViewJavaLangObjectNull) {


                    mainView.onUseHistory();
                }
                break;
            }
            case 6: {
                mainViewJavaLangObjectNull = (mainView) != (null);
                // mainView != null
                if (mainViewJavaLangObjectNull) {


                    mainView.onShowPosts();
                }
                break;
            }
            case 7: {
                mainViewJavaLangObjectNull = (mainView) != (null);
                // mainView != null
                if (mainViewJavaLangObjectNull) {


                    mainView.onFreeShopClick();
                }
                break;
            }
            case 8: {
                mainViewJavaLangObjectNull = (mainView) != (null);
                // mainView != null
                if (mainViewJavaLangObjectNull) {


                    mainView.onShopClick();
                }
                break;
            }
            case 9: {
                mainViewJavaLangObjectNull = (mainView) != (null);
                // mainView != null
                if (mainViewJavaLangObjectNull) {


                    mainView.onShareBtnClick();
                }
                break;
            }
            // Source 10 comes from postsListener on llPosts and calls onShowPosts, the same method
            // as source 6 (llMyPosts).
            case 10: {
                mainViewJavaLangObjectNull = (mainView) != (null);
                // mainView != null
                if (mainViewJavaLangObjectNull) {


                    mainView.onShowPosts();
                }
                break;
            }
            case 11: {
                mainViewJavaLangObjectNull = (mainView) != (null);
                // mainView != null
                if (mainViewJavaLangObjectNull) {


                    mainView.onShowFAQ();
                }
                break;
            }
            case 12: {
                mainViewJavaLangObjectNull = (mainView) != (null);
                // mainView != null
                if (mainViewJavaLangObjectNull) {


                    mainView.onUseHistory();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals keep their null or 0 defaults when myInfo is null. Text views then get null
        // text, and the count views get 0 formatted.
        CurrentUser myInfo = mMyInfo;
        org.talrolio.nicto.ui.profile.ProfileFragment mainView = mMainView;
        java.lang.String myInfoNationName = null;
        java.lang.String myInfoProfileImage = null;
        int myInfoSex = 0;
        int myInfoProfileAvatar = 0;
        // formatted myInfo.follower
        java.lang.String myInfoFollowerText = null;
        // formatted myInfo.cash
        java.lang.String myInfoCashText = null;
        // formatted myInfo.posts
        java.lang.String myInfoPostsText = null;
        // formatted myInfo.point
        java.lang.String myInfoPointText = null;
        // formatted myInfo.following
        java.lang.String myInfoFollowingText = null;
        // string resource of myInfo.sex
        int myInfoSexString = 0;
        // formatted myInfo.like
        java.lang.String myInfoLikeText = null;
        java.lang.String myInfoMotto = null;
        java.lang.String myInfoNickname = null;

        // 0xfffd is every bit except 0x2, so a rebind caused only by setMainView skips all myInfo
        // reads.
        if ((dirtyFlags & 0xfffdL) != 0) {

            // Each mask here is 0x8000, plus 0x1, plus one property bit. For example, 0x8081
            // combines full rebind, object change and bit 0x80, which fieldId 24 sets for
            // nationName.
            if ((dirtyFlags & 0x8081L) != 0) {
                if (myInfo != null) {
                    // read myInfo.nationName
                    myInfoNationName = myInfo.getNationName();
                }
            }
            // 0x801d combines bits 0x4, 0x8 and 0x10 because the photo adapter needs the image,
            // sex and avatar together. Any one of fieldIds 42, 30 or 5 therefore rereads all
            // three.
            if ((dirtyFlags & 0x801dL) != 0) {
                if (myInfo != null) {
                    // read myInfo.profileImage
                    myInfoProfileImage = myInfo.getProfileImage();
                    // read myInfo.sex
                    myInfoSex = myInfo.getSex();
                    // read myInfo.profileAvatar
                    myInfoProfileAvatar = myInfo.getProfileAvatar();
                }
            }
            if ((dirtyFlags & 0x9001L) != 0) {
                // If myInfo is null, the count passed in is 0. Posts use NumberString, while
                // follower, cash, point, following and like use NumberStringExt.
                myInfoFollowerText = NumberUtilsKt.NumberStringExt(myInfo != null ? myInfo.getFollower() : 0);
            }
            if ((dirtyFlags & 0x8401L) != 0) {
                myInfoCashText = NumberUtilsKt.NumberStringExt(myInfo != null ? myInfo.getCash() : 0);
            }
            if ((dirtyFlags & 0xc001L) != 0) {
                myInfoPostsText = NumberUtilsKt.NumberString(myInfo != null ? myInfo.getPosts() : 0);
            }
            if ((dirtyFlags & 0x8201L) != 0) {
                myInfoPointText = NumberUtilsKt.NumberStringExt(myInfo != null ? myInfo.getPoint() : 0);
            }
            if ((dirtyFlags & 0x8801L) != 0) {
                myInfoFollowingText = NumberUtilsKt.NumberStringExt(myInfo != null ? myInfo.getFollowing() : 0);
            }
            if ((dirtyFlags & 0x8041L) != 0) {
                if (myInfo != null) {
                    // read myInfo.sexString
                    myInfoSexString = myInfo.getSexString();
                }
            }
            if ((dirtyFlags & 0xa001L) != 0) {
                myInfoLikeText = NumberUtilsKt.NumberStringExt(myInfo != null ? myInfo.getLike() : 0);
            }
            if ((dirtyFlags & 0x8101L) != 0) {
                if (myInfo != null) {
                    // read myInfo.motto
                    myInfoMotto = myInfo.getMotto();
                }
            }
            if ((dirtyFlags & 0x8021L) != 0) {
                if (myInfo != null) {
                    // read myInfo.nickname
                    myInfoNickname = myInfo.getNickname();
                }
            }
        }
        // Listeners are attached only on a full rebind. The listener fields are final, so
        // attaching them once per invalidateAll is enough.
        if ((dirtyFlags & 0x8000L) != 0) {

            this.ivProfile.setOnClickListener(profileImageListener);
            this.llFAQ.setOnClickListener(faqListener);
            this.llFreePoint.setOnClickListener(freePointListener);
            this.llHistory.setOnClickListener(historyListener);
            this.llMyCoin.setOnClickListener(myCoinListener);
            this.llMyPosts.setOnClickListener(myPostsListener);
            this.llPoint.setOnClickListener(pointShopListener);
            this.llPosts.setOnClickListener(postsListener);
            this.llShare.setOnClickListener(shareListener);
            this.btnEditMotto.setOnClickListener(editMottoListener);
            this.btnSetting.setOnClickListener(settingListener);
            this.tvNickname.setOnClickListener(editNicknameListener);
        }
        if ((dirtyFlags & 0x8081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNation, myInfoNationName);
        }
        if ((dirtyFlags & 0x8021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, myInfoNickname);
        }
        if ((dirtyFlags & 0x8041L) != 0) {

            // This is the int overload of setText, so myInfoSexString is taken as a string
            // resource id, not as text.
            this.tvGender.setText(myInfoSexString);
        }
        if ((dirtyFlags & 0x801dL) != 0) {

            // Receives all three values that the 0x801d reads fill, so the profile photo is
            // updated as a single step.
            BindingAdapters.bindProfilePhotoImage(this.ivProfile, myInfoProfileImage, myInfoSex, myInfoProfileAvatar);
        }
        if ((dirtyFlags & 0x8101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMotto, myInfoMotto);
        }
        if ((dirtyFlags & 0x8201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPoint, myInfoPointText);
        }
        if ((dirtyFlags & 0x8401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCash, myInfoCashText);
        }
        if ((dirtyFlags & 0x8801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowing, myInfoFollowingText);
        }
        if ((dirtyFlags & 0x9001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollower, myInfoFollowerText);
        }
        if ((dirtyFlags & 0xa001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLike, myInfoLikeText);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            // Uses the same mask as the posts read, 0xc001, so it runs only when myInfoPostsText
            // was just recomputed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPosts, myInfoPostsText);
        }
    }
}
