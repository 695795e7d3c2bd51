/*
 * Binds a categories screen built from two included layouts, a button-select binding passed up as
 * listBinding and a header binding kept in mboundView4, next to a toolbar and a recycler view. The
 * constructor maps the tagged views, links both includes back to this binding and calls
 * invalidateAll. executeBindings writes the header and subtitle texts from string resources on a
 * full refresh, and on every pass lets both includes flush their own pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;

public class CategoriesBinding2
  extends ListToolbarBinding2
{
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
  public static final SparseIntArray sViewsWithIds;
  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
   */
  public long mDirtyFlags = -1L;
  public final DetailBinding mboundView4;
  
  static
  {
    // Five slots: slot 0 is the root, whose include list puts the button-select layout at slot 1
    // and the header at slot 2; the id map adds the toolbar at 3 and the recycler view at 4.
    sIncludes.setIncludes(0, new String[] { "rabo_button_select", "rabo_header" }, new int[] { 1, 2 }, new int[] { R.layout.rabo_button_select, R.layout.rabo_header });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
  }
  
  public CategoriesBinding2(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 5, sIncludes, sViewsWithIds));
  }
  
  private CategoriesBinding2(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 1, (RaboButtonSelectBinding)paramArrayOfObject[1], (RecyclerView)paramArrayOfObject[4], (Toolbar)paramArrayOfObject[3]);
    ((LinearLayout)paramArrayOfObject[0]).setTag(null);
    this.mboundView4 = (DetailBinding)paramArrayOfObject[2];
    if (this.mboundView4 != null) {
      this.mboundView4.mContainingBinding = this;
    }
    ViewDataBinding includedBinding = this.listBinding;
    if (includedBinding != null) {
      includedBinding.mContainingBinding = this;
    }
    paramView.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    long l;
    synchronized (this)
    {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Only invalidateAll sets 0x2, so the texts are rewritten on a full refresh and not when the
    // button-select include reports a change through onFieldChange.
    if ((l & 0x2L) != 0L)
    {
      DetailBinding header = this.mboundView4;
      ViewTextBinder2.setTextFromResource(this.mRoot, R.string.categories_manage, header);
      this.listBinding.setSubtitle(this.mRoot.getResources().getString(R.string.dont_use_category));
    }
    this.listBinding.executePendingBindings();
    this.mboundView4.executePendingBindings();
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
    if (this.listBinding.hasPendingBindings()) {
      return true;
    }
    if (this.mboundView4.hasPendingBindings()) {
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
    this.listBinding.invalidateAll();
    this.mboundView4.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    boolean changed = false;
    if (paramInt1 != 0) {
      return false;
    }
    RaboButtonSelectBinding includedBinding = (RaboButtonSelectBinding)paramObject;
    if (paramInt2 == 0)
    {
      synchronized (this)
      {
        // The 0x1 bit is not read by executeBindings, but it keeps hasPendingBindings true until
        // the next pass clears the flags.
        this.mDirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }
}
