// Stand-in for androidx.databinding:databinding-adapters TextViewBindingAdapter (not served), written from the app's generated bindings.
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

/** The text binding adapters that the generated bindings call for android:text. */
public class TextViewBindingAdapter {
  /**
   * View tag key under which a TextView keeps the watcher set by setTextWatcher. Keyed tags need an
   * id whose package byte is 2 or more; 0x7e is used by no package (apps use 0x7f, the framework 0x01).
   */
  private static final int TEXT_WATCHER_TAG_KEY = 0x7e0d0002;

  private TextViewBindingAdapter() {
  }

  /**
   * Sets the text unless the view already shows the same characters (null counts as empty), so a
   * two-way binding does not write back what it has just read, and the cursor stays put.
   */
  public static void setText(TextView view, CharSequence text) {
    // Text that is Spanned and has the same characters but other spans is skipped here as well,
    // unlike the library, which sets a Spanned text unless it equals the old text.
    if (!sameCharacters(text, view.getText())) {
      view.setText(text);
    }
  }

  public static String getTextString(TextView view) {
    return view.getText().toString();
  }

  /**
   * Puts one watcher on view that calls the given listeners (each may be null) and, after each
   * change, textAttrChanged. It replaces the watcher an earlier call put there.
   */
  public static void setTextWatcher(TextView view, final BeforeTextChanged before,
      final OnTextChanged on, final AfterTextChanged after, final InverseBindingListener textAttrChanged) {
    TextWatcher newValue;
    if (before == null && on == null && after == null && textAttrChanged == null) {
      newValue = null;
    } else {
      newValue = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
          if (before != null) {
            before.beforeTextChanged(s, start, count, afterCount);
          }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
          if (on != null) {
            on.onTextChanged(s, start, beforeCount, count);
          }
          if (textAttrChanged != null) {
            textAttrChanged.onChange();
          }
        }

        @Override
        public void afterTextChanged(Editable s) {
          if (after != null) {
            after.afterTextChanged(s);
          }
        }
      };
    }
    TextWatcher oldValue = (TextWatcher) view.getTag(TEXT_WATCHER_TAG_KEY);
    view.setTag(TEXT_WATCHER_TAG_KEY, newValue);
    if (oldValue != null) {
      view.removeTextChangedListener(oldValue);
    }
    if (newValue != null) {
      view.addTextChangedListener(newValue);
    }
  }

  private static boolean sameCharacters(CharSequence a, CharSequence b) {
    int lengthA = a == null ? 0 : a.length();
    int lengthB = b == null ? 0 : b.length();
    if (lengthA != lengthB) {
      return false;
    }
    for (int i = 0; i < lengthA; i++) {
      if (a.charAt(i) != b.charAt(i)) {
        return false;
      }
    }
    return true;
  }

  public interface BeforeTextChanged {
    void beforeTextChanged(CharSequence s, int start, int count, int after);
  }

  public interface OnTextChanged {
    void onTextChanged(CharSequence s, int start, int before, int count);
  }

  public interface AfterTextChanged {
    void afterTextChanged(Editable s);
  }
}
