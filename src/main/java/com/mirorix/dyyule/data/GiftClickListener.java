package com.mirorix.dyyule.data;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.activity.ChallengeGift;
import com.mirorix.dyyule.model.Game;

class GiftClickListener implements android.view.View.OnClickListener {

    final ChallengeFragment outer;

        GiftClickListener(ChallengeFragment outer) {
        this.outer = outer;
        }

        @Override
        public void onClick(View view)
        {
            if(ChallengeFragment.games.size() > 0 && !((Game)ChallengeFragment.games.get(0)).getGameId().equals(""))
            {
                Intent locIntent = new Intent();
                locIntent.setFlags(0x20000000);
                locIntent.putExtra("id", 
                        ((Game)ChallengeFragment.games.get(0)).getGameId());
                locIntent.setClass(outer.context, ChallengeGift.class);
                outer.context.startActivity(locIntent);
            }
        }
    }
