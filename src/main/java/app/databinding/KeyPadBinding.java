/*
 * Abstract binding that holds a FrameLayout root, a unit price display and a key pad view. The
 * constructor passes the component, root and local field count to ViewDataBinding and keeps the
 * three views in public final fields for subclasses and callers.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.key_pad.RaboKeyPad;
import com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.unit_price.UnitPriceDisplay;

public abstract class KeyPadBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  public final FrameLayout template;
  public final UnitPriceDisplay unitPriceView;
  public final RaboKeyPad keyPad;

  static {
    DEFAULT_VALUE = 0;
  }

  public KeyPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout template,
        UnitPriceDisplay unitPriceView,
        RaboKeyPad keyPad) {
        super(_bindingComponent, _root, _localFieldCount);
        this.template = template;
        this.unitPriceView = unitPriceView;
        this.keyPad = keyPad;
  }

}
