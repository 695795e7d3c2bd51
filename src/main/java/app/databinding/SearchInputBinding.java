/*
 * Abstract binding for an input layout with a linear container and one edit text. The static
 * inflate methods have DataBindingUtil inflate the view_reference layout and return its binding,
 * through which callers reach the input field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SearchInputBinding extends ViewDataBinding {
  public static final int EMPTY_ID = 0;

  public final LinearLayout container;

  public final EditText inputField;

  public SearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, EditText inputField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.inputField = inputField;
  }

  /** Inflates the view_reference layout and builds its binding. */
  public static SearchInputBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.view_reference, root, attachToRoot);
  }

  /**
   * Inflates detached, with no parent, so the caller must attach the root view.
   */
  public static SearchInputBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
