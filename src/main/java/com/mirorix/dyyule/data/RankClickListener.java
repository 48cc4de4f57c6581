package com.mirorix.dyyule.data;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.activity.ChallengeRankActivity;
import com.mirorix.dyyule.model.Game;

class RankClickListener implements android.view.View.OnClickListener {

   final ChallengeFragment outer;

        RankClickListener(ChallengeFragment outer) {
            this.outer = outer;
        }

        @Override
        public void onClick(View view)
        {
            if(!((Game)ChallengeFragment.games.get(0)).getGameId().equals(""))
            {
                Intent locIntent = new Intent();
                locIntent.setFlags(0x20000000);
                locIntent.putExtra("myrank", ((Game)ChallengeFragment.games.get(0)).getType());
                locIntent.putExtra("id", ((Game)ChallengeFragment.games.get(0)).getGameId());
                locIntent.setClass(outer.context, ChallengeRankActivity.class);
                outer.context.startActivity(locIntent);
            }
        }
    }
