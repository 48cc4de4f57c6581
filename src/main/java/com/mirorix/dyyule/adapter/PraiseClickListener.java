package com.mirorix.dyyule.adapter;

import android.view.View;

import com.mirorix.dyyule.model.Track;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;

/**
 * Praise and depraise exclude each other. An item already praised or depraised only shows a toast.
 */
class PraiseClickListener implements View.OnClickListener {
    final CollectListAdapter adapter;
    private final Track item;
    PraiseClickListener(CollectListAdapter adapter, Track item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View view) {
        if (item.isPraised()) {
            AppUtils.showToast(adapter.context,
                    "你已顶过了");
        } else {
            if (item.isDepraised()) {
                AppUtils.showToast(adapter.context,
                        "你已踩过了");
            } else {
                // Local state changes and redraws before the server call, so the count moves
                // without waiting, for example "7" to "8". The praise count must hold an integer string or
                // parseInt throws.
                item.setPraised(true);
                item.setPraiseCount(""
                        + (Integer
                        .parseInt(item.getPraiseCount()) + 1));
                adapter.notifyDataSetChanged();
                UserPrefs.getInstance().
                        appendLocalValue("praise", item.getId());
                // "1" means praise. DepraiseClickListener sends "0" with the same command.
                GameServerClient.sendCommand020(
                        item.getId(), "1");
            }
        }
    }
}
