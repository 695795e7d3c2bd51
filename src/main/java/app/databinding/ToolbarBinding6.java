/*
 * Abstract base binding for the fragment_sheet_terminal_options layout, whose toolbar holds back,
 * next, close and help menu items and a title, each an included layout with its own binding, plus
 * the Toolbar view itself. Static inflate methods build the binding from that layout resource.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding6 extends ViewDataBinding {

    public static final int NO_FLAG = 0;

    public final MenuItemBinding backButton;
    public final MenuItemBinding nextButton;
    public final MenuItemBinding closeButton;
    public final MenuItemBinding helpButton;
    public final TitleBinding headerView;
    public final androidx.appcompat.widget.Toolbar toolbar;

    public ToolbarBinding6(Object _bindingComponent, View _root, int _localFieldCount, MenuItemBinding backButton, MenuItemBinding nextButton, MenuItemBinding closeButton, MenuItemBinding helpButton, TitleBinding headerView, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = (MenuItemBinding) backButton;
        this.nextButton = (MenuItemBinding) nextButton;
        this.closeButton = (MenuItemBinding) closeButton;
        this.helpButton = (MenuItemBinding) helpButton;
        this.headerView = (TitleBinding) headerView;
        this.toolbar = (androidx.appcompat.widget.Toolbar) toolbar;
    }

  /** Inflates the fragment_sheet_terminal_options layout and builds its binding. */
  public static ToolbarBinding6 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The returned binding is cast to ToolbarBinding6 through DataBindingUtil.inflate's generic
    // return type.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_sheet_terminal_options, root, attachToRoot);
  }

  public static ToolbarBinding6 inflate(android.view.LayoutInflater inflater) {
    // No parent and no attachment; the caller adds the root view itself.
    return inflate(inflater, null, false);
  }
}
