package com.lornevel.hs.adapter.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.util.XmlSectionParser;
import com.lornevel.hs.view.ItemProvider;

import java.util.HashMap;
import java.util.List;

/**
 * Grid cells (icon and title) from the elements of an XML resource, each item a map with the keys
 * "logo", "title" and "id". The cell's tag is the item's id.
 */
public class XmlGridAdapter implements ItemProvider {

    private int layoutRes = R.layout.cell_gridlayout;
    private LayoutInflater inflater;
    private Context context;
    private List<HashMap<String, String>> items;

    public XmlGridAdapter(Context context, int xmlResId, String type) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = XmlSectionParser.parseElements(context, xmlResId, type);
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /**
     * The links make one row, so there is a column for each item (at least one).
     */
    public int getColumnCount() {
        return Math.max(1, getCount());
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position) {
        View convertView = inflater.inflate(layoutRes, null);
        HashMap<String, String> item = items.get(position);
        ImageView logo = (ImageView) convertView.findViewById(R.id.ivLogo);
        // "logo" names a drawable resource; an empty or missing name keeps the layout's image.
        String name = item.get("logo");
        if (name != null && !"".equals(name)) {
            logo.setImageResource(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
        }
        TextView title = (TextView) convertView.findViewById(R.id.tvTitle);
        title.setText(item.get("title"));
        convertView.setTag(item.get("id"));
        return convertView;
    }
}
