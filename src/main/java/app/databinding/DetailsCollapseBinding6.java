/*
 * Declares the binding for a layout with a DetailsCollapse and an included header bound by
 * SummaryBinding3, with the variables model, expanded, label and value, whose setters a concrete
 * subclass supplies. Callers get an instance through inflate, which lets DataBindingUtil inflate
 * rabo_header_revenue and returns the binding it creates for that layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.DetailsCollapse;

import app.base.ClickListener;

public abstract class DetailsCollapseBinding6 extends ViewDataBinding {
  public static final int variableId = 0;

  @NonNull
  public final DetailsCollapse collapse;

  @NonNull
  public final SummaryBinding3 header;

  public ClickListener mModel;

  /**
   * A primitive, so unlike the String fields it starts as false rather than null.
   */
  public boolean mExpanded;

  public String mLabel;

  public String mValue;

  public DetailsCollapseBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      DetailsCollapse collapse, SummaryBinding3 header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapse = collapse;
    this.header = header;
  }

  public abstract void setModel(@Nullable ClickListener model);

  public abstract void setExpanded(boolean expanded);

  public abstract void setLabel(@Nullable String label);

  public abstract void setValue(@Nullable String value);

  /** Inflates the rabo_header_revenue layout and builds its binding. */
  public static DetailsCollapseBinding6 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.rabo_header_revenue, root, attachToRoot);
  }

  /**
   * Inflates with no parent, so the root comes back detached and the caller must add it to a
   * hierarchy.
   */
  public static DetailsCollapseBinding6 inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
