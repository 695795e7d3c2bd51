/*
 * Binds a chip layout with an icon, a title and a delete button by slot index and holds no bound
 * expressions, so its dirty flags are the only state it tracks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.karumi.dexter.R;

public class ChipBinding
  extends ImageTextBinding
{
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  
  static
  {
    // Four slots: 0 is the LinearLayout root, 1 the icon, 2 the title and 3 the delete button,
    // matching the casts in the private constructor.
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.chip_title, 2);
    sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.btn_delete, 3);
  }
  
  public ChipBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 4, null, sViewsWithIds));
  }
  
  private ChipBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 0, (ImageView)paramArrayOfObject[3], (TextView)paramArrayOfObject[2], (ImageView)paramArrayOfObject[1]);
    ((LinearLayout)paramArrayOfObject[0]).setTag(null);
    paramView.setTag(com.mividex.pinbox.mpos.R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    // Nothing is bound from expressions, so a rebind only clears the flags that hasPendingBindings
    // reads.
    synchronized (this)
    {
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // No observable fields are registered, since the super call passes a count of 0, so there is
    // never a change to record.
    return false;
  }
}
