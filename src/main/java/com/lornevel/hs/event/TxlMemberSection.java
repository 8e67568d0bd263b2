/*
 * Groups contact members by their group name, keeping the order of the source list because
 * sortData does nothing. buildSections ignores the filter and adds one section per distinct name,
 * in the order each name first appears. It also builds a member list at the same position, so
 * members with the same name join one group even when they are not next to each other.
 */
package com.lornevel.hs.event;

import com.lornevel.hs.bean.TxlMemberBean;
import com.lornevel.hs.bean.sys.GroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TxlMemberSection extends SectionBase<TxlMemberBean, GroupBean> {

    public TxlMemberSection(List<TxlMemberBean> source) {
        super(source);
    }

    @Override
    public void sortData() {
    }

    @Override
    public void buildSections() {
        clearSections();
        HashMap<String, List<TxlMemberBean>> map = new HashMap<String, List<TxlMemberBean>>();

        String groupTitle;
        groupTitle = null;
        TxlMemberBean bean = null;
        for (int i = 0; i < source.size(); i++) {
            // HashMap accepts a null key, so members with no group name are collected into one
            // group whose title is null.
            bean = source.get(i);

            groupTitle = bean.getGname();

            if (map.get(groupTitle) == null) {
                List<TxlMemberBean> list = new ArrayList<TxlMemberBean>();
                list.add(bean);
                map.put(groupTitle, list)   ;

                GroupBean group = new GroupBean();
                group.setTitle(groupTitle);
                // The group's id comes from the first member seen with this name; later members
                // with the same name do not change it. No index is set here, unlike the
                // letter-based sections.
                group.setId(bean.getGid());
                sections.add(group);
            } else {
                map.get(groupTitle).add(bean);
            }

        }
        // converting hashmap with list to list of lists
        for (int i = 0; i < sections.size(); i++) {
            groupTitle = sections.get(i).getTitle();
            if(this.groups == null){
                this.groups = new ArrayList<List<TxlMemberBean>>();
            }
            groups.add(map.get(groupTitle));
        }
    }
}
