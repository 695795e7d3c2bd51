/*
 * Abstract binding base that holds a frame container and a title text view, with static helpers
 * that inflate a layout through DataBindingUtil and return its binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding extends ViewDataBinding {
    public static final int NO_FLAG = 0;
    public final FrameLayout container;
    public final TextView title;


    public FrameTextBinding(Object object, View view, int itemId, FrameLayout container, TextView title) {
        super(object, view, itemId);
        this.container = container;
        this.title = title;
    }

  /** Inflates the view_rabo_button layout and builds its binding. */
  public static FrameTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.view_rabo_button, root, attachToRoot);
  }

  public static FrameTextBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }
}
