/*
 * Makes the city list open one group at a time. The activity's tag field holds the open group's
 * position, or -1 when no group is open, and each tap moves the list and tag together.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;
import android.widget.ExpandableListView;

class AllCityGroupClickListener implements ExpandableListView.OnGroupClickListener{
    final TAllCityListActivity activity;

    AllCityGroupClickListener(TAllCityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // With nothing open, the tapped group expands and is scrolled to.
        if (activity.tag == -1) {
            activity.expandableListView.expandGroup(groupPosition);
            activity.expandableListView.setSelectedGroup(groupPosition);
            activity.tag = groupPosition;
        } else if (activity.tag == groupPosition) {
            activity.expandableListView.collapseGroup(activity.tag);
            activity.tag = -1;
        } else {
            activity.expandableListView.collapseGroup(activity.tag);
            activity.expandableListView.expandGroup(groupPosition);
            activity.expandableListView.setSelectedGroup(groupPosition);
            activity.tag = groupPosition;
        }
        // Returning true consumes the tap, so the list's own expand and collapse does not undo
        // these changes.
        return true;
    }
}
