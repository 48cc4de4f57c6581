package com.mirorix.dyyule.data;

import java.util.ArrayList;

import com.mirorix.dyyule.util.AppUtils;

/**
 * Appends a parsed page to the shared games list on the refreshHandler thread and redraws it. The
 * APK list is only redrawn while it is the one shown. After onDestroyView clears gameAdapter, the
 * redraw throws and is swallowed by the empty catch, while the append itself still happens.
 */
class GameListUpdater implements Runnable{

    final GameListLoader loader;
     private final ArrayList list;

        GameListUpdater(GameListLoader loader, ArrayList list) {
          this.loader = loader;
            this.list = list;
        }

        @Override
        public void run()
        {
            GameCenterFragment.games.addAll(list);
            try
            {
                if(GameCenterFragment.shownList == 0)
                    loader.owner.gameAdapter.notifyDataSetChanged();
                AppUtils.refreshListLater(loader.owner.listView);
            }
            catch(Exception e)
            {
            }
        }
    }
