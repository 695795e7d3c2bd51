/*
 * Abstract binding for a list item with a position and three texts. The getters return the
 * m-prefixed fields, which this class never assigns, so each returns 0 or null until a subclass
 * sets it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding
{
    public int mPosition;
    public String mLabel;
    public String mValue;
    public String mSubtitle;

    public ListItemBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }

    /**
     * The setters are left to the concrete binding for the item layout.
     */
    public abstract void setValue(@Nullable final String p0);

    public abstract void setLabel(@Nullable final String p0);

    public abstract void setPosition(final int p0);

    public abstract void setSubtitle(@Nullable final String p0);

    public int getPosition() {
        return mPosition;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getValue() {
        return mValue;
    }

    public String getSubtitle() {
        return mSubtitle;
    }
}
