// Stand-in for androidx.databinding:databinding-runtime ObservableBoolean (not served), written from its callers (view models, bindings).
package androidx.databinding;

/** An observable boolean; set notifies when the value changes. */
public class ObservableBoolean extends BaseObservable {
  private boolean mValue;

  /**
   * Unlike the library's class, this stub has no no-argument constructor and is neither Parcelable
   * nor Serializable.
   */
  public ObservableBoolean(boolean value) {
    mValue = value;
  }

  public boolean get() {
    return mValue;
  }

  public void set(boolean value) {
    if (value != mValue) {
      mValue = value;
      notifyChange();
    }
  }
}
