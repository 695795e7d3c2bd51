/*
 * Serves one PaymentMethodFragment both as an activity result callback and as an observer whose
 * behaviour is chosen by the type given at construction. A successful activity result finishes the
 * fragment's activity. Depending on the type, an observed change refreshes the payment options,
 * fades the label while setting the wide layout flag, or rebuilds the payment selector.
 */
package payment.method;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.databinding.PaymentBinding2;
import app.ui2.FadeEndListener;

public final class FragmentResultHandler implements ActivityResultCallback<ActivityResult>, Observer<Object> {

  public final int type;

  public final PaymentMethodFragment fragment;

  public FragmentResultHandler(PaymentMethodFragment fragment, int type) {


    this.type = type;
    this.fragment = fragment;
  }

  @Override
  public void onActivityResult(ActivityResult result) {

    int singularity;


    Fragment host = this.fragment;

    singularity = PaymentMethodFragment.DEFAULT_POSITION;

    // -1 is Activity.RESULT_OK; any other result code leaves the screen open.
    if (result.getResultCode() != -1) {

      return;
    }


    Activity activity = host.getActivity();
    // A detached fragment has no activity, so nothing is finished.
    if (activity != null) {

      activity.finish();
      return;
    }

  }

  @Override
  public void onChanged(Object value) {

    int singularity;


    switch (this.type) {
      default : {

        PaymentMethodFragment host = this.fragment;

        singularity = PaymentMethodFragment.DEFAULT_POSITION;


        PaymentBinding2 paymentBinding = host.binding;

        // The second argument is 2 when the wide layout flag is off and 3 when it is on.
        paymentBinding.paymentSelector.updateItems(
            host.getPaymentViewModel().paymentMethods(),
            !host.getPaymentViewModel().getWideLayout() ? 2 : 3
        );
        return;

      }
      case 1 : {

        PaymentMethodFragment host = this.fragment;
        // Type 1 observes a Boolean: true hides the label and turns the wide layout on, while
        // false shows the label and turns it off.
        Boolean onOff = (Boolean) value;

        singularity = PaymentMethodFragment.DEFAULT_POSITION;


        PaymentBinding2 paymentBinding = host.binding;

        View container = paymentBinding.labelBinding.textView;
        boolean data = !onOff;
        // Read before the label's focusability is cleared, so FadeEndListener receives the value
        // the label had before the fade.
        boolean enabled = container.isFocusable();
        container.setEnabled(false);
        container.setFocusable(false);
        if (data) {

          // 0 is View.VISIBLE; the label is made visible before fading in so the alpha change can
          // be seen.
          container.setVisibility(0);
        }

        FadeEndListener fadeEndListener = new FadeEndListener(data, container, true, enabled);
        container.animate().alpha(data ? 1.0f : 0.0f).setDuration(300L).setListener(fadeEndListener);

        // Stored before the selector update below, which reads the wide layout flag to choose 2 or
        // 3.
        host.getPaymentViewModel().setWideLayout(onOff);


        paymentBinding = host.binding;

        paymentBinding.paymentSelector.updateItems(
            host.getPaymentViewModel().paymentMethods(),
            !host.getPaymentViewModel().getWideLayout() ? 2 : 3
        );


        host.refreshPaymentOptions();
        return;

      }
      case 2 : {

        PaymentMethodFragment host = this.fragment;

        singularity = PaymentMethodFragment.DEFAULT_POSITION;

        host.refreshPaymentOptions();
        return;
      }
    }
  }
}
