/*
 * Applies a challenge list reply (type 030) on the fragment's loadHandler. It parses the fields
 * and builds the screenshot adapter once, on first use, attaching it to the static pager. It saves
 * the raw reply under "challenge" in the "history" preferences, then refreshes the pager and the
 * game info.
 */
package com.mirorix.dyyule.data;

import android.content.Context;
import android.view.View;

import com.mirorix.dyyule.adapter.ScreenshotPagerAdapter;

class ChallengeListUpdater implements Runnable {

    final ChallengeMessageHandler handler;
    private final String[] parts;
    private final String data;

    ChallengeListUpdater(ChallengeMessageHandler handler, String[] parts, String data) {
        this.handler = handler;
        this.parts = parts;
        this.data = data;
    }

    @Override
    public void run()
    {
        try {
            // Parsing comes first because the adapter and pager read the lists it fills; if
            // parsing throws, the steps after it are skipped.
            handler.fragment.parseGames(parts);
            if(handler.fragment.adapter == null)
            {
                handler.fragment.adapter = new ScreenshotPagerAdapter(handler.fragment.context, handler.fragment.images);
                ChallengeFragment.pager.setAdapter(handler.fragment.adapter);
            }
            // The whole reply string is stored unchanged, not the parsed result.
            handler.fragment.context.getSharedPreferences("history", Context.MODE_PRIVATE).edit().putString("challenge", data).commit();
            handler.fragment.adapter.notifyDataSetChanged();
            handler.fragment.setupPager();
            handler.fragment.refreshGameInfo();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // Runs after the try, so the spinner is hidden even when parsing or drawing failed.
        handler.fragment.progressBar.setVisibility(View.GONE);
    }
}
