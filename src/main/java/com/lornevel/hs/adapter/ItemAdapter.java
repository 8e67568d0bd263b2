/*
 * Binds label-and-value rows under GroupBean headers. Each ItemBean child shows an optional
 * drawable icon, a label, and either a text value or a switch. Data comes in only through setData,
 * because loadData does nothing here and createModel returns null, so no section model is ever
 * built. Row taps and switch changes reach childClickListener and switchListener through helper
 * listener classes.
 */
package com.lornevel.hs.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.bean.sys.ItemBean;
import com.lornevel.hs.holder.SwitchItemHolder;
import com.lornevel.hs.event.SectionBase;

import java.util.List;

public class ItemAdapter extends BaseGroupAdapter<ItemBean, GroupBean, SectionBase> {

	public ItemAdapter(Context context) {
		super(context);
	}

	@Override
	public void loadData(List<ItemBean> items) {
		// Item这一层不需要索引
	}

	@Override
	protected SectionBase createModel(List<ItemBean> models) {
	    return null;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
	    SwitchItemHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_item, null);
			holder = new SwitchItemHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.ivLogo);
            holder.title = (TextView) convertView.findViewById(R.id.tvLabel);
            holder.detail = (TextView) convertView.findViewById(R.id.tvValue);
            holder.toggle = (Switch) convertView.findViewById(R.id.sOn);
		} else {
			holder = (SwitchItemHolder) convertView.getTag();
		}

		final ItemBean item = children.get(groupPosition).get(childPosition);

        holder.position = groupPosition;
        holder.label = item.getId();
        // An empty logo hides the icon. Otherwise the logo is looked up as a drawable name in this
        // app's package; a name with no match gives id 0, which clears the image.
        if(!"".equals(item.getLogo())){
            int icon_id = context.getResources().getIdentifier(item.getLogo(), "drawable", context.getPackageName());
            holder.icon.setImageResource(icon_id);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.title.setText(item.getLabel());
        // A recycled row may still carry the previous row's switch listener: it is dropped before
        // the checked state is set, so binding reports no change.
        holder.toggle.setOnCheckedChangeListener(null);

		// Kind "switch" shows the toggle, checked only when the value is exactly "true", and makes
		// the detail invisible so it still takes up space. Any other kind shows the value as text
		// and removes the toggle.
		if("switch".equals(item.getKind())){
			holder.detail.setVisibility(View.INVISIBLE);
			holder.toggle.setChecked("true".equals(item.getValue()));
			// The toggle's tag carries the item id, because switchListener receives only the
			// button and must identify the row from it.
			holder.toggle.setTag(holder.label);
			holder.toggle.setVisibility(View.VISIBLE);
			// The listener is attached after setChecked, so binding the state does not trigger it.
			holder.toggle.setOnCheckedChangeListener(new ItemSwitchClickListener(this));
		} else {
			holder.detail.setText(item.getValue());
			holder.detail.setVisibility(View.VISIBLE);
			holder.toggle.setVisibility(View.GONE);
		}

		// The tag is set after binding on every call, which also gives a newly inflated view its
		// holder.
		convertView.setOnClickListener(new ItemClickListener(this, groupPosition, childPosition));
		convertView.setTag(holder);
		return convertView;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_header, null);
		}

		final GroupBean group = groups.get(groupPosition);
		final TextView headTitle = (TextView) convertView.findViewById(R.id.tvHeadTitle);
		headTitle.setText(group.getTitle());
		// The header's tag holds the group's index as an Integer, not a view holder.
		convertView.setTag(Integer.valueOf(group.getIndex()));

		return convertView;
	}

    /**
     * Read by ItemSwitchClickListener on every state change; while it is null, changes are
     * ignored.
     */
    public OnItemSwitchListener switchListener;

    public void setSwitchListener(OnItemSwitchListener listener) {
        switchListener = listener;
    }

}
