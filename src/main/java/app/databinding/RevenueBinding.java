/*
 * Binds a revenue card: a RelativeLayout root, a footer LinearLayout that includes a menu-item
 * binding kept as progressView, a title label and a second text view. A full refresh sets up the
 * included item with a euro icon, a resource text and the enabled state, and clears the second
 * text; setTitle refreshes only the label. Each executeBindings ends by flushing the include.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import com.mividex.pinbox.mpos.R;

public class RevenueBinding
  extends ConnectBinding
{
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
  public long mDirtyFlags = -1L;
  public final TextView label;
  public final TextView mboundView3;
  
  static
  {
    // Five slots: the footer at slot 1 includes the menu item as slot 4; with no id map, slots 2
    // and 3 are the tagged label and text views.
    sIncludes.setIncludes(1, new String[] { "rabo_menu_item" }, new int[] { 4 }, new int[] { R.layout.rabo_menu_item });
  }
  
  public RevenueBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 5, sIncludes, null));
  }
  
  private RevenueBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 1, (MenuItemBinding)paramArrayOfObject[4], (RelativeLayout)paramArrayOfObject[0], (LinearLayout)paramArrayOfObject[1]);
    ViewDataBinding includedBinding = this.progressView;
    if (includedBinding != null) {
      includedBinding.mContainingBinding = this;
    }
    this.container.setTag(null);
    this.footer.setTag(null);
    this.label = (TextView)paramArrayOfObject[2];
    this.label.setTag(null);
    this.mboundView3 = (TextView)paramArrayOfObject[3];
    this.mboundView3.setTag(null);
    paramView.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    long l1;
    synchronized (this)
    {
      l1 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    String str = this.title;
    // Masks pair a property bit with the full-refresh bit 0x8: setTitle's 0x2 gives 0xA & 0x2 = 2,
    // so only the label changes, while invalidateAll's 0x8 passes both masks and the include
    // setup.
    long titleDirty = 0xAL & l1;
    long valueDirty = 0xCL & l1;
    if ((l1 & 0x8L) != 0L)
    {
      this.progressView.setIcon(AppCompatResources.getDrawable(this.mRoot.getContext(), R.drawable.ic_euro_sign));
      MenuItemBinding includedBinding = this.progressView;
      ResourceTextBinder.setTextFromResource(this.mRoot, R.string.view_all_revenue, includedBinding);
      this.progressView.setEnabled(true);
    }
    if (titleDirty != 0L) {
      TextViewBindingAdapter.setText(this.label, str);
    }
    if (valueDirty != 0L) {
      TextViewBindingAdapter.setText(this.mboundView3, null);
    }
    // Runs last so the values the setters above passed to the include are applied in this same
    // pass.
    this.progressView.executePendingBindings();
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
    if (this.progressView.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 8L;
    }
    this.progressView.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    boolean changed = false;
    if (paramInt1 != 0) {
      return false;
    }
    MenuItemBinding includedBinding = (MenuItemBinding)paramObject;
    if (paramInt2 == 0)
    {
      synchronized (this)
      {
        // Bit 0x1 records a change inside the include; no mask in executeBindings reads it, but it
        // keeps hasPendingBindings true until the flags are cleared.
        this.mDirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }
  
  @Override
  public void setTitle(String paramString)
  {
    this.title = paramString;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(131);
    requestRebind();
  }
}
