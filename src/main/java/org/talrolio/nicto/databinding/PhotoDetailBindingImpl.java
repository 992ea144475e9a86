/*
 * Binds the photo detail header: the avatar and nickname from a User, and btnLike from an
 * ObservableBoolean. Both values are observed, the User in slot 0 and the boolean in slot 1, so
 * their changes reach onFieldChange. onFieldChange sets dirty bits that executeBindings later
 * copies, clears and tests. The bits are 0b1 for a new user, 0b10 for the boolean, 0b100 through
 * 0b100000 for four user properties, and 0b1000000 for a full rebind. Each view is updated only
 * when a bit in its own mask is set, so one property change touches only the views that read it.
 */
package org.talrolio.nicto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import org.talrolio.nicto.R;
import org.talrolio.nicto.model.User;

public class PhotoDetailBindingImpl extends PhotoDetailBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root, and slots 1 to 3 are the avatar, nickname and like button, located by
    // tags. Id entries fill slots 4 to 10, for 11 slots.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.llHeader, 4);
    sViewsWithIds.put(R.id.txt_hits, 5);
    sViewsWithIds.put(R.id.txt_recommends, 6);
    sViewsWithIds.put(R.id.txt_comments, 7);
    sViewsWithIds.put(R.id.rlBody, 8);
    sViewsWithIds.put(R.id.ivMain, 9);
    sViewsWithIds.put(R.id.txt_content, 10);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public PhotoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private PhotoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed fields, matching the two updateRegistration slots used by the setters.
    super(bindingComponent, root, 2
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        );
    // Drop the lookup tags now that these views are held in fields.
    this.avatar.setTag(null);
    this.btnLike.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.txtNickname.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Full-rebind bit only, so the first executeBindings sets every bound view.
      mDirtyFlags = 0b1000000;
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
    // Id 1 selects the user and id 29 the like state. Any other id returns false.
    if (1 == variableId) {
      setUserInfo((org.talrolio.nicto.model.User) variable);
    }
    else if (29 == variableId) {
      setRecomState((androidx.databinding.ObservableBoolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRecomState(@Nullable ObservableBoolean RecomState) {
    // Moves the slot 1 observer to the new object, so set calls on it reach onChangeRecomState.
    updateRegistration(1, RecomState);
    this.mRecomState = RecomState;
    synchronized(this) {
      mDirtyFlags |= 0b10L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  @Override
  public void setUserInfo(@Nullable User UserInfo) {
    // Moves the slot 0 observer to the new User and drops it from the previous one.
    updateRegistration(0, UserInfo);
    this.mUserInfo = UserInfo;
    synchronized(this) {
      mDirtyFlags |= 0b1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
      return onChangeUserInfo((User) object, fieldId);
      case 1 :
      return onChangeRecomState((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeUserInfo(User UserInfo, int fieldId) {
    // Field id 0, the whole-object change, reuses the setter's bit so every user-driven view
    // refreshes. Per the masks in executeBindings, ids 42, 30 and 5 feed the photo and id 34 feeds
    // the nickname.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0b1L;
      }
      return true;
    }
    else if (fieldId == 42) {
      synchronized(this) {
        mDirtyFlags |= 0b100L;
      }
      return true;
    }
    else if (fieldId == 30) {
      synchronized(this) {
        mDirtyFlags |= 0b1000L;
      }
      return true;
    }
    else if (fieldId == 5) {
      synchronized(this) {
        mDirtyFlags |= 0b10000L;
      }
      return true;
    }
    else if (fieldId == 34) {
      synchronized(this) {
        mDirtyFlags |= 0b100000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRecomState(ObservableBoolean RecomState, int fieldId) {
    // Field id 0 is the whole-value change, and it raises the same bit as setRecomState.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0b10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // userInfo
    User userInfo = mUserInfo;
    // recomState
    ObservableBoolean recomState = mRecomState;
    // recomState.get()
    boolean recomStateGet = false;
    // userInfo.shortNickname
    String userInfoShortNickname = null;
    // userInfo.profileImage
    String userInfoProfileImage = null;
    // userInfo.getSex()
    int userInfoGender = 0;
    // userInfo.profileAvatar
    int userInfoProfileAvatar = 0;

    // 0b1111101 is every user bit plus the full-rebind bit. The inner masks split these so only
    // the getters a changed view needs are run.
    if ((dirtyFlags & 0b1111101L) != 0) {
      // Nickname mask: a new user, property 34, or a full rebind. For example, a change to
      // property 34 sets 0b100000. Since 0b100000 & 0b1100001 is non-zero but 0b100000 & 0b1011101
      // is zero, only the nickname is reread.
      if ((dirtyFlags & 0b1100001L) != 0 && userInfo != null) {
        userInfoShortNickname = userInfo.getShortNickname();
      }
      if ((dirtyFlags & 0b1011101L) != 0 && userInfo != null) {
        userInfoProfileImage = userInfo.getProfileImage();
        userInfoGender = userInfo.getSex();
        userInfoProfileAvatar = userInfo.getProfileAvatar();
      }
    }
    // A null recomState leaves the value false, and false is then passed to the adapter.
    if ((dirtyFlags & 0b1000010L) != 0 && recomState != null) {
      recomStateGet = recomState.get();
    }

    // With a null user, the adapter still runs and receives null, 0 and 0.
    if ((dirtyFlags & 0b1011101L) != 0) {
      org.talrolio.nicto.binding.BindingAdapters.bindProfilePhotoImage(this.avatar, userInfoProfileImage, userInfoGender, userInfoProfileAvatar);
    }
    if ((dirtyFlags & 0b1000010L) != 0) {
      org.talrolio.nicto.binding.BindingAdapters.bindButtonEnableState(this.btnLike, recomStateGet);
    }
    // A null user leaves the nickname null, and null is what is handed to the text adapter.
    if ((dirtyFlags & 0b1100001L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNickname, userInfoShortNickname);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
