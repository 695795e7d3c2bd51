/*
 * Binds a selectable option row with a title, a subtitle and a selected state. The title goes to
 * the included header and hides one option container when empty; the subtitle goes to a label; the
 * selected state swaps the circle icon. Each setter ORs one bit into dirtyFlags (title 0x1, model
 * 0x2, selected 0x4, subtitle 0x8) and requests a rebind. executeBindings applies only the views
 * whose own bit or the full refresh bit 0x10 is set. The first option's click listener is a
 * PositionClickListener built with this binding as its callback.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listener.PositionClickListener;

import com.mividex.pinbox.mpos.R;

import app.base.ClickListener;
import androidx.appcompat.content.res.AppCompatResources;

public class RaboOptionBinding extends RaboButtonSelectBinding implements PositionClickListener.Callback {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // Six slots with no id-matched views: the rabo_header include lands in slot 5, nested inside
    // the view in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, 
        new String[] {"rabo_header"},
        new int[] {5},
        new int[] {R.layout.rabo_header});
  }

  public long dirtyFlags = -1;

  public final DetailBinding mboundView5;

  public final ImageView mboundView4;

  public final View.OnClickListener mCallback1;

  public RaboOptionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, null));
  }

  private RaboOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[3]
        );

    this.firstOption.setTag(null);
    this.secondOption.setTag(null);

    ((LinearLayout) bindings[0]).setTag(null);
    this.mboundView5 = (DetailBinding) bindings[5];
    setContainedBinding(mboundView5);

    this.mboundView4 = (ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.label.setTag(null);

    root.setTag(R.id.dataBinding, this);
    // Created with this binding as the callback and position 1; it is attached to the first option
    // only on a full refresh.
    mCallback1 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setModel(ClickListener model) {
    
    this.mModel = model;
    synchronized(this) {
      // executeBindings never reads bit 0x2, because onItemClick fetches mModel at click time, so
      // a new model needs no view update.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Override
  public void setTitle(String title) {
    
    this.mTitle = title;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }
  @Override
  public void setSelected(boolean selected) {
    
    this.mSelected = selected;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(78);
    super.requestRebind();
  }
  @Override
  public void setSubtitle(String subtitle) {
    
    this.mSubtitle = subtitle;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(98);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int position, View view) {
    // A null model turns the click into a no-op.
    ClickListener model = this.mModel;
    if (model != null) {
      model.onClick();
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    Drawable selectionIcon = null;
    String title = this.mTitle;
    boolean selected = this.mSelected;
    String subtitle = this.mSubtitle;
    long titleFlags = dirtyFlags & 0x11L;
    // Defaults to View.VISIBLE (0): for example, title "Pay" keeps the container visible, while
    // null or "" hides it with View.GONE.
    int titleVisibility = 0;
    if (titleFlags != 0L) {
      boolean titleEmpty = TextUtils.isEmpty(title);
      if (titleFlags != 0L) {
        dirtyFlags |= titleEmpty ? 0x100L : 0x80L;
      }
      if (titleEmpty) {
        titleVisibility = View.GONE;
      }
    }
    // Mask 0x14 means a selection change or a full refresh; selected true loads
    // ic_selected_circle, and false loads ic_select_circle.
    long selectedFlags = dirtyFlags & 0x14L;
    if (selectedFlags != 0L) {
      if (selectedFlags != 0L) {
        dirtyFlags |= selected ? 0x40L : 0x20L;
      }
      selectionIcon = AppCompatResources.getDrawable(mboundView4.getContext(),
          selected ? R.drawable.ic_selected_circle : R.drawable.ic_select_circle);
    }
    long subtitleFlags = dirtyFlags & 0x18L;
    // Only the full refresh bit attaches the listener, so it is set once per invalidateAll.
    if ((dirtyFlags & 0x10L) != 0L) {
      firstOption.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x11L) != 0L) {
      secondOption.setVisibility(titleVisibility);
      // The title drives both the container's visibility and the text given to the included header
      // binding.
      mboundView5.setSiteName(title);
    }
    if ((dirtyFlags & 0x14L) != 0L) {
      mboundView4.setImageDrawable(selectionIcon);
    }
    if (subtitleFlags != 0L) {
      TextViewBindingAdapter.setText(label, subtitle);
    }
    executeBindingsOn(mboundView5);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x10L;
    }
    mboundView5.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {

    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }

    if(mboundView5.hasPendingBindings()){
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so every change notice is
    // ignored.
    return false;
  }
}
