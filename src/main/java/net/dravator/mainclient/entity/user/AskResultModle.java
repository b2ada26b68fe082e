/*
 * A response model that pairs the inherited element type ReportAskItemEntity with an extra datastr
 * field of type AskResultEntity, reached through a plain getter and setter.
 */
package net.dravator.mainclient.entity.user;

import net.dravator.mainclient.entity.base.BaseElementEntity;
import net.dravator.mainclient.entity.live.ReportAskItemEntity;

public class AskResultModle extends BaseElementEntity<ReportAskItemEntity>{

	private AskResultEntity datastr;

	public AskResultEntity getDatastr() {
		return datastr;
	}

	public void setDatastr(AskResultEntity datastr) {
		this.datastr = datastr;
	}

}
