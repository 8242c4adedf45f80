/*
 * Opens TAskDetailActivity for the tapped ask and clears that item's unread count. The same count
 * is subtracted from the logged-in user's totals, and UserManager is told the user changed so that
 * listening screens refresh. The handling depends on the owner fragment's askType.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelia.design.netsdk.entity.ask.TAskItem;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.ask.TAskDetailActivity;

class AskItemClickListener implements AdapterView.OnItemClickListener {

	final AskListFragment owner;

	AskItemClickListener(AskListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(view.getContext(), TAskDetailActivity.class);
		//因为头的原因所以减一
		TAskItem item = (TAskItem) owner.loader.getItems().get(position-1);
		intent.putExtra("ASK_ID", item.getId());

		// For "ask", the subtraction happens only when the item has unread answers. For example, a
		// user total of 5 and an item count of 2 leave 3. "imgAsk" always subtracts and also calls
		// syncImgAskNum. "answer" changes no counts.
		if ("ask".equals(owner.askType)) {
			if (item.getNewAskNum() > 0) {
				TUser user = UserManager.getInstance().getUser();
				user.setNewAskNum(user.getNewAskNum() - item.getNewAskNum());
				item.setNewAskNum(0);
				owner.adapter.notifyDataSetChanged();
				UserManager.getInstance().notifyUserChanged();
			}
		} else if ("imgAsk".equals(owner.askType)) {

			TUser user = UserManager.getInstance().getUser();
			user.setNewImgAskNum(user.getNewImgAskNum() - item.getNewAskNum());
			item.setNewAskNum(0);
			owner.adapter.notifyDataSetChanged();
			UserManager.getInstance().syncImgAskNum();
			UserManager.getInstance().notifyUserChanged();
		}
		owner.startActivity(intent);
	}
}
