package gifmaker;

import android.app.Activity;
import android.util.Log;

import app.support.AppActionHelper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * Receives the answer to a review request: when a review may be shown, it starts the review flow
 * over the helper's activity; otherwise (no Play Store, say) the failure is only logged.
 */
public final class ReviewFlowCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager manager;
    public final AppActionHelper helper;

    public ReviewFlowCompleteListener(ReviewManager reviewManager, AppActionHelper appActionHelper) {
        this.manager = reviewManager;
        this.helper = appActionHelper;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful, so it holds the ReviewInfo; helper.second
            // must be an Activity or the cast throws.
            this.manager.launchReviewFlow((Activity) this.helper.second, task.getResult());
        } else {
            // Only logged: a request that cannot be answered changes nothing on screen.
            Log.d("review", "No review flow: " + task.getException());
        }
    }
}
