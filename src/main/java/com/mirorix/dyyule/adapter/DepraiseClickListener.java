package com.mirorix.dyyule.adapter;

import android.view.View;

import com.mirorix.dyyule.model.Track;
import com.mirorix.dyyule.server.GameServerClient;
import com.mirorix.dyyule.server.UserPrefs;
import com.mirorix.dyyule.util.AppUtils;

/**
 * Same exclusion rule as PraiseClickListener. Praise is checked first, so the praise toast wins if
 * both flags are set.
 */
class DepraiseClickListener implements View.OnClickListener {
    final CollectListAdapter adapter;
    private final Track item;
    DepraiseClickListener(CollectListAdapter adapter, Track item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View view) {
        if (item.isPraised()) {
            AppUtils.showToast(
                    adapter.context,
                    "你已顶过了");
        } else {
            if (item.isDepraised()) {
                AppUtils.showToast(
                        adapter.context,
                        "你已踩过了");
            } else {
                // The flag is set before the count is parsed. The depraise count must hold an integer string,
                // for example "3" becomes "4".
                item.setDepraised(true);
                item.setDepraiseCount(""
                        + (Integer.parseInt(item
                        .getDepraiseCount()) + 1));
                adapter.notifyDataSetChanged();
                UserPrefs.getInstance().
                        appendLocalValue("depraise",  item.getId());
                // "0" means depraise. PraiseClickListener sends "1" with the same command and the
                // same id.
                GameServerClient.sendCommand020(
                        item.getId(), "0");
            }
        }
    }
}
