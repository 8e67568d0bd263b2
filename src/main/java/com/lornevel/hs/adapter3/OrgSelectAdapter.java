/*
 * Binds organisations to recycled checkbox rows and ticks each row whose org id appears in the
 * list given to setCheckedOrgs. Clicks on the checkbox and on the extra text go to small listener
 * objects that carry the row position back to the adapter's listeners.
 */
package com.lornevel.hs.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.OgrBeen;
import com.lornevel.hs.holder.CheckableTextHolder;

import java.util.List;

public class OrgSelectAdapter extends BaseListAdapter<OgrBeen> {

    /**
     * Orgs to show ticked, matched by org id, so a different object with an equal id still counts;
     * null or empty ticks nothing.
     */
    private List<OgrBeen> checkedOrgs;

    public OrgSelectAdapter(Context context) {
        super(context);
    }

    public void setCheckedOrgs(List<OgrBeen> users){
        this.checkedOrgs=users;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CheckableTextHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.wxt_orgselect_listitem, null);
            // The holder is stored as the view's tag so a recycled view skips the findViewById
            // lookups.
            holder = new CheckableTextHolder();
            holder.checkBox2 = (CheckBox) convertView.findViewById(R.id.cbOrgName);
            holder.title = (TextView) convertView.findViewById(R.id.tvOrgName);
            holder.summary = (TextView) convertView.findViewById(R.id.tvOrgId);
            holder.extra = (TextView) convertView.findViewById(R.id.tvUserSelectInfo);
            convertView.setTag(holder);
        } else
        {
            holder = (CheckableTextHolder) convertView.getTag();
        }
        OgrBeen org = items.get(position);

        if (checkedOrgs!=null&&checkedOrgs.size()>0) {
            // The box is cleared first because a recycled row may still be ticked for its previous
            // org; any matching id then ticks it, and a duplicate entry just ticks it again.
            holder.checkBox2.setChecked(false);
            for (int i = 0; i < checkedOrgs.size(); i++) {
                //如果当前组织orgid等于被勾选组织orgid，证明这部分组织需要加上对勾
                if (org.getOrgid().equals(checkedOrgs.get(i).getOrgid())) {
                    holder.checkBox2.setChecked(true);
                }
            }
        }else{
            holder.checkBox2.setChecked(false);
        }
        holder.label = org.getOrgid();
        holder.text = org.getOrgid();

        holder.checkBox2.setText(org.getName());
        holder.title.setText(org.getName());
        holder.summary.setText(org.getOrgid());

        // New listeners are made on every bind so a recycled view reports its current position,
        // not the one it was created for.
        holder.extra.setOnClickListener(new OrgItemClickListener(this, position));

        holder.checkBox2.setOnClickListener(new OrgCheckBoxClickListener(this, position));
        return convertView;
    }
}
