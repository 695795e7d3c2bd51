/*
 * Abstract binding for the fragment_ledger_manage layout that exposes its toolbar, recycler view,
 * a menu item view and a linear root as final fields. Callers obtain it through the static inflate
 * methods, which hand off to DataBindingUtil to inflate the layout and return the concrete binding
 * for it. Data reaches the screen through setMenu.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem;

import ledger.LedgerManageViewModel;

public abstract class MenuListBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;
    static {
        DEFAULT_ID = 0;
    }
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final RaboMenuItem menuItem;
    public final LinearLayout linearRoot;

    public abstract void setMenu(LedgerManageViewModel menu);

    public MenuListBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout linearRoot, RaboMenuItem menuItem, RecyclerView recyclerView, Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.menuItem = menuItem;
        this.linearRoot = linearRoot;
    }

  /** Inflates the fragment_ledger_manage layout and builds its binding. */
  public static MenuListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The result is cast to this abstract type, so the layout must be a data-binding layout whose
    // concrete binding extends this class.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_ledger_manage, root, attachToRoot);
  }

  public static MenuListBinding inflate(android.view.LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root view is detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }
}
