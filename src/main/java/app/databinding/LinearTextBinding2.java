/*
 * Abstract binding holding a LinearLayout container and a TextView, with inflate helpers that
 * build it from the rabo_option_selector layout through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding2 extends ViewDataBinding
{
    public static final int DEFAULT_VALUE;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView textView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The two views are fixed at construction; n is passed to ViewDataBinding as its local field
     * count.
     */
    public LinearTextBinding2(final Object o, final View view, final int n, final LinearLayout container, final TextView textView) {
        super(o, view, n);
        this.container = container;
        this.textView = textView;
    }

  /** Inflates the rabo_option_selector layout and builds its binding. */
  public static LinearTextBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.rabo_option_selector, root, attachToRoot);
  }

  /**
   * Short form with no parent and no attach, so the caller adds the returned root view itself.
   */
  public static LinearTextBinding2 inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
