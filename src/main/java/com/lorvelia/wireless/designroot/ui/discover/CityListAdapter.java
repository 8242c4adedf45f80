/*
 * Feeds an expandable list in which each group row is one TagItem and each group has exactly one
 * child row: a grid of that group's tags. Group rows show the key and title, and change the arrow
 * and text colour with the expansion state. The child row builds a CityAdapter over the group's
 * tags and attaches a CityClickListener that carries the group index. That listener reads this
 * adapter's activity and provinces fields back when a cell is tapped. The provinces list is held
 * by reference, so it must not change size while the list is on screen.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.ui.discover.tag.TagItem;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.TMGridView;

import java.util.List;

class CityListAdapter extends BaseExpandableListAdapter {

    /**
     * CityClickListener reads this activity to put the picked values on its intent and close it.
     */
    final TAllCityListActivity activity;
    /**
     * The constructor takes a raw List and stores it unchecked. Every element must be a TagItem,
     * or the implicit cast in getGroupView fails.
     */
    List<TagItem> provinces;

    CityListAdapter(TAllCityListActivity activity, List provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    @Override
    public int getGroupCount() {
        return provinces.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // There is always exactly one child, because a group's whole tag set is laid out as one
        // grid row rather than one row per tag.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        if (convertView != null) {
            // A recycled view carries the GroupHolder that was set as its tag when it was
            // inflated, so findViewById runs only once per view.
            groupHolder = (GroupHolder) convertView.getTag();
        } else {
            convertView = ToolUtil.inflate(R.layout.item_city_type);
            groupHolder = new GroupHolder();
            groupHolder.nameView = (TextView) convertView.findViewById(R.id.city_type_nameView);
            groupHolder.arrowView = (ImageView) convertView.findViewById(R.id.city_type_arrow);
            convertView.setTag(groupHolder);
        }

        TagItem group = provinces.get(groupPosition);
        // The key and title are joined with two spaces, e.g. key "A" and title "Anhui" become "A
        // Anhui".
        groupHolder.nameView.setText(group.getKey() + "  " + group.getTitle());
        // Both branches set the arrow and the colour, so a recycled row never keeps the previous
        // group's state: expanded shows the up arrow with red text, collapsed shows the down arrow
        // with grey text.
        if (isExpanded) {
            groupHolder.arrowView.setImageResource(R.drawable.arrow_up);
            groupHolder.nameView.setTextColor(0xffdf3031);
        } else {
            groupHolder.arrowView.setImageResource(R.drawable.arrow_down);
            groupHolder.nameView.setTextColor(0xff666666);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GridHolder gridHolder;

        if (convertView != null) {
            gridHolder = (GridHolder) convertView.getTag();
        } else {
            convertView = ToolUtil.inflate(R.layout.item_group);
            TMGridView gridView = (TMGridView) convertView.findViewById(R.id.item_gridview);
            gridHolder = new GridHolder();
            gridHolder.gridView = gridView;
            convertView.setTag(gridHolder);
        }

        // The adapter and listener are rebuilt on every bind because a recycled grid may have
        // shown another group. The listener captures groupPosition so that a tap maps back to
        // provinces.get(groupPosition).tags.
        CityAdapter cityAdapter = new CityAdapter(activity, provinces.get(groupPosition).tags);
        gridHolder.gridView.setAdapter(cityAdapter);
        gridHolder.gridView.setOnItemClickListener(new CityClickListener(this,groupPosition));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


}
