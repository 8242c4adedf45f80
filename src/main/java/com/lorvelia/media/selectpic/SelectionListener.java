/*
 * Callback told whether the picture being shown is selected.
 */
package com.lorvelia.media.selectpic;

 interface SelectionListener {
	 void onSelectionChanged(boolean isSelected);
}
