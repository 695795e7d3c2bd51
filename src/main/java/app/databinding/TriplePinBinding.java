/*
 * Abstract binding for the select_receipt_width layout that keeps three included
 * RaboButtonSelectBinding children in nullable fields, so callers must check each one before use.
 * Instances come from the static inflate methods through DataBindingUtil, and the one-argument
 * form inflates without a parent and without attaching.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TriplePinBinding extends ViewDataBinding {
  public static final int constantZero = 0;

  @Nullable
  public final RaboButtonSelectBinding firstPin;

  @Nullable
  public final RaboButtonSelectBinding secondPin;

  @Nullable
  public final RaboButtonSelectBinding thirdPin;

  public TriplePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RaboButtonSelectBinding firstPin, RaboButtonSelectBinding secondPin,
      RaboButtonSelectBinding thirdPin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstPin = firstPin;
    this.secondPin = secondPin;
    this.thirdPin = thirdPin;
  }

  /** Inflates the select_receipt_width layout and builds its binding. */
  public static TriplePinBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.select_receipt_width, root, attachToRoot);
  }

  public static TriplePinBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
