/*
 * Adapts a list of group titles and a map from each title to its child strings into an Android
 * expandable list. Each group and each child is drawn as a single-line text row from the
 * platform's built-in layouts. Counts and items are looked up on demand through the group's title.
 * The map must therefore hold a list for every title in groupList, or the lookups fail when the
 * list asks for children. Rows go through one helper that inflates a layout only when the list
 * offers no view to reuse.
 */
package app.reading.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Shows the groups in groupList order, each with the children that childList holds under the
 * group's title.
 */
public class DownloadExpandableAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<String> groupList;
    private final Map<String, List<String>> childList;
    /**
     * The list the fragment built: 0 empty, 1 Old Testament, 2 New Testament, 3 deuterocanonical
     * books, 4 prayers.
     */
    private final int type;

    public DownloadExpandableAdapter(Context context, List<String> groupList,
                                     Map<String, List<String>> childList, int type) {
        this.context = context;
        this.groupList = groupList;
        this.childList = childList;
        this.type = type;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // If a title in groupList has no entry in childList, get returns null and this line throws
        // a NullPointerException.
        return childList.get(groupList.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return childList.get(groupList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they change whenever the lists change; hasStableIds returns
        // false so the list does not rely on them.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Children in different groups get the same id here, since only childPosition is used.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition), convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // A child must be selectable for a tap on it to reach the OnChildClickListener.
        return true;
    }

    /**
     * A recycled convertView came from the same layout, because groups and children are separate
     * view types. So android.R.id.text1 is present in both the fresh and the reused case.
     * Inflating with attachToRoot false gives the row its layout parameters from parent but leaves
     * adding it to the list.
     */
    private View row(int layout, String text, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
        return convertView;
    }
}
