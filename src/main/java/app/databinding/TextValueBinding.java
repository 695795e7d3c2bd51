/*
 * Holds an included LabelBinding2 and a bindable text variable. The concrete subclass implements
 * setText, and getText returns the stored mText, which may be null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextValueBinding extends ViewDataBinding {
  @NonNull
  public final LabelBinding2 container;

  @Bindable
  public String mText;

  public TextValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LabelBinding2 container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setText(@Nullable String text);

  @Nullable public String getText() { return mText; }
}
