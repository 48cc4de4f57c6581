/*
 * Posted for a what-255 message to show ReceiveGiftActivity's upload error from the activity's
 * handler.
 */
package com.mirorix.dyyule.activity;

class ReceiveGiftRetryRunnable implements Runnable {

    final ReceiveGiftHandler handler;

    ReceiveGiftRetryRunnable(final ReceiveGiftHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.activity.showUploadError();
    }
}
