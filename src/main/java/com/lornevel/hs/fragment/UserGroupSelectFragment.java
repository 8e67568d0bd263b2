/*
 * Hosts a list of selectable groups of users. buildGroups has to run before the view is created,
 * because onCreateView hands the groups field to the adapter. The list holds three entries, and
 * only the middle one carries a name and the given beans. onCreateView also reads screen sizes
 * from the host activity.
 */
package com.lornevel.hs.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.XsGroupAdapter;
import com.lornevel.hs.activity.wxt.WxtUserGroupSelectActivity;
import com.lornevel.hs.bean.OgrBeen;
import com.lornevel.hs.bean.OgrListBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class UserGroupSelectFragment extends Fragment {
    private ListView listView;
    private XsGroupAdapter adapter;

    protected List<OgrListBeen> groups;

    /**
     * Replaces any earlier list with a new one each time it is called. Its context is used only to
     * read the student label string.
     */
    public void buildGroups(List<OgrBeen> ogrBeens,Context context) {
        groups = new ArrayList<>();

        // The first and last entries are added without a name or a list of beans.
        OgrListBeen allOgrListBeen = new OgrListBeen();
        groups.add(allOgrListBeen);

        OgrListBeen studentListBeen = new OgrListBeen();
        studentListBeen.setName(context.getString(R.string.label_student));
        studentListBeen.setOgrBeens(ogrBeens);
        groups.add(studentListBeen);

        OgrListBeen classListBeen = new OgrListBeen();
        groups.add(classListBeen);
    }

    public UserGroupSelectFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Pan mode lets the on-screen keyboard shift the window instead of resizing it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.wxt_select_list, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        adapter = new XsGroupAdapter(getActivity());
        // If buildGroups was never called, groups is still null at this point.
        adapter.setItems(groups);
        // The cast only works when the host activity is a WxtUserGroupSelectActivity; with any
        // other host it throws ClassCastException.
        adapter.setSizes(((WxtUserGroupSelectActivity)getActivity()).screanDensity ,((WxtUserGroupSelectActivity)getActivity()).screanWidth);
        listView.setAdapter(adapter);
        return view;
    }
}
