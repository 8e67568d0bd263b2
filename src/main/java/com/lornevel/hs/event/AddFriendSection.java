/*
 * Turns a list of friend beans into alphabetical index sections. The base constructor calls
 * sortData, which fills each bean's pinyin nickname from its real name and sorts by it.
 * buildSections then walks the sorted list, keeps the beans that pass the filter, and buckets them
 * by first pinyin character. The result is two lists kept in the same order: sections holds the
 * titles and groups holds the bean lists.
 */
package com.lornevel.hs.event;

import com.lornevel.hs.bean.AddFriendBean;
import com.lornevel.hs.bean.sys.GroupBean;
import com.lornevel.hs.util.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AddFriendSection extends SectionBase<AddFriendBean, GroupBean> {
    public AddFriendSection(List<AddFriendBean> source) {
        super(source);
    }

    @Override
    public void sortData() {
        // Every bean must have its pinyin set before sorting, because the comparator reads only
        // that field.
        for (int i = 0; i < source.size(); i++) {
            source.get(i).setPyNickname(PinyinHelper.toPinyin(source.get(i).getRealname()));
        }
        Collections.sort(source, new AddFriendPinyinComparator(this));
    }

    @Override
    public void buildSections() {
        clearSections();
        HashMap<String, List<AddFriendBean>> map = new HashMap<String, List<AddFriendBean>>();
        char firstChar;
        String groupTitle;
        for (AddFriendBean bean : source) {
            // A null or empty filter keeps every bean. Otherwise this is a case-sensitive
            // substring test of the filter, already lower-cased by setFilter, against the real
            // name or the pinyin.
            if(filter == null || "".equals(filter) || bean.getRealname().contains(filter) || bean.getPyNickname().contains(filter)){

                if (bean.getPyNickname().length() > 0) {
                    firstChar = bean.getPyNickname().charAt(0);
                } else {
                    firstChar = '#';
                }

                // Empty pinyin and any first character that is not a letter, such as a digit or a
                // space, share the '#' bucket.
                if (!Character.isLetter(firstChar)) {
                    firstChar = '#';
                }

                // The letter is not upper-cased here, so 'a' and 'A' would become two separate
                // groups.
                groupTitle = String.valueOf(firstChar);

                if (map.get(groupTitle) == null) {
                    List<AddFriendBean> list = new ArrayList<AddFriendBean>();
                    list.add(bean);
                    map.put(groupTitle, list)   ;

                    GroupBean group = new GroupBean();
                    // The index is the position the new group takes in sections, which is also its
                    // position in groups.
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
