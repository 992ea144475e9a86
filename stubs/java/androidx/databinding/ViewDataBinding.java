// Stand-in for androidx.databinding:databinding-runtime ViewDataBinding (not served), written from the app's generated bindings.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Base of the generated binding classes. It finds the views of an inflated layout (mapBindings),
 * watches the observables that the bindings read (updateRegistration), and runs the subclass's
 * executeBindings on the main thread after a change (requestRebind, posted) or at once
 * (executePendingBindings).
 */
public abstract class ViewDataBinding extends BaseObservable {
  /**
   * View tag key under which the root keeps its binding. Keyed tags need an id whose package byte
   * is 2 or more; 0x7e is used by no package (apps and their libraries use 0x7f, the framework 0x01).
   */
  private static final int ROOT_BINDING_TAG_KEY = 0x7e0d0001;
  private static final String LAYOUT_TAG_PREFIX = "layout/";
  private static final String BINDING_TAG_PREFIX = "binding_";

  private final View mRoot;
  private final Registration[] mLocalFieldObservers;
  private final Handler mUIThreadHandler;
  private boolean mPendingRebind;
  private boolean mIsExecutingPendingBindings;
  private final Runnable mRebindRunnable = new Runnable() {
    @Override
    public void run() {
      synchronized (ViewDataBinding.this) {
        mPendingRebind = false;
      }
      // A root that is not on screen (a closed screen, a recycled row) is bound again only once
      // it is attached.
      if (!mRoot.isAttachedToWindow()) {
        mRoot.removeOnAttachStateChangeListener(mReattachListener);
        mRoot.addOnAttachStateChangeListener(mReattachListener);
        return;
      }
      executePendingBindings();
    }
  };
  private final View.OnAttachStateChangeListener mReattachListener = new View.OnAttachStateChangeListener() {
    @Override
    public void onViewAttachedToWindow(View v) {
      v.removeOnAttachStateChangeListener(this);
      mRebindRunnable.run();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
  };

  /**
   * bindingComponent is ignored here, while the library keeps it for bindings that call instance
   * adapters.
   */
  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    mRoot = root;
    mLocalFieldObservers = new Registration[localFieldCount];
    mUIThreadHandler = new Handler(Looper.getMainLooper());
  }

  /** Marks every expression dirty and schedules a pass. */
  public abstract void invalidateAll();

  public abstract boolean hasPendingBindings();

  /** Sets the variable with the given BR id; false if this layout has no such variable. */
  public abstract boolean setVariable(int variableId, Object value);

  /**
   * Called when the observable watched in slot localFieldId reports a change of property fieldId;
   * true if the binding must run again.
   */
  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  protected abstract void executeBindings();

  /** The outermost view of the bound layout. */
  public View getRoot() {
    return mRoot;
  }

  /** Keeps this binding on its root view, for as long as the view lives. */
  protected void setRootTag(View root) {
    root.setTag(ROOT_BINDING_TAG_KEY, this);
  }

  /**
   * Schedules executePendingBindings on the main thread. Only one pass is pending at a time; the
   * pass runs after the current message, so setters called right after the constructor are seen.
   */
  protected void requestRebind() {
    synchronized (this) {
      if (mPendingRebind) {
        return;
      }
      mPendingRebind = true;
    }
    // This stub posts the pass as a main-looper message, while the library waits for the next
    // frame through Choreographer on API 16 and up. The library also skips the request while its
    // lifecycle owner is below STARTED, and this stub has no lifecycle owner.
    mUIThreadHandler.post(mRebindRunnable);
  }

  /** Runs the pending bindings now, on the calling thread, if there are any. */
  public void executePendingBindings() {
    if (mIsExecutingPendingBindings) {
      // A binding that changes what it reads while it runs gets one more pass later.
      requestRebind();
      return;
    }
    if (!hasPendingBindings()) {
      return;
    }
    // No OnRebindCallback is asked before executeBindings here, unlike the library, where such a
    // callback can cancel the pass.
    mIsExecutingPendingBindings = true;
    try {
      executeBindings();
    } finally {
      mIsExecutingPendingBindings = false;
    }
  }

  /**
   * Watches observable in slot localFieldId instead of what the slot watched before (null only
   * stops watching). True if the slot now watches something other than before.
   */
  protected boolean updateRegistration(int localFieldId, Observable observable) {
    if (observable == null) {
      return unregisterFrom(localFieldId);
    }
    Registration old = mLocalFieldObservers[localFieldId];
    if (old != null && old.target == observable) {
      return false;
    }
    unregisterFrom(localFieldId);
    PropertyRegistration registration = new PropertyRegistration(this, localFieldId, observable);
    mLocalFieldObservers[localFieldId] = registration;
    registration.register();
    return true;
  }

  /** As updateRegistration(int, Observable), for a list; any change of the list counts as field 0. */
  protected boolean updateRegistration(int localFieldId, ObservableList<?> list) {
    if (list == null) {
      return unregisterFrom(localFieldId);
    }
    Registration old = mLocalFieldObservers[localFieldId];
    if (old != null && old.target == list) {
      return false;
    }
    unregisterFrom(localFieldId);
    ListRegistration registration = new ListRegistration(this, localFieldId, list);
    mLocalFieldObservers[localFieldId] = registration;
    registration.register();
    return true;
  }

  private boolean unregisterFrom(int localFieldId) {
    Registration old = mLocalFieldObservers[localFieldId];
    if (old == null) {
      return false;
    }
    mLocalFieldObservers[localFieldId] = null;
    old.unregister();
    return true;
  }

  private void handleFieldChange(int localFieldId, Object sender, int fieldId) {
    // A change reported by an object this slot no longer watches is stale.
    Registration current = mLocalFieldObservers[localFieldId];
    if (current == null || current.target != sender) {
      return;
    }
    if (onFieldChange(localFieldId, sender, fieldId)) {
      requestRebind();
    }
  }

  /**
   * Finds the views of the layout under root: the root's tag layout/NAME_N goes to index N (0),
   * a view tagged binding_N to index N, and a view whose id is a key of viewsWithIds to that
   * key's value. The layouts have no data-bound includes, so includes is not read.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
      IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    mapBindings(root, bindings, viewsWithIds, true);
    return bindings;
  }

  private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
    int index = -1;
    Object tag = view.getTag();
    if (tag instanceof String) {
      String tagString = (String) tag;
      if (isRoot && tagString.startsWith(LAYOUT_TAG_PREFIX)) {
        index = trailingNumber(tagString, tagString.lastIndexOf('_') + 1);
      } else if (tagString.startsWith(BINDING_TAG_PREFIX)) {
        index = trailingNumber(tagString, BINDING_TAG_PREFIX.length());
      }
    }
    if (index < 0 && viewsWithIds != null) {
      int id = view.getId();
      if (id != View.NO_ID) {
        index = viewsWithIds.get(id, -1);
      }
    }
    if (index >= 0 && index < bindings.length && bindings[index] == null) {
      bindings[index] = view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      int count = group.getChildCount();
      for (int i = 0; i < count; i++) {
        mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
      }
    }
  }

  /** The decimal number from start to the end of s, or -1 if that part is not a number. */
  private static int trailingNumber(String s, int start) {
    if (start <= 0 || start >= s.length()) {
      return -1;
    }
    int value = 0;
    for (int i = start; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c < '0' || c > '9') {
        return -1;
      }
      value = value * 10 + (c - '0');
    }
    return value;
  }

  /** Inflates layoutId and binds it through DataBindingUtil. */
  protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
        (DataBindingComponent) bindingComponent);
  }

  /**
   * The name six of the app's binding bases call in place of inflateInternal; the same thing.
   */
  protected static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return inflateInternal(inflater, layoutId, parent, attachToParent, bindingComponent);
  }

  /** Creates the binding of layoutId for an inflated view through DataBindingUtil. */
  protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
    return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
  }

  /** Included layouts of a binding; none of the app's layouts has one. */
  protected static class IncludedLayouts {
  }

  /** One watched object in one slot. It holds its binding weakly, so watching keeps no binding alive. */
  private abstract static class Registration {
    final WeakReference<ViewDataBinding> binding;
    final int localFieldId;
    final Object target;

    Registration(ViewDataBinding binding, int localFieldId, Object target) {
      this.binding = new WeakReference<>(binding);
      this.localFieldId = localFieldId;
      this.target = target;
    }

    abstract void register();

    abstract void unregister();

    /** Passes a change on to the binding, or stops watching once the binding is gone. */
    void changed(Object sender, int fieldId) {
      ViewDataBinding owner = binding.get();
      if (owner == null) {
        unregister();
        return;
      }
      owner.handleFieldChange(localFieldId, sender, fieldId);
    }
  }

  private static final class PropertyRegistration extends Registration {
    final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        changed(sender, propertyId);
      }
    };

    PropertyRegistration(ViewDataBinding binding, int localFieldId, Observable target) {
      super(binding, localFieldId, target);
    }

    @Override
    void register() {
      ((Observable) target).addOnPropertyChangedCallback(callback);
    }

    @Override
    void unregister() {
      ((Observable) target).removeOnPropertyChangedCallback(callback);
    }
  }

  private static final class ListRegistration extends Registration {
    @SuppressWarnings("rawtypes")
    final ObservableList.OnListChangedCallback callback = new ObservableList.OnListChangedCallback<ObservableList<?>>() {
      @Override
      public void onChanged(ObservableList<?> sender) {
        changed(sender, 0);
      }

      @Override
      public void onItemRangeChanged(ObservableList<?> sender, int positionStart, int itemCount) {
        changed(sender, 0);
      }

      @Override
      public void onItemRangeInserted(ObservableList<?> sender, int positionStart, int itemCount) {
        changed(sender, 0);
      }

      @Override
      public void onItemRangeMoved(ObservableList<?> sender, int fromPosition, int toPosition, int itemCount) {
        changed(sender, 0);
      }

      @Override
      public void onItemRangeRemoved(ObservableList<?> sender, int positionStart, int itemCount) {
        changed(sender, 0);
      }
    };

    ListRegistration(ViewDataBinding binding, int localFieldId, ObservableList<?> target) {
      super(binding, localFieldId, target);
    }

    @SuppressWarnings("unchecked")
    @Override
    void register() {
      ((ObservableList<?>) target).addOnListChangedCallback(callback);
    }

    @SuppressWarnings("unchecked")
    @Override
    void unregister() {
      ((ObservableList<?>) target).removeOnListChangedCallback(callback);
    }
  }
}
