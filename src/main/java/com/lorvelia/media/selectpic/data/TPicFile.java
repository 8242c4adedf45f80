/*
 * A File for one scanned image that also carries its media store id, its thumbnail path when one
 * was found, and a selection flag that the preview screens read.
 */
package com.lorvelia.media.selectpic.data;

import java.io.File;
import java.io.Serializable;

public class TPicFile extends File implements Serializable {
	public long id;
	public String thumpath;
	public boolean haselected;

	public TPicFile(String path) {
		super(path);
	}

	public boolean isHaselected() {
		return haselected;
	}

	public void setHaselected(boolean haselected) {
		this.haselected = haselected;
	}

	public String getThumpath() {
		return thumpath;
	}

	public void setThumpath(String thumpath) {
		this.thumpath = thumpath;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

}
