/*
 * Timer task that sends request 037 on each run; ChallengeMessageHandler takes the reply and shows
 * its third field as a scrolling message.
 */
package com.mirorix.dyyule.data;

import java.util.TimerTask;

import com.mirorix.dyyule.server.GameServerClient;

class AutoRefreshTask extends TimerTask {
        final ChallengeFragment fragment;

        AutoRefreshTask(ChallengeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run()
        {
            GameServerClient.sendCommand037();
        }
    }
