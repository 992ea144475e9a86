/*
 * Connects the create-photo layout to a CreatePhotoActivity: the constructor pulls nine view slots
 * out of the inflated tree, hands six of them to the CreatePhotoBinding superclass, and creates
 * three click listeners that report back to this object. invalidateAll sets dirty bit 4, so the
 * first executeBindings attaches those listeners to the post, camera and gallery buttons. Clicks
 * arrive in _internalCallbackOnClick, which reads the current mainView at click time, so the
 * activity can be set or replaced after binding without reattaching anything. dirtyFlags is read
 * and changed under synchronized(this).
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;

import org.talrolio.nicto.R;
import org.talrolio.nicto.callback.ViewClickListener;
import org.talrolio.nicto.ui.profile.CreatePhotoActivity;
import org.talrolio.nicto.ui.profile.PhotoViewModel;

public class ActivityCreatePhotoBindingImpl extends CreatePhotoBinding implements org.talrolio.nicto.callback.ViewClickListener.ClickCallback {

  /**
   * There are no included sub-layouts, so mapBindings receives null for them.
   */
  @Nullable
  private static final IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Views with ids get fixed slots 4 to 8. Slots 0 to 3 hold the root, the camera button, the
    // gallery button and the view passed on as btOk, none of which has an entry here.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.appbar, 4);
    viewsWithIds.put(R.id.main_toolbar, 5);
    viewsWithIds.put(R.id.etContent, 6);
    viewsWithIds.put(R.id.tvAttach, 7);
    viewsWithIds.put(R.id.llImages, 8);
  }

  private final LinearLayout rootLayout;

  private final ImageButton btnCamera;

  private final ImageButton btnGallery;

  private final View.OnClickListener galleryListener;

  private final View.OnClickListener postListener;

  private final View.OnClickListener cameraListener;

  private long dirtyFlags = -1L;

  public ActivityCreatePhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A slot count of 9 covers indices 0 through 8, which the constructor below reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
  }

  private ActivityCreatePhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. The 0 is the count of
    // observed local fields, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0, (AppBarLayout) bindings[4], (TextView) bindings[3], (EditText) bindings[6], (LinearLayout) bindings[8], (Toolbar) bindings[5], (TextView) bindings[7]);
    // Each collected view has its tag cleared once it is held in a field.
    this.btOk.setTag(null);

    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    this.btnCamera = (ImageButton) bindings[1];
    this.btnCamera.setTag(null);

    this.btnGallery = (ImageButton) bindings[2];
    this.btnGallery.setTag(null);

    setRootTag(root);

    // The second argument is the source id checked in _internalCallbackOnClick: 1 is camera, 2 is
    // gallery and 3 is post.
    this.galleryListener = new ViewClickListener(this, 2);
    this.postListener = new ViewClickListener(this, 3);
    this.cameraListener = new ViewClickListener(this, 1);

    // Replaces the initial -1 with 4, the bit executeBindings tests before attaching listeners.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true while any dirty bit is set; executeBindings resets the flags to 0.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 44 and 38 are the only variables accepted. Any other id returns false, so callers can
    // tell the variable does not belong to this layout.
    if (44 == variableId) {
      setMainView((CreatePhotoActivity) variable);
    } else if (38 == variableId) {
      setViewModel((PhotoViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMainView(@Nullable CreatePhotoActivity MainView) {
    // Bit 1 marks the activity as changed, and notifyPropertyChanged(44) tells observers. Bit 4 is
    // left alone, so a later call on its own does not reattach listeners (1 & 4 = 0).
    this.mainView = MainView;

    synchronized (this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable PhotoViewModel ViewModel) {
    // Only stores the reference for getViewModel callers; no dirty bit is set and no rebind is
    // requested.
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags together, so a set made during this pass leaves its bit for the
    // next pass. Example: construction followed by setMainView gives 5; the local copy is 5 and
    // the field becomes 0. Since 5 & 4 is nonzero, the listeners are attached.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CreatePhotoActivity mainView = this.mainView;

    if ((dirtyFlags & 4) != 0) {
      this.btOk.setOnClickListener(this.postListener);
      this.btnCamera.setOnClickListener(this.cameraListener);
      this.btnGallery.setOnClickListener(this.galleryListener);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Each case rereads mainView and skips the call when it is null, so a click before
    // setMainView, or after it is cleared, does nothing.
    switch (sourceId) {
      case 1: {
        CreatePhotoActivity mainView = this.mainView;
        boolean mainViewJavaLangObjectNull = false;
        mainViewJavaLangObjectNull = (mainView) != (null);
        if (mainViewJavaLangObjectNull) {
          mainView.onCameraBtnClick();
        }
        break;
      }
      case 2: {
        CreatePhotoActivity mainView = this.mainView;
        boolean mainViewJavaLangObjectNull = false;
        mainViewJavaLangObjectNull = (mainView) != (null);
        if (mainViewJavaLangObjectNull) {
          mainView.onGalleryBtnClick();
        }
        break;
      }
      case 3: {
        CreatePhotoActivity mainView = this.mainView;
        boolean mainViewJavaLangObjectNull = false;
        mainViewJavaLangObjectNull = (mainView) != (null);
        if (mainViewJavaLangObjectNull) {
          mainView.onPostBtnClick();
        }
        break;
      }
    }
  }
}
