/*
 * Fills a rank list row from an observable User. setUserinfo registers the User as observed field
 * 0, so each property change arrives in onFieldChange. There onUserinfoChange turns the property
 * id into a single dirty bit. executeBindings then calls only the User getters covered by the set
 * bits and updates the matching views. Bit 0x1 stands for a new User object and bit 0x100 for a
 * full invalidation; both are in every view's mask, so either one refreshes the whole row. The
 * RankViewModel is only stored.
 */
package org.talrolio.nicto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.talrolio.nicto.R;

public class ItemUserRankBindingImpl extends ItemUserRankBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // ivThumbs and ivMeTag have ids but no bindings, so they are found by id and placed in slots 5
    // and 6.
    sViewsWithIds.put(R.id.ivThumbs, 5);
    sViewsWithIds.put(R.id.ivMeTag, 6);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ItemUserRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slot 0 is the root ConstraintLayout, slots 1–4 are the bound profile, name, nation and count
    // views, and slots 5–6 are the id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemUserRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Tracks one observable field: the User registered under local id 0 in setUserinfo.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[6]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.ivProfile.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvName.setTag(null);
    this.tvNation.setTag(null);
    this.tvThumbsUp.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x100 is the full-refresh bit; every mask tested in executeBindings includes it, so the
      // next pass rewrites all four bound views.
      mDirtyFlags = 0x100L;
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
    // variable id 22: userinfo
    if (22 == variableId) {
      setUserinfo((org.talrolio.nicto.model.User) variable);
    }
    // variable id 26: viewmodel
    else if (26 == variableId) {
      setViewmodel((org.talrolio.nicto.ui.rank.RankViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserinfo(@Nullable org.talrolio.nicto.model.User Userinfo) {
    // Observes the new User as field 0 in place of the previous one, so property changes on the
    // old object no longer reach this row.
    updateRegistration(0, Userinfo);
    this.userinfo = Userinfo;
    synchronized(this) {
      // Bit 0x1 is in every view mask, since a different object may differ in every property.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  public void setViewmodel(@Nullable org.talrolio.nicto.ui.rank.RankViewModel Viewmodel) {
    // Sets no dirty bit and requests no rebind, and executeBindings never reads the view model.
    this.viewmodel = Viewmodel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the only one registered; any other id falls through to false.
        return onUserinfoChange((org.talrolio.nicto.model.User) object, fieldId);
    }
    return false;
  }

  // Maps the id of a changed user property to its dirty flag bit
  private boolean onUserinfoChange(org.talrolio.nicto.model.User Userinfo, int fieldId) {
    // Property id 0 means all properties changed, so it sets the same bit as replacing the object.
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
    else if (fieldId == 34) {
      // Example: property 34 sets 0x20, and of the masks in executeBindings only 0x121 contains
      // 0x20, so only the nickname is re-read and only tvName is reset.
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 24) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 27) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    // Unknown property ids return false, so no rebind is requested for them.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags inside the lock lets bits raised by setters during this pass
      // carry over to the next pass.
      mDirtyFlags = 0;
    }
    int userinfoSex = 0;
    int userinfoProfileAvatar = 0;
    java.lang.String userinfoProfileImage = null;
    org.talrolio.nicto.model.User userinfo = this.userinfo;
    int userinfoLike = 0;
    java.lang.String userinfoNationName = null;
    java.lang.String userinfoShortNickname = null;
    java.lang.String userinfoLikeNumberString1 = null;

    // 0x1fd is the union of the four view masks (every bit from 0x1 to 0x100 except 0x2), so when
    // nothing relevant is dirty the pass skips every getter.
    if ((dirtyFlags & 0x1fdL) != 0) {

      if ((dirtyFlags & 0x121L) != 0) {
        // With a null User the defaults stay, so the views get null text and the photo adapter
        // gets a null image with zero sex and avatar.
        if (userinfo != null) {
          // read userinfo.shortNickname
          userinfoShortNickname = userinfo.getShortNickname();
        }
      }

      // Properties 42, 30 and 5 (bits 0x4, 0x8 and 0x10) all feed the single photo adapter call,
      // so a change in any of them re-reads sex, avatar and image together.
      if ((dirtyFlags & 0x11dL) != 0) {
        if (userinfo != null) {
          // read userinfo.sex
          userinfoSex = userinfo.getSex();
          // read userinfo.profileAvatar
          userinfoProfileAvatar = userinfo.getProfileAvatar();
          // read userinfo.profileImage
          userinfoProfileImage = userinfo.getProfileImage();
        }
      }

      if ((dirtyFlags & 0x141L) != 0) {
        if (userinfo != null) {
          // read userinfo.nationName
          userinfoNationName = userinfo.getNationName();
        }
      }

      // Property 27 (bit 0x80) refreshes the count; NumberString runs even for a null User and
      // formats the default 0.
      if ((dirtyFlags & 0x181L) != 0) {
        if (userinfo != null) {
          // read userinfo.like
          userinfoLike = userinfo.getLike();
        }
        // read NumberUtilsKt.NumberString(userinfo.like)
        userinfoLikeNumberString1 = org.talrolio.nicto.nation.NumberUtilsKt.NumberString(userinfoLike);
      }
    }
    if ((dirtyFlags & 0x11dL) != 0) {

      org.talrolio.nicto.binding.BindingAdapters.bindProfilePhotoImage(this.ivProfile, userinfoProfileImage, userinfoSex, userinfoProfileAvatar);
    }
    if ((dirtyFlags & 0x121L) != 0) {

      // TextViewBindingAdapter.setText leaves the view alone when the new text equals the current
      // text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, userinfoShortNickname);
    }
    if ((dirtyFlags & 0x141L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNation, userinfoNationName);
    }
    if ((dirtyFlags & 0x181L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvThumbsUp, userinfoLikeNumberString1);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
