// Stand-in for androidx.databinding:databinding-runtime ObservableField (not served), written from its callers (view models, bindings).
package androidx.databinding;

/** A single observable value; set notifies when the value is replaced by another one. */
public class ObservableField<T> extends BaseObservable {
  private T mValue;

  /**
   * Unlike the library's class, this stub is not Serializable.
   */
  public ObservableField() {
  }

  public ObservableField(T value) {
    mValue = value;
  }

  public T get() {
    return mValue;
  }

  public void set(T value) {
    if (value != mValue) {
      mValue = value;
      notifyChange();
    }
  }
}
