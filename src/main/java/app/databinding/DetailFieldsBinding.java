/*
 * Binds five values (loading, visible, two name strings and email) onto a row and four text
 * labels. Each setter stores its field, sets one bit in mDirtyFlags, notifies the property and
 * requests a rebind. executeBindings takes and clears the flags under the lock, derives visibility
 * and alpha only for the groups that are dirty, and then writes to the views. Bit 0x20, set by
 * invalidateAll, is part of every group mask, so it forces a full refresh.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.mividex.pinbox.mpos.R;

public class DetailFieldsBinding extends TextFieldsBinding {

  public DetailFieldsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, 0, mapBindings(bindingComponent, root, 5, null, null));
  }

  private DetailFieldsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      Object[] bindings) {
    this(bindingComponent, root, localFieldCount, /* 0 */ (TextView) bindings[3],
    /* 1 */ (TextView) bindings[4],
    /* 2 */ (LinearLayout) bindings[0],
    /* 3 */ (TextView) bindings[1],
    /* 4 */ (TextView) bindings[2]
    );
  }

  private DetailFieldsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView secondaryLabel,
      TextView external_id_label,
      LinearLayout row,
      TextView phoneLabel,
      TextView emailLabel) {
    super(bindingComponent, root, localFieldCount, secondaryLabel, external_id_label, row, phoneLabel, emailLabel);
    this.nameLabel.setTag(null);
    this.lastNameLabel.setTag(null);
    this.row.setTag(null);
    this.phoneLabel.setTag(null);
    this.emailLabel.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  /**
   * Bit 0x1 feeds only the row's visibility in executeBindings.
   */
  @Override
  public void setLoading(boolean Loading) {
    this.mLoading = Loading;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  /**
   * Bit 0x10 shows nameLabel and lastNameLabel in opposite states.
   */
  @Override
  public void setVisible(boolean Visible) {
    this.mVisible = Visible;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  /**
   * Stores the value in mLastName and sets bit 0x2. executeBindings shows that value in emailLabel
   * and uses whether it is empty to set emailLabel's visibility and the alpha of both name labels.
   */
  @Override
  public void setFirstName(String LastName) {
    this.mLastName = LastName;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(93);
    super.requestRebind();
  }

  /**
   * Stores the value in mFirstName and sets bit 0x8, which executeBindings uses only for
   * phoneLabel's text.
   */
  @Override
  public void setLastName(String FirstName) {
    this.mFirstName = FirstName;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(100);
    super.requestRebind();
  }

  /**
   * Bit 0x4 sends the value to the text of both nameLabel and lastNameLabel.
   */
  @Override
  public void setEmail(String Email) {
    this.mEmail = Email;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(131);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {

    // The flags are copied and reset under the lock, so a setter that runs concurrently has its
    // bit picked up by the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean loading = this.mLoading;
    String lastName = this.mLastName;
    String email = this.mEmail;
    String firstName = this.mFirstName;
    boolean visible = this.mVisible;
    float alpha = 0.0f;

    int rowVisibility = 0;
    // Example: loading true gives the row GONE and loading false gives VISIBLE.
    if ((dirtyFlags & 0x21L) != 0) {
      dirtyFlags |= loading ? 0x800L : 0x400L;
      rowVisibility = loading ? View.GONE : View.VISIBLE;
    }
    int emailVisibility = 0;
    // TextUtils.isEmpty treats null and "" alike; for example, an empty lastName hides emailLabel
    // and gives alpha 50.
    if ((dirtyFlags & 0x22L) != 0) {
      boolean lastNameEmpty = TextUtils.isEmpty(lastName);
      if (lastNameEmpty) {
        dirtyFlags |= 0x200L | 0x8000L;
      } else {
        dirtyFlags |= 0x100L | 0x4000L;
      }
      emailVisibility = lastNameEmpty ? View.GONE : View.VISIBLE;
      // The alpha is 50 when lastName is empty and 25 otherwise; both values are passed as-is to
      // View.setAlpha.
      alpha = lastNameEmpty ? 50.0f : 25.0f;
    }
    int firstLabelVisibility = 0;
    int lastLabelVisibility = 0;
    // visible true shows lastNameLabel and hides nameLabel; visible false does the reverse, so
    // exactly one of the two is shown.
    if ((dirtyFlags & 0x30L) != 0) {
      dirtyFlags |= visible ? 0x2000L : 0x1000L;
      boolean hidden = !visible;
      lastLabelVisibility = visible ? View.VISIBLE : View.GONE;
      if ((dirtyFlags & 0x30L) != 0) {
        dirtyFlags |= hidden ? 0x80L : 0x40L;
      }
      firstLabelVisibility = hidden ? View.VISIBLE : View.GONE;
    }

    // Each write block checks its own mask, so views whose inputs did not change keep their
    // current state.
    if ((dirtyFlags & 0x22L) != 0) {
      this.nameLabel.setAlpha(alpha);
      this.lastNameLabel.setAlpha(alpha);
      TextViewBindingAdapter.setText(this.emailLabel, lastName);
      this.emailLabel.setVisibility(emailVisibility);
    }
    if ((dirtyFlags & 0x24L) != 0) {
      TextViewBindingAdapter.setText(this.nameLabel, email);
      TextViewBindingAdapter.setText(this.lastNameLabel, email);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      this.nameLabel.setVisibility(firstLabelVisibility);
      this.lastNameLabel.setVisibility(lastLabelVisibility);
    }
    if ((dirtyFlags & 0x21L) != 0) {
      this.row.setVisibility(rowVisibility);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      TextViewBindingAdapter.setText(this.phoneLabel, firstName);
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
        // 0x20 is in every group mask, so the next executeBindings rewrites all views.
        mDirtyFlags = 0x20L;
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
}
