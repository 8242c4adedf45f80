/*
 * Holds one item list that setItems refills in place, so references from getItems stay current;
 * null or empty input leaves the list unchanged.
 */
package com.lorvelia.media.selectpic.data;

import java.util.ArrayList;
import java.util.List;

public class ListStore<T> {

	private List<T> items = new ArrayList<T>();

	public List tags = new ArrayList();

	public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> items) {
		if (items != null && items.size() > 0) {
			this.items.clear();
			this.items.addAll(items);
		}
	}

}
