/*
 * Abstract binding base that exposes a linear container view and keeps a selected index;
 * subclasses implement the setter, while the getter reads the stored field directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding4 extends ViewDataBinding {
  public final LinearLayout container;

  /**
   * Holds 0 until a subclass setter writes it.
   */
  public int mSelectedIndex;

  public ContainerBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setSelectedIndex(int selectedIndex);

  public int getSelectedIndex() { return mSelectedIndex; }
}
