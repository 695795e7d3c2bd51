/*
 * Abstract binding holding an edit text with a label and a hint text view. It offers two ways to
 * inflate the rabo_textfield_currency layout into it through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding2 extends ViewDataBinding
{
    public static final int DEFAULT_VALUE;
    @NonNull
    public final EditText editText;
    @NonNull
    public final TextView hint;
    @NonNull
    public final TextView label;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Label comes before hint in the parameters, the reverse of the field order.
     */
    public EditTextBinding2(final Object o, final View view, final int n, final EditText editText, final TextView label, final TextView hint) {
        super(o, view, n);
        this.editText = editText;
        this.label = label;
        this.hint = hint;
    }

  /** Inflates the rabo_textfield_currency layout and builds its binding. */
  public static EditTextBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.rabo_textfield_currency, root, attachToRoot);
  }

  /**
   * Passes no parent and no attach, so the returned view is unattached and no parent's layout
   * params are applied to it.
   */
  public static EditTextBinding2 inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
