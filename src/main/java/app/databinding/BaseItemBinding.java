/*
 * Abstract binding for the view_filter_button layout. It holds a click handler, a label and a
 * selected flag, which subclasses set through the three abstract setters, and the static inflate()
 * methods create it through DataBindingUtil.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;

public abstract class BaseItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public ClickListener clickHandler;
    public String label;
    public boolean selected;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseItemBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }

    public abstract void setListener(final ClickListener listener);

    public abstract void setSelected(final boolean selected);

    public abstract void setLabel(final String label);

  /** Inflates the view_filter_button layout and builds its binding. */
  public static BaseItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.view_filter_button, root, attachToRoot);
  }

  /**
   * Passes a null root and attachToRoot false, so the view is inflated without a parent and is not
   * attached to one.
   */
  public static BaseItemBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
