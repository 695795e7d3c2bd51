// Stands in for the data-binding runtime (androidx.databinding adapters), which no registry
// serves: the TextView calls of the bindings, and the watcher that reports edits of two-way text.
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import java.util.Map;
import java.util.WeakHashMap;

public class TextViewBindingAdapter {

    /** Per view, the watcher that setTextWatcher put on it last. */
    private static final Map<TextView, TextWatcher> installed = new WeakHashMap<>();

    /** Sets the text only when it reads differently, so that an edit's cursor is left alone. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence shown = view.getText();
        boolean same = text == null ? shown.length() == 0
                : text instanceof Spanned ? text.equals(shown) : TextUtils.equals(text, shown);
        if (!same) {
            view.setText(text);
        }
    }

    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    /**
     * Swaps the view's watcher for one that calls changed on every edit (none when changed is
     * null). The bindings pass null for the three before/on/after hooks.
     */
    public static void setTextWatcher(TextView view, Object before, Object on, Object after,
            final InverseBindingListener changed) {
        // The library also calls the before, on and after hooks it is given; this stub ignores
        // those three arguments and calls only changed.
        TextWatcher watcher = null;
        if (changed != null) {
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int added) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int removed, int count) {
                    changed.onChange();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
        }
        TextWatcher previous = watcher == null ? installed.remove(view) : installed.put(view, watcher);
        if (previous != null) {
            view.removeTextChangedListener(previous);
        }
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }
}
