/*
 * Binds a titled list layout with one variable, headerText. setHeaderText stores the value, marks
 * bit 0x1 and requests a rebind, and executeBindings copies the value into the title view. The
 * 3-slot mapping puts the container in slot 0, the title in slot 1 and the RecyclerView, located
 * by id, in slot 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;

public class RecyclerListBinding extends TitledRecyclerBinding  {

  public static final SparseIntArray sparseIds;
  static {
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.recycler_view, 2);
  }
  /**
   * Bit 0x1 marks a new header text and 0x2 a full refresh; either bit makes executeBindings write
   * the title.
   */
  public long mDirtyFlags = -1L;

  public RecyclerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sparseIds));
  }

  private RecyclerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1],
        (RecyclerView) bindings[2]);
    this.container.setTag(null);
    this.titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
    return false ;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reset the flags
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The field is read after the lock is released. A setHeaderText call racing with this pass
    // sets 0x1 again after the reset, so the next pass writes the newer value.
    String headerText = this.headerText;
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, headerText);
    }
  }

  @Override
  public void setHeaderText(String headerText) {
    this.headerText = headerText;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners are told of the change by property id before the rebind is scheduled.
    notifyPropertyChanged(100);
    requestRebind();
  }
}
