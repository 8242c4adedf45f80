/*
 * Opens the detail screen for a tapped question, passing its id under ASK_ID.
 */
package com.lorvelia.wireless.designroot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelia.wireless.designroot.ui.ask.TAskDetailActivity;

class AskItemClickListener implements AdapterView.OnItemClickListener {
    final AskListFragment owner;

    AskItemClickListener(AskListFragment owner) {
        this.owner = owner;

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int positon, long l) {
        // List positions count one row before the items, so position 3 maps to item 2; position 0
        // and clicks on an empty list do nothing.
        if (positon <= 0 || owner.listState.getItems().size() == 0) {
            return;
        }
        Intent intent = new Intent(owner.activity, TAskDetailActivity.class);
        Bundle bundle = new Bundle();

        bundle.putInt("ASK_ID", owner.listState.getItems().get(positon - 1).getId());
        intent.putExtras(bundle);
        owner.startActivity(intent);
    }
}
