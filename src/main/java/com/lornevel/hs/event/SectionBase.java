package com.lornevel.hs.event;

import java.util.ArrayList;
import java.util.List;

/**
 * The base wrapper class for sections-list management
 * @param <T> The type of the wrapped object
 * @param <T2> The type of the object to represent a Section
 */
public abstract class SectionBase<T, T2> {

    protected String filter = "";

    protected List<T> source;
    protected List<T2> sections = new ArrayList<T2>();
    protected List<List<T>> groups = new ArrayList<List<T>>();

    /**
     * A null source becomes an empty list. sortData runs here, before subclass fields are
     * initialised, so overrides may use only source.
     */
    public SectionBase(List<T> source) {
        this.source = source;
        if(this.source == null){
            this.source = new ArrayList<T>();
        }
        sortData();
    }

    public abstract void sortData();

    /**
     * text must be non-null. It is lowercased, then sections are rebuilt.
     */
    public void setFilter(String text) {
        this.filter = text.toLowerCase();
        buildSections();
    }

    public abstract void buildSections();

    public List<T> getSource() {
        return source;
    }

    public List<T2> getSections() {
        return sections;
    }

    public List<List<T>> getGroups() {
        return groups;
    }

    protected void clearSections() {
        sections.clear();
        groups.clear();
    }


}
