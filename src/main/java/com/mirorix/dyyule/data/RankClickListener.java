/*
 * Opens the ranking screen with the first challenge's id and the user's rank. An empty id means
 * nothing is opened; the code assumes the games list has an entry at index 0.
 */
package com.mirorix.dyyule.data;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.activity.ChallengeRankActivity;
import com.mirorix.dyyule.model.Game;

class RankClickListener implements android.view.View.OnClickListener {

   final ChallengeFragment fragment;

        RankClickListener(ChallengeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view)
        {
            if(!((Game)ChallengeFragment.games.get(0)).getId().equals(""))
            {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("myrank", ((Game)ChallengeFragment.games.get(0)).getMyRank());
                intent.putExtra("id", ((Game)ChallengeFragment.games.get(0)).getId());
                intent.setClass(fragment.context, ChallengeRankActivity.class);
                fragment.context.startActivity(intent);
            }
        }
    }
