package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;

/**
 * Base binding for a single button with text, a disabled state and a click model; button is never
 * null.
 */
public abstract class RaboButtonBinding extends ViewDataBinding
{
    @NonNull
    public final Button button;

    public String mText;
    public ClickListener mModel;
    public boolean mDisabled;


    public RaboButtonBinding(final Object o, final View view, final int n, final Button button) {
        super(o, view, n);
        this.button = button;
    }

    /**
     * Subclasses store the click model and request a rebind; null is allowed.
     */
    public abstract void setModel(@Nullable final ClickListener p0);

    /** The click listener variable of the layout, held as model. */
    public void setClickListener(app.base.ClickListener clickListener) { setModel(clickListener); }
    /** The same, under the name the screens call it by. */
    public void setOnClickListener(app.base.ClickListener clickListener) { setModel(clickListener); }
    /** The included button, shown or hidden as a whole by the screens. */
    public View getContent() { return button; }


    public abstract void setDisabled(final boolean p0);

    public abstract void setText(@Nullable final String p0);

    public ClickListener getModel() {
        return mModel;
    }
}
