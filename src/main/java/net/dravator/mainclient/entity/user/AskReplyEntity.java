/*
 * Wraps a response whose inherited element type is String and adds a separately typed datastr
 * payload, read and written through a plain getter and setter.
 */
package net.dravator.mainclient.entity.user;

import net.dravator.mainclient.entity.base.BaseElementEntity;

public class AskReplyEntity extends BaseElementEntity<String> {

	private AskReplyStrEntity datastr;

	public AskReplyStrEntity getDatastr() {
		return datastr;
	}

	public void setDatastr(AskReplyStrEntity datastr) {
		this.datastr = datastr;
	}

}
