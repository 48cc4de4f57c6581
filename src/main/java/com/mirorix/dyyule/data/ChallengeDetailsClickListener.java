package com.mirorix.dyyule.data;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.activity.ChallengeDetailsActivity;
import com.mirorix.dyyule.activity.ChallengeRankActivity;
import com.mirorix.dyyule.model.Game;

class ChallengeDetailsClickListener implements android.view.View.OnClickListener {

     final ChallengeFragment outer;

        ChallengeDetailsClickListener(ChallengeFragment outer) {
           this.outer = outer;
        }

        @Override
        public void onClick(View view)
        {
            if(ChallengeFragment.games.size() > 0 && ((Game)ChallengeFragment.games.get(0)).getPlayerCount() == 1)
            { //进入排行榜
                Intent locIntent = new Intent();
                locIntent.setFlags(0x20000000);
                locIntent.putExtra("myrank", ((Game)ChallengeFragment.games.get(0)).getType());
                locIntent.putExtra("id", ((Game)ChallengeFragment.games.get(0)).getGameId());
                locIntent.setClass(outer.context, ChallengeRankActivity.class);
                outer.context.startActivity(locIntent);
            } else
            if(ChallengeFragment.games.size() > 0)
            { //进入挑战赛详情
                Intent locIntent = new Intent();
                locIntent.putExtra("id", ((Game)ChallengeFragment.games.get(0)).getGameId());
                locIntent.setFlags(0x20000000);
                locIntent.setClass(outer.context, ChallengeDetailsActivity.class);
                outer.context.startActivity(locIntent);
            }
        }
    }
