/*
 * Builds a three-row picker: a tab row at position 0, cert and clear buttons at position 2, and at
 * any other position buttons for the organisations of items entry 1, wrapped by estimated width.
 * Every button sends its click to the hosting WxtUserGroupSelectActivity. After each build of the
 * middle row, the new buttons are handed to that activity through setXsBts.
 */
package com.lornevel.hs.adapter3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.wxt.WxtUserGroupSelectActivity;
import com.lornevel.hs.bean.OgrBeen;
import com.lornevel.hs.bean.OgrListBeen;
import com.lornevel.hs.bean.UserGroupBean;

import java.util.ArrayList;
import java.util.List;

public class XsGroupAdapter extends BaseListAdapter<OgrListBeen> {

    /**
     * The buttons of the middle row as last built, in display order. The list is handed to the
     * activity after each build.
     */
    private List<Button> buttons=new ArrayList<>();
    /**
     * Multiplier for the width estimate: 40*scale of padding per button plus 18*scale per
     * character, with 54*scale for the text of "all".
     */
    private float scale;
    /**
     * Estimated width beyond which the current line of buttons is closed and the next begins.
     */
    private int maxWidth;

    public XsGroupAdapter(Context context) {
        super(context);
    }

    public void setSizes(float scale,int maxWidth){
        this.scale=scale;
        this.maxWidth=maxWidth;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        //第一行tab
        if (position == 0) {
            // Each call inflates a fresh view and ignores convertView.
            view = inflater.inflate(R.layout.wxt_xs_first_listitem, null);
        }
        //最后一行按钮
        else if (position == 2) {
            // The action row is fixed at position 2, which makes the adapter expect three items.
            view = inflater.inflate(R.layout.wxt_xs_last_listitem, null);

            UserGroupBean ugb=new UserGroupBean();
            ugb.setType(4);
            ugb.setName("cert");
            view.findViewById(R.id.btXsCer).setTag(ugb);
            // The context must be WxtUserGroupSelectActivity or this cast throws
            // ClassCastException.
            view.findViewById(R.id.btXsCer).setOnClickListener((WxtUserGroupSelectActivity) context);

            UserGroupBean ugb2=new UserGroupBean();
            ugb2.setType(5);
            ugb2.setName("clear");
            view.findViewById(R.id.btXsClear).setTag(ugb2);
            view.findViewById(R.id.btXsClear).setOnClickListener((WxtUserGroupSelectActivity) context);
        }
        //中间部分
        else {
            view = inflater.inflate(R.layout.wxt_xs_content_listitem, null);
            LinearLayout container=(LinearLayout)view.findViewById(R.id.container);

            // Always reads entry 1 whatever the position, so every middle position draws the same
            // organisations.
            List<OgrBeen> ogrBeens=items.get(1).getOgrBeens();
            // A redraw builds the row again; the buttons of the earlier build are off screen.
            buttons.clear();
            LinearLayout ll=new LinearLayout(context);
            LinearLayout.LayoutParams containerLp=new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams textLp=new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            textLp.leftMargin=20;//按钮之间间隔为20px

            float totalWidth=0;
            for(int i=0;i<ogrBeens.size()+1;i++){
                Button bt=new Button(context);
                bt.setTextSize(18);
                bt.setBackgroundColor(Color.WHITE);

                UserGroupBean ugb=new UserGroupBean();
                if(i==0){
                    bt.setText(context.getString(R.string.label_all));
                    ugb.setType(2);
                    ugb.setName("all");
                    // The "all" tag carries only type 2 and its name, with no org id.
                    bt.setTag(ugb);

                    //计算宽度
                    totalWidth+=40*scale+54*scale;
                } else{
                    String orgname=ogrBeens.get(i-1).getName();
                    bt.setText(orgname);
                    ugb.setType(3);
                    ugb.setName(ogrBeens.get(i-1).getOrgid());
                    bt.setTag(ugb);

                    // With scale 2, a three-letter name adds 80+108=188 to the running total.
                    totalWidth+=40*scale+orgname.length()*18*scale;
                }
                bt.setOnClickListener((WxtUserGroupSelectActivity) context);

                // With scale 2 and maxWidth 400: "all" gives 188 and a three-letter name brings
                // the total to 376. A second three-letter name would reach 564 > 400, so the line
                // is attached and that button starts a new one at 188.
                if(totalWidth>maxWidth) {
                    container.addView(ll, containerLp);
                    ll=new LinearLayout(context);

                    String orgname=ogrBeens.get(i-1).getName();
                    totalWidth=40*scale+orgname.length()*18*scale;
                }
                ll.addView(bt,textLp);
                //将最后一行加上
                if(i==ogrBeens.size()){
                    container.addView(ll, containerLp);
                }



                // Buttons are collected in creation order, "all" first, and the whole list is
                // handed to the activity after the loop.
                buttons.add(bt);
            }

            ((WxtUserGroupSelectActivity) context).setXsBts(buttons);
        }

        return view;
    }


}
