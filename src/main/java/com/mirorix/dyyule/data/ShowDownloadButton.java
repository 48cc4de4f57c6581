package com.mirorix.dyyule.data;

import android.view.View;

import com.mirorix.dyyule.R;

class ShowDownloadButton implements Runnable{

    final ChallengeDownloadListener outer1;

       ShowDownloadButton(ChallengeDownloadListener outer) {
            outer1 = outer;
        }

        @Override
        public void run()
        {
            outer1.outer.progressContainer.setVisibility(View.GONE);
            outer1.outer.joinButton.setVisibility(View.VISIBLE);
            outer1.outer.joinButton.setText(R.string.download);
        }
    }
