/*
 * Abstract binding for a feedback request screen with a toolbar and back, close and menu image
 * views, each stored in a final field by the constructor. The static inflate methods have
 * DataBindingUtil inflate that layout and return its binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLayoutBinding3 extends ViewDataBinding {
  public static final int EMPTY_ID = 0;

  public final ImageView backButton;

  public final ImageView closeButton;

  public final ImageView menuButton;

  public final Toolbar toolbar;

  public ToolbarLayoutBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ImageView closeButton, ImageView menuButton, LinearLayout container,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.menuButton = menuButton;
    this.toolbar = toolbar;
  }

  /** Inflates the fragment_feedback_request layout and builds its binding. */
  public static ToolbarLayoutBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil chooses the binding class registered for the layout, and the generic return
    // type is inferred as this class.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_feedback_request, root, attachToRoot);
  }

  /**
   * Inflates detached, with no parent and attachToRoot false, so the caller attaches the root
   * view.
   */
  public static ToolbarLayoutBinding3 inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
