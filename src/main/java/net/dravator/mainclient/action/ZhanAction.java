/*
 * Sends a news id and button state to WebResponse.getZhanStatus and passes the boolean result to
 * update.
 */
package net.dravator.mainclient.action;

import android.content.Context;

import net.dravator.mainclient.web.WebResponse;

public class ZhanAction extends BaseAction{
	
	private String newsId = "";
	private int position =0;
    public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public String getNewsId() {
		return newsId;
	}
	private String btnStates= "";
	
    public ZhanAction(Context context) {
        super(context);

    }
    public void load(String newsId,String btnStates,int position) {
    	// position is not part of the request; it is only stored so that it can be read back
    	// through getPosition.
    	this.position = position;
    	this.newsId = newsId;
        this.btnStates = btnStates;
        execute(true);
    }

    public void doInbackground() {
    	String param = "newsId=" + newsId
    		    + "&btnStates="+btnStates;
    	
        boolean bStatus = WebResponse.getZhanStatus(param);
        update(bStatus);
    }

   
}
