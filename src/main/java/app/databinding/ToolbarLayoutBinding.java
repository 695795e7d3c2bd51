/*
 * Declares the abstract binding for the terminal update layout, holding its toolbar, a subtitle
 * view and two included button bindings. Subclasses implement the abstract setters for the top and
 * bottom enabled flags. The static inflate() methods build a binding for that layout through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public boolean hasTopFlag;
    public final ButtonBinding tabBarBinding;
    public final RaboButtonBinding menuBinding;
    public final Toolbar toolbar;
    public final TextView subtitleView;
    public boolean hasBottomFlag;

    /**
     * Stores the views handed over by the subclass; the count is forwarded to ViewDataBinding as
     * the number of observed local fields.
     */
    public ToolbarLayoutBinding(Object component, View root, int localFiledCount, ButtonBinding binding, RaboButtonBinding menuBinding, Toolbar toolbar, TextView toolbarText, TextView subtitleView) {
        super(component, root, localFiledCount);
        this.tabBarBinding = binding;
        this.menuBinding = menuBinding;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
    }

    public abstract void setTopEnabled(boolean flag);

    public abstract void setBottomEnabled(boolean flag);

  /** Inflates the fragment_terminal_update layout and builds its binding. */
  public static ToolbarLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates the layout and returns the binding generated for it; with
    // attachToRoot true, the view is added to root.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_terminal_update, root, attachToRoot);
  }

  /**
   * With no parent, the inflated view is not attached and gets no layout params from a parent.
   */
  public static ToolbarLayoutBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
