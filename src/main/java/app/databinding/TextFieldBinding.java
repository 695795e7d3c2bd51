/*
 * Concrete binding for a text-field layout made of a label, an EditText, an error view, a clear
 * icon and an action text. Four setters store mFocused, mHint, mError and mText. Each one sets its
 * own bit (0x10, 0x20, 0x40, 0x80), notifies a property id and requests a rebind. executeBindings
 * then applies only the groups whose bits, or the full-invalidate bit 0x200, are set. Edits in the
 * EditText flow back through valueCallback into setHint, so a containing binding sees property 131
 * change. The clear icon and the action text get PositionClickListener instances built with this
 * binding as their callback.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.listener.PositionClickListener;

import com.mividex.pinbox.mpos.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class TextFieldBinding extends EditTextBinding3 implements PositionClickListener.Callback {

    public final TextView actionText;

    public final ImageView clearIcon;

    public final TextView errorView;

    public final TextView labelView;

    /**
     * Runs from the EditText's text watcher after an edit. It reads the current text and stores it
     * through setHint, which sets bit 0x20 and notifies property 131.
     */
    public androidx.databinding.InverseBindingListener valueCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textFieldValue = TextViewBindingAdapter.getTextString(editText);
            String inme = mHint;
            if (null != TextFieldBinding.this) {
                setHint(textFieldValue);
            }
        }
    };

    /**
     * Starts at -1, but the invalidateAll call at the end of the constructor replaces it with
     * 0x200.
     */
    public long dirtyFlags = -1L;

    public final View.OnClickListener actionClickListener;
    public final View.OnClickListener clearClickListener;

    public TextFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots with no include or id map: the root is in slot 0, the label in 1, the error
        // view in 2, the edit text in 3, the clear icon in 4 and the action text in 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private TextFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[3]);
        editText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        labelView = (TextView) bindings[1];
        labelView.setTag(null);
        errorView = (TextView) bindings[2];
        errorView.setTag(null);
        clearIcon = (ImageView) bindings[4];
        clearIcon.setTag(null);
        actionText = (TextView) bindings[5];
        actionText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Both listeners use this binding as their callback; the one tagged 1 goes on the clear
        // icon and the one tagged 2 on the action text.
        clearClickListener = new PositionClickListener(this, 1);
        actionClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setFocused(boolean loadedFocused) {
        // Bit 0x10 selects the colour and enabled-state group, and 17 is the property id reported
        // to observers.
        this.mFocused = loadedFocused;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public void setError(String loadedError) {
        // executeBindings shows mError in labelView, not in errorView.
        this.mError = loadedError;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public void setText(String loadedText) {
        // executeBindings applies mText as the EditText's hint.
        this.mText = loadedText;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public void setHint(String loadedHint) {
        // executeBindings applies mHint as the EditText's text, so this value is the field's
        // content. Property 131 is the id that CategoryFormBinding's inverse listener watches.
        this.mHint = loadedHint;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(131);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass
            // schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean focusedGetValue = this.mFocused;
        String hintGetValue = this.mHint;
        String errorGetValue = this.mError;
        String textGetValue = this.mText;
        float nameFieldActionButtonGetValueFloat = 0.0f;
        int nameFieldActionButtonVisibility = 0;
        boolean nameFieldActionButtonValueBoolean = false;
        boolean editTextEnabled = false;
        int colorEditText = 0;
        int clearIconVisibility = 0;
        int colorLabelView = 0;
        int colorErrorView = 0;
        int typeInputEditText = 0;

        if ((dirtyFlags & 0x201L) != 0) {
            if ((dirtyFlags & 0x201L) != 0) {
                dirtyFlags |= 0x1000L;
            }
        }
        // None of the setters sets 0x2, so only invalidateAll's 0x200 reaches this group.
        if ((dirtyFlags & 0x202L) != 0) {

            // isEmpty(null) is true, so this always takes the no-button branch: the edit text gets
            // padding_textfield_without_button and the action text is set to GONE.
            nameFieldActionButtonValueBoolean = TextUtils.isEmpty(null);
            if ((dirtyFlags & 0x202L) != 0) {
                if (nameFieldActionButtonValueBoolean) {
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x100000L;
                }
            }

            nameFieldActionButtonGetValueFloat = editText.getResources().getDimension(nameFieldActionButtonValueBoolean ? R.dimen.padding_textfield_without_button : R.dimen.padding_textfield_with_button);
            nameFieldActionButtonVisibility = nameFieldActionButtonValueBoolean ? View.GONE : View.VISIBLE;
        }
        // Runs after setFocused or on a full pass.
        if ((dirtyFlags & 0x210L) != 0) {

            if ((dirtyFlags & 0x210L) != 0) {
                if (focusedGetValue) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x400000L;
                }
            }

            // When mFocused is true, the field is disabled and uses iron text, a stone label and
            // iron error colours. When it is false, the field is enabled with rabo_primary_darkest
            // text and label and ore for the error view.
            editTextEnabled = !focusedGetValue;

            colorEditText = focusedGetValue ? ViewDataBinding.getColorFromResource(editText, R.color.iron) : ViewDataBinding.getColorFromResource(editText, R.color.rabo_primary_darkest);

            colorLabelView = focusedGetValue ? ViewDataBinding.getColorFromResource(labelView, R.color.stone) : ViewDataBinding.getColorFromResource(labelView, R.color.rabo_primary_darkest);

            colorErrorView = focusedGetValue ? ViewDataBinding.getColorFromResource(errorView, R.color.iron) : ViewDataBinding.getColorFromResource(errorView, R.color.ore);
        }

        if ((dirtyFlags & 0x300L) != 0) {

            if ((dirtyFlags & 0x300L) != 0) {
                dirtyFlags |= 0x800L;
            }

            // The clear icon is hidden whenever this group runs.
            clearIconVisibility = View.GONE;
        }

        if ((dirtyFlags & 0x201L) != 0) {
            // IME_ACTION_DONE turns the keyboard's action key into a Done key.
            typeInputEditText = EditorInfo.IME_ACTION_DONE;
        }
        if ((dirtyFlags & 0x202L) != 0) {

            ViewBindingAdapter.setPadding(this.editText, nameFieldActionButtonGetValueFloat);

            TextViewBindingAdapter.setText(this.actionText, null);

            this.actionText.setVisibility(nameFieldActionButtonVisibility);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            if (SDK_INT >= 3) {

                this.editText.setImeOptions(typeInputEditText);
            }
        }
        if ((dirtyFlags & 0x210L) != 0) {

            this.editText.setTextColor(colorEditText);

            this.editText.setEnabled(editTextEnabled);

            this.labelView.setTextColor(colorLabelView);

            this.errorView.setTextColor(colorErrorView);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the round trip through valueCallback and setHint stops here instead of looping.
            TextViewBindingAdapter.setText(this.editText, hintGetValue);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.editText.setHint(textGetValue);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // The listeners are attached only on full passes. The text watcher carries only the
            // inverse listener, with no before-, on- or after-change callbacks.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null,
                    this.valueCallback);

            this.clearIcon.setOnClickListener(this.clearClickListener);

            this.actionText.setOnClickListener(this.actionClickListener);
        }
        // Runs after a new mError or on a full pass.
        if ((dirtyFlags & 0x240L) != 0) {

            TextViewBindingAdapter.setText(this.labelView, errorGetValue);
        }

        if ((dirtyFlags & 0x208L) != 0) {

            // None of the setters sets 0x8, so the error view text is cleared only on full passes.
            TextViewBindingAdapter.setText(this.errorView, null);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            this.clearIcon.setImageDrawable(null);

            this.clearIcon.setVisibility(clearIconVisibility);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Neither click target triggers an action in this layout.
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x200, which every group mask includes, so the next executeBindings
            // reapplies all views and reattaches the listeners.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable local fields (the constructor passes 0), so nothing here ever
        // requests a rebind.
        return false;
    }

}
