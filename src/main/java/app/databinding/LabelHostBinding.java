/*
 * Abstract binding that keeps one label view, either a LinearLayout or a Toolbar, depending on
 * which constructor is used.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class LabelHostBinding extends ViewDataBinding {

  /**
   * Typed Object so that both constructors can store into it; cast it to the expected view type
   * before use.
   */
  @NonNull public final Object labelView;

  public LabelHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout labelView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
  }

  public LabelHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar labelView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
  }
}
