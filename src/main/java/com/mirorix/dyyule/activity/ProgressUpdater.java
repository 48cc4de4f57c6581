/*
 * Posted by DetailsDownloadListener for each progress callback. It sets the progress bar and the
 * percent label, so progress 42 shows "42%".
 */
package com.mirorix.dyyule.activity;

class ProgressUpdater implements Runnable {
    final DetailsDownloadListener owner;
    private final int progress;
    ProgressUpdater(DetailsDownloadListener owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }
    @Override
	public void run() {
		owner.activity.downloadProgress.setProgress(progress);
		owner.activity.downloadText.setText(progress + "%");
	}
}
