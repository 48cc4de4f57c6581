/*
 * Posted task that only has the details activity redraw its action button through refreshButton.
 */
package com.mirorix.dyyule.activity;

class EmptyRunnable implements Runnable {
    final AppDetailsActivity activity;

    EmptyRunnable(AppDetailsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.refreshButton();
    }
}
