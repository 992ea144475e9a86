// Stand-in for androidx.databinding:databinding-runtime ObservableArrayList (not served), written from its callers (view models, bindings).
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An ArrayList that tells its OnListChangedCallbacks about each add, addAll, remove, clear and set.
 */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
  private transient CopyOnWriteArrayList<OnListChangedCallback> mListeners;

  public ObservableArrayList() {
  }

  @Override
  public synchronized void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
    if (mListeners == null) {
      mListeners = new CopyOnWriteArrayList<>();
    }
    mListeners.add(callback);
  }

  @Override
  public synchronized void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
    if (mListeners != null) {
      mListeners.remove(callback);
    }
  }

  @Override
  public boolean add(T object) {
    super.add(object);
    notifyInserted(size() - 1, 1);
    return true;
  }

  @Override
  public void add(int index, T object) {
    super.add(index, object);
    notifyInserted(index, 1);
  }

  @Override
  public boolean addAll(Collection<? extends T> collection) {
    int oldSize = size();
    boolean added = super.addAll(collection);
    if (added) {
      notifyInserted(oldSize, size() - oldSize);
    }
    return added;
  }

  @Override
  public boolean addAll(int index, Collection<? extends T> collection) {
    int oldSize = size();
    boolean added = super.addAll(index, collection);
    if (added) {
      notifyInserted(index, size() - oldSize);
    }
    return added;
  }

  /**
   * This stub does not override removeRange, so subList(from, to).clear() changes the list without
   * telling any callback, while the library's ObservableArrayList reports that as a removed range.
   */
  @Override
  public void clear() {
    int oldSize = size();
    super.clear();
    if (oldSize != 0) {
      notifyRemoved(0, oldSize);
    }
  }

  @Override
  public T remove(int index) {
    T removed = super.remove(index);
    notifyRemoved(index, 1);
    return removed;
  }

  @Override
  public boolean remove(Object object) {
    int index = indexOf(object);
    if (index < 0) {
      return false;
    }
    remove(index);
    return true;
  }

  @Override
  public T set(int index, T object) {
    T old = super.set(index, object);
    CopyOnWriteArrayList<OnListChangedCallback> listeners = mListeners;
    if (listeners != null) {
      for (OnListChangedCallback listener : listeners) {
        listener.onItemRangeChanged(this, index, 1);
      }
    }
    return old;
  }

  @SuppressWarnings("unchecked")
  private void notifyInserted(int start, int count) {
    CopyOnWriteArrayList<OnListChangedCallback> listeners = mListeners;
    if (listeners != null) {
      for (OnListChangedCallback listener : listeners) {
        listener.onItemRangeInserted(this, start, count);
      }
    }
  }

  @SuppressWarnings("unchecked")
  private void notifyRemoved(int start, int count) {
    CopyOnWriteArrayList<OnListChangedCallback> listeners = mListeners;
    if (listeners != null) {
      for (OnListChangedCallback listener : listeners) {
        listener.onItemRangeRemoved(this, start, count);
      }
    }
  }
}
