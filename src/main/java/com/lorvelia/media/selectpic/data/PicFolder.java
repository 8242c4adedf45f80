/*
 * One group of scanned pictures with a name, a count and a selection flag.
 */
package com.lorvelia.media.selectpic.data;

import java.util.ArrayList;
import java.util.List;

public class PicFolder  {

	public String name;
	public int count;
	public List<TPicFile> pics = new ArrayList<TPicFile>();
	public boolean selected;

	public void addPic(TPicFile pic) {
		pics.add(pic);

		count = pics.size();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public List<TPicFile> getPics() {
		return pics;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
