package com.mirorix.dyyule.data;

import android.view.View;

import com.mirorix.dyyule.adapter.ScreenshotPagerAdapter;

class ChallengeListUpdater implements Runnable {

    final ChallengeMessageHandler outer;
    private final String[] parts;
    private final String data;

    ChallengeListUpdater(ChallengeMessageHandler outer, String[] parts, String data) {
        this.outer = outer;
        this.parts = parts;
        this.data = data;
    }

    @Override
    public void run()
    {
        try {
            outer.outer.parseGames(parts);
            if(outer.outer.adapter == null)
            {
                outer.outer.adapter = new ScreenshotPagerAdapter(outer.outer.context, outer.outer.images);
                ChallengeFragment.pager.setAdapter(outer.outer.adapter);
            }
            outer.outer.context.getSharedPreferences("history", 0).edit().putString("challenge", data).commit();
            outer.outer.adapter.notifyDataSetChanged();
            outer.outer.setupPager();
            outer.outer.refreshGameInfo();
        }
        catch(Exception locEx)
        {
            locEx.printStackTrace();
        }
        outer.outer.progressBar.setVisibility(View.GONE);
    }
}
