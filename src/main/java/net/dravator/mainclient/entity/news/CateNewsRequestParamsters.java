/*
 * Request parameters that carry a column id, cid, in addition to the base action URL.
 */
package net.dravator.mainclient.entity.news;

import net.dravator.mainclient.entity.base.BaseRequestParamters;

/**
* @ClassName: CateNewsRequestParamsters 
* @Description: 将栏目ID作为了参数，增加在参数中（便于工厂构建方法参数）
 */
public class CateNewsRequestParamsters extends BaseRequestParamters {

	private String cid;
	
	/**
	 * cid stays null until setCid is called; this class does not override getParamStr.
	 */
	public CateNewsRequestParamsters(String _actionUrl) {
		super(_actionUrl);
	}
	
	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

}
