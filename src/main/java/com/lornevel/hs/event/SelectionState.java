package com.lornevel.hs.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Maps a group index to the set of selected item indexes. A group key exists only while at least
 * one of its items is selected.
 */
public class SelectionState<T, T2> implements Serializable{
    protected boolean allSelected = false;
    protected String label = "";

    // Key of the map is group index!
    protected HashMap<Integer, HashSet<Integer>> selected = new HashMap<Integer, HashSet<Integer>>();

    public void clearSelection() {
        selected.clear();
    }

    public void toggleItem(int groupIndex, int itemIndex){
        // Creating selection state for given group
        if(selected.get(groupIndex) == null){
            HashSet <Integer> set = new HashSet<Integer>();
            set.add(itemIndex);
            selected.put(groupIndex, set);
        } else {
            // Toggling selection for item
            if(selected.get(groupIndex).contains(itemIndex)){
                selected.get(groupIndex).remove(itemIndex);
                // Removing selection state for group if it is empty
                if(selected.get(groupIndex).size() == 0){
                    selected.remove(groupIndex);
                }
            } else {
                selected.get(groupIndex).add(itemIndex);
            }
        }
    }

    /**
     * If any item in the group is selected, the whole group is cleared; otherwise every item is
     * selected. A partly selected group therefore toggles to empty.
     */
    public void toggleGroup(int groupIndex, List<List<T>> groups){
        if(selected.get(groupIndex) == null){
            HashSet<Integer> set = new HashSet<Integer>();
            for (int itemIndex = 0; itemIndex < groups.get(groupIndex).size(); itemIndex++) {
                set.add(itemIndex);
            }
            selected.put(groupIndex, set);
        } else {
            selected.remove(groupIndex);
        }
    }

    /**
     * Compares the selected count with the total item count. With no groups and no selection both
     * are 0, so allSelected becomes true.
     */
    public void updateAllSelected(List<List<T>> groups){
        int total = 0;
        for (List<T> group : groups) {
            total += group.size();
        }

        int selCount = 0;
        Iterator<Integer> it = selected.keySet().iterator();
        while(it.hasNext()){
            selCount += selected.get(it.next()).size();
        }

        if(selCount == total){
            allSelected = true;
        } else {
            allSelected = false;
        }
    }

    /**
     * Selects every item of the first sections.size() groups, so groups needs at least that many
     * entries. allSelected is left unchanged.
     */
    public void selectAll(List<T2> sections, List<List<T>> groups){
        selected.clear();
        for (int i = 0; i < sections.size(); i++) {
            HashSet<Integer> group = new HashSet<Integer>();
            for (int j = 0; j < groups.get(i).size(); j++) {
                group.add(j);
            }
            selected.put(i, group);
        }
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    /**
     * Indexes beyond the current groups are skipped. Result order follows HashMap and HashSet
     * iteration, not group order.
     */
    public List<T> getSelectedItems(List<List<T>> groups){
        List<T> result = new ArrayList<T>();

        for (Integer groupIndex : selected.keySet()) {
            if(groupIndex < groups.size()){
                for (Integer itemIndex : selected.get(groupIndex)) {
                    if(itemIndex < groups.get(groupIndex).size()){
                        result.add(groups.get(groupIndex).get(itemIndex));
                    }
                }
            }
        }

        return result;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public String getLabel() {
        return label;
    }

    public List<T2> getSelectedGroups(List<T2> sections) {
        List<T2> result = new ArrayList<T2>();

        for (Integer groupIndex : selected.keySet()) {
            if(groupIndex < sections.size()){
                result.add(sections.get(groupIndex));
            }
        }

        return result;
    }

    public HashMap<Integer, HashSet<Integer>> getSelected() {
        return selected;
    }

}
