package com.mirorix.dyyule.data;

import java.util.ArrayList;
import java.util.Iterator;

import com.mirorix.dyyule.model.Entity;
import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.util.AppUtils;

class GameListLoader implements Runnable{

    final GameCenterFragment outer;
    private final String[] parts;

        GameListLoader(GameCenterFragment outer,String[] parts1) {
           this.outer = outer;
            parts = parts1;
        }

        @Override
        public void run()
        {
            if(outer.gamePage + 1 == Integer.parseInt(parts[3]))
            {
                outer.totalGamePages = Integer.parseInt(parts[2]);
                outer.gamePage = Integer.parseInt(parts[3]);
                ArrayList localArrayList = GameCenterFragment.access$2700(outer, parts);
                Iterator localIterator = localArrayList.iterator();
                while(localIterator.hasNext()) 
                {
                    Entity entity = (Entity)localIterator.next();
                    if(!(entity instanceof Game))
                        continue;
                    Game local_Challenge = (Game)entity;
                    local_Challenge.setFinished(AppUtils.isPackageInstalled(outer.activity, local_Challenge.getExt()));
                }
                if(outer.totalGamePages > 0)
                    outer.refreshHandler.post(new GameListUpdater(this, localArrayList));
            }
        }
    }
