/*
 * Abstract binding for a layout that exposes three image views, a frame, a container, a button
 * row, a text input and a close icon, with no bindable variables. The inflate helpers let
 * DataBindingUtil build the concrete binding from the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull public final ImageView imageLeft;

  @NonNull public final ImageView imageRight;

  @NonNull public final ImageView imageCenter;

  @NonNull public final FrameLayout frameContainer;

  @NonNull public final RelativeLayout container;

  @NonNull public final LinearLayout buttonRow;

  @NonNull public final EditText etxtValue;

  @NonNull public final ImageView closeIcon;

  /**
   * Fields are filled by position: the searchInput argument is kept as etxtValue, so a caller
   * passing views must follow this parameter order.
   */
  public FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLeft, ImageView imageRight, ImageView imageCenter, FrameLayout frameContainer,
      RelativeLayout container, LinearLayout buttonRow, EditText searchInput,
      ImageView closeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.imageCenter = imageCenter;
    this.frameContainer = frameContainer;
    this.container = container;
    this.buttonRow = buttonRow;
    this.etxtValue = searchInput;
    this.closeIcon = closeIcon;
  }

  /** Inflates the quantity_selector layout and builds its binding. */
  public static FrameLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.quantity_selector, root, attachToRoot);
  }

  public static FrameLayoutBinding inflate(android.view.LayoutInflater inflater) {
    // No parent, so the root view is not attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }
}
