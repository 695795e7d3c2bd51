/*
 * Declares an abstract binding with a LinearLayout container and two variables, title and
 * subtitle. Static inflate helpers let DataBindingUtil build the concrete binding for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {

    public final LinearLayout container;
    /**
     * title can be read through getTitle but written only by a subclass. subtitle, below it, is a
     * public field.
     */
    protected String title;
    public String getTitle() { return title; }
    public String subtitle;

    public TitleBinding(Object component, View root, int count, LinearLayout container) {
        super(component, root, count);
        this.container = container;
    }

    public abstract void setTitle(String title);
    public abstract void setSubtitle(String subtitle);

  /** Inflates the view_terminal layout and builds its binding. */
  public static TitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.view_terminal, root, attachToRoot);
  }

  public static TitleBinding inflate(android.view.LayoutInflater inflater) {
    // There is no parent and attachToRoot is false, so the caller attaches the returned root view.
    return inflate(inflater, null, false);
  }
}
