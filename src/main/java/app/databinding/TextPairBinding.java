/*
 * Abstract binding for a layout with three text labels and a frame; it holds a highlighted flag
 * and a count whose setters are implemented by concrete subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {

    public final TextView firstLabel;
    public final FrameLayout frameLayout;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public boolean highlighted;
    /**
     * As an int field, count reads as 0 until setCount stores a value.
     */
    public int count;

    public TextPairBinding(Object bindingComponent, View root, int localFieldCount
        , TextView firstLabel, TextView secondLabel, TextView thirdLabel, FrameLayout frameLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.frameLayout = frameLayout;
    }
    public abstract void setHighlighted(boolean highlighted);
    public abstract void setCount(int count);
}
