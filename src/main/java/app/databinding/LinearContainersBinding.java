/*
 * Abstract binding base that hands the binding component, root view and local field count to
 * ViewDataBinding and keeps five LinearLayout rows as final fields, taken from its arguments in
 * first-to-fifth order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearContainersBinding extends ViewDataBinding {
  public final LinearLayout fifthRow;
  
  public final LinearLayout firstRow;
  
  public final LinearLayout fourthRow;
  
  public final LinearLayout secondRow;
  
  public final LinearLayout thirdRow;
  
  /**
   * The rows are final, so a subclass must supply all five views in this call.
   */
  public LinearContainersBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow, LinearLayout fifthRow) {
    super(bindingComponent, view, localFieldCount);
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
  }
}
