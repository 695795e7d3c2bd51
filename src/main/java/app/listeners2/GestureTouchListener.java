/*
 * Touch handler for the cash register fragment, with behaviour chosen by kind. Kinds 0 and 1 both
 * pass every event to the fragment's gesture detector and consume it. Any other kind collapses the
 * keypad when a touch starts and lets the event continue to the view.
 */
package app.listeners2;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterFragment;

import kotlin.jvm.internal.Intrinsics;

public final class GestureTouchListener implements View.OnTouchListener {
    public final int kind;
    public final CashRegisterFragment fragment;

    public GestureTouchListener(CashRegisterFragment cashRegisterFragment, int n) {
        this.kind = n;
        this.fragment = cashRegisterFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0: {
                CashRegisterFragment cashRegisterFragment = this.fragment;
                Intrinsics.checkNotNullParameter(cashRegisterFragment, "this$0");
                // The gesture detector is a late-initialised field, so a touch before it is set
                // throws.
                GestureDetector gestureDetector = cashRegisterFragment.getGestureDetector();
                if (gestureDetector == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gestureScanner");
                    throw null;
                }
                gestureDetector.onTouchEvent(motionEvent);
                // Returning true consumes the event, and the detector's own result is ignored, so
                // the view's own touch and click handling does not run.
                return true;
            }
            case 1: {
                CashRegisterFragment cashRegisterFragment = this.fragment;
                Intrinsics.checkNotNullParameter(cashRegisterFragment, "this$0");
                GestureDetector gestureDetector = cashRegisterFragment.getGestureDetector();
                if (gestureDetector == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gestureScanner");
                    throw null;
                }
                gestureDetector.onTouchEvent(motionEvent);
                return true;
            }
            default: {
                CashRegisterFragment cashRegisterFragment = this.fragment;
                Intrinsics.checkNotNullParameter(cashRegisterFragment, "this$0");
                // Action 0 is ACTION_DOWN.
                if (motionEvent.getAction() == 0) {
                    cashRegisterFragment.setKeypadExpanded(false);
                }
                // Returning false leaves the event to the view, so its normal touch handling still
                // runs after the keypad collapses.
                return false;
            }
        }
    }
}
