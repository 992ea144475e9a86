/*
 * Fills a recent-message row from its bound User and sends clicks on the item button to the
 * ContactsViewModel, recording pending work as bits in mDirtyFlags. Setters and observed User
 * property changes set bits and request a rebind. executeBindings then takes and clears the mask
 * under the lock and updates only what those bits cover. The avatar is drawn through
 * BindingAdapters.bindProfilePhotoImage, and the click listener is attached only on a full rebind.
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

import de.hdodenhof.circleimageview.CircleImageView;

import org.talrolio.nicto.R;
import org.talrolio.nicto.callback.ViewClickListener;
import org.talrolio.nicto.callback.ViewClickListener.ClickCallback;
import org.talrolio.nicto.model.ChatMessage;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.ui.contact.ContactsViewModel;
import org.talrolio.nicto.binding.BindingAdapters;

public class RecentMessageItemBindingImpl extends RecentMessageItemBinding implements ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id listed here is stored at the given index of the mapBindings array. Indices 0 to 2
    // are the root, btItem and avatar, which the constructor reads by index and whose tags it
    // clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.unConfirmCnt, 3);
    sViewsWithIds.put(R.id.msgBg, 4);
    sViewsWithIds.put(R.id.nickname, 5);
    sViewsWithIds.put(R.id.profile, 6);
    sViewsWithIds.put(R.id.lastMsg, 7);
    sViewsWithIds.put(R.id.tvDate, 8);
  }

  @NonNull
  private final LinearLayout mboundView0;
  @Nullable
  private final View.OnClickListener mCallback;

  private long mDirtyFlags = -1L;

  public RecentMessageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots cover indices 0 through 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private RecentMessageItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable slot, number 0, which setUserinfo uses to watch the User.
    super(bindingComponent, root, 1
        , (CircleImageView) bindings[2]
        , (ImageView) bindings[1]
        , (TextView) bindings[7]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[3]
        );
    this.avatar.setTag(null);
    this.btItem.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback = new ViewClickListener(this, 1);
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
      // 0x40 marks a full rebind
      mDirtyFlags = 64L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeUserInfo((User) object, fieldId);
    }
    return false;
  }
  /**
   * Each known property id of the watched user sets its own bit (0x8, 0x10 or 0x20); an unknown id
   * returns false and leaves the mask alone.
   */
  private boolean onChangeUserInfo(User UserInfo, int fieldId) {
    // field id 0 means that all properties changed
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 42) {
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    else if (fieldId == 30) {
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    else if (fieldId == 5) {
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking and zeroing the mask under the lock lets changes made during the update set bits for
    // the next pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    User userInfo = this.userInfo;
    ContactsViewModel viewModel = this.viewModel;
    String userInfoProfileImage = null;
    int userInfoSex = 0;
    int userInfoProfileAvatar = 0;

    // 0x79 is 0x40 | 0x20 | 0x10 | 0x8 | 0x1: a full rebind, a new user or a user property change.
    // Bit 0x4 from setViewmodel lies outside it, so a new view model alone refreshes no view.
    if ((dirtyFlags & 0x79L) != 0) {
                // With a null user the adapter gets a null image, sex 0 and avatar 0.
                if (userInfo != null) {
                    userInfoSex = userInfo.getSex();
                    userInfoProfileAvatar = userInfo.getProfileAvatar();
                    userInfoProfileImage = userInfo.getProfileImage();
                }
    }

    if ((dirtyFlags & 0x79L) != 0) {
            BindingAdapters.bindProfilePhotoImage(this.avatar, userInfoProfileImage, userInfoSex, userInfoProfileAvatar);
    }
    if ((dirtyFlags & 0x40L) != 0) {
            this.btItem.setOnClickListener(mCallback);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
      User userInfo = this.userInfo;
      ContactsViewModel viewModel = this.viewModel;

        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A null view model makes the click do nothing; the user passed on may itself be null.
        if (viewModelJavaLangObjectNull) {
            viewModel.doMessageSendRequest(userInfo);
        }
  }

  /**
   * Stores the value only: no dirty bit is set and no rebind follows.
   */
  public void setNoteitem(@Nullable ChatMessage Noteitem) {
    this.noteItem = Noteitem;
  }
  @Override
  public void setUserinfo(@Nullable User Userinfo) {
    // Moves observation of slot 0 to the new user so that its property changes reach
    // onChangeUserInfo.
    updateRegistration(0, Userinfo);
    this.userInfo = Userinfo;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  public void setViewmodel(@Nullable ContactsViewModel Viewmodel) {
    this.viewModel = Viewmodel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for ids this layout does not declare, so callers can tell the variable was
    // ignored.
    if (22 == variableId) {
      setUserinfo((User) variable);
    }
    else if (3 == variableId) {
      setNoteitem((ChatMessage) variable);
    }
    else if (26 == variableId) {
      setViewmodel((ContactsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
