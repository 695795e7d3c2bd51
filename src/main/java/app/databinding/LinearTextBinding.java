/*
 * Abstract binding with no bindable variables that only exposes a LinearLayout and a TextView
 * label from its layout, both set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView label;

  public LinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.label = label;
  }
}
