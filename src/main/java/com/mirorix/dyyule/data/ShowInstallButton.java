package com.mirorix.dyyule.data;

import android.view.View;

import com.mirorix.dyyule.R;

class ShowInstallButton implements Runnable{

    final ChallengeDownloadListener outer;

        ShowInstallButton(ChallengeDownloadListener outer1) {
            outer = outer1;
        }

        @Override
        public void run()
        {
            outer.outer.progressContainer.setVisibility(View.GONE);
            outer.outer.joinButton.setVisibility(View.VISIBLE);
            outer.outer.joinButton.setText(R.string.install);
        }
    }
