/*
 * One click listener type serves four feedback controls, chosen by kind. Kind 0 goes back through
 * the host activity, kinds 1 and 2 send SAD and NEUTRAL ratings, and any other kind sends HAPPY.
 */
package feedback;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

public final class FeedbackClickListener implements View.OnClickListener {

    public final int kind;
    public final FeedbackFragment owner;

    public FeedbackClickListener(FeedbackFragment feedbackFragment, int kind) {
        this.kind = kind;
        this.owner = feedbackFragment;
    }

    @Override
    public final void onClick(View view) {
        int flag = FeedbackFragment.DEFAULT_INDEX;
        switch (kind) {
            case 0:
                Fragment fragment = this.owner;
                ComponentActivity activity = fragment.getActivity();
                // A detached fragment has no activity, so the click then does nothing.
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 1:
                this.owner.sendRating("SAD");
                return;
            case 2:
                this.owner.sendRating("NEUTRAL");
                return;
            default:
                this.owner.sendRating("HAPPY");
                return;
        }
    }
}
