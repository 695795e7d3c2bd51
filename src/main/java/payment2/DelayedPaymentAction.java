package payment2;

import com.mividex.pinbox.mpos.ui.payment.PaymentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * A Runnable that performs one of two deferred steps on the payment activity, chosen by the action
 * code: 0 animates the keypad in, and any other value shows the selected payment.
 * PaymentEventHandler posts it with code 1 after the keypad animation's duration, so the payment
 * view appears once the keypad has animated out.
 */
public final class DelayedPaymentAction implements Runnable {
    /**
     * 0 animates the keypad; every other value falls to the default branch.
     */
    public final int action;
    public final PaymentActivity activity;

    public DelayedPaymentAction(PaymentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Object target;
        PaymentActivity.Launcher companion;
        switch (action) {
            case 0:
                target = activity;
                companion = PaymentActivity.Launcher;
                Intrinsics.checkNotNullParameter(target, "this$0");
                ((PaymentActivity) target).animateKeypad(true);
                // Returns here so the default branch doesn't also run.
                return;
            default:
                target = activity;
                companion = PaymentActivity.Launcher;
                Intrinsics.checkNotNullParameter(target, "this$0");
                ((PaymentActivity) target).showSelectedPayment();
        }
    }
}
