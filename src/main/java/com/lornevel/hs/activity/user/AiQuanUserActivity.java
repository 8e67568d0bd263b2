package com.lornevel.hs.activity.user;

import android.os.Bundle;

import com.lornevel.hs.adapter.BaseGroupAdapter;

/**
 * Friend list of the circle screens: a search box that filters as the user types and the letter
 * index bar. Subclasses load the list themselves.
 */
public abstract class AiQuanUserActivity<D extends BaseGroupAdapter> extends UserActivity<D> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSearchView(false);
        initAssortView(true);
    }

    @Override
    protected abstract void loadData();
}
