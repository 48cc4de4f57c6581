package com.mirorix.dyyule.data;

class ProgressUpdater implements Runnable {

    final ChallengeDownloadListener outer;
     private final int progress;

        ProgressUpdater(ChallengeDownloadListener downloadlistener, int i) {
            outer = downloadlistener;
            progress = i;            
        }

        @Override
        public void run()
        {
            outer.outer.downloadProgress.setProgress(progress);
            outer.outer.downloadProgressText.setText((new StringBuilder(String.valueOf(progress))).append("%").toString());
        }
    }
