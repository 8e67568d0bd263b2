/*
 * Turns a list of teacher beans into alphabetical index sections. sortData runs from the base
 * constructor, sets each bean's pinyin from its real name and sorts by it. buildSections then
 * filters the sorted beans and buckets them by the upper-cased first pinyin letter. Sections (the
 * titles) and groups (the bean lists) are kept at matching positions, so the same index addresses
 * a title and its teachers.
 */
package com.lornevel.hs.event;

import com.lornevel.hs.bean.TeacherBean;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.util.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TeacherSection extends SectionBase<TeacherBean, GroupBean> {
    public TeacherSection(List<TeacherBean> source) {
        super(source);
    }

    @Override
    public void sortData() {
        for (int i = 0; i < source.size(); i++) {
            // Pinyin must be set on every bean before the sort, because the comparator compares
            // only that field.
            source.get(i).setPyRealname(PinyinHelper.toPinyin(source.get(i).getRealname()));
        }
        Collections.sort(source, new TeacherPinyinComparator(this));
    }

    @Override
    public void buildSections() {
        clearSections();
	    HashMap<String, List<TeacherBean>> map = new HashMap<String, List<TeacherBean>>();
	    char firstChar;
        String groupTitle;
        for (TeacherBean bean : source) {
            // A null or empty filter keeps everything. Otherwise the filter, lower-cased by
            // setFilter, is matched case-sensitively as a substring of the real name or the
            // pinyin.
            if(filter == null || "".equals(filter) || bean.getRealname().contains(filter) || bean.getPyRealname().contains(filter)){

                if (bean.getPyRealname().length() > 0) {
                    firstChar = bean.getPyRealname().charAt(0);
                } else {
                    firstChar = '#';
                }

                // Empty pinyin and non-letter first characters, such as digits, all go into the
                // '#' group.
                if (!Character.isLetter(firstChar)) {
                    firstChar = '#';
                }

                // Upper-casing puts 'z' and 'Z' in a single group titled "Z".
                groupTitle = String.valueOf(firstChar).toUpperCase();

                if (map.get(groupTitle) == null) {
                    List<TeacherBean> list = new ArrayList<TeacherBean>();
                    list.add(bean);
                    map.put(groupTitle, list)   ;

                    GroupBean group = new GroupBean();
                    // The index equals the group's position in both sections and groups.
                    group.setIndex(sections.size());
                    group.setTitle(groupTitle);
                    sections.add(group);
                } else {
                    map.get(groupTitle).add(bean);
                }
            }
        }

        // converting hashmap with list to list of lists
        for (GroupBean group : sections) {
            groups.add(map.get(group.getTitle()));
        }
    }
}
