/*
 * Click listener holding the PreviewFragment it was created for; the fragment attaches it to its
 * delete view.
 */
package com.lorvelia.media.selectpic;

import android.view.View;

class DeleteClickListener implements View.OnClickListener
	{
		final   PreviewFragment fragment;

		DeleteClickListener(PreviewFragment  fragment)
		{
			this.fragment=fragment;
		}

		@Override
		public void onClick(View view) {

		}
	}
