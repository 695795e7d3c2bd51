/*
 * Abstract binding for a header row layout with a title and a subtitle text view inside a linear
 * root. Each view is a final field set once in the constructor. The static inflate methods have
 * DataBindingUtil inflate the header layout and return its binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextRowBinding3 extends ViewDataBinding {
  public static final int EMPTY_ID = 0;

  public final LinearLayout rootLayout;

  public final TextView subtitleView;

  public final TextView titleView;

  public TextRowBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView subtitleView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  /** Inflates the rabo_header_2 layout and builds its binding. */
  public static TextRowBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil selects the binding class registered for this layout id.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.rabo_header_2, root, attachToRoot);
  }

  /**
   * Inflates detached, with no parent, so the caller must add the root to a hierarchy.
   */
  public static TextRowBinding3 inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
