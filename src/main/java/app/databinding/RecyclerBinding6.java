/*
 * Binds a layout that holds a container and a recycler view and has no variables, so binding only
 * tracks whether a pass is pending. invalidateAll sets the flag and requests a rebind, and
 * executeBindings clears it. onFieldChange always returns false, and the constructor passes a
 * local field count of zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;

public class RecyclerBinding6 extends RecyclerBinding5 {
  public static final SparseIntArray viewIds = new SparseIntArray();

  public long dirtyFlags = -1;

  public RecyclerBinding6(DataBindingComponent bindingComponent, View view) {
    // Two slots: 0 is the container and 1 is the recycler view, which is found by id through the
    // table below.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIds));
  }

  private RecyclerBinding6(DataBindingComponent bindingComponent, View view, Object[] data) {
    super(bindingComponent, view, 0, (RecyclerView) data[1]);
    LinearLayout container = (LinearLayout) data[0];
    // Clears the container's mapping tag once the slot has been filled.
    container.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value marks a pending bind for hasPendingBindings(). executeBindings() resets it to zero.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  static {
    viewIds.put(R.id.recycler_view, 1);
  }
}
