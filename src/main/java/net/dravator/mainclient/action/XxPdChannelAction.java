/*
 * Fetches the channel entity from WebResponse.getXxpd with no parameters and hands it to update.
 * The setPAGESIZE, getCurrentPage and execute overrides only delegate to BaseAction, and the
 * request carries no page values.
 */
package net.dravator.mainclient.action;

import android.content.Context;

import net.dravator.mainclient.entity.XxpdChannelEntity;
import net.dravator.mainclient.web.WebResponse;

public class XxPdChannelAction extends BaseAction{
	
	public XxPdChannelAction(Context context) {
		super(context);
	}
	
	public void load(boolean isRefresh){
		execute(isRefresh);
	}
	
	
	public void setPAGESIZE(int pAGESIZE) {
	 
		super.setPAGESIZE(pAGESIZE);
	}

	
	public int getCurrentPage() {
	 
		return super.getCurrentPage();
	}

 	public void execute(boolean isRefresh) {
 
		super.execute(isRefresh);
	}

 	public void doInbackground() {
 		
 		XxpdChannelEntity xxpdchannelEntity=WebResponse.getXxpd();
		
		update(xxpdchannelEntity);
	}

}
