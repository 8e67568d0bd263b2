/*
 * Prepares date labels for a message list shown newest first. sortData runs from the constructor
 * and orders the messages by descending time. buildSections then gives every message one entry,
 * filling in day and month only where the calendar day changes from the previous message. The
 * filter and groups are not used here.
 */
package com.lornevel.hs.event;

import android.content.Context;

import com.lornevel.hs.R;
import com.lornevel.hs.bean.AlbumDateBean;
import com.lornevel.hs.bean.MsgBean;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class MsgDateSection extends SectionBase<MsgBean, AlbumDateBean> {
    private Context context;
    private int lastDay = 0;
    public MsgDateSection(List<MsgBean> source,Context context) {
        super(source);
        this.context = context;
    }

    @Override
    public void sortData() {
        Collections.sort(source, new MsgTimeComparator(this));
    }

    @Override
    public void buildSections() {
        clearSections();
        // Resetting to 0 makes sure the first message always gets a label, since a real date key
        // is never 0.
        lastDay = 0;
        AlbumDateBean store;
        MsgBean bean;
        Calendar calendar;
        for (int i = 0; i < source.size(); i++) {
            bean = source.get(i);
            store  = new AlbumDateBean();

            calendar = Calendar.getInstance();
            // Time is in seconds; multiplying by 1000L gives milliseconds in long arithmetic.
            calendar.setTimeInMillis(bean.getTime() * 1000L);

            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            // Month is zero-based, so month index 11 with day 5 contributes 1105. Because
            // month*100+day stays below 10000, each date gives a distinct key.
            int dayKey = calendar.get(Calendar.YEAR) * 10000 + month * 100 + day;
            // Only a message whose calendar date differs from the previous message's gets a label.
            // Others add a blank entry, so sections stays parallel to source.
            if(lastDay != dayKey){
                lastDay = dayKey;
                String sDay;
                // Pads the day to two digits, so day 7 becomes "07".
                if(day < 10){
                    sDay = "0"+day;
                }else{
                    sDay = ""+day;
                }
                store.setDay(sDay);
                // Adds one so that month index 0 prints as 1, followed by the month label string.
                store.setMonth(((1+month)+context.getString(R.string.label_month)));
            }
            sections.add(store);
        }
    }
}
