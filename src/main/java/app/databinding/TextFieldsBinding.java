/*
 * Abstract binding for one row of text labels, with bindable first name, last name and email and
 * loading and visible flags. The setters are abstract, and setValue is a shorthand routed through
 * setEmail.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextFieldsBinding extends ViewDataBinding {
  public String mFirstName;

  public String mLastName;

  public String mEmail;

  /**
   * Loading and visible start false until their setters run.
   */
  public boolean mLoading;

  public boolean mVisible;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView lastNameLabel;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView phoneLabel;

  /**
   * Views are stored by position; row is the only LinearLayout among them.
   */
  public TextFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameLabel, TextView lastNameLabel, LinearLayout row, TextView emailLabel,
      TextView phoneLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameLabel = nameLabel;
    this.lastNameLabel = lastNameLabel;
    this.row = row;
    this.emailLabel = emailLabel;
    this.phoneLabel = phoneLabel;
  }

  public abstract void setLoading(boolean loading);

  public abstract void setVisible(boolean visible);

  public abstract void setFirstName(@Nullable String firstName);

  public abstract void setLastName(@Nullable String lastName);

  public abstract void setEmail(@Nullable String email);

  /** The row's value, shown in whichever of the two value labels is visible (set as email). */
  public void setValue(@Nullable String value) {
    // This sets the same variable as setEmail, so whichever of the two is called last wins.
    setEmail(value);
  }
}
