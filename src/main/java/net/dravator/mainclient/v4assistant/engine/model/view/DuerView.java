/*
 * Base for response views: a subclass fixes its type tag, txt or list, through the constructor.
 */
package net.dravator.mainclient.v4assistant.engine.model.view;

public abstract class DuerView {
	public static final String TYPE_TEXT = "txt";
	public static final String TYPE_LIST = "list";
	
	protected String type = "";

	protected DuerView(String type) {
		this.type = type;

	}

	public String getType() {
		return this.type;
	}
}
