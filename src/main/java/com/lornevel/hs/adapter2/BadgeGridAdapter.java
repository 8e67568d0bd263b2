/*
 * Supplies grid cells through the ItemProvider interface, built from maps that XmlSectionParser
 * reads out of an XML resource for a given type string. Each map is read by the keys "logo",
 * "title", "id" and "badge". setBadge writes a badge value into a map, and getView, called later,
 * turns it into a shown or hidden label over the logo. Each getView call inflates a fresh cell
 * from layoutRes, so setLayoutRes affects only cells built after it.
 */
package com.lornevel.hs.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.badge.widget.BadgeLabel;
import com.lornevel.hs.R;
import com.lornevel.hs.util.XmlSectionParser;
import com.lornevel.hs.view.ItemProvider;

import java.util.HashMap;
import java.util.List;

public class BadgeGridAdapter implements ItemProvider {

    private int layoutRes = R.layout.cell_gridlayout;
    private LayoutInflater inflater;
    private Context context;
    private List<HashMap<String, String>> items;

    public BadgeGridAdapter(Context context, int xmlResId, String type) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // getCount treats a null parse result as an empty grid.
        items = XmlSectionParser.parseElements(context, xmlResId, type);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /**
     * Stores the badge under "badge" in the map at position. Removing and re-adding the same map
     * at the same index leaves the order unchanged. An index outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public void setBadge(String badge, int position) {
        HashMap<String, String> item = items.get(position);
        item.put("badge", badge);
        items.remove(position);
        items.add(position, item);
    }

    @Override
    public View getView(int position) {
        View convertView = inflater.inflate(layoutRes, null);;
        HashMap<String, String> item = items.get(position);
        ImageView logo = (ImageView) convertView.findViewById(R.id.ivLogo);
        // The logo string is a drawable name, resolved to an id through getIdentifier. It is
        // skipped only when it is exactly "".
        if (!"".equals(item.get("logo"))) {
            logo.setImageResource(context.getResources().getIdentifier(item.get("logo"), "drawable", context.getPackageName()));
        }
        String badge = item.get("badge");
        // show badge
        BadgeLabel badgeView = new BadgeLabel(context, logo);
        badgeView.setBadgePosition(2);
        // Null, "" and "0" all mean no badge, so "0" hides the label while "3" shows a label
        // reading "3".
        if (badge == null || "".equals(badge) || "0".equals(badge)) {
            // hide badge
            badgeView.setText("");
            badgeView.hide();
        } else {
            badgeView.setText(item.get("badge"));
            badgeView.show();
        }
        TextView title = (TextView) convertView.findViewById(R.id.tvTitle);
        title.setText(item.get("title"));
        // getTag() on this cell returns the entry's "id" string, not a holder.
        convertView.setTag(item.get("id"));
        return convertView;
    }
}
