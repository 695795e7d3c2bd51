/*
 * Declares the views of a profile header: an included label binding on the left, two included
 * button panels, an avatar image, and a title and a subtitle text. The constructor stores these
 * references for a subclass and binds no variables itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

  public final LabelBinding2 leftHeader;

  public final RaboButtonBinding firstPanel;

  public final RaboButtonBinding secondPanel;

  public final ImageView avatarView;

  public final TextView titleView;

  public final TextView subtitleView;

  public ProfileHeaderBinding(Object bindingComponent, View view, int localFieldCount,
                              LabelBinding2 leftHeader, RaboButtonBinding firstPanel, RaboButtonBinding secondPanel, ImageView avatarView, TextView titleView, Toolbar toolbar, TextView subtitleView) {
    super(bindingComponent, view, localFieldCount);
    this.leftHeader = leftHeader;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.avatarView = avatarView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
