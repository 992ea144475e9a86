/*
 * Implements the user detail binding by recording in the mDirtyFlags bit mask which inputs
 * changed, then recomputing only the views that depend on them. The three setters and the two
 * observed sources, the User and the view model's photo list, set bits and request a rebind.
 * ViewDataBinding later runs executeBindings, which snapshots and clears the mask, reads the
 * needed User getters and formats the counts. It then pushes the results into the views through
 * BindingAdapters and TextViewBindingAdapter. Clicks on the profile image and on the video call,
 * message and follow rows come back through ViewClickListener instances to
 * _internalCallbackOnClick, which forwards them to the current activity when one is set.
 */
package org.talrolio.nicto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UserDetailViewBindingImpl extends UserDetailViewBinding implements org.talrolio.nicto.callback.ViewClickListener.ClickCallback {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns views that take part in no binding expression to fixed slots 15 to 27 of the
        // bindings array. Slots 0 to 14 hold the root and the views that are bound by expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.talrolio.nicto.R.id.appbar, 15);
        sViewsWithIds.put(org.talrolio.nicto.R.id.collapsingToolBar, 16);
        sViewsWithIds.put(org.talrolio.nicto.R.id.clPhoto, 17);
        sViewsWithIds.put(org.talrolio.nicto.R.id.llInfo, 18);
        sViewsWithIds.put(org.talrolio.nicto.R.id.llFollowing, 19);
        sViewsWithIds.put(org.talrolio.nicto.R.id.llFollower, 20);
        sViewsWithIds.put(org.talrolio.nicto.R.id.llMyThumbsUp, 21);
        sViewsWithIds.put(org.talrolio.nicto.R.id.llMyPosts, 22);
        sViewsWithIds.put(org.talrolio.nicto.R.id.main_toolbar, 23);
        sViewsWithIds.put(org.talrolio.nicto.R.id.clControl, 24);
        sViewsWithIds.put(org.talrolio.nicto.R.id.ivFollowing, 25);
        sViewsWithIds.put(org.talrolio.nicto.R.id.tvFollow, 26);
        sViewsWithIds.put(org.talrolio.nicto.R.id.tvPostTitle, 27);
    }
    /**
     * Bound views with no field in the base class; only the constructor and executeBindings use
     * them.
     */
    @NonNull
    private final android.widget.TextView tvFollower;
    @NonNull
    private final android.widget.TextView tvFollowing;
    @NonNull
    private final android.widget.LinearLayout llFollow;
    @NonNull
    private final android.widget.TextView tvLike;
    @NonNull
    private final android.widget.LinearLayout llMessage;
    @NonNull
    private final android.widget.TextView tvPosts;
    @NonNull
    private final android.widget.LinearLayout llVideoCall;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * One listener per clickable view. Each is created once in the constructor and attached during
     * the first full binding pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mMessageClickListener;
    @Nullable
    private final android.view.View.OnClickListener mProfileClickListener;
    @Nullable
    private final android.view.View.OnClickListener mFollowClickListener;
    @Nullable
    private final android.view.View.OnClickListener mVideoCallClickListener;

    public UserDetailViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 28-slot array, placing each view by its binding tag
        // or by the sViewsWithIds table; the private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private UserDetailViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding uses: slot 0 for the User and slot
        // 1 for the photo list, as onFieldChange shows. Each array entry is then cast to the type
        // of the matching base-class parameter, so any change to the slot numbers in sViewsWithIds
        // has to be mirrored here.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[16]
            , (android.widget.ImageView) bindings[25]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[27]
            );
        // Clearing the tags removes the layout tags that were used to find the bound views.
        this.ivProfile.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.llVideoCall = (android.widget.LinearLayout) bindings[11];
        this.llVideoCall.setTag(null);
        this.llMessage = (android.widget.LinearLayout) bindings[12];
        this.llMessage.setTag(null);
        this.llFollow = (android.widget.LinearLayout) bindings[13];
        this.llFollow.setTag(null);
        this.tvFollowing = (android.widget.TextView) bindings[6];
        this.tvFollowing.setTag(null);
        this.tvFollower = (android.widget.TextView) bindings[7];
        this.tvFollower.setTag(null);
        this.tvLike = (android.widget.TextView) bindings[8];
        this.tvLike.setTag(null);
        this.tvPosts = (android.widget.TextView) bindings[9];
        this.tvPosts.setTag(null);
        this.rvPosts.setTag(null);
        this.tvGender.setTag(null);
        this.tvMotto.setTag(null);
        this.tvNation.setTag(null);
        this.tvNickname.setTag(null);
        this.tvNicknameTitle.setTag(null);
        // Associates root with this binding so that a later bind() on the same view can find it.
        setRootTag(root);
        // Each number matches a case in _internalCallbackOnClick: 3 calls onMessageBtnClick, 1
        // onProfileImageClick, 4 onFollowBtnClick and 2 onVideoCallBtnClick.
        mMessageClickListener = new org.talrolio.nicto.callback.ViewClickListener(this, 3);
        mProfileClickListener = new org.talrolio.nicto.callback.ViewClickListener(this, 1);
        mFollowClickListener = new org.talrolio.nicto.callback.ViewClickListener(this, 4);
        mVideoCallClickListener = new org.talrolio.nicto.callback.ViewClickListener(this, 2);
        // Has to run after the listeners exist, because the full pass it schedules is the one that
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x10000. Every mask tested in executeBindings
                // contains this bit, so the next pass refreshes every view and attaches the click
                // listeners.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Generic entry point. Ids 44, 1 and 38 go to setMainView, setUserInfo and setViewModel,
        // and any other id returns false. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (44 == variableId) {
            setMainView((org.talrolio.nicto.ui.profile.UserDetailViewActivity) variable);
        }
        else if (1 == variableId) {
            setUserInfo((org.talrolio.nicto.model.User) variable);
        }
        else if (38 == variableId) {
            setViewModel((org.talrolio.nicto.ui.profile.UserDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainView(@Nullable org.talrolio.nicto.ui.profile.UserDetailViewActivity mainView) {
        this.mainView = mainView;
        synchronized(this) {
            // Bit 0x4 appears in no mask in executeBindings, because the activity is read only
            // when a click arrives. The rebind requested below therefore updates no view for this
            // change alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(@Nullable org.talrolio.nicto.model.User userInfo) {
        // Moves the change listener from the previous User to the new one in slot 0 before storing
        // it, so later property changes on the new user reach onFieldChange. Passing null just
        // ends the observation.
        updateRegistration(0, userInfo);
        this.userInfo = userInfo;
        synchronized(this) {
            // 0x1 is part of every user-dependent mask, so a new user refreshes all of its views
            // in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.talrolio.nicto.ui.profile.UserDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 appears only in mask 0x1000a, so a new view model causes only a re-read of its
            // photo list and a rebind of rvPosts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ViewDataBinding calls this when a registered observable reports a change. localFieldId
        // is the slot given to updateRegistration, and a true result asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((org.talrolio.nicto.model.User) object, fieldId);
            case 1 :
                return onChangePhotoListData((androidx.databinding.ObservableList<org.talrolio.nicto.model.Photo>) object, fieldId);
        }
        return false;
    }
    // maps each changed user property id to its dirty flag bit
    private boolean onChangeUserInfo(org.talrolio.nicto.model.User UserInfo, int fieldId) {
        // Field id 0 stands for a change of the whole object and sets the same bit as setUserInfo;
        // every other known id sets its own bit. For example, id 6 sets 0x8000, which only the
        // posts mask 0x18001 tests, so only the post count is reformatted. Unknown ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhotoListData(androidx.databinding.ObservableList<org.talrolio.nicto.model.Photo> PhotoListData, int fieldId) {
        // A list change arrives with id 0 and sets 0x2, which mask 0x1000a tests, so changes to
        // the items rebind rvPosts; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the mask under the lock. A change that arrives during this
        // pass then sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when userInfo or viewModel is null or a value is not
        // needed: null strings, zero numbers and false.
        java.lang.String shortNickname = null;
        java.lang.String nationName = null;
        int profileAvatar = 0;
        java.lang.String profileImage = null;
        int sex = 0;
        int sexString = 0;
        androidx.databinding.ObservableList<org.talrolio.nicto.model.Photo> photoListListPhoto = null;
        boolean mottoVisible = false;
        java.lang.String follower = null;
        java.lang.String following = null;
        org.talrolio.nicto.ui.profile.UserDetailViewActivity mainView = this.mainView;
        java.lang.String like = null;
        org.talrolio.nicto.model.User userInfo = this.userInfo;
        java.lang.String poststr = null;
        java.lang.String motto = null;
        int posts = 0;
        org.talrolio.nicto.ui.profile.UserDetailViewModel viewModel = this.viewModel;

        // 0x1fff1 is the union of every user-dependent bit: 0x1, 0x10 through 0x8000, and the
        // full-refresh bit. The user getters are therefore skipped when only the view model, the
        // list or the activity changed.
        if ((dirtyFlags & 0x1fff1L) != 0) {


            // Each mask combines the full-refresh bit, the whole-user bit 0x1 and the bit of the
            // property its view uses; for example, 0x10081 adds 0x80 for the nickname.
            if ((dirtyFlags & 0x10081L) != 0) {
                    if (userInfo != null) {
                        // read userInfo.shortNickname
                        shortNickname = userInfo.getShortNickname();
                    }
            }
            if ((dirtyFlags & 0x10201L) != 0) {
                    if (userInfo != null) {
                        // read userInfo.nationName
                        nationName = userInfo.getNationName();
                    }
            }
            // The property bits 0x10, 0x20 and 0x40 share mask 0x10071 because the profile picture
            // needs the image, the sex and the avatar together. A change in any one of them
            // re-reads all three.
            if ((dirtyFlags & 0x10071L) != 0) {
                    if (userInfo != null) {
                        // read userInfo.profileAvatar
                        profileAvatar = userInfo.getProfileAvatar();
                    }
            }
            if ((dirtyFlags & 0x10071L) != 0) {
                    if (userInfo != null) {
                        // read userInfo.profileImage
                        profileImage = userInfo.getProfileImage();
                    }
            }
            if ((dirtyFlags & 0x10101L) != 0) {
                    if (userInfo != null) {
                        // read userInfo.sexString
                        sexString = userInfo.getSexString();
                    }
            }
            if ((dirtyFlags & 0x10071L) != 0) {
                    if (userInfo != null) {
                        // read userInfo.sex
                        sex = userInfo.getSex();
                    }
            }
            // Unlike the guarded reads, the counts are formatted even when there is no user: posts
            // becomes 0 and NumberString(0) is still written to tvPosts. Following, like and
            // follower below use NumberStringExt instead.
            if ((dirtyFlags & 0x18001L) != 0) {
                    // read userInfo != null ? userInfo.posts : 0
                    posts = (userInfo != null) ? userInfo.getPosts() : 0;
                        poststr = org.talrolio.nicto.nation.NumberUtilsKt.NumberString(posts);
            }
            if ((dirtyFlags & 0x10801L) != 0) {
                    if (userInfo != null) {
                        // read userInfo.mottoVisible
                        mottoVisible = userInfo.getMottoVisible();
                    }
            }
            if ((dirtyFlags & 0x11001L) != 0) {
                    // read userInfo != null ? userInfo.following : 0
                    int following_ = (userInfo != null) ? userInfo.getFollowing() : 0;
                        following = org.talrolio.nicto.nation.NumberUtilsKt.NumberStringExt(following_);
            }
            if ((dirtyFlags & 0x14001L) != 0) {
                    // read userInfo != null ? userInfo.like : 0
                    int like_ = (userInfo != null) ? userInfo.getLike() : 0;
                        like = org.talrolio.nicto.nation.NumberUtilsKt.NumberStringExt(like_);
            }
            if ((dirtyFlags & 0x12001L) != 0) {
                    // read userInfo != null ? userInfo.follower : 0
                    int follower_ = (userInfo != null) ? userInfo.getFollower() : 0;
                        follower = org.talrolio.nicto.nation.NumberUtilsKt.NumberStringExt(follower_);
            }
            if ((dirtyFlags & 0x10401L) != 0) {
                    if (userInfo != null) {
                        // read userInfo.motto
                        motto = userInfo.getMotto();
                    }
            }
        }
            // Sits outside the user block and is keyed on the view model bit 0x8 and the list bit
            // 0x2. Registering slot 1 again moves the list listener to whatever list the view
            // model now returns, or drops it when that list is null.
            if ((dirtyFlags & 0x1000aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.PhotoListData
                    photoListListPhoto = viewModel.getPhotoListData();
                }
                updateRegistration(1, photoListListPhoto);
            }
        // Only a full refresh attaches the listeners. The listeners are final and are never
        // replaced, so they don't need to be attached again.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.ivProfile.setOnClickListener(mProfileClickListener);
            this.llFollow.setOnClickListener(mFollowClickListener);
            this.llMessage.setOnClickListener(mMessageClickListener);
            this.llVideoCall.setOnClickListener(mVideoCallClickListener);
        }
        if ((dirtyFlags & 0x10071L) != 0) {

            // Receives all three values together. With no user, the defaults null, 0 and 0 are
            // passed.
            org.talrolio.nicto.binding.BindingAdapters.bindProfilePhotoImage(this.ivProfile, profileImage, sex, profileAvatar);
        }
        if ((dirtyFlags & 0x11001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowing, following);
        }
        if ((dirtyFlags & 0x12001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollower, follower);
        }
        if ((dirtyFlags & 0x14001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLike, like);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPosts, poststr);
        }
        if ((dirtyFlags & 0x1000aL) != 0) {

            org.talrolio.nicto.binding.BindingAdapters.bindPhotoListItems(this.rvPosts, photoListListPhoto);
        }
        if ((dirtyFlags & 0x10101L) != 0) {

            // sexString is an int, so this calls TextView's resource-id overload of setText rather
            // than the text adapter used for the other labels.
            this.tvGender.setText(sexString);
        }
        if ((dirtyFlags & 0x10401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMotto, motto);
        }
        if ((dirtyFlags & 0x10801L) != 0) {

            // Visibility follows bit 0x800 and the motto text follows bit 0x400, so each can
            // update without the other.
            this.tvMotto.setVisibility(org.talrolio.nicto.binding.BindingAdapters.convertBooleanToVisibility(mottoVisible));
        }
        if ((dirtyFlags & 0x10201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNation, nationName);
        }
        if ((dirtyFlags & 0x10081L) != 0) {

            // Both nickname labels show one value under one mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, shortNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNicknameTitle, shortNickname);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // mainView != null
        boolean mainViewJavaLangObjectNull = false;
        // mainView
        org.talrolio.nicto.ui.profile.UserDetailViewActivity mainView = this.mainView;



        mainViewJavaLangObjectNull = (mainView) != (null);
        if (mainViewJavaLangObjectNull) {



            switch(sourceId) {
                case 1: {
                    mainView.onProfileImageClick();
                    break;
                }
                case 2: {
                    mainView.onVideoCallBtnClick();
                    break;
                }
                case 3: {
                    mainView.onMessageBtnClick();
                    break;
                }
                case 4: {
                    mainView.onFollowBtnClick();
                    break;
                }
            }
        }
    }
    // bit set of bindings that still have to be refreshed
    private  long mDirtyFlags = -1L;
}
