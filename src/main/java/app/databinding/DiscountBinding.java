/*
 * Binds a discount screen whose root LinearLayout holds an included two-text toolbar, a display
 * area with an amount text, an options container, a hint and a remove button. It has no
 * expressions of its own: executeBindings clears its flags and hands over to the include, and
 * invalidateAll resets both this binding and the include before asking for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class DiscountBinding
  extends ContentLayoutBinding
{
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;
  
  static
  {
    // Eight slots: the layout at slot 1 includes the selection layout as binding slot 2, the id
    // map fills slots 3 to 7, and slot 0 is the root.
    sIncludes.setIncludes(1, new String[] { "rabo_discount_selection" }, new int[] { 2 }, new int[] { R.layout.rabo_discount_selection });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_display, 3);
    sViewsWithIds.put(R.id.txt_amount, 4);
    sViewsWithIds.put(R.id.options, 5);
    sViewsWithIds.put(R.id.txt_hint, 6);
    sViewsWithIds.put(R.id.btn_remove, 7);
  }
  
  public DiscountBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 8, sIncludes, sViewsWithIds));
  }
  
  private DiscountBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 1, (ImageView)paramArrayOfObject[7], (LinearLayout)paramArrayOfObject[0], (TwoTextBinding)paramArrayOfObject[2], (RelativeLayout)paramArrayOfObject[3], (LinearLayout)paramArrayOfObject[5], (TextView)paramArrayOfObject[4], (TextView)paramArrayOfObject[6]);
    this.container.setTag(null);
    // Setting mContainingBinding makes the include route its rebind requests through this binding.
    ViewDataBinding includedBinding = this.toolbarBinding;
    if (includedBinding != null) {
      includedBinding.mContainingBinding = this;
    }
    ((LinearLayout)paramArrayOfObject[1]).setTag(null);
    paramView.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 0L;
    }
    // The include is flushed on every pass, whatever the flags held, so its own pending changes
    // are not left waiting.
    this.toolbarBinding.executePendingBindings();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    if (this.toolbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 2L;
    }
    this.toolbarBinding.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    boolean changed = false;
    if (paramInt1 != 0) {
      return false;
    }
    TwoTextBinding includedBinding = (TwoTextBinding)paramObject;
    if (paramInt2 == 0)
    {
      synchronized (this)
      {
        // Bit 0x1 marks a change in the include, local field 0; executeBindings reads no single
        // bit and just clears them all.
        this.mDirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }
}
