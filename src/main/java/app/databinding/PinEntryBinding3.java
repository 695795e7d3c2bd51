/*
 * Abstract binding base for a PIN entry layout with image digit views and a text input; its
 * constructor forwards the component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class PinEntryBinding3 extends ViewDataBinding {
  public PinEntryBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView digit1, ImageView digit2, ImageView digit3, View digitsFiller, ImageView digit5,
      EditText pinInput) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
