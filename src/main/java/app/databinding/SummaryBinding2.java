/*
 * Abstract binding base for an order-item layout that keeps a container, a title and four value
 * text views, all assigned once in the constructor, plus static inflate helpers that build the
 * binding from the view_order_item layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding2 extends ViewDataBinding {
  public static final int NONE;
  
  public final LinearLayout layoutContainer;
  
  public final TextView titleText;
  
  public final TextView secondValueText;
  
  public final TextView thirdValueText;
  
  public final TextView firstValueText;
  
  public final TextView fourthValueText;
  
  static {
    // NONE is fixed at 0 when the class loads.
    NONE = 0;
  }
  
  public SummaryBinding2(Object bindingComponent, View view, int localFieldCount, LinearLayout layoutContainer, LinearLayout firstRow, TextView title, TextView secondValue, TextView thirdValue, TextView value, TextView fourthValue) {
    super(bindingComponent, view, localFieldCount);
    this.layoutContainer = layoutContainer;
    this.titleText = title;
    this.secondValueText = secondValue;
    this.thirdValueText = thirdValue;
    this.firstValueText = value;
    this.fourthValueText = fourthValue;
  }

  /** Inflates the view_order_item layout and builds its binding. */
  public static SummaryBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate is generic in its return type, so the binding comes back typed as
    // SummaryBinding2 through inference.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.view_order_item, root, attachToRoot);
  }

  public static SummaryBinding2 inflate(android.view.LayoutInflater inflater) {
    // With a null parent and attachToRoot set to false, the view comes back detached, and the
    // layout parameters on its root are not resolved against any parent.
    return inflate(inflater, null, false);
  }
}
