package com.mirorix.dyyule.data;

import java.util.ArrayList;

import com.mirorix.dyyule.util.AppUtils;

class GameListUpdater implements Runnable{

    final GameListLoader outer;
     private final ArrayList list;

        GameListUpdater(GameListLoader gamelistloader, ArrayList arraylist) {
          outer = gamelistloader;
            list = arraylist;
        }

        @Override
        public void run()
        {
            GameCenterFragment.games.addAll(list);
            try
            {
                if(GameCenterFragment.shownList == 0)
                    outer.outer.gameAdapter.notifyDataSetChanged();
                AppUtils.refreshListLater(outer.outer.listView);
            }
            catch(Exception localException)
            {
            }
        }
    }
