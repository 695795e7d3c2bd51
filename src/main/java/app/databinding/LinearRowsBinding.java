/*
 * Abstract binding holding three LinearLayout rows. The constructor passes component, root and
 * field count to ViewDataBinding and stores firstRow, secondRow and thirdRow as firstOption,
 * secondOption and container.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearRowsBinding extends ViewDataBinding {
    public final LinearLayout firstOption;
    public final LinearLayout secondOption;
    public final LinearLayout container;

    public LinearRowsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout firstRow,
                             LinearLayout secondRow, LinearLayout thirdRow, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.firstOption = firstRow;
        this.secondOption = secondRow;
        this.container = thirdRow;
    }
}
