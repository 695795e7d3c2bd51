/*
 * Binds a single Button to a count, an enabled flag and a StateListener, with a bit mask of dirty
 * flags deciding which button properties to refresh. Each setter stores its value, sets its own
 * bit under the object lock, notifies observers and requests a rebind. executeBindings then takes
 * and clears the mask and updates only the properties whose bits are set. A click comes back
 * through the PositionClickListener callback into onItemClick, which reports the current count to
 * the state listener.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.PositionClickListener;
import app.viewmodel2.StateListener;
import com.mividex.pinbox.mpos.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ButtonBinding3 extends StateBinding
    implements PositionClickListener.Callback {

  public final Button button;

  /**
   * Pending-change bits: 1 count, 2 state, 4 enabled, 16 full rebind; read and written only inside
   * synchronized (this).
   */
  public long dirty;

  public ButtonBinding3(DataBindingComponent component, View view) {
    // With a count of 1 and no include or id tables, mapBindings returns just the root view at
    // slot 0, which becomes the Button.
    this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
  }

  private ButtonBinding3(DataBindingComponent component, View view, Object[] views) {
    super(component, view, 0);
    button = (Button) views[0];
    dirty = -1L;
    button.setTag(null);
    view.setTag(R.id.dataBinding, this);
    // listeners
    clickListener = new PositionClickListener(this, 1);
    // Replaces the -1 start value with bit 16 alone, which covers every update in executeBindings.
    invalidateAll();
  }

  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    synchronized (this) {
      dirty |= 4;
    }
    notifyPropertyChanged(17);
    requestRebind();
  }

  @Override
  public void setState(StateListener state) {
    this.state = state;
    synchronized (this) {
      // Bit 2 is in no mask of executeBindings; the listener is only read when a click arrives.
      dirty |= 2;
    }
    notifyPropertyChanged(58);
    requestRebind();
  }

  @Override
  public void setCount(int count) {
    this.count = count;
    synchronized (this) {
      dirty |= 1;
    }
    notifyPropertyChanged(131);
    requestRebind();
  }

  @Override
  public final void onItemClick(int index, View view) {
    // Fields are read at click time, so the latest count and listener are used; a null state makes
    // the click do nothing.
    final int count = this.count;
    final StateListener state = this.state;
    if (state != null) { state.onProgress(count); }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = dirty;
      // Clearing inside the lock means a setter that runs during the pass sets fresh bits and
      // triggers another rebind instead of being lost.
      dirty = 0;
    }
    boolean priceEmptyIndex0Boolean = false;
    final int count = this.count;
    final boolean enabled = this.enabled;
    boolean enabledB = false;
    String priceEmptyIndex0CountInt = null;
    if ((dirtyFlags & 20) != 0) {
      enabledB = !enabled;
    }
    if ((dirtyFlags & 25) != 0) {
      // The string is still null here, so isEmpty returns true and bit 64 is chosen whenever this
      // branch runs.
      priceEmptyIndex0Boolean = TextUtils.isEmpty(priceEmptyIndex0CountInt);
    }
    if ((dirtyFlags & 25) != 0) {
      if (priceEmptyIndex0Boolean) {
        dirtyFlags |= 64;
      } else {
        dirtyFlags |= 32;
      }
    }
    if ((dirtyFlags & 64) != 0) {
      // Example: count 7 gives the text "7".
      priceEmptyIndex0CountInt = Integer.toString(count);
    }
    String priceEmptyIndex0 = ((dirtyFlags & 25) != 0) ? (priceEmptyIndex0Boolean ? priceEmptyIndex0CountInt : null) : null;
    if ((dirtyFlags & 25) != 0) {
      TextViewBindingAdapter.setText(button, priceEmptyIndex0);
    }
    if ((dirtyFlags & 16) != 0) {
      // Only needed on a full rebind, since the listener object never changes.
      button.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 20) != 0) {
      // The button gets the inverse of the field: setEnabled(true) leaves it disabled,
      // setEnabled(false) enables it.
      button.setEnabled(enabledB);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirty != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, since bit 16 already triggers every view update.
      dirty = 16;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int i, Object v, int j) {
    return false;
  }

  public final View.OnClickListener clickListener;
}
