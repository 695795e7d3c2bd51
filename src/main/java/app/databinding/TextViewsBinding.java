/*
 * Abstract data binding base that exposes four text views for a title, subtitle, summary and
 * footer. The static inflate methods create the concrete binding through DataBindingUtil from one
 * fixed layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextViewsBinding extends ViewDataBinding {
  public static final int NO_ID;

  public final TextView footerView;

  public final TextView subtitleView;

  public final TextView summaryView;

  public final TextView titleView;

  static {
    NO_ID = 0;
  }

  /**
   * The argument order is footer, subtitle, summary, title; a subclass that swaps two of them
   * binds the wrong views.
   */
  public TextViewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView footerView, TextView subtitleView, TextView summaryView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerView = footerView;
    this.subtitleView = subtitleView;
    this.summaryView = summaryView;
    this.titleView = titleView;
  }

  /** Inflates the fragment_sheet_image_options layout and builds its binding. */
  public static TextViewsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_sheet_image_options, root, attachToRoot);
  }

  /**
   * Detached variant with no parent and not attached, so the caller places the returned root view
   * itself.
   */
  public static TextViewsBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
