/*
 * Binds a user detail screen to a UserDetailsViewModel. The screen has four text fields for email,
 * first name, last name and receipt name, a rights header, a role row, a site row, and a button
 * titled with the delete string in the danger color. setModel sets bit 0x10 and requests a rebind.
 * executeBindings then compares the selected user's role level with the signed-in role to decide
 * what can be edited or resent, and fills the field texts and row subtitles. On the first pass
 * (bit 0x20) it also sets the static titles and registers inverse listeners that copy edits back
 * into the user. Bits 0x1 to 0x8 come from changes to four included bindings.
 */
package app.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

import app.model.Site;
import app.model.User;
import app.model.UserRole;
import app.remote.RolePermissions;
import app.remote.SiteCache;
import ui.userdetails.UserDetailsViewModel;

import com.mividex.pinbox.mpos.R;

public class UserDetailBinding extends ToolbarBindingBase {

  public final EditTextBinding emailField;
  /**
   * Each of these four fields holds the inverse listener currently registered on its text field.
   * It is null until the first pass stores it, so the next setBindingInverseListener call knows
   * which listener to replace.
   */
  public InverseBindingListener emailListener;
  public InverseBindingListener firstNameListener;
  public InverseBindingListener lastNameListener;
  public InverseBindingListener helpedByListener;
  public final EditTextBinding firstNameField;
  public final EditTextBinding lastNameField;
  public final EditTextBinding helpedByField;
  public final DetailBinding rightsField;

  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  public static final SparseIntArray viewIds;

  /**
   * Starts with all bits set; the invalidateAll call in the constructor replaces it with 0x20.
   */
  public long dirtyFlags = -1;

  /**
   * Fires on property id 131 of the email field binding and copies that binding's mHint into
   * model.user through setEmail. It does nothing when the model or its user is null, so edits made
   * before a model is set are not kept.
   */
  public ViewDataBinding.PropertyChangedInverseListener emailChangedListener = new ViewDataBinding.PropertyChangedInverseListener(131) {
    @Override
    public void onChange() {

      String value = emailField.mHint;
      UserDetailsViewModel userDetailsViewModel = model;

      boolean userDetailsViewModelDestructionConditions = (userDetailsViewModel != null);

      User user;
      if (userDetailsViewModelDestructionConditions) {
        user = userDetailsViewModel.user;

        userDetailsViewModelDestructionConditions = (user != null);
        if (userDetailsViewModelDestructionConditions) {

          user.setEmail(value);
        }
      }
    }
  };

  /**
   * Same pattern as the email listener, but it writes through setFirstName.
   */
  public ViewDataBinding.PropertyChangedInverseListener firstNameChangedListener = new ViewDataBinding
          .PropertyChangedInverseListener(131) {
    @Override
    public void onChange() {

      String value = firstNameField.mHint;
      UserDetailsViewModel userDetailsViewModel = model;

      boolean userDetailsViewModelDestructionConditions = (userDetailsViewModel != null);

      User user;
      if (userDetailsViewModelDestructionConditions) {
        user = userDetailsViewModel.user;

        userDetailsViewModelDestructionConditions = (user != null);
        if (userDetailsViewModelDestructionConditions) {

          user.setFirstName(value);
        }
      }
    }
  };

  /**
   * Same pattern again, but it writes through setLastName.
   */
  public ViewDataBinding.PropertyChangedInverseListener lastNameChangedListener = new ViewDataBinding
          .PropertyChangedInverseListener(131) {
    @Override
    public void onChange() {

      String value = lastNameField.mHint;
      UserDetailsViewModel userDetailsViewModel = model;

      boolean userDetailsViewModelDestructionConditions = (userDetailsViewModel != null);

      User user;
      if (userDetailsViewModelDestructionConditions) {
        user = userDetailsViewModel.user;

        userDetailsViewModelDestructionConditions = (user != null);
        if (userDetailsViewModelDestructionConditions) {

          user.setLastName(value);
        }
      }
    }
  };

  /**
   * Writes into the user's receipt name, the same value executeBindings reads back with
   * getReceiptName.
   */
  public ViewDataBinding.PropertyChangedInverseListener helpedByChangedListener = new ViewDataBinding
          .PropertyChangedInverseListener(131) {
    @Override
    public void onChange() {

      String value = helpedByField.mHint;
      UserDetailsViewModel userDetailsViewModel = model;

      boolean userDetailsViewModelDestructionConditions = (userDetailsViewModel != null);

      User user;
      if (userDetailsViewModelDestructionConditions) {
        user = userDetailsViewModel.user;

        userDetailsViewModelDestructionConditions = (user != null);
        if (userDetailsViewModelDestructionConditions) {

          user.setReceiptName(value);
        }
      }
    }
  };

  public UserDetailBinding(DataBindingComponent bindingComponent, View view) {
    // Twelve slots: 0 is the content, 1 is the root column that holds the nine includes in slots 2
    // to 10, and 11 is the toolbar, found by id.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, includedLayouts, viewIds));
  }

  private UserDetailBinding(DataBindingComponent bindingComponent, View view, Object[] data) {
    // Four local fields are observed, matching the four ids that onFieldChange handles.
    super(bindingComponent, view, 4, (ButtonBinding) data[10], (DetailBinding) data[2], (MenuItemBinding) data[8], (MenuItemBinding) data[9], (Toolbar) data[11]);
    {
      ViewDataBinding c = previewBinding;
      if (c != null) {
        // Each included binding is linked to this one so its rebind requests go through the
        // parent; every include below gets the same link.
        c.mContainingBinding = this;
      }
    }
    {
      ViewDataBinding c = headerBinding;
      if (c != null) {
        c.mContainingBinding = this;
      }
    }
    LinearLayout content = (LinearLayout) data[0];
    // Clears the mapping tags of both layouts once they have been read.
    content.setTag(null);
    LinearLayout root = (LinearLayout) data[1];
    root.setTag(null);
    emailField = (EditTextBinding) data[3];
    {
      ViewDataBinding c = emailField;
      if (c != null) {
        c.mContainingBinding = this;
      }
    }
    firstNameField = (EditTextBinding) data[4];
    {
      ViewDataBinding c = firstNameField;
      if (c != null) {
        c.mContainingBinding = this;
      }
    }
    lastNameField = (EditTextBinding) data[5];
    {
      ViewDataBinding c = lastNameField;
      if (c != null) {
        c.mContainingBinding = this;
      }
    }
    helpedByField = (EditTextBinding) data[6];
    {
      ViewDataBinding c = helpedByField;
      if (c != null) {
        c.mContainingBinding = this;
      }
    }
    rightsField = (DetailBinding) data[7];
    {
      ViewDataBinding c = rightsField;
      if (c != null) {
        c.mContainingBinding = this;
      }
    }
    {
      ViewDataBinding c = firstItem;
      if (c != null) {
        c.mContainingBinding = this;
      }
    }
    {
      ViewDataBinding c = secondItem;
      if (c != null) {
        c.mContainingBinding = this;
      }
    }
    // Registers this binding on the root view so DataBindingUtil.getBinding can find it, then
    // schedules the first full pass.
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setModel(UserDetailsViewModel model) {
    this.model = model;

    synchronized (this) {
      // Bit 0x10 is set under the lock before the rebind request, so the scheduled pass sees the
      // new model.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(137);

    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Clearing the bits under the same lock keeps any bit a setter sets during this pass for the
      // following one.
      this.dirtyFlags = 0;
    }
    UserDetailsViewModel model = this.model;
    // 0x30 means the model or the first bind, so the values below are recomputed on either. For
    // example, setModel alone gives 0x10, and the static titles in the 0x20 block are not
    // reapplied.
    long modelDirtyFlags = dirtyFlags & 0x30L;
    boolean roleLocked = false;
    boolean sitesLocked;
    String sitesText;
    String activationText;
    String email;
    String firstName;
    String helpedBy;
    String rightsText;
    String lastName;

    if (modelDirtyFlags != 0) {
      User user;
      boolean canEditSites;
      boolean canEditRole;
      boolean canResend = true;
      if (model != null) {
        // the signed-in user's own account is never editable here
        int currentUserId = model.getMyUser().getId();
        User selectedUser = model.user;
        if (selectedUser == null || currentUserId != selectedUser.getId()) {
          User roleUser = model.user;
          UserRole role = UserRole.Companion.fromName(roleUser == null ? null : roleUser.getUserRole());
          // Sites are editable only for a role level above 2 that is also at least the signed-in
          // role's level. With the signed-in role at level 2, a level 3 user gives true and a
          // level 2 user gives false.
          canEditSites = role.getLevel() > 2 && role.getLevel() >= RolePermissions.INSTANCE.getCurrentRole().getLevel();
        } else {
          canEditSites = false;
        }
        user = model.user;
        Context context = mRoot.getContext();
        User siteUser = model.user;
        List<String> siteIds;
        if (siteUser == null) {
          siteIds = null;
        } else {
          siteIds = siteUser.getSiteIds();
        }
        // A user without site ids queries the cache with an empty list rather than null.
        List<Site> sites = SiteCache.INSTANCE.getSitesByIds(siteIds == null ? Collections.<String>emptyList() : siteIds);
        // No cached site shows no text. One site shows its display name, and two or more show
        // a count such as "3".
        if (sites.size() > 1) {
          sitesText = context.getString(R.string.x_sites, String.valueOf(sites.size()));
        } else if (!sites.isEmpty()) {
          sitesText = sites.get(0).getDisplayName();
        } else {
          sitesText = null;
        }
        int currentUserId2 = model.getMyUser().getId();
        User selectedUser2 = model.user;
        if (selectedUser2 == null || currentUserId2 != selectedUser2.getId()) {
          User roleUser = model.user;
          UserRole role = UserRole.Companion.fromName(roleUser == null ? null : roleUser.getUserRole());
          // Role editing needs a level other than 1 that is at least the signed-in level, and
          // again excludes the signed-in account.
          canEditRole = role.getLevel() != 1 && role.getLevel() >= RolePermissions.INSTANCE.getCurrentRole().getLevel();
        } else {
          canEditRole = false;
        }
        User roleUser = model.user;
        UserRole role = UserRole.Companion.fromName(roleUser == null ? null : roleUser.getUserRole());
        // Resending is allowed unless the role level is 1 or numerically lower than the signed-in
        // level. Unlike the two checks above, this one does not exclude the signed-in account.
        if (role.getLevel() == 1 || role.getLevel() < RolePermissions.INSTANCE.getCurrentRole().getLevel()) {
          canResend = false;
        }
      } else {
        // Without a model, nothing is editable or resendable and every value text is null; the
        // activation line falls back to R.string.empty.
        sitesText = null;
        user = null;
        canResend = false;
        canEditSites = false;
        canEditRole = false;
      }
      if (modelDirtyFlags != 0) {
        dirtyFlags |= canResend ? 0x80L : 0x40L;
      }
      // The rows take the inverse: any row that cannot be edited is shown as locked.
      sitesLocked = !canEditSites;
      roleLocked = !canEditRole;
      Resources resources;
      int textId;
      if (canResend) {
        resources = mRoot.getResources();
        textId = R.string.settings_send_new_activationcode;
      } else {
        resources = mRoot.getResources();
        textId = R.string.empty;
      }
      // A user who can be resent to gets the send-new-activation-code text as the header
      // description; any other user gets R.string.empty.
      activationText = resources.getString(textId);
      if (user != null) {
        email = user.getEmail();
        firstName = user.getFirstName();
        helpedBy = user.getReceiptName();
        rightsText = user.getRoleName(mRoot.getContext());
        lastName = user.getLastName();
      } else {
        firstName = null;
        helpedBy = null;
        lastName = null;
        rightsText = null;
        email = null;
      }
    } else {
      // These defaults never reach the views, because the value block below runs only under the
      // same 0x30 mask.
      email = null;
      firstName = null;
      sitesText = null;
      activationText = null;
      helpedBy = null;
      lastName = null;
      rightsText = null;
      sitesLocked = false;
    }
    long initialDirtyFlags = dirtyFlags & 0x20L;
    // First-pass only: static titles, the button's delete text and danger color, and the inverse
    // listener wiring for the four text fields.
    if (initialDirtyFlags != 0) {
      previewBinding.setTitle(mRoot.getResources().getString(R.string.delete));

      previewBinding.setCount(ViewDataBinding.getColorFromResource(mRoot, R.color.danger));

      ViewTextBinder2.setTextFromResource(mRoot, R.string.contract_details, headerBinding);

      TitleResourceBinder.setTitleFromResource(mRoot, R.string.email_address, emailField);
      // Moves the registration from the stored listener, which is null on the first pass, to the
      // email listener. The stored field is updated only near the end of this method, after the
      // value block has run.
      ViewDataBinding.setBindingInverseListener(emailField, emailListener, emailChangedListener);
      emailField.setEnabled(true);
      ViewTitleUtils.setTitle(mRoot, R.string.email_address, emailField);

      TitleResourceBinder.setTitleFromResource(mRoot, R.string.settings_label_firstname, firstNameField);
      ViewDataBinding.setBindingInverseListener(firstNameField, firstNameListener, firstNameChangedListener);
      ViewTitleUtils.setTitle(mRoot, R.string.settings_label_firstname, firstNameField);

      TitleResourceBinder.setTitleFromResource(mRoot, R.string.settings_label_lastname, lastNameField);
      ViewDataBinding.setBindingInverseListener(lastNameField, lastNameListener, lastNameChangedListener);
      ViewTitleUtils.setTitle(mRoot, R.string.settings_label_lastname, lastNameField);

      TitleResourceBinder.setTitleFromResource(mRoot, R.string.user_detail_helped_by, helpedByField);
      ViewDataBinding.setBindingInverseListener(helpedByField, helpedByListener, helpedByChangedListener);
      ViewTitleUtils.setTitle(mRoot, R.string.user_detail_helped_by, helpedByField);

      ViewTextBinder2.setTextFromResource(mRoot, R.string.user_detail_rights, rightsField);

      ResourceTextBinder.setTextFromResource(mRoot, R.string.role, firstItem);

      ResourceTextBinder.setTextFromResource(mRoot, R.string.site, secondItem);
    }

    if ((dirtyFlags & 0x30L) != 0) {

      headerBinding.setDescription(activationText);

      emailField.setLabel(email);

      firstNameField.setLabel(firstName);

      lastNameField.setLabel(lastName);

      helpedByField.setLabel(helpedBy);

      firstItem.setSubtitle(rightsText);

      // The role row's checked state carries roleLocked, which is true when the role cannot be
      // edited.
      firstItem.setChecked(roleLocked);

      secondItem.setSubtitle(sitesText);

      secondItem.setChecked(sitesLocked);
    }

    if (initialDirtyFlags != 0) {

      emailListener = emailChangedListener;

      firstNameListener = firstNameChangedListener;

      lastNameListener = lastNameChangedListener;

      helpedByListener = helpedByChangedListener;

    }

    // Runs each included binding's pending work in this pass, after its variables were set above.
    executeBindingsOn(headerBinding);

    executeBindingsOn(emailField);

    executeBindingsOn(firstNameField);

    executeBindingsOn(lastNameField);

    executeBindingsOn(helpedByField);

    executeBindingsOn(rightsField);

    executeBindingsOn(firstItem);

    executeBindingsOn(secondItem);

    executeBindingsOn(previewBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending work in this binding or in any of the nine included bindings counts.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (headerBinding.hasPendingBindings()) {
      return true;
    }
    if (emailField.hasPendingBindings()) {
      return true;
    }
    if (firstNameField.hasPendingBindings()) {
      return true;
    }
    if (lastNameField.hasPendingBindings()) {
      return true;
    }
    if (helpedByField.hasPendingBindings()) {
      return true;
    }
    if (rightsField.hasPendingBindings()) {
      return true;
    }
    if (firstItem.hasPendingBindings()) {
      return true;
    }
    if (secondItem.hasPendingBindings()) {
      return true;
    }
    if (previewBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the initial-bind bit alone, which makes executeBindings() run both the label block and the value
      // block.
      dirtyFlags = 0x20L;
    }
    // Each included binding is also fully invalidated, so it rebinds its own layout in the same
    // pass.
    headerBinding.invalidateAll();
    emailField.invalidateAll();
    firstNameField.invalidateAll();
    lastNameField.invalidateAll();
    helpedByField.invalidateAll();
    rightsField.invalidateAll();
    firstItem.invalidateAll();
    secondItem.invalidateAll();
    previewBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids 0 to 3 map to bits 0x1, 0x2, 0x4 and 0x8. The cast selects the overload, so
    // id 0 reaches the DetailBinding version and id 2 the ButtonBinding version.
    switch (localFieldId) {
      case 0 :
        return doDirectionBarUserDetailBinding((DetailBinding) object, fieldId);
      case 1 :
        return doDirectionBarFirstItemFitnesseMenuItemBinding((MenuItemBinding) object, fieldId);
      case 2 :
        return doDirectionBarUserDetailBinding((ButtonBinding) object, fieldId);
      case 3 :
        return doDirectionBarSecondItemFitnesseMenuItemBinding((MenuItemBinding) object, fieldId);
    }
    return false;
  }

  private boolean doDirectionBarUserDetailBinding(DetailBinding binding, int fieldId) {
    // Only field id 0 sets the bit and returns true; any other id leaves the flags alone and
    // returns false.
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean doDirectionBarFirstItemFitnesseMenuItemBinding(MenuItemBinding binding,
                                                                 int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean doDirectionBarUserDetailBinding(ButtonBinding binding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean doDirectionBarSecondItemFitnesseMenuItemBinding(MenuItemBinding binding,
                                                                  int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  static {
    // Twelve entries, matching the slot count in the constructor. All nine includes sit inside
    // view slot 1, in slots 2 to 10 in the order of the names, and the toolbar id maps to slot 11.
    includedLayouts = new ViewDataBinding.IncludedLayouts(12);
    includedLayouts.setIncludes(1, new String[] {"rabo_header", "rabo_textfield",
                        "rabo_textfield", "rabo_textfield", "rabo_textfield", "rabo_header", "rabo_menu_item",
                        "rabo_menu_item", "rabo_button_outline"},
                new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10}, new int[] {R.layout.rabo_header,
                        R.layout.rabo_textfield, R.layout.rabo_textfield, R.layout.rabo_textfield,
                        R.layout.rabo_textfield, R.layout.rabo_header, R.layout.rabo_menu_item,
                        R.layout.rabo_menu_item, R.layout.rabo_button_outline});
    viewIds = new SparseIntArray();
    viewIds.put(R.id.toolbar, 11);
  }
}
