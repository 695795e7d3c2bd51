/*
 * Abstract base binding for fragment_terminal_discover, exposing a progress bar, a RecyclerView
 * and a toolbar. The concrete binding supplies these through the constructor in this order, and
 * the inflate overloads return it typed as this base.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.mividex.pinbox.mpos.R;

/**
 * Base binding of the fragment_terminal_discover layout: its views and variables; ProgressListBinding binds them.
 */
public abstract class TerminalDiscoverBinding extends ViewDataBinding {
  public final ProgressBar progressBar;
  public final RecyclerView recyclerView;
  public final Toolbar toolbar;

  /**
   * The views arrive positionally; the order must match what the concrete binding passes.
   */
  public TerminalDiscoverBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public static TerminalDiscoverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout params, and the caller adds the view.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_terminal_discover, root, attachToRoot);
  }

  public static TerminalDiscoverBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_terminal_discover, null, false);
  }
}
