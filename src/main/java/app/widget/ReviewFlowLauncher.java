/*
 * Completes the in-app review: it listens on the review-info request and starts the flow with the
 * info that request delivered.
 */
package app.widget;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/** Once the review flow request completes, launches the flow it returned. */
public final class ReviewFlowLauncher implements OnCompleteListener {
    public final int kind;
    public final ReviewManager manager;
    public final Activity activity;

    public ReviewFlowLauncher(int kind, ReviewManager manager, Activity activity) {
        this.kind = kind;
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        // A failed request launches nothing. The Task returned by launchReviewFlow is not
        // observed, so nothing here learns how the flow ended.
        if (task.isSuccessful()) {
            manager.launchReviewFlow(activity, (ReviewInfo) task.getResult());
        }
    }
}
