/*
 * Groups tag items with a total count; the total is stored separately and is not derived from the
 * list size.
 */
package app.media.adapter;

import java.util.List;

public class TagGroup {

	private List<TagItem> items;
	private int total;

	public TagGroup() {
	}

	public List<TagItem> getItems() {
		return items;
	}

	public int getTotal() {
		return total;
	}

	public void setItems(List<TagItem> items) {
		this.items = items;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
