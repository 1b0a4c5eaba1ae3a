/*
 * Runs on the main thread, posted through the activity's handler by ProgressUpdater. It reads the
 * activity's shared progress field when it runs, not a value captured at posting.
 */
package com.media.mirrorscreen;

import android.util.Log;
import android.view.View;

// Applies the current progress to the UI and ticks off the steps.
class ProgressUiPoster implements Runnable {
    /**
     * Gives access to both the activity's fields and the shared bar animation.
     */
    final ProgressUpdater updater;

    ProgressUiPoster(ProgressUpdater progressUpdater) {
        this.updater = progressUpdater;
    }

    @Override
    public void run() {
        this.updater.animation.animateTo(this.updater.activity.progress);
        // The milestones are multiples of 5, so the updater's steps from 0 can land on each one.
        if (this.updater.activity.progress == 25) {
            this.updater.activity.firstCheckBox.setButtonDrawable(R.drawable.check);
        }
        if (this.updater.activity.progress == 50) {
            this.updater.activity.secondCheckBox.setButtonDrawable(R.drawable.check);
        }
        if (this.updater.activity.progress == 75) {
            this.updater.activity.thirdCheckBox.setButtonDrawable(R.drawable.check);
        }
        if (this.updater.activity.progress == 95) {
            this.updater.activity.fourthCheckBox.setButtonDrawable(R.drawable.check);
        }
        // Revealing the parent shows the OK button that leads to the next screen.
        if (this.updater.activity.progress == 100) {
            this.updater.activity.okButtonParent.setVisibility(View.VISIBLE);
        }
        Log.e("showprog", "" + this.updater.activity.progress);
    }
}
