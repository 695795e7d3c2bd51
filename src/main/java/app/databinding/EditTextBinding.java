/*
 * Abstract binding around one EditText, with bindable hint, error text, enabled flag, input type,
 * text, label and click listener. Only hint and input type can be read back here; the other values
 * pass only through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;

public abstract class EditTextBinding extends ViewDataBinding {
  public String mHint;

  public String mErrorText;

  public boolean mEnabled;

  /**
   * Kept as a plain int, with no range check in this class.
   */
  public int mInputType;

  public String mText;

  public ClickListener mItem;

  public String mLabel;

  @NonNull
  public final EditText input;

  /**
   * The input view is fixed at construction; the variables start as null, false or zero until a
   * setter runs.
   */
  public EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText input) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
  }

  public abstract void setItem(@Nullable ClickListener item);

  public abstract void setHint(@Nullable String hint);

  @Nullable public String getHint() { return mHint; }

  public abstract void setEnabled(boolean enabled);

  public abstract void setInputType(int inputType);

  public int getInputType() { return mInputType; }

  public abstract void setErrorText(@Nullable String errorText);

  public abstract void setText(@Nullable String text);

  public abstract void setLabel(@Nullable String label);

  /** The bindings' "enabled" variable marks a read-only field (the input is enabled when it is false). */
  public void setReadOnly(boolean readOnly) {
    setEnabled(readOnly);
  }
}
