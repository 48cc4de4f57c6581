/*
 * Posted by DownloadThread2 after a failed APK copy, so the game it reset to state 0 is redrawn,
 * but only while the APK game list is the one shown.
 */
package com.mirorix.dyyule.data;

class AdapterRefresher implements Runnable {

         final DownloadThread2 thread;

            AdapterRefresher(DownloadThread2 thread) {
          this.thread = thread;
            }

            @Override
            public void run()
            {
                if(GameCenterFragment.shownList == 0)
                  thread.owner.notifyGamesChanged();
            }
        }
