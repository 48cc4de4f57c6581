/*
 * Opens the ranking screen when the first challenge has state 1, and otherwise opens its details
 * page; with an empty games list a click does nothing.
 */
package com.mirorix.dyyule.data;

import android.content.Intent;
import android.view.View;

import com.mirorix.dyyule.activity.ChallengeDetailsActivity;
import com.mirorix.dyyule.activity.ChallengeRankActivity;
import com.mirorix.dyyule.model.Game;

class ChallengeDetailsClickListener implements android.view.View.OnClickListener {

     final ChallengeFragment fragment;

        ChallengeDetailsClickListener(ChallengeFragment fragment) {
           this.fragment = fragment;
        }

        @Override
        public void onClick(View view)
        {
            if(ChallengeFragment.games.size() > 0 && ((Game)ChallengeFragment.games.get(0)).getState() == 1)
            { //进入排行榜
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The ranking screen gets both the user's own rank and the challenge id; the
                // details screen below gets only the id.
                intent.putExtra("myrank", ((Game)ChallengeFragment.games.get(0)).getMyRank());
                intent.putExtra("id", ((Game)ChallengeFragment.games.get(0)).getId());
                intent.setClass(fragment.context, ChallengeRankActivity.class);
                fragment.context.startActivity(intent);
            } else
            if(ChallengeFragment.games.size() > 0)
            { //进入挑战赛详情
                Intent intent = new Intent();
                intent.putExtra("id", ((Game)ChallengeFragment.games.get(0)).getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setClass(fragment.context, ChallengeDetailsActivity.class);
                fragment.context.startActivity(intent);
            }
        }
    }
