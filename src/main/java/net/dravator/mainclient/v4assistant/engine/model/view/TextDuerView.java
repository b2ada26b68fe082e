package net.dravator.mainclient.v4assistant.engine.model.view;

/**
 * A text answer of the assistant, with an optional link.
 */
public class TextDuerView extends DuerView {

	private String content;
	private String url;

	public TextDuerView() {
		super(TYPE_TEXT);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
