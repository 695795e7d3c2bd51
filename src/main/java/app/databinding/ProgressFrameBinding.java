/*
 * Abstract binding base that keeps an included ButtonBinding, a FrameLayout and a ProgressBar, all
 * fixed at construction; PROGRESS_ID is a constant 0 set in the static initializer.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressFrameBinding extends ViewDataBinding {

  public final ButtonBinding innerBinding;
  public final FrameLayout frameLayout;
  public final ProgressBar progressBar;
  public static final int PROGRESS_ID;

  public ProgressFrameBinding(Object paramObject, View paramView, int paramInt,
                              ButtonBinding paramViewBindingDialogFab, FrameLayout paramFrameLayout,
                              ProgressBar paramProgressBar) {
    super(paramObject, paramView, paramInt);
    this.innerBinding = paramViewBindingDialogFab;
    this.frameLayout = paramFrameLayout;
    this.progressBar = paramProgressBar;
  }

  static {
    PROGRESS_ID = 0;
  }
}
