package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a three-row layout; the label text view argument is accepted but not stored.
 */
public abstract class LinearRowsBinding extends ViewDataBinding {
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;

    public LinearRowsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout firstRow,
                             LinearLayout secondRow, LinearLayout thirdRow, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
    }
}
