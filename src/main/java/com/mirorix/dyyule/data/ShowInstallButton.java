/*
 * Posted after a finished download: hides the progress area and shows the join button labelled
 * "install", matching download state 2.
 */
package com.mirorix.dyyule.data;

import android.view.View;

import com.mirorix.dyyule.R;

class ShowInstallButton implements Runnable{

    final ChallengeDownloadListener listener;

        ShowInstallButton(ChallengeDownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public void run()
        {
            listener.fragment.progressContainer.setVisibility(View.GONE);
            listener.fragment.joinButton.setVisibility(View.VISIBLE);
            listener.fragment.joinButton.setText(R.string.install);
        }
    }
