/*
 * List view whose items carry title, image, url and summary strings; the constructor tags it
 * TYPE_LIST.
 */
package net.dravator.mainclient.v4assistant.engine.model.view;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表
 */
public class ListDuerView extends DuerView {
	public List<Item> list = new ArrayList <Item> ();
	
	
	/**
	 * Items are dropped silently if list has been set to null.
	 */
	public void addItem(Item item) {
		if(list!=null) {
			list.add(item);
		}
	}
	
	public ListDuerView() {
		super(TYPE_LIST);
	}
	
	public static class Item {
		public String title;
		public String image;  
		public String url;
		public String summary;  
	}
}
