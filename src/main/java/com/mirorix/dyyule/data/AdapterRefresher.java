package com.mirorix.dyyule.data;

class AdapterRefresher implements Runnable {

         final DownloadThread2 outer;

            AdapterRefresher(DownloadThread2 downloadthread2) {
          outer = downloadthread2;
            }

            @Override
            public void run()
            {
                if(GameCenterFragment.shownList == 0 && outer.outer.gameAdapter != null)
                  outer.outer.gameAdapter.notifyDataSetChanged();
            }
        }
