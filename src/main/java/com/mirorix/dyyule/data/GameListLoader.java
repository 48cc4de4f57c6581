/*
 * Accepts one page of the APK game list. A reply's third and fourth "#" fields give the total
 * pages and this page's number. The page is taken only when it follows the last one loaded; it is
 * then parsed and each game is marked installed or not. The result is handed to GameListUpdater on
 * the fragment's refreshHandler, which appends it. The counters are updated here, at once, while
 * the list itself grows later on the handler's thread.
 */
package com.mirorix.dyyule.data;

import java.util.ArrayList;
import java.util.Iterator;

import com.mirorix.dyyule.model.Entity;
import com.mirorix.dyyule.model.Game;
import com.mirorix.dyyule.util.AppUtils;

class GameListLoader implements Runnable{

    final GameCenterFragment owner;
    private final String[] parts;

        GameListLoader(GameCenterFragment owner,String[] parts) {
           this.owner = owner;
            this.parts = parts;
        }

        @Override
        public void run()
        {
            // With gamePage 2, only page 3 is accepted; a repeated page 2 or a skipped page 4 is
            // ignored.
            if(owner.gamePage + 1 == Integer.parseInt(parts[3]))
            {
                owner.totalGamePages = Integer.parseInt(parts[2]);
                owner.gamePage = Integer.parseInt(parts[3]);
                ArrayList games = owner.parseGames(parts);
                Iterator iterator = games.iterator();
                while(iterator.hasNext()) 
                {
                    Entity entity = (Entity)iterator.next();
                    if(!(entity instanceof Game))
                        continue;
                    Game game = (Game)entity;
                    // Installed state is checked against the device by package name, replacing the
                    // false that parseGames sets.
                    game.setInstalled(AppUtils.isPackageInstalled(owner.activity, game.getPackageName()));
                }
                // A reply reporting 0 total pages adds nothing to the list.
                if(owner.totalGamePages > 0)
                    owner.refreshHandler.post(new GameListUpdater(this, games));
            }
        }
    }
