/*
 * Posted after a failed download: hides the progress area and shows the join button labelled
 * "download" again, so the user can retry.
 */
package com.mirorix.dyyule.data;

import android.view.View;

import com.mirorix.dyyule.R;

class ShowDownloadButton implements Runnable{

    final ChallengeDownloadListener listener;

       ShowDownloadButton(ChallengeDownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public void run()
        {
            listener.fragment.progressContainer.setVisibility(View.GONE);
            listener.fragment.joinButton.setVisibility(View.VISIBLE);
            listener.fragment.joinButton.setText(R.string.download);
        }
    }
