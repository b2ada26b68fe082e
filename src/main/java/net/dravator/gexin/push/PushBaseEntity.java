/*
 * Pairs a code string with a PushChildEntity contents object as plain mutable properties; the
 * setters store whatever is passed, including null.
 */
package net.dravator.gexin.push;

import net.dravator.mainclient.entity.sysconfig.PushChildEntity;

public class PushBaseEntity {
	private String code = "";
	private PushChildEntity contents = null;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public PushChildEntity getContents() {
		return contents;
	}
	public void setContents(PushChildEntity contents) {
		this.contents = contents;
	}
	

}
