/*
 * Declares an abstract binding for a layout with a LinearLayout container and three variables: a
 * ClickListener model, an enabled flag and a title. It also offers static inflate helpers that let
 * DataBindingUtil build the concrete binding for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;

public abstract class ContentBinding extends ViewDataBinding {

    public static final int UNSET = 0;
    public final LinearLayout container;
    public boolean enabled;
    public String title;
    public ClickListener model;

    public ContentBinding(Object component, View root, int count, LinearLayout container) {
        super(component, root, count);
        this.container = container;
    }

    public abstract void setModel(ClickListener model);
    public abstract void setEnabled(boolean enabled);
    public abstract void setTitle(String title);

  /** Inflates the rabo_button_check layout and builds its binding. */
  public static ContentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil returns the binding registered for the layout id, and the generic call casts
    // it to this type. The layout must therefore map to a subclass of ContentBinding.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.rabo_button_check, root, attachToRoot);
  }

  public static ContentBinding inflate(android.view.LayoutInflater inflater) {
    // There is no parent and attachToRoot is false, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }
}
