/*
 * Opens the gift screen for the first challenge, but only when the games list is non-empty and
 * that game's id is not an empty string.
 */
package com.mirorix.dyyule.data;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.activity.ChallengeGift;
import com.mirorix.dyyule.model.Game;

class GiftClickListener implements android.view.View.OnClickListener {

    final ChallengeFragment fragment;

        GiftClickListener(ChallengeFragment fragment) {
        this.fragment = fragment;
        }

        @Override
        public void onClick(View view)
        {
            if(ChallengeFragment.games.size() > 0 && !((Game)ChallengeFragment.games.get(0)).getId().equals(""))
            {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("id", 
                        ((Game)ChallengeFragment.games.get(0)).getId());
                intent.setClass(fragment.context, ChallengeGift.class);
                fragment.context.startActivity(intent);
            }
        }
    }
