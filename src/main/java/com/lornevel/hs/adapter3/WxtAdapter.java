/*
 * Lists WxtBean messages, each with a title, a time line and up to four round icons from its
 * pictures. Scheduled messages, marked by istiming "1", show a month-day time plus a label in the
 * main colour; all others show a relative time in the dark text colour. Row clicks and long clicks
 * go through small listener objects that carry the position to the adapter's listeners.
 */
package com.lornevel.hs.adapter3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.PictureBean;
import com.lornevel.hs.bean.WxtBean;
import com.lornevel.hs.holder.BaseRichHolder;
import com.lornevel.hs.util.PhotoLoader;
import com.lornevel.hs.util.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class WxtAdapter extends BaseListAdapter<WxtBean> {
    /**
     * Display density used to turn the 26dp icon size into pixels.
     */
    private float density;

    public WxtAdapter(Context context,float density) {
        super(context);
        this.density=density;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseRichHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.wxt_send_listitem, null);
            holder = new BaseRichHolder();
            holder.subtitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.statusText = (TextView) convertView.findViewById(R.id.tvTime);
            holder.imageContainer=(LinearLayout)convertView.findViewById(R.id.ivType);
            convertView.setTag(holder);
        } else {
            holder = (BaseRichHolder) convertView.getTag();
            // Icons are appended on every bind, so a recycled row is emptied first; without this,
            // icons from earlier messages would pile up.
            holder.imageContainer.removeAllViews();
        }

        WxtBean item = items.get(position);
        holder.label = item.getMid();

        holder.subtitle.setText(item.getTitle());

        //判断当前消息是定时还是即时
        if(!TextUtils.isEmpty(item.getIstiming())){
            if(item.getIstiming().equals("1")){
                holder.statusText.setText(TimeUtils.formatMonthDayTime(item.getTime(),context)+" "+context.getString(R.string.label_time1));
                holder.statusText.setTextColor(context.getResources().getColorStateList(R.color.c_main));
            }else{
                holder.statusText.setText(TimeUtils.formatRelativeOrMonthDay(item.getTime(), context));
                holder.statusText.setTextColor(context.getResources().getColorStateList(R.color.c_text_dark1));
            }
        }else {
            holder.statusText.setText(TimeUtils.formatRelativeOrMonthDay(item.getTime(), context));
            holder.statusText.setTextColor(context.getResources().getColorStateList(R.color.c_text_dark1));
        }

        // New listener objects are made on every bind so a recycled view reports the position it
        // now shows.
        convertView.setOnClickListener(new WxtItemClickListener(this, position));
        convertView.setOnLongClickListener(new WxtItemLongClickListener(this, position));

        //显示最多4个图标
        if (item.getPicture() != null) {
            // Caps the icons at four: six pictures show four, two show two, and a null list shows
            // none.
            int maxNum=4;
            if(maxNum>item.getPicture().size()){
                maxNum=item.getPicture().size();
            }
            //动态添加iv
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int)(26*density),(int)(26*density));
            lp.leftMargin=20;
            for (int m=0;m<maxNum;m++){
                CircleImageView civv=new CircleImageView(context);
                holder.imageContainer.addView(civv,lp);
                // A picture with an empty uri shows the bundled male icon instead of being loaded.
                if (TextUtils.isEmpty(((PictureBean) item.getPicture().get(m)).getUri())){
                    civv.setImageResource(R.drawable.ic_male);
                }else {
                    PhotoLoader.displayMaleAvatar(((PictureBean) item.getPicture().get(m)).getUri(), civv);
                }
            }
        }

        return convertView;
    }

}
