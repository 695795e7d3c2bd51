/*
 * Completion callback of a review info request: on success the returned ReviewInfo goes straight
 * to launchReviewFlow on the stored activity, otherwise a warning is logged and nothing else
 * happens.
 */
package app.review

import android.app.Activity
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Receives the answer to ReviewManager.requestReviewFlow and, when a review can be had, launches
 * the in-app review flow on the activity. Without one (no store, quota used) nothing is shown and
 * the app goes on.
 */
class ReviewCompleteListener(
    private val request: Task<ReviewInfo>,
    private val manager: ReviewManager,
    private val activity: Activity
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            // The task returned by launchReviewFlow is not observed, so the caller never learns
            // whether the review sheet was shown.
            manager.launchReviewFlow(activity, task.result)
        } else {
            Log.w(TAG, "No in-app review available", request.exception)
        }
    }

    companion object {
        private const val TAG = "ReviewCompleteListener"
    }
}
