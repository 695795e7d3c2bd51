package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem;
import ledger.LedgerManageViewModel;

/**
 * Base binding of the fragment_ledger_manage layout: its views and variables; LedgersBinding binds them.
 */
public abstract class LedgersBase extends ViewDataBinding {
  public final LinearLayout ledgersHeader;
  public final RaboMenuItem optnUseLedger;
  public final RecyclerView recyclerView;
  public final Toolbar toolbar;

  public LedgersBase(Object bindingComponent, View root, int localFieldCount, LinearLayout ledgersHeader, RaboMenuItem optnUseLedger, RecyclerView recyclerView, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.ledgersHeader = ledgersHeader;
    this.optnUseLedger = optnUseLedger;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setMenu(LedgerManageViewModel value);

  public static LedgersBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_ledger_manage, root, attachToRoot);
  }

  public static LedgersBase inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_ledger_manage, null, false);
  }
}
