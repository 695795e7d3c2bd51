package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;

/**
 * Base for a button layout with model, count and title variables; subclasses set the views from
 * these fields.
 */
public abstract class ButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  public ClickListener mModel;

  public Integer mCount;

  public String mTitle;

  /**
   * The local field count tells the base class how many observable fields it has to track.
   */
  public ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setModel(@Nullable ClickListener model);

  @Nullable public ClickListener getModel() { return mModel; }


  /** The click listener variable of the layout, held as model. */

  public void setClickListener(app.base.ClickListener clickListener) { setModel(clickListener); }
  /** The same, under the name the screens call it by. */
  public void setOnClickListener(app.base.ClickListener clickListener) { setModel(clickListener); }
  /** The included button, shown or hidden as a whole by the screens. */
  public View getContent() { return button; }

  public abstract void setCount(@Nullable Integer count);

  public abstract void setTitle(@Nullable String title);
}
