/*
 * Binds an input row made of a title, a hint text, an EditText, an icon button and an action text,
 * driven by seven values whose setters each set one dirty bit. executeBindings takes and clears
 * the flags, derives padding, colours, visibility and input type for the dirty groups, then
 * applies them. Bit 0x400 from invalidateAll is part of every mask, so a full pass also attaches
 * the text watcher and the click listeners. Clicks on the icon and the action view reach
 * onItemClick with ids 1 and 2, and edits in the EditText flow back through textWatcher into
 * setLabel.
 */
package app.databinding;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.ui.listener.PositionClickListener;
import com.mividex.pinbox.mpos.R;

public class InputFieldBinding extends EditTextBinding implements PositionClickListener.Callback {

  public InputFieldBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, 0, mapBindings(bindingComponent, root, 6, null, null));
  }

  private InputFieldBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      Object[] bindings) {
    // Slot 3 is the EditText handed to the superclass, slot 0 is the root layout, and slots 1, 2,
    // 4 and 5 fill the fields declared at the end of this class.
    super(bindingComponent, root, localFieldCount, /* 0 */ (EditText) bindings[3]);
    this.input.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.hintView = (TextView) bindings[2];
    this.hintView.setTag(null);
    this.buttonIcon = (ImageView) bindings[4];
    this.buttonIcon.setTag(null);
    this.actionView = (TextView) bindings[5];
    this.actionView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // The ids 2 and 1 tell onItemClick which view was clicked. The listeners are attached to the
    // views in executeBindings when bit 0x400 is set.
    actionClick = new PositionClickListener(this, 2);
    iconClick = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setItem(ClickListener Item) {
    this.mItem = Item;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setHint(String ErrorText) {
    this.mErrorText = ErrorText;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setEnabled(boolean Enabled) {
    this.mEnabled = Enabled;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setInputType(int InputType) {
    this.mInputType = InputType;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  public void setErrorText(String Text) {
    this.mText = Text;
    synchronized (this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  public void setText(String Label) {
    this.mLabel = Label;
    synchronized (this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(73);
    super.requestRebind();
  }

  @Override
  public void setLabel(String Hint) {
    this.mHint = Hint;
    synchronized (this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(131);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int flag, View view) {
    switch(flag) {
      case 2: {
        ClickListener item = this.mItem;
        boolean itemNonNull = ((item) != null);
        if (itemNonNull) {
          item.onClick();
        }
        break;
      }
      case 1: {
        ClickListener item = this.mItem;
        boolean itemNonNull = ((item) != null);
        if (itemNonNull) {
          item.onClick();
        }
        break;
      }
    }
  }

  @Override
  public void executeBindings() {

    // Flags are copied and reset under the lock, so bits set while this pass runs schedule another
    // pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int inputType = this.mInputType;
    String errorText = this.mErrorText;
    boolean enabled = this.mEnabled;
    String hint = this.mHint;
    float padding = 0.0f;
    String text = this.mText;
    String label = this.mLabel;

    boolean hasInputType = false;
    // Example: inputType 0 gives hasInputType false, so the fallback type below is used.
    if ((dirtyFlags & 0x401L) != 0) {
      hasInputType = inputType != 0;
      dirtyFlags |= hasInputType ? 0x4000000L : 0x2000000L;
    }
    // No setter sets bit 0x2, so this group runs only on a pass after invalidateAll.
    if ((dirtyFlags & 0x402L) != 0) {
      dirtyFlags |= 0x2000L;
    }
    int actionVisibility = 0;
    // Empty or null errorText gives padding_textfield_without_button and an action view that is
    // GONE; otherwise it gives padding_textfield_with_button and VISIBLE.
    if ((dirtyFlags & 0x404L) != 0) {
      boolean errorTextEmpty = TextUtils.isEmpty(errorText);
      if (errorTextEmpty) {
        dirtyFlags |= 0x100000L | 0x400000L;
      } else {
        dirtyFlags |= 0x80000L | 0x200000L;
      }
      padding = input.getResources()
          .getDimension(errorTextEmpty ? R.dimen.padding_textfield_without_button
              : R.dimen.padding_textfield_with_button);
      actionVisibility = errorTextEmpty ? View.GONE : View.VISIBLE;
    }
    boolean inputEnabled = false;
    int hintColor = 0;
    int inputColor = 0;
    int titleColor = 0;
    // When enabled, hint, input and title use iron, iron and stone; otherwise they use ore,
    // rabo_primary_darkest and rabo_primary_darkest.
    if ((dirtyFlags & 0x420L) != 0) {
      if (enabled) {
        dirtyFlags |= 0x10000L | 0x40000L | 0x1000000L;
      } else {
        dirtyFlags |= 0x8000L | 0x20000L | 0x800000L;
      }
      inputEnabled = !enabled;
      hintColor = enabled ? ViewDataBinding.getColorFromResource(hintView, R.color.iron)
          : ViewDataBinding.getColorFromResource(hintView, R.color.ore);
      inputColor = enabled ? ViewDataBinding.getColorFromResource(input, R.color.iron)
          : ViewDataBinding.getColorFromResource(input, R.color.rabo_primary_darkest);
      titleColor = enabled ? ViewDataBinding.getColorFromResource(titleView, R.color.stone)
          : ViewDataBinding.getColorFromResource(titleView, R.color.rabo_primary_darkest);
    }
    int iconVisibility = 0;
    // No setter sets bit 0x200, so this group runs only after invalidateAll, and it leaves the
    // icon GONE with no drawable.
    if ((dirtyFlags & 0x600L) != 0) {
      dirtyFlags |= 0x1000L;
      iconVisibility = View.GONE;
    }
    int imeOptions = 0;
    if ((dirtyFlags & 0x402L) != 0) {
      // IME action "done"
      imeOptions = 6;
    }
    int resolvedInputType = 0;
    if ((dirtyFlags & 0x401L) != 0) {
      // falls back to text with sentence capitalisation when no input type is set
      resolvedInputType = hasInputType ? inputType : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
    }

    if ((dirtyFlags & 0x404L) != 0) {
      ViewBindingAdapter.setPadding(this.input, padding);
      TextViewBindingAdapter.setText(this.actionView, errorText);
      this.actionView.setVisibility(actionVisibility);
    }
    if ((dirtyFlags & 0x402L) != 0 && getBuildSdkInt() >= 3) {
      this.input.setImeOptions(imeOptions);
    }
    if ((dirtyFlags & 0x401L) != 0 && getBuildSdkInt() >= 3) {
      this.input.setInputType(resolvedInputType);
    }
    if ((dirtyFlags & 0x420L) != 0) {
      this.input.setTextColor(inputColor);
      this.input.setEnabled(inputEnabled);
      this.titleView.setTextColor(titleColor);
      this.hintView.setTextColor(hintColor);
    }
    if ((dirtyFlags & 0x440L) != 0) {
      TextViewBindingAdapter.setText(this.input, hint);
    }
    if ((dirtyFlags & 0x500L) != 0) {
      this.input.setHint(label);
    }
    // The text watcher and both click listeners are attached once per full invalidation, not on
    // each value change.
    if ((dirtyFlags & 0x400L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, textWatcher);
      this.buttonIcon.setOnClickListener(this.iconClick);
      this.actionView.setOnClickListener(this.actionClick);
    }
    if ((dirtyFlags & 0x480L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, text);
    }
    // No setter sets bit 0x10, so hintView's text is cleared only on a full pass.
    if ((dirtyFlags & 0x410L) != 0) {
      TextViewBindingAdapter.setText(this.hintView, null);
    }
    if ((dirtyFlags & 0x600L) != 0) {
      this.buttonIcon.setImageDrawable(null);
      this.buttonIcon.setVisibility(iconVisibility);
    }
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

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
        // 0x400 is part of every group mask, so the next pass reapplies all views and listeners.
        mDirtyFlags = 0x400L;
    }
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }


  /**
   * Called through the TextWatcher installed under bit 0x400. It reads the EditText's current
   * string and passes it to setLabel, so mHint tracks what the user typed.
   */
  public InverseBindingListener textWatcher
      = new InverseBindingListener() {
       @Override
       public void onChange() {
           // Pushes the edited text back into the label property
           String inputText = TextViewBindingAdapter.getTextString(input);
           InputFieldBinding binding = InputFieldBinding.this;
           String currentLabel = binding.mHint;
           if (binding != null) {
               binding.setLabel(inputText);
           }
       }
    };
  /**
   * Views from slots 1, 2, 4 and 5, assigned in the constructor before invalidateAll.
   */
  public final TextView titleView;
  public final TextView hintView;
  public final ImageView buttonIcon;
  public final TextView actionView;
  /**
   * Route clicks to onItemClick with id 2 for the action view and id 1 for the icon.
   */
  public final View.OnClickListener actionClick;
  public final View.OnClickListener iconClick;
}
