/*
 * Feeds an ExpandableListView from a list of header titles and a map from each title to its child
 * titles, building rows from the list_group and list_item layouts. Group rows get a 1-based number
 * badge tinted from a rotating palette, a bold title, and a background that depends on whether the
 * group is expanded. Child rows show their text and play an animation each time they are bound.
 * Expanding a group collapses the group expanded before it, using a position kept in a static
 * field of Animation and the ExpandableListView passed to the constructor.
 */
package learn.java.programming;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class TutorialExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List _listDataHeader; // header titles
    //For group indicator color
    int[] colors = new int[]{
            Color.parseColor("#ff1744"),
            Color.parseColor("#64dd17"),
            Color.parseColor("#ff6d00"),
            Color.parseColor("#3d5afe"),
            Color.parseColor("#d500f9"),
            Color.parseColor("#ffd600"),

    };
    /**
     * Points at the next palette entry. getGroupView wraps it to 0 once it reaches 6 and advances
     * it after each use, so colors rotate with each bind call rather than staying tied to a group
     * position.
     */
    int colorIndex = 0;

    // child data in format of header title, child title
    private HashMap _listDataChild;
    private ExpandableListView listView;
    /**
     * Zero makes getGroupView limit header titles to one line ending in an ellipsis. Other values
     * leave the layout's line settings as they are.
     */
    int singleLine;

    public TutorialExpandableListAdapter(Context context, List listDataHeader,HashMap listChildData, ExpandableListView expandableList, int singleLine) {
        this.context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        listView = expandableList;
        this.singleLine = singleLine;
    }

    /**
     * On API 21 exactly, an AppCompatTextView gets its tint through its own support setter. Every
     * other case, including non-AppCompat views on 21, goes through ViewCompat.
     */
    public static void setTextViewTint(TextView textView, ColorStateList colorStateList) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            if (textView instanceof AppCompatTextView) {
                ((AppCompatTextView) textView).setSupportBackgroundTintList(colorStateList);
            } else {
                ViewCompat.setBackgroundTintList(textView, colorStateList);
            }
        } else {
            ViewCompat.setBackgroundTintList(textView, colorStateList);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Uses the header title as the map key, so every header in the list needs a child list in
        // the map. A missing key yields null and the call throws, as it does for an out-of-range
        // child index.
        return ((List) this._listDataChild.get(this._listDataHeader.get(groupPosition)))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids repeat across groups (the first child of every group is 0), which matches
        // hasStableIds reporting false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);
        // A fresh animation is loaded and started on every bind, so rows animate again whenever
        // they are shown or recycled back on screen.
        android.view.animation.Animation animation= AnimationUtils.loadAnimation(context,R.anim.list_child_anim);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent. Recycled rows skip inflation and only receive new text.
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }

        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.lblListItem);

        txtListChild.setText(childText);
        convertView.startAnimation(animation);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((List) this._listDataChild.get(this._listDataHeader.get(groupPosition)))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        String headerTitle = (String) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }
        View img = convertView
                .findViewById(R.id.img);
        TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
        TextView tvItemSn = (TextView) convertView.findViewById(R.id.tv_item_sn);
        if(colorIndex>=6){
            colorIndex=0;
        }
        // The tint goes on the number badge, whose text is the 1-based position; for example,
        // groupPosition 0 shows "1".
        setTextViewTint(tvItemSn, ColorStateList.valueOf(colors[colorIndex]));
        colorIndex++;
        tvItemSn.setText((groupPosition+1)+"");
        //Setting title
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);
        if(singleLine==0) { // for single line title
            lblListHeader.setMaxLines(1);
            lblListHeader.setEllipsize(TextUtils.TruncateAt.END);
        }
        // Both states set the same text color, and only the background differs. Both branches set
        // it so that a recycled view never keeps the other state's background.
        if(isExpanded){
            convertView.setBackgroundColor(Color.parseColor("#eeeeee"));
            lblListHeader.setTextColor(Color.parseColor("#000000")); // text color
        }else {
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            lblListHeader.setTextColor(Color.parseColor("#000000")); // text color
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Collapses the group recorded at the previous expansion before recording the new one, so
        // opening a group closes the one opened before it. The position lives in a static field on
        // Animation, not in this adapter instance.
        if (groupPosition != Animation.lastExpandedGroupPosition) {
            listView.collapseGroup(Animation.lastExpandedGroupPosition);
        }
        super.onGroupExpanded(groupPosition);
        Animation.lastExpandedGroupPosition = groupPosition;
    }
}
