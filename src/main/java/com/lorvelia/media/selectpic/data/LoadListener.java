/*
 * Callback pair told when an image scan starts and when it completes.
 */
package com.lorvelia.media.selectpic.data;

public interface LoadListener {
	
	void start();

	void complete();

}
