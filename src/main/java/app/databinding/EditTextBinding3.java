/*
 * Declares the binding for a single EditText with focus, error, text and hint variables; the
 * setters are abstract, and a subclass stores each value in the matching field and updates the
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding3 extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  public boolean mFocused;

  public String mError;

  public String mText;

  public String mHint;

  public EditTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
  }

  public abstract void setFocused(boolean focused);

  public abstract void setError(@Nullable String error);

  public abstract void setText(@Nullable String text);

  public abstract void setHint(@Nullable String hint);
}
