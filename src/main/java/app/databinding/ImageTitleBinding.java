/*
 * Holds the container, image and title views of a layout. Static helpers inflate the
 * custom_keypad_button layout through DataBindingUtil and return the typed binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTitleBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  public ImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, ImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
    this.title = title;
  }

  /** Inflates the custom_keypad_button layout and builds its binding. */
  public static ImageTitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil builds the binding class registered for this layout; if that class is not an
    // ImageTitleBinding, the assignment to this return type fails with a cast error.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.custom_keypad_button, root, attachToRoot);
  }

  public static ImageTitleBinding inflate(android.view.LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attach.
    return inflate(inflater, null, false);
  }
}
