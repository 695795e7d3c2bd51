package app.review

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Launches the in-app review flow once the review request has an answer. A failed request (no
 * Play Store, quota used) shows nothing.
 */
class ReviewCompleteListener(
    val request: Task<ReviewInfo>,
    val manager: ReviewManager,
    val activity: Activity
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            manager.launchReviewFlow(activity, task.result)
        }
    }
}
