/*
 * Abstract binding whose single bound view is a LinearLayout. The static inflate methods inflate
 * the view_ledger_limited layout through DataBindingUtil and return the binding under this type.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLinearBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  public final LinearLayout template;

  static {
    DEFAULT_VALUE = 0;
  }

  public BaseLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout template) {
        super(_bindingComponent, _root, _localFieldCount);
        this.template = template;
  }

  /** Inflates the view_ledger_limited layout and builds its binding. */
  public static BaseLinearBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.view_ledger_limited, root, attachToRoot);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned binding's
   * root view to a hierarchy itself.
   */
  public static BaseLinearBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
