// Stand-in for androidx.databinding:databinding-runtime ObservableInt (not served), written from its callers (view models, bindings).
package androidx.databinding;

/** An observable int; set notifies when the value changes. */
public class ObservableInt extends BaseObservable {
  private int mValue;

  /**
   * Unlike the library's class, this stub has no no-argument constructor and is neither Parcelable
   * nor Serializable.
   */
  public ObservableInt(int value) {
    mValue = value;
  }

  public int get() {
    return mValue;
  }

  public void set(int value) {
    if (value != mValue) {
      mValue = value;
      notifyChange();
    }
  }
}
