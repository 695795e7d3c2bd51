/*
 * Binds a layout whose root includes one button binding. setViewModel stores a ClickListener,
 * marks bit 0x1 and requests a rebind. executeBindings sets the button's label from a string
 * resource on a full rebind (bit 0x2) and hands the listener to the button whenever either bit is
 * dirty. The included button then runs its own pending bindings in the same pass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;
import app.base.ClickListener;

public class SplashUpdateBinding extends TotalsViewModelBinding {
  
  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  
  public long mDirtyFlags;
  
  public final RaboButtonBinding updateButton;
  
  static {
    // The two slots hold the root LinearLayout at slot 0, which includes the button layout at slot
    // 1.
    includedLayouts = new ViewDataBinding.IncludedLayouts(2);
    includedLayouts.setIncludes(0, new String[] { "rabo_button" }, new int[] { 1 }, new int[] { R.layout.rabo_button });
  }
  
  public SplashUpdateBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 2, includedLayouts, null));
  }
  
  private SplashUpdateBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0);
    // All bits are set here until invalidateAll at the end narrows the value to the full-rebind
    // bit 0x2.
    this.mDirtyFlags = -1L;
    this.updateButton = (RaboButtonBinding)bindings[1];
    RaboButtonBinding raboButtonBinding = this.updateButton;
    // Linking the button binding to this one routes its rebind requests through this binding.
    if (raboButtonBinding != null)
      raboButtonBinding.mContainingBinding = this; 
    ((LinearLayout)bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    ClickListener clickListener = this.viewModel;
    // The mask 3L covers both the view-model bit and the full-rebind bit, so the first pass also
    // hands the button the listener, even if it is still null.
    long modelFlags = 3L & dirtyFlags;
    if ((dirtyFlags & 2L) != 0L) {
      RaboButtonBinding raboButtonBinding = this.updateButton;
      ViewTextBinder.bindStringResource(mRoot, R.string.splash_update_app_button, raboButtonBinding);
    } 
    if (modelFlags != 0L)
      this.updateButton.setModel(clickListener); 
    this.updateButton.executePendingBindings();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    // Pending work in the included button counts as pending here.
    if (this.updateButton.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 on its own triggers both the label and the model update.
      this.mDirtyFlags = 2L;
    } 
    this.updateButton.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public void setViewModel(ClickListener clickListener) {
    this.viewModel = clickListener;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    // The argument is this variable's BR id, so observers of the binding hear about the change
    // before the rebind is scheduled.
    notifyPropertyChanged(8);
    super.requestRebind();
  }
}
