/*
 * Declares an included revenue item binding as a header, plus a label and a value text view. The
 * constructor stores them once for a subclass, which does the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding2 extends ViewDataBinding {

  public final RevenueItemBinding header;

  public final TextView labelView;

  public final TextView valueView;

  public static final int DEFAULT_FLAG = 0;

  public TextPairBinding2(Object bindingComponent, View view, int localFieldCount,
                          RevenueItemBinding header, TextView labelView, TextView valueView) {
    super(bindingComponent, view, localFieldCount);
    this.header = header;
    this.labelView = labelView;
    this.valueView = valueView;
  }
}
