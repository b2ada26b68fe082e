/*
 * Plain bean of a tag's title, count and label; setters store values as given, with no checks, so
 * count may be any int.
 */
package app.media.adapter;

public class TagItem {

	private String title;
	private int count;
	private String label;

	public TagItem() {
	}

	public String getTitle() {
		return title;
	}

	public int getCount() {
		return count;
	}

	public String getLabel() {
		return label;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
