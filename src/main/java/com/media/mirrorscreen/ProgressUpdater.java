package com.media.mirrorscreen;

// Advances the progress by 5 every second until it reaches 100.
class ProgressUpdater implements Runnable {
    final DG_AutoProcessActivity.ProgressBarAnimation animation;
    final DG_AutoProcessActivity activity;

    ProgressUpdater(DG_AutoProcessActivity activity, DG_AutoProcessActivity.ProgressBarAnimation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        // Increments after sleeping and just before posting, so the posted update reads the value
        // it was posted for: the first post shows 5 after one second and 100 arrives after about
        // 20 s. An interrupt only cuts a sleep short; the loop keeps going.
        while (true) {
            if (this.activity.progress < 100) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.activity.progress += 5;
                this.activity.handler.post(new ProgressUiPoster(this));
            } else {
                return;
            }
        }
    }
}
