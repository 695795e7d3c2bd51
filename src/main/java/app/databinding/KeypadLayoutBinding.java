/*
 * Holds typed references to the twelve keypad buttons and their containing layout. The inflate
 * helpers go through DataBindingUtil with the custom_key_pad layout, so the caller receives the
 * binding data binding builds for that layout, cast to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.key_pad.CustomKeypadButton;

/**
 * This class is abstract: a subclass passes the views to the constructor and implements the
 * binding passes.
 */
public abstract class KeypadLayoutBinding extends ViewDataBinding {
  public final CustomKeypadButton keypadButton1;

  public final CustomKeypadButton keypadButton10;

  public final CustomKeypadButton keypadButton11;

  public final CustomKeypadButton keypadButton12;

  public final CustomKeypadButton keypadButton2;

  public final CustomKeypadButton keypadButton3;

  public final CustomKeypadButton keypadButton4;

  public final CustomKeypadButton keypadButton5;

  public final CustomKeypadButton keypadButton6;

  public final CustomKeypadButton keypadButton7;

  public final CustomKeypadButton keypadButton8;

  public final CustomKeypadButton keypadButton9;

  public final LinearLayout keypadLayout;

  /**
   * Buttons are passed in order from 1 to 12, then the layout. Every button parameter has the same
   * type, so a swapped argument would still compile and bind the wrong view.
   */
  public KeypadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomKeypadButton keypadButton1, CustomKeypadButton keypadButton2,
      CustomKeypadButton keypadButton3, CustomKeypadButton keypadButton4,
      CustomKeypadButton keypadButton5, CustomKeypadButton keypadButton6,
      CustomKeypadButton keypadButton7, CustomKeypadButton keypadButton8,
      CustomKeypadButton keypadButton9, CustomKeypadButton keypadButton10,
      CustomKeypadButton keypadButton11, CustomKeypadButton keypadButton12,
      LinearLayout keypadLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keypadButton1 = keypadButton1;
    this.keypadButton10 = keypadButton10;
    this.keypadButton11 = keypadButton11;
    this.keypadButton12 = keypadButton12;
    this.keypadButton2 = keypadButton2;
    this.keypadButton3 = keypadButton3;
    this.keypadButton4 = keypadButton4;
    this.keypadButton5 = keypadButton5;
    this.keypadButton6 = keypadButton6;
    this.keypadButton7 = keypadButton7;
    this.keypadButton8 = keypadButton8;
    this.keypadButton9 = keypadButton9;
    this.keypadLayout = keypadLayout;
  }

  public static final int KEYPAD_NONE = 0;

  /** Inflates the custom_key_pad layout and builds its binding. */
  public static KeypadLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.custom_key_pad, root, attachToRoot);
  }

  public static KeypadLayoutBinding inflate(android.view.LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view comes back unattached, and no parent
    // supplies layout parameters for its root.
    return inflate(inflater, null, false);
  }
}
