package app.settings.ui

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.veltavo.tve.presentation.activities.DeepLinkActivity

/**
 * Ends the "/review" deep link. A granted review request opens the review flow, and the app's
 * launch screen follows once that flow ends. A refused request is reported as a review error
 * and the launch screen opens at once.
 */
class ReviewFlowListener(
    private val activity: DeepLinkActivity,
    private val manager: ReviewManager
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            manager.launchReviewFlow(activity, task.result)
                .addOnCompleteListener { DeepLinkActivity.openLaunchActivity(activity) }
        } else {
            DeepLinkActivity.reportReviewError(activity, task.exception?.message)
            DeepLinkActivity.openLaunchActivity(activity)
        }
    }
}
