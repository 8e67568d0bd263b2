/*
 * Builds the rows of an organisation picker. Position 0 is a tab row for two modes and the last
 * position holds two action buttons. Every row between them lays out one button per organisation
 * of its OgrListBeen and wraps onto new lines by an estimated width. Each button carries a
 * UserGroupBean tag and sends its click to the owner fragment. Set the sizes, the selection lists
 * and the mode before the list draws, because getView reads them on every call.
 */
package com.lornevel.hs.adapter3;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.OgrBeen;
import com.lornevel.hs.bean.OgrListBeen;
import com.lornevel.hs.bean.UserGroupBean;

import java.util.ArrayList;
import java.util.List;

public class OrgGroupAdapter extends BaseListAdapter<OgrListBeen> {

    /**
     * Multiplier for the width estimate; while it and maxWidth keep their zero defaults, no line
     * ever wraps.
     */
    private float scale;
    /**
     * Estimated width beyond which the current line of buttons is closed and a new one started.
     */
    private int maxWidth;
    /**
     * Org ids drawn in the main colour while mode is 1; setSelection stores the caller's list
     * reference itself.
     */
    private List<String>selectedOrgIds=new ArrayList<>();
    /**
     * Org ids drawn in the main colour while mode is 2.
     */
    private List<String>selectedOrgIds2=new ArrayList<>();
    /**
     * 1 or 2 picks the highlighted tab and which selection list colours the buttons; any other
     * value highlights neither.
     */
    private int mode=1;
    private Fragment owner;

    /**
     * The owner fragment must implement View.OnClickListener. Every button listener is cast to it,
     * so any other fragment throws ClassCastException on the first getView.
     */
    public OrgGroupAdapter(Context context,Fragment ower){
        super(context);
        this.owner=ower;
    }

    public void setSizes(float scale,int maxWidth){
        this.scale=scale;
        this.maxWidth=maxWidth;
    }

    public void setSelection(List<String>selectedOrgIds,List<String>selectedOrgIds2){
        this.selectedOrgIds=selectedOrgIds;
        this.selectedOrgIds2=selectedOrgIds2;
    }

    public void setMode(int mode){
        this.mode=mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        //第一行tab
        if (position == 0) {
            // Each call inflates a fresh view and ignores convertView, so nothing from an earlier
            // row carries over.
            view = inflater.inflate(R.layout.wxt_js_first_listitem, null);

            if (mode == 1) {
                view.findViewById(R.id.imjsGroup).setBackgroundColor(context.getResources().getColor(R.color.c_main));
                view.findViewById(R.id.imxsGroup).setBackgroundColor(Color.WHITE);
            }
            if (mode == 2) {
                view.findViewById(R.id.imxsGroup).setBackgroundColor(context.getResources().getColor(R.color.c_main));
                view.findViewById(R.id.imjsGroup).setBackgroundColor(Color.WHITE);
            }

            view.findViewById(R.id.btjsGroup).setOnClickListener((View.OnClickListener) owner);
            view.findViewById(R.id.btxsGroup).setOnClickListener((View.OnClickListener) owner);
        }
        //最后一行
        else if (position == items.size() - 1) {
            view = inflater.inflate(R.layout.wxt_xs_last_listitem, null);

            // The two action buttons share one listener, so their tags differ: type 4 named "cert"
            // and type 5 named "clear".
            UserGroupBean ugb=new UserGroupBean();
            ugb.setType(4);
            ugb.setName("cert");
            view.findViewById(R.id.btXsCer).setTag(ugb);
            view.findViewById(R.id.btXsCer).setOnClickListener((View.OnClickListener) owner);

            UserGroupBean ugb2=new UserGroupBean();
            ugb2.setType(5);
            ugb2.setName("clear");
            view.findViewById(R.id.btXsClear).setTag(ugb2);
            view.findViewById(R.id.btXsClear).setOnClickListener((View.OnClickListener) owner);
        }
        //中间部分
        else {
            view = inflater.inflate(R.layout.wxt_js_content_listitem, null);
            final TextView tv=(TextView)view.findViewById(R.id.orgName);
            tv.setText(items.get(position).getName());
            LinearLayout container=(LinearLayout)view.findViewById(R.id.container);

            List<OgrBeen> ogrBeens=items.get(position).getOgrBeens();
            LinearLayout ll=new LinearLayout(context);
            LinearLayout.LayoutParams containerLp=new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams textLp=new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            textLp.leftMargin=20;//按钮之间间隔为20px

            float totalWidth=0;
            // The loop runs one step past the list: index 0 is the "all" button and index i draws
            // organisation i-1.
            for(int i=0;i<ogrBeens.size()+1;i++){
                Button bt=new Button(context);
                bt.setTextSize(18);
                bt.setBackgroundColor(Color.WHITE);

                UserGroupBean ugb=new UserGroupBean();
                if(i==0){
                    bt.setText(context.getString(R.string.label_all));
                    ugb.setType(2);
                    ugb.setName("all");
                    // This reads ogrBeens.get(0), so every middle row needs at least one
                    // organisation.
                    ugb.setOrgId(ogrBeens.get(i).getParentid());//所有部门的OrgId传第一个部门的父ID
                    bt.setTag(ugb);

                    //计算宽度
                    totalWidth+=40*scale+54*scale;
                } else{
                    String orgname=ogrBeens.get(i-1).getName();
                    bt.setText(orgname);
                    ugb.setType(3);
                    ugb.setPosition(position);
                    ugb.setName(ogrBeens.get(i-1).getOrgid());
                    ugb.setOrg(ogrBeens.get(i-1));
                    bt.setTag(ugb);
                    // Only the text colour changes; buttons missing from the active mode's list
                    // keep their default colour.
                    if (mode==1){
                        if(selectedOrgIds.contains(ogrBeens.get(i - 1).getOrgid())){
                            bt.setTextColor(context.getResources().getColor(R.color.c_main));
                        }
                    }
                    if (mode==2){
                        if(selectedOrgIds2.contains(ogrBeens.get(i - 1).getOrgid())){
                            bt.setTextColor(context.getResources().getColor(R.color.c_main));
                        }
                    }

                    // Each button is estimated at 40*scale of padding plus 18*scale per character;
                    // with scale 2, a five-letter name adds 80+180=260.
                    totalWidth+=40*scale+orgname.length()*18*scale;
                }
                bt.setOnClickListener((View.OnClickListener) owner);

                // With scale 2 and maxWidth 600: "all" gives 188, a five-letter name brings the
                // total to 448, and a four-letter name adds 224 to reach 672 > 600. The full line
                // goes into the container and the four-letter button starts the next line at 224.
                if(totalWidth>maxWidth) {
                    container.addView(ll, containerLp);
                    ll=new LinearLayout(context);

                    String orgname=ogrBeens.get(i-1).getName();
                    totalWidth=40*scale+orgname.length()*18*scale;
                }
                // The button is added after the wrap check, so when a line overflows it lands on
                // the new line.
                ll.addView(bt,textLp);
                //将最后一行加上
                if(i==ogrBeens.size()){
                    container.addView(ll, containerLp);
                }
            }
        }

        return view;
    }

}
