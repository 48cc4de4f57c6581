/*
 * Runs on the fragment's loadHandler with one progress value, setting both the bar and its label;
 * 45 shows as "45%".
 */
package com.mirorix.dyyule.data;

class ProgressUpdater implements Runnable {

    final ChallengeDownloadListener listener;
     private final int progress;

        ProgressUpdater(ChallengeDownloadListener listener, int progress) {
            this.listener = listener;
            this.progress = progress;            
        }

        @Override
        public void run()
        {
            listener.fragment.downloadProgress.setProgress(progress);
            listener.fragment.downloadProgressText.setText(progress + "%");
        }
    }
