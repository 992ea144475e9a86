// Stand-in for androidx.databinding:databinding-runtime BaseObservable (not served), written from its callers (models, bindings).
package androidx.databinding;

/**
 * An Observable that keeps its callbacks and notifies them of property changes. The callback list
 * is transient, so that serializers (Gson, java.io) of subclasses such as User skip it.
 */
public class BaseObservable implements Observable {
  private transient CallbackRegistry<OnPropertyChangedCallback, Observable, Void> mCallbacks;

  public BaseObservable() {
  }

  @Override
  public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    synchronized (this) {
      if (mCallbacks == null) {
        mCallbacks = new CallbackRegistry<>(NOTIFIER);
      }
    }
    mCallbacks.add(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    CallbackRegistry<OnPropertyChangedCallback, Observable, Void> callbacks;
    synchronized (this) {
      callbacks = mCallbacks;
    }
    if (callbacks != null) {
      callbacks.remove(callback);
    }
  }

  /** Tells every callback that all properties of this object changed (property id 0). */
  public void notifyChange() {
    notifyPropertyChanged(0);
  }

  /** Tells every callback that the property with the given BR id changed. */
  public void notifyPropertyChanged(int fieldId) {
    CallbackRegistry<OnPropertyChangedCallback, Observable, Void> callbacks;
    synchronized (this) {
      callbacks = mCallbacks;
    }
    if (callbacks != null) {
      callbacks.notifyCallbacks(this, fieldId, null);
    }
  }

  private static final CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void> NOTIFIER =
      new CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>() {
        @Override
        public void onNotifyCallback(OnPropertyChangedCallback callback, Observable sender, int fieldId, Void unused) {
          callback.onPropertyChanged(sender, fieldId);
        }
      };
}
