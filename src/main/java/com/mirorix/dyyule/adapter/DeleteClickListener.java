/*
 * Deletes an entry from the collected list by sending an uncollect value of 0, then shows a
 * progress dialog. The command used depends on the entry's type.
 */
package com.mirorix.dyyule.adapter;

import android.view.View;

import com.mirorix.dyyule.model.Track;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.util.AppUtils;

class DeleteClickListener implements View.OnClickListener {
    final CollectListAdapter adapter;
    private final String type;
    private final Track item;
    DeleteClickListener(CollectListAdapter adapter, String type, Track item) {
        this.adapter = adapter;
        this.type = type;
        this.item = item;
    }
    @Override
    public void onClick(View view) {
        if (type.equalsIgnoreCase("IMG")) {
            // Pictures use command 024. Other entries use 025, the command CollectClickListener
            // sends for jokes, where 0 also means uncollect.
            GameServerClient.sendCommand024(item.getId(), 0);
            AppUtils.showProgressDialog(adapter.context);
        } else {
            GameServerClient.sendCommand025(item.getId(), 0);
            AppUtils.showProgressDialog(adapter.context);
        }
    }
}
