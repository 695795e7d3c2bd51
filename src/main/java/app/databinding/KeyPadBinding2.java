/*
 * Binds a numeric key pad made of ten included key buttons plus a biometrics image button and a
 * confirm image button. setEnabled and setModel each store a value, mark a dirty bit and request a
 * rebind. executeBindings then gives each key its count value, passes the StateListener to every
 * key, updates the biometrics icon and the enabled state of the two image buttons, and flushes the
 * keys' own bindings. Clicks on the two image buttons go through PositionClickListener into
 * onItemClick, which calls onLoading or onDone on the current StateListener.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.listener.PositionClickListener;
import app.viewmodel2.StateListener;
import com.mividex.pinbox.mpos.R;
import androidx.appcompat.content.res.AppCompatResources;

public class KeyPadBinding2 extends RaboKeyPadBinding implements PositionClickListener.Callback {
  
  /**
   * Row containers at slots 1 to 4 include key-button layouts at slots 7 to 9, 10 to 12, 13 to 15
   * and 16, which gives three keys per row and one in the last row.
   */
  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  
  /**
   * Both listeners are built once in the constructor and attached on a full rebind, and their
   * position numbers pick the branch taken in onItemClick.
   */
  public final View.OnClickListener biometricsClickListener;
  
  public final View.OnClickListener confirmClickListener;
  
  public final ImageButton biometricsButton;
  
  public final ImageButton confirmButton;
  
  public final StateBinding keyButton10;
  
  public final StateBinding keyButton11;
  
  public final StateBinding keyButton12;
  
  public final StateBinding keyButton13;
  
  public final StateBinding keyButton14;
  
  public final StateBinding keyButton15;
  
  public final StateBinding keyButton16;
  
  public final StateBinding keyButton7;
  
  public final StateBinding keyButton8;
  
  public final StateBinding keyButton9;
  
  /**
   * Bit 0x1 marks the enabled value, 0x2 the model and 0x8 a full rebind, while higher bits record
   * which branch a derived value took.
   */
  public long mDirtyFlags;
  
  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(17);
    includedLayouts.setIncludes(1, new String[] { "rabo_key_pad_button", "rabo_key_pad_button", "rabo_key_pad_button" }, new int[] { 7, 8, 9 }, new int[] { R.layout.rabo_key_pad_button, R.layout.rabo_key_pad_button, R.layout.rabo_key_pad_button });
    includedLayouts.setIncludes(2, new String[] { "rabo_key_pad_button", "rabo_key_pad_button", "rabo_key_pad_button" }, new int[] { 10, 11, 12 }, new int[] { R.layout.rabo_key_pad_button, R.layout.rabo_key_pad_button, R.layout.rabo_key_pad_button });
    includedLayouts.setIncludes(3, new String[] { "rabo_key_pad_button", "rabo_key_pad_button", "rabo_key_pad_button" }, new int[] { 13, 14, 15 }, new int[] { R.layout.rabo_key_pad_button, R.layout.rabo_key_pad_button, R.layout.rabo_key_pad_button });
    includedLayouts.setIncludes(4, new String[] { "rabo_key_pad_button" }, new int[] { 16 }, new int[] { R.layout.rabo_key_pad_button });
  }
  
  public KeyPadBinding2(DataBindingComponent bindingComponent, View view) {
    // The 17 slots hold the root, four rows, the two image buttons and ten key bindings.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 17, includedLayouts, null));
  }
  
  private KeyPadBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (LinearLayout)bindings[0]);
    // All bits are set here until invalidateAll at the end narrows the value to the full-rebind
    // bit 0x8.
    this.mDirtyFlags = -1L;
    this.container.setTag(null);
    ((LinearLayout)bindings[1]).setTag(null);
    this.keyButton7 = (StateBinding)bindings[7];
    StateBinding stateBinding = this.keyButton7;
    if (stateBinding != null)
      stateBinding.mContainingBinding = this; 
    this.keyButton8 = (StateBinding)bindings[8];
    stateBinding = this.keyButton8;
    if (stateBinding != null)
      stateBinding.mContainingBinding = this; 
    this.keyButton9 = (StateBinding)bindings[9];
    stateBinding = this.keyButton9;
    if (stateBinding != null)
      stateBinding.mContainingBinding = this; 
    ((LinearLayout)bindings[2]).setTag(null);
    this.keyButton10 = (StateBinding)bindings[10];
    stateBinding = this.keyButton10;
    if (stateBinding != null)
      stateBinding.mContainingBinding = this; 
    this.keyButton11 = (StateBinding)bindings[11];
    stateBinding = this.keyButton11;
    if (stateBinding != null)
      stateBinding.mContainingBinding = this; 
    this.keyButton12 = (StateBinding)bindings[12];
    stateBinding = this.keyButton12;
    if (stateBinding != null)
      stateBinding.mContainingBinding = this; 
    ((LinearLayout)bindings[3]).setTag(null);
    this.keyButton13 = (StateBinding)bindings[13];
    stateBinding = this.keyButton13;
    if (stateBinding != null)
      stateBinding.mContainingBinding = this; 
    this.keyButton14 = (StateBinding)bindings[14];
    stateBinding = this.keyButton14;
    if (stateBinding != null)
      stateBinding.mContainingBinding = this; 
    this.keyButton15 = (StateBinding)bindings[15];
    stateBinding = this.keyButton15;
    if (stateBinding != null)
      stateBinding.mContainingBinding = this; 
    ((LinearLayout)bindings[4]).setTag(null);
    this.keyButton16 = (StateBinding)bindings[16];
    stateBinding = this.keyButton16;
    if (stateBinding != null)
      stateBinding.mContainingBinding = this; 
    this.biometricsButton = (ImageButton)bindings[5];
    this.biometricsButton.setTag(null);
    this.confirmButton = (ImageButton)bindings[6];
    this.confirmButton.setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Positions 1 and 2 are the values that onItemClick switches on.
    this.biometricsClickListener = (View.OnClickListener)new PositionClickListener(this, 1);
    this.confirmClickListener = (View.OnClickListener)new PositionClickListener(this, 2);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    // Copying the fields into locals means the whole pass works with one value of each, even if a
    // setter runs meanwhile.
    boolean enabledValue = this.mEnabled;
    StateListener stateListener = this.mModel;
    long enabledFlags = dirtyFlags & 0x9L;
    Drawable drawable = null;
    // For example, setEnabled(false) loads ic_biometrics, while setEnabled(true) leaves drawable
    // null, which clears the icon when it is applied below.
    if (enabledFlags != 0L) {
      if (enabledFlags != 0L) {
        if (enabledValue) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        } 
      } 
      // the biometrics icon is only shown while the key pad is not enabled
      if (!enabledValue)
        drawable = AppCompatResources.getDrawable(this.biometricsButton.getContext(), R.drawable.ic_biometrics); 
    } 
    // confirmEnabled is true whenever the enabled bit, bit 0x4 or the full-rebind bit is dirty,
    // but it reaches the confirm button only under the 0xC mask.
    long confirmFlags = dirtyFlags & 0xDL;
    boolean confirmEnabled;
    if (confirmFlags != 0L) {
      if (confirmFlags != 0L)
        dirtyFlags |= 0x80L; 
      confirmEnabled = true;
    } else {
      confirmEnabled = false;
    } 
    boolean biometricsEnabled;
    if ((dirtyFlags & 0x80L) != 0L) {
      if ((dirtyFlags & 0x9L) != 0L) {
        if (enabledValue) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        } 
      } 
      // The biometrics button is enabled exactly when the key pad is not, so setEnabled(false)
      // gives true and setEnabled(true) gives false.
      biometricsEnabled = !enabledValue;
    } else {
      biometricsEnabled = false;
    } 
    long biometricsFlags = 0xDL & dirtyFlags;
    // The result is applied below only when biometricsFlags is non-zero.
    if (biometricsFlags == 0L || !confirmEnabled)
      biometricsEnabled = false; 
    if ((dirtyFlags & 0x8L) != 0L) {
      // Keys 7 to 9 get counts 1 to 3, keys 10 to 12 get 4 to 6, keys 13 to 15 get 7 to 9, and key
      // 16 gets 0, so the four rows hold 1-2-3, 4-5-6, 7-8-9 and 0.
      this.keyButton10.setCount(4);
      this.keyButton11.setCount(5);
      this.keyButton12.setCount(6);
      this.keyButton13.setCount(7);
      this.keyButton14.setCount(8);
      this.keyButton15.setCount(9);
      this.keyButton16.setCount(0);
      this.keyButton7.setCount(1);
      this.keyButton8.setCount(2);
      this.keyButton9.setCount(3);
      // The listeners are final, so they only need attaching on a full rebind.
      this.biometricsButton.setOnClickListener(this.biometricsClickListener);
      this.confirmButton.setOnClickListener(this.confirmClickListener);
    } 
    if ((dirtyFlags & 0xAL) != 0L) {
      // Every key shares the same StateListener, which is refreshed on a model change or a full
      // rebind.
      this.keyButton10.setState(stateListener);
      this.keyButton11.setState(stateListener);
      this.keyButton12.setState(stateListener);
      this.keyButton13.setState(stateListener);
      this.keyButton14.setState(stateListener);
      this.keyButton15.setState(stateListener);
      this.keyButton16.setState(stateListener);
      this.keyButton7.setState(stateListener);
      this.keyButton8.setState(stateListener);
      this.keyButton9.setState(stateListener);
    } 
    if ((dirtyFlags & 0xCL) != 0L) {
      // Each key's enabled variable is set to false, and the confirm button takes confirmEnabled,
      // whenever bit 0x4 or the full-rebind bit is dirty.
      this.keyButton10.setEnabled(false);
      this.keyButton11.setEnabled(false);
      this.keyButton12.setEnabled(false);
      this.keyButton13.setEnabled(false);
      this.keyButton14.setEnabled(false);
      this.keyButton15.setEnabled(false);
      this.keyButton16.setEnabled(false);
      this.keyButton7.setEnabled(false);
      this.keyButton8.setEnabled(false);
      this.keyButton9.setEnabled(false);
      this.confirmButton.setEnabled(confirmEnabled);
    } 
    if ((dirtyFlags & 0x9L) != 0L)
      this.biometricsButton.setImageDrawable(drawable); 
    if (biometricsFlags != 0L)
      this.biometricsButton.setEnabled(biometricsEnabled); 
    // The keys flush their own pending bindings in the same pass, after they have received new
    // values.
    this.keyButton10.executePendingBindings();
    this.keyButton11.executePendingBindings();
    this.keyButton12.executePendingBindings();
    this.keyButton13.executePendingBindings();
    this.keyButton14.executePendingBindings();
    this.keyButton15.executePendingBindings();
    this.keyButton16.executePendingBindings();
    this.keyButton7.executePendingBindings();
    this.keyButton8.executePendingBindings();
    this.keyButton9.executePendingBindings();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    // Pending work in any key counts as pending here.
    if (this.keyButton10.hasPendingBindings())
      return true; 
    if (this.keyButton11.hasPendingBindings())
      return true; 
    if (this.keyButton12.hasPendingBindings())
      return true; 
    if (this.keyButton13.hasPendingBindings())
      return true; 
    if (this.keyButton14.hasPendingBindings())
      return true; 
    if (this.keyButton15.hasPendingBindings())
      return true; 
    if (this.keyButton16.hasPendingBindings())
      return true; 
    if (this.keyButton7.hasPendingBindings())
      return true; 
    if (this.keyButton8.hasPendingBindings())
      return true; 
    if (this.keyButton9.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is the full-rebind bit, and each key is invalidated as well so that all ten are
      // rebound.
      this.mDirtyFlags = 8L;
    } 
    this.keyButton10.invalidateAll();
    this.keyButton11.invalidateAll();
    this.keyButton12.invalidateAll();
    this.keyButton13.invalidateAll();
    this.keyButton14.invalidateAll();
    this.keyButton15.invalidateAll();
    this.keyButton16.invalidateAll();
    this.keyButton7.invalidateAll();
    this.keyButton8.invalidateAll();
    this.keyButton9.invalidateAll();
    requestRebind();
  }
  
  // position 1 is the biometrics button, position 2 the confirm button
  @Override
  public final void onItemClick(int position, View view) {
    boolean bool = false;
    // Any position other than 1 or 2 falls through and does nothing.
    if (position != 1) {
      if (position == 2) {
        // mModel is read at click time, so a later setModel takes effect without a rebind, and a
        // null model makes the click do nothing.
        StateListener stateListener = this.mModel;
        if (stateListener != null)
          bool = true; 
        if (bool)
          stateListener.onDone(); 
        return;
      } 
    } else {
      StateListener stateListener = this.mModel;
      if (stateListener != null)
        bool = true; 
      if (bool) {
        stateListener.onLoading();
        return;
      } 
    } 
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 no observable fields are registered, so there is nothing to
    // react to.
    return false;
  }
  
  @Override
  public void setEnabled(boolean enabled) {
    this.mEnabled = enabled;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    // The argument is this variable's BR id, so observers of the binding hear about the change
    // before the rebind is scheduled.
    notifyPropertyChanged(56);
    super.requestRebind();
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The owner is passed on to each included key so that any lifecycle-aware values they observe
    // use the same owner.
    this.keyButton10.setLifecycleOwner(lifecycleOwner);
    this.keyButton11.setLifecycleOwner(lifecycleOwner);
    this.keyButton12.setLifecycleOwner(lifecycleOwner);
    this.keyButton13.setLifecycleOwner(lifecycleOwner);
    this.keyButton14.setLifecycleOwner(lifecycleOwner);
    this.keyButton15.setLifecycleOwner(lifecycleOwner);
    this.keyButton16.setLifecycleOwner(lifecycleOwner);
    this.keyButton7.setLifecycleOwner(lifecycleOwner);
    this.keyButton8.setLifecycleOwner(lifecycleOwner);
    this.keyButton9.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public void setModel(StateListener stateListener) {
    this.mModel = stateListener;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(58);
    super.requestRebind();
  }
}
