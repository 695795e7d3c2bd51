/*
 * Abstract binding that exposes one EditText and a public text string that a subclass or caller
 * sets.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextFieldBinding2 extends ViewDataBinding {
  @NonNull
  public final EditText input;

  /**
   * This field is not final and is not set by the constructor, so it is null until assigned.
   */
  public String text;

  public TextFieldBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      EditText input) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
  }
}
