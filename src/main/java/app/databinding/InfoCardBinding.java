/*
 * Abstract binding for the fragment_sheet_safe_order layout. It exposes the click container and
 * title text, and a bindable SafeOrderActions model that a subclass applies through setInfoModel.
 * The static inflate methods build an instance through DataBindingUtil, which chooses the concrete
 * binding class registered for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import order.safe.SafeOrderActions;

public abstract class InfoCardBinding extends ViewDataBinding {
  public static final int constantZero = 0;

  @Bindable
  public SafeOrderActions mInfoModel;

  @NonNull
  public final ConstraintLayout clickContainer;

  @NonNull
  public final TextView titleText;

  public InfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ConstraintLayout clickContainer, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.clickContainer = clickContainer;
  }

  public abstract void setInfoModel(@Nullable SafeOrderActions infoModel);

  /** Inflates the fragment_sheet_safe_order layout and builds its binding. */
  public static InfoCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_sheet_safe_order, root, attachToRoot);
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  public static InfoCardBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
