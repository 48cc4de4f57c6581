package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.view.NetTipDlg;

/**
 * Confirming the network tip dialog continues the pending challenge action.
 */
class NetTipDlgListener implements NetTipDlg.ConfirmCallBack {
	final ChallengeClickListener outer;
	
	NetTipDlgListener(ChallengeClickListener lis)
	{
		outer = lis;
	}
	
	@Override
	public void onConfirm() 
	{
		outer.owner.activity.startDownload();
	}
}
