/*
 * Declares a binding for a collapsible details block: a DetailsCollapse view and an included
 * AmountsBinding header, both fixed at construction. Six abstract setters are left to a concrete
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.DetailsCollapse;

import app.base.ClickListener;

public abstract class DetailsCollapseBinding3 extends ViewDataBinding
{
    /**
     * This class never assigns these public fields, so they keep 0, false or null unless a
     * subclass sets them.
     */
    public int mCount;
    public boolean mExpanded;
    @NonNull
    public final DetailsCollapse collapse;
    @NonNull
    public final AmountsBinding header;

    public String mRemark;
    public String mSubtitle;
    public String mTitle;

    public ClickListener mModel;

    public DetailsCollapseBinding3(final Object o, final View view, final int n, final DetailsCollapse collapse, final AmountsBinding header) {
        super(o, view, n);
        this.collapse = collapse;
        this.header = header;
    }

    public abstract void setModel(@Nullable final ClickListener p0);

    public abstract void setExpanded(final boolean p0);

    public abstract void setTitle(@Nullable final String p0);

    public abstract void setSubtitle(@Nullable final String p0);

    public abstract void setCount(final int p0);

    public abstract void setRemark(@Nullable final String p0);
}
