/*
 * Binds a layout holding one RecyclerView and no variables. The constructor maps two slots, the
 * root and recycler_view, gives the RecyclerView to FragmentChooseProductBinding, registers itself
 * on the root and schedules a single bind. executeBindings only clears the dirty mask, so
 * hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;

public class RecyclerBinding extends FragmentChooseProductBinding {

  public static final SparseIntArray sViewsWithIds;
  public long dirtyFlags = -1;

  public RecyclerBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView,
        ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 2, null,
            sViewsWithIds));
  }

  private RecyclerBinding(DataBindingComponent paramDataBindingComponent, View paramView,
      Object[] arrayOfObject) {
    // Slot 1 is filled through the recycler_view entry in sViewsWithIds; slot 0 is the root
    // LinearLayout.
    super(paramDataBindingComponent, paramView, 0, (RecyclerView) arrayOfObject[1]);
    ((LinearLayout) arrayOfObject[0]).setTag(null);
    paramView.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
  }
}
