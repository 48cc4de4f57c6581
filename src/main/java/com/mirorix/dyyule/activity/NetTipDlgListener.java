/*
 * Confirming the network-tip dialog starts the download on the activity reached through the click
 * listener's owner.
 */
package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.view.NetTipDlg;

class NetTipDlgListener implements NetTipDlg.ConfirmCallBack {
	final ChallengeClickListener clickListener;
	
	NetTipDlgListener(ChallengeClickListener clickListener)
	{
		this.clickListener = clickListener;
	}
	
	@Override
	public void onConfirm() 
	{
		clickListener.owner.activity.startDownload();
	}
}
