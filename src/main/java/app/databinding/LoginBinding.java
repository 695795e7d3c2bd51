/*
 * Abstract binding for a login screen. It holds two bindable variables, a StateListener and a
 * LoginViewModel, next to final references to its views and several included bindings. The setters
 * are abstract, so a concrete subclass stores each value and triggers the rebind, and the getters
 * read the stored fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.StateListener;

import com.mividex.pinbox.mpos.ui.login.LoginViewModel;

public abstract class LoginBinding extends ViewDataBinding {
  /**
   * Null until setViewModel is called on the concrete subclass.
   */
  public StateListener mViewModel;

  /**
   * Null until setLoginHandler is called.
   */
  public LoginViewModel mLoginHandler;

  /**
   * headerBar, formView, inputSection and tfEmail hold bindings of included layouts, not plain
   * views.
   */
  @NonNull
  public final app.databinding.LabelBinding2 headerBar;

  @NonNull
  public final app.databinding.ContainerBinding4 formView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Space topSpacer;

  @NonNull
  public final Space bottomSpacer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final app.databinding.RaboKeyPadBinding inputSection;

  @NonNull
  public final app.databinding.EditTextBinding tfEmail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView emailView;

  /**
   * Arguments are stored by position. buttonView becomes tfEmail and loginTitle becomes emailView,
   * so callers must keep this order.
   */
  public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      app.databinding.LabelBinding2 headerBar, app.databinding.ContainerBinding4 formView,
      FrameLayout container, LinearLayout contentLayout, Space topSpacer, Space bottomSpacer,
      TextView titleView, app.databinding.RaboKeyPadBinding inputSection,
      app.databinding.EditTextBinding buttonView, Toolbar toolbar, TextView loginTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBar = headerBar;
    this.formView = formView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.topSpacer = topSpacer;
    this.bottomSpacer = bottomSpacer;
    this.titleView = titleView;
    this.inputSection = inputSection;
    this.tfEmail = buttonView;
    this.toolbar = toolbar;
    this.emailView = loginTitle;
  }

  public abstract void setViewModel(@Nullable StateListener viewModel);

  public abstract void setLoginHandler(@Nullable LoginViewModel loginHandler);

  /**
   * Returns whatever the subclass setter stored, possibly null.
   */
  @Nullable public StateListener getViewModel() { return mViewModel; }

  @Nullable public LoginViewModel getLoginHandler() { return mLoginHandler; }
}
