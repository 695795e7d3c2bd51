/*
 * Drives an input row whose shown values are all fixed in code except the field's text. A full
 * rebind, asked for by invalidateAll through bit 0x100, does all of these: disables the input,
 * colours caption and input with the iron colour, clears the hint and caption text, and makes the
 * input a one-line text field. It also tints the icon and attaches textCallback as the text
 * watcher. textCallback stores typed text in the inherited text field and sets bit 0x20, so the
 * next executeBindings only pushes that text back into the input.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds an input row: a caption, an editable text field and an icon. Text typed into the field
 * flows back into text through textCallback.
 */
public class InputFieldBinding2 extends TextFieldBinding2 {

    /**
     * Pending-work bitmask: 0x100 means rebind everything and 0x20 means the text changed. It
     * starts with all bits set until the constructor's invalidateAll replaces it.
     */
    public long dirtyFlags = -1;
    public final TextView caption;
    public final ImageView iconImage;

    public InputFieldBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots are collected without an id table: 0 is the root LinearLayout, 1 the caption,
        // 2 the EditText and 3 the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private InputFieldBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[2]);
        this.input.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.caption = (TextView) bindings[1];
        this.caption.setTag(null);
        this.iconImage = (ImageView) bindings[3];
        this.iconImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so bits that textCallback sets while this
        // pass runs are kept for the next pass and not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final String textVal = this.text;
        // Every mask tested in this method contains 0x100, so a full rebind enters each block. The
        // extra bits ORed into the local copy lie outside every mask tested afterwards, so they
        // change no outcome.
        long captionVisibilityFlags = dirtyFlags & 0x102L;
        if (captionVisibilityFlags != 0L && captionVisibilityFlags != 0L) {
            dirtyFlags |= 0x2000L;
        }
        long inputTypeFlags = dirtyFlags & 0x108L;
        int errorViewInputTypeTextNoSuggestionsAndroidInt;
        boolean errorViewSingleLine;
        if (inputTypeFlags != 0L) {
            if (inputTypeFlags != 0L) {
                dirtyFlags |= 0x200L;
            }
            if ((dirtyFlags & 0x108L) != 0L) {
                dirtyFlags |= 0x1000L;
            }
            // text input with capitalised sentences
            errorViewInputTypeTextNoSuggestionsAndroidInt = 16385;
            errorViewSingleLine = true;
        } else {
            errorViewInputTypeTextNoSuggestionsAndroidInt = 0;
            errorViewSingleLine = false;
        }
        long iconTintFlags = dirtyFlags & 0x140L;
        int iconImageBackgroundTintAndroidColorIron;
        if (iconTintFlags != 0L) {
            if (iconTintFlags != 0L) {
                dirtyFlags |= 0x80000L;
            }
            // The colour resource is only looked up when a tint update is due, so passes that only
            // change the text skip it.
            iconImageBackgroundTintAndroidColorIron = getColorFromResource(iconImage, R.color.iron);
        } else {
            iconImageBackgroundTintAndroidColorIron = 0;
        }
        long textColorFlags = dirtyFlags & 0x180L;
        int captionViewTextColorAndroidColorIronInputAndroidColorIron;
        int errorViewInputTypeDigitsAndroidInt;
        if (textColorFlags != 0L) {
            if (textColorFlags != 0L) {
                dirtyFlags = dirtyFlags | 0x8000L | 0x20000L;
            }
            captionViewTextColorAndroidColorIronInputAndroidColorIron = getColorFromResource(caption, R.color.iron);
            errorViewInputTypeDigitsAndroidInt = getColorFromResource(input, R.color.iron);
        } else {
            captionViewTextColorAndroidColorIronInputAndroidColorIron = 0;
            errorViewInputTypeDigitsAndroidInt = 0;
        }
        long maxLinesFlags = 0x108L & dirtyFlags;
        int errorViewInputTypeAndroidInt;
        if (maxLinesFlags != 0L) {
            if (!errorViewSingleLine) {
                throw null;
            }
            errorViewInputTypeAndroidInt = 1;
        } else {
            errorViewInputTypeAndroidInt = 0;
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Runs on a full rebind only; it leaves the input disabled, with the same iron text
            // colour as the caption.
            this.input.setEnabled(false);
            this.input.setTextColor(errorViewInputTypeDigitsAndroidInt);
            this.caption.setTextColor(captionViewTextColorAndroidColorIronInputAndroidColorIron);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.input.setHint(null);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            if (android.os.Build.VERSION.SDK_INT >= 3) {
                // The input type and the single max line are applied together, under the same
                // 0x108 mask.
                this.input.setInputType(errorViewInputTypeTextNoSuggestionsAndroidInt);
            }
            this.input.setMaxLines(errorViewInputTypeAndroidInt);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // Example: after typing 12, textCallback leaves text as 12 and dirtyFlags as 0x20.
            // Only this block matches 0x120, so setText writes 12 back, and no colour, hint or
            // input type is touched.
            TextViewBindingAdapter.setText(this.input, textVal);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The watcher is attached only on full rebinds, never on the text-only 0x20 pass.
            TextViewBindingAdapter.setTextWatcher(input, null, null, null, textCallback);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            TextViewBindingAdapter.setText(this.caption, null);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            this.caption.setVisibility(View.VISIBLE);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // Background tint lists exist only from API 21, so on older devices the icon keeps no
            // tint.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                this.iconImage.setBackgroundTintList(ColorStateList.valueOf(iconImageBackgroundTintAndroidColorIron));
            }
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing them, since 0x100 alone already selects every
            // block in executeBindings.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Writes text typed into the input back to the bound text.
    public InverseBindingListener textCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current editable content as a String before storing it in the inherited
            // text field.
            String textVal = TextViewBindingAdapter.getTextString(input);
            InputFieldBinding2 binding = InputFieldBinding2.this;
            String parentText = binding.text;
            if (binding != null) {
                binding.text = textVal;
                synchronized (binding) {
                    // Only bit 0x20 is set, under the same lock executeBindings uses, so the
                    // follow-up pass just rewrites the input text.
                    binding.dirtyFlags |= 0x20L;
                }
                binding.notifyPropertyChanged(131);
                binding.requestRebind();
            }
        }
    };
}
