/*
 * Abstract binding for a bar of four buttons inside a linear container. The constructor stores
 * each button view in a final field, and the class declares no model variable or setter, so
 * subclasses use it only to reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.RaboButton;

public abstract class ButtonBarBinding2 extends ViewDataBinding {

  public final RaboButton cancelButton;

  public final RaboButton confirmButton;

  public final RaboButton primaryButton;

  public final RaboButton secondaryButton;

  public final LinearLayout buttonContainer;

  public ButtonBarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RaboButton cancelButton, RaboButton confirmButton, RaboButton primaryButton,
      RaboButton secondaryButton, LinearLayout container, TextView errorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    // The container argument is exposed under the field name buttonContainer.
    this.buttonContainer = container;
  }
}
