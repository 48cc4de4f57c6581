package com.mirorix.dyyule.data;

import java.util.TimerTask;

import com.mirorix.dyyule.server.GameServerClient;

class AutoRefreshTask extends TimerTask {
        final ChallengeFragment outer;

        AutoRefreshTask(ChallengeFragment outer) {
            this.outer = outer;
        }

        @Override
        public void run()
        {
            GameServerClient.sendCommand037();
        }
    }
