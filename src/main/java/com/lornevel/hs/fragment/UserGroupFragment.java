/*
 * Lets the user pick organization groups from two trees, teachers and students, and hands the
 * chosen ids to WxtUserGroupSelectActivity. setOrgData stores flat OgrBeen lists, where each node
 * names its parent in parentid and its children in a comma-separated corgid. It also builds one
 * path of OgrListBeen levels per tree. The adapter gets this fragment as its click listener, and
 * onClick handles the tab buttons and the tagged list items: it switches tabs, opens a level,
 * toggles leaf or group selection, resets or submits. Selected ids live in one list per tree. The
 * helper walks keep ancestors and descendants consistent, and each one acts only on the tree
 * chosen by tabType.
 */
package com.lornevel.hs.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.lornevel.hs.R;
import com.lornevel.hs.adapter3.OrgGroupAdapter;
import com.lornevel.hs.activity.wxt.WxtUserGroupSelectActivity;
import com.lornevel.hs.bean.OgrBeen;
import com.lornevel.hs.bean.OgrListBeen;
import com.lornevel.hs.bean.UserGroupBean;

import java.util.ArrayList;
import java.util.List;

public class UserGroupFragment extends Fragment implements View.OnClickListener{

    private ListView listView;
    private OrgGroupAdapter adapter;
    /**
     * Flat org lists copied in setOrgData. A node whose parentid is "-1" is treated as the root,
     * and corgid holds its child ids separated by commas.
     */
    protected List<OgrBeen> teacherOrgs;
    protected List<OgrBeen> studentOrgs;
    /**
     * Navigation path per tree: an empty head entry, one OgrListBeen per opened level, then an
     * empty tail entry. New levels are inserted just before the tail.
     */
    protected List<OgrListBeen> teacherPath = new ArrayList<OgrListBeen>();
    protected List<OgrListBeen> studentPath = new ArrayList<OgrListBeen>();
    private int tabType = 1;//用户选择的tab标签1为教师tab2为学生tab
    /**
     * Selected org ids per tree. Leaf and group toggles add or remove ids here, then push both
     * lists to the adapter.
     */
    private List<String> selectedTeacherIds = new ArrayList<>();
    private List<String> selectedStudentIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = inflater.inflate(R.layout.wxt_select_list, parent, false);
        listView = (ListView)view.findViewById(R.id.listView);
        // The adapter shows the current tab's path in mode tabType.
        adapter = new OrgGroupAdapter(getActivity(), this);
        if (tabType == 1){
            adapter.setItems(teacherPath);
        }
        if (tabType == 2){
            adapter.setItems(studentPath);
        }
        adapter.setMode(tabType);
        // Casts the host to WxtUserGroupSelectActivity to read its screen density and width, so
        // this fragment can only be hosted by that activity.
        adapter.setSizes(((WxtUserGroupSelectActivity)getActivity()).screanDensity,
                ((WxtUserGroupSelectActivity)getActivity()).screanWidth);
        listView.setAdapter(adapter);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The org lists are kept. The paths are cleared, so the next loadTeacherRoot or
        // loadStudentRoot call rebuilds them, since both build only when their path is empty.
        teacherPath.clear();
        selectedTeacherIds.clear();
        studentPath.clear();
        selectedStudentIds.clear();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Tab buttons swap the adapter to the other tree's path only when the tab actually
        // changes. The selections of both trees are kept.
        if (viewId == R.id.btjsGroup){
            if (tabType != 1){
                tabType = 1;
                adapter.setItems(teacherPath);
                adapter.setMode(tabType);
                adapter.notifyDataSetChanged();
            }
        }else if (viewId == R.id.btxsGroup){
            if (tabType != 2){
                tabType = 2;
                adapter.setItems(studentPath);
                adapter.setMode(tabType);
                adapter.notifyDataSetChanged();
            }
        }else {
            //点击的列表
            UserGroupBean userGroupBean = (UserGroupBean)v.getTag();
            // List items carry a UserGroupBean tag whose type picks the action: 3 is an org row, 2
            // a group toggle, 5 reset and 4 confirm.
            if (userGroupBean.getType() == 3){
                OgrBeen ogrBeen = userGroupBean.getOrg();
                // An org with no child ids is a leaf and is toggled. An org with children opens a
                // new level instead.
                if (TextUtils.isEmpty(ogrBeen.getCorgid())){
                    //最后一层单边选择，手动选择自动向上选完整的父组
                    if (tabType == 1){
                        // Deselecting a leaf also unselects its parent if that parent was
                        // selected, and then every selected ancestor through deselectParents. If
                        // the parent was not selected, the ancestors are left as they are.
                        // Selecting the leaf adds it and lets selectCompletedParents mark the
                        // parent once all its children are selected.
                        if (selectedTeacherIds.contains(ogrBeen.getOrgid())){
                            selectedTeacherIds.remove(ogrBeen.getOrgid());
                            if (selectedTeacherIds.contains(ogrBeen.getParentid())){
                                selectedTeacherIds.remove(ogrBeen.getParentid());
                                deselectParents(ogrBeen.getParentid());
                            }
                        }else {
                            selectedTeacherIds.add(ogrBeen.getOrgid());
                            selectCompletedParents(ogrBeen.getOrgid());
                        }
                    }
                    // Same toggle against the student selection.
                    if (tabType == 2){
                        if (selectedStudentIds.contains(ogrBeen.getOrgid())){
                            selectedStudentIds.remove(ogrBeen.getOrgid());
                            if (selectedStudentIds.contains(ogrBeen.getParentid())){
                                selectedStudentIds.remove(ogrBeen.getParentid());
                                deselectParents(ogrBeen.getParentid());
                            }
                        }else {
                            selectedStudentIds.add(ogrBeen.getOrgid());
                            selectCompletedParents(ogrBeen.getOrgid());
                        }
                    }
                    //刷新列表，选择自动向上选中
                    adapter.setSelection(selectedTeacherIds, selectedStudentIds);
                }else {
                    //点击的列表不是子项，加载列表
                    if (tabType == 1){
                        // The new level takes the clicked org's name as its title. Its rows are
                        // the teacherOrgs entries whose id appears in the clicked org's corgid,
                        // kept in teacherOrgs order; empty pieces of the split are skipped.
                        OgrListBeen listBeen = new OgrListBeen();
                        listBeen.setName(ogrBeen.getName());
                        String[] ids = ogrBeen.getCorgid().split(",");
                        List<String> idList = new ArrayList<String>();
                        for (String id:ids){
                            if (!TextUtils.isEmpty(id)){
                                idList.add(id);
                            }
                        }
                        List<OgrBeen> ogrBeen1s = new ArrayList<OgrBeen>();
                        for (OgrBeen ogrBeen1:teacherOrgs){
                            if (idList.contains(ogrBeen1.getOrgid())){
                                ogrBeen1s.add(ogrBeen1);
                            }
                        }
                        listBeen.setOgrBeens(ogrBeen1s);
                        // Drops deeper levels first: entries above index getPosition(), up to but
                        // not including the tail, are removed. Example: path [head, A, B, C, tail]
                        // with position 1 gives 5 > 3, so indexes 3 then 2 are removed, leaving
                        // [head, A, tail]. With size 3 and position 1 nothing is removed. Counting
                        // down keeps the remaining indexes valid.
                        if (teacherPath.size() > userGroupBean.getPosition() + 2){
                            for (int i = (teacherPath.size() - 2); i > userGroupBean.getPosition(); i--){
                                teacherPath.remove(i);
                            }
                        }
                        // size() - 1 is the tail's index, so the new level goes directly before it
                        // and the tail stays last. Requires a path built by loadTeacherRoot,
                        // because on an empty path the index would be -1.
                        teacherPath.add(teacherPath.size() - 1, listBeen);

                        adapter.setItems(teacherPath);
                    }
                    if (tabType == 2){
                        // Mirror of the teacher branch, using studentOrgs and studentPath.
                        OgrListBeen listBeen = new OgrListBeen();
                        listBeen.setName(ogrBeen.getName());
                        String[] ids = ogrBeen.getCorgid().split(",");
                        List<String> idList = new ArrayList<String>();
                        for (String id:ids){
                            if (!TextUtils.isEmpty(id)){
                                idList.add(id);
                            }
                        }
                        List<OgrBeen> ogrBeen1s = new ArrayList<OgrBeen>();
                        for (OgrBeen ogrBeen1:studentOrgs){
                            if (idList.contains(ogrBeen1.getOrgid())){
                                ogrBeen1s.add(ogrBeen1);
                            }
                        }
                        listBeen.setOgrBeens(ogrBeen1s);
                        if (studentPath.size() > userGroupBean.getPosition() + 2){
                            for (int i = (studentPath.size() - 2); i > userGroupBean.getPosition(); i--){
                                studentPath.remove(i);
                            }
                        }
                        studentPath.add(studentPath.size() - 1, listBeen);

                        adapter.setItems(studentPath);
                    }
                }
                // Runs after both leaf toggles and level changes.
                adapter.notifyDataSetChanged();
            }else if (userGroupBean.getType() == 2){
                //组选择：选中时向下选择子组织，取消时向上向下取消
                String id = userGroupBean.getOrgId();
                // Removing a group also removes every selected ancestor and every descendant.
                // Adding a group adds all its descendants through selectSubOrgs; ancestors are not
                // checked for completeness here.
                if (tabType == 1){
                    if (selectedTeacherIds.contains(id)){
                        selectedTeacherIds.remove(id);
                        deselectParents(id);
                        deselectSubOrgs(id);
                    }else {
                        selectedTeacherIds.add(id);
                        selectSubOrgs(id);
                    }
                }
                if (tabType == 2){
                    if (selectedStudentIds.contains(id)){
                        selectedStudentIds.remove(id);
                        deselectParents(id);
                        deselectSubOrgs(id);
                    }else {
                        selectedStudentIds.add(id);
                        selectSubOrgs(id);
                    }
                }
                //刷新列表选择状态
                adapter.setSelection(selectedTeacherIds, selectedStudentIds);
                adapter.notifyDataSetChanged();
            }else if (userGroupBean.getType() == 5){
                //重置按钮数据，列表选择状态重置
                resetSelection();
            }else if (userGroupBean.getType() == 4){
                //确定按钮，把选择的内容交给界面加载用户
                if (selectedTeacherIds.size() == 0 && selectedStudentIds.size() == 0){
                    //选择没做选择提示
                    Toast.makeText(getActivity(), getString(R.string.label_choose_group), Toast.LENGTH_SHORT).show();
                }else {
                    //把选择的组织id交给界面
                    String tids = "";
                    // Each id is followed by a comma, so ids 3 and 7 give "3,7,". An empty
                    // selection for one tree gives an empty string for that tree.
                    for (String id : selectedTeacherIds){
                        tids += id + ",";
                    }
                    String sids = "";
                    for (String id : selectedStudentIds){
                        sids += id + ",";
                    }
                    ((WxtUserGroupSelectActivity)getActivity()).loadUserData(tids, sids);
                }
            }
        }
    }

    /**
     * Copies both lists, so later adds or removes on the caller's lists do not reach this
     * fragment, then builds the roots. Roots are built only on an empty path, so a later call
     * without a reset or onDestroyView keeps the old paths while the org lists change.
     */
    public void setOrgData(List<OgrBeen> teacherOrgs, List<OgrBeen> studentOrgs){
        this.teacherOrgs = new ArrayList<OgrBeen>(teacherOrgs);
        this.studentOrgs = new ArrayList<OgrBeen>(studentOrgs);
        loadTeacherRoot();
        loadStudentRoot();
    }

    /**
     * 从教师组织结构读取顶层结构数据
     */
    public void loadTeacherRoot(){
        // Builds only when the path is empty. The result has three entries: an empty head, the
        // root level and an empty tail.
        if (teacherPath.size() <= 0){
            OgrListBeen orgList0 = new OgrListBeen();
            teacherPath.add(orgList0);

            OgrListBeen orgList1 = new OgrListBeen();
            //先从组织机构展示表给表格的item进行赋值
            String corgid = "";
            // The first org whose parentid is "-1" is taken as the root. Its name labels the level
            // and its corgid lists the first rows.
            for (OgrBeen ogrBeen : teacherOrgs){
                if (ogrBeen.getParentid().equals("-1")){
                    orgList1.setName(ogrBeen.getName());
                    corgid = ogrBeen.getCorgid();
                    break;
                }
            }
            // If no root is found, or the root has no child ids, setOgrBeens is never called and
            // the level is added as created.
            if (!TextUtils.isEmpty(corgid)){
                // split drops trailing empty strings and the loop skips the other empty pieces, so
                // "4,9," gives [4, 9].
                String[] corgids = corgid.split(",");
                List<String> corgidList = new ArrayList<String>();
                for (String id : corgids){
                    if (!TextUtils.isEmpty(id)){
                        corgidList.add(id);
                    }
                }
                List<OgrBeen> ogrBeen1s = new ArrayList<OgrBeen>();
                for (OgrBeen ogrBeen1 : teacherOrgs){
                    if (corgidList.contains(ogrBeen1.getOrgid())){
                        ogrBeen1s.add(ogrBeen1);
                    }
                }
                orgList1.setOgrBeens(ogrBeen1s);
            }

            teacherPath.add(orgList1);

            OgrListBeen orgList3 = new OgrListBeen();
            teacherPath.add(orgList3);
        }
    }

    /**
     * 从学生组织结构读取顶层结构数据
     */
    public void loadStudentRoot(){
        // Same steps as loadTeacherRoot, over studentOrgs and studentPath.
        if (studentPath.size() <= 0){
            OgrListBeen orgList0 = new OgrListBeen();
            studentPath.add(orgList0);

            OgrListBeen orgList1 = new OgrListBeen();

            String corgid = "";
            for (OgrBeen ogrBeen : studentOrgs){
                if (ogrBeen.getParentid().equals("-1")){
                    orgList1.setName(ogrBeen.getName());
                    corgid = ogrBeen.getCorgid();
                    break;
                }
            }
            if (!TextUtils.isEmpty(corgid)){
                String[] corgids = corgid.split(",");
                List<String> corgidList = new ArrayList<String>();
                for (String id : corgids){
                    if (!TextUtils.isEmpty(id)){
                        corgidList.add(id);
                    }
                }
                List<OgrBeen> ogrBeen1s = new ArrayList<OgrBeen>();
                for (OgrBeen ogrBeen1 : studentOrgs){
                    if (corgidList.contains(ogrBeen1.getOrgid())){
                        ogrBeen1s.add(ogrBeen1);
                    }
                }
                orgList1.setOgrBeens(ogrBeen1s);
            }

            studentPath.add(orgList1);

            OgrListBeen orgList3 = new OgrListBeen();
            studentPath.add(orgList3);
        }
    }

    private void resetSelection(){
        // Clears both trees' paths and selections, not only the current tab's. It then rebuilds
        // both roots and shows the current tab's fresh path with empty selections.
        teacherPath.clear();
        selectedTeacherIds.clear();
        studentPath.clear();
        selectedStudentIds.clear();
        loadTeacherRoot();
        loadStudentRoot();
        if (tabType == 1){
            adapter.setItems(teacherPath);
        }
        if (tabType == 2){
            adapter.setItems(studentPath);
        }
        adapter.setSelection(selectedTeacherIds, selectedStudentIds);
        adapter.notifyDataSetChanged();
    }

    /**
     * 根据当前组织id向下对所有子组织进行选择
     * @param id 组织id
     */
    private void selectSubOrgs(String id){
        // Adds every descendant of id depth-first: each child in corgid is added if absent and
        // then expanded in turn. There is no break, so every org whose id matches is expanded.
        // This relies on corgid links having no cycle, because a cycle would recurse without end.
        if (tabType == 1){
            for (OgrBeen ogrBeen : teacherOrgs){
                if (ogrBeen.getOrgid().equals(id)){
                    if (!TextUtils.isEmpty(ogrBeen.getCorgid())){
                        for (String sid : ogrBeen.getCorgid().split(",")){
                            if (!selectedTeacherIds.contains(sid)){
                                selectedTeacherIds.add(sid);
                            }
                            selectSubOrgs(sid);
                        }
                    }
                }
            }
        }
        if (tabType == 2){
            for (OgrBeen ogrBeen : studentOrgs){
                if (ogrBeen.getOrgid().equals(id)){
                    if (!TextUtils.isEmpty(ogrBeen.getCorgid())){
                        for (String sid : ogrBeen.getCorgid().split(",")){
                            if (!selectedStudentIds.contains(sid)){
                                selectedStudentIds.add(sid);
                            }
                            selectSubOrgs(sid);
                        }
                    }
                }
            }
        }
    }

    /**
     * 向上选择所有完整的组织列表，当下一层全选择时，父组织全选
     * @param id 组织id
     */
    private void selectCompletedParents(String id){
        // Matching searches each corgid for the id followed by a comma, so it relies on child ids
        // being written with a trailing comma. Only the direct parents are checked; a parent added
        // here does not trigger a check of its own parent. Example: org 5 has corgid "8,9," and 8
        // is selected, so selecting 9 adds 5.
        String filter = id + ",";
        if (tabType == 1){
            //选择模式选中完整组自动选择上一层
            for (OgrBeen ogrBeen : teacherOrgs){
                if (ogrBeen.getCorgid().contains(filter)){
                    String[] ids = ogrBeen.getCorgid().split(",");
                    // Every child id from the split must be selected for the parent to be added.
                    // The trailing empty piece is dropped by split and does not count.
                    boolean isSelect = true;
                    for (String sid : ids){
                        if (!selectedTeacherIds.contains(sid)){
                            isSelect = false;
                        }
                    }
                    if (isSelect && !selectedTeacherIds.contains(ogrBeen.getOrgid())){
                        selectedTeacherIds.add(ogrBeen.getOrgid());
                    }
                }
            }
        }
        if (tabType == 2){
            for (OgrBeen ogrBeen : studentOrgs){
                if (ogrBeen.getCorgid().contains(filter)){
                    String[] ids = ogrBeen.getCorgid().split(",");
                    boolean isSelect = true;
                    for (String sid : ids){
                        if (!selectedStudentIds.contains(sid)){
                            isSelect = false;
                        }
                    }
                    if (isSelect && !selectedStudentIds.contains(ogrBeen.getOrgid())){
                        selectedStudentIds.add(ogrBeen.getOrgid());
                    }
                }
            }
        }
    }

    /**
     * 根据当前组织id对上层父组织id的选择状态进行取消
     * @param id 组织id
     */
    private void deselectParents(String id){
        // Walks up the parentid chain until "-1" and removes each ancestor found from the
        // selection. It keeps climbing even past an ancestor that was not selected.
        if (tabType == 1){
            for (OgrBeen ogrBeen : teacherOrgs){
                if (ogrBeen.getOrgid().equals(id)){
                    String parentId = ogrBeen.getParentid();
                    if (!parentId.equals("-1")){
                        if (selectedTeacherIds.contains(parentId)){
                            selectedTeacherIds.remove(parentId);
                        }
                        deselectParents(parentId);
                    }
                }
            }
        }
        if (tabType == 2){
            for (OgrBeen ogrBeen : studentOrgs){
                if (ogrBeen.getOrgid().equals(id)){
                    String parentId = ogrBeen.getParentid();
                    if (!parentId.equals("-1")){
                        if (selectedStudentIds.contains(parentId)){
                            selectedStudentIds.remove(parentId);
                        }
                        deselectParents(parentId);
                    }
                }
            }
        }
    }

    /**
     * 根据当前组织id改变后，其下层所有子组织数据全部取消选中状态
     * @param id 组织id
     */
    private void deselectSubOrgs(String id){
        // Mirror of selectSubOrgs. It removes every descendant of id and recurses into each child
        // even if that child was not selected.
        if (tabType == 1){
            for (OgrBeen ogrBeen : teacherOrgs){
                if (ogrBeen.getOrgid().equals(id)){
                    if (!TextUtils.isEmpty(ogrBeen.getCorgid())){
                        for (String sid : ogrBeen.getCorgid().split(",")){
                            if (selectedTeacherIds.contains(sid)){
                                selectedTeacherIds.remove(sid);
                            }
                            deselectSubOrgs(sid);
                        }
                    }
                }
            }
        }
        if (tabType == 2){
            for (OgrBeen ogrBeen : studentOrgs){
                if (ogrBeen.getOrgid().equals(id)){
                    if (!TextUtils.isEmpty(ogrBeen.getCorgid())){
                        for (String sid : ogrBeen.getCorgid().split(",")){
                            if (selectedStudentIds.contains(sid)){
                                selectedStudentIds.remove(sid);
                            }
                            deselectSubOrgs(sid);
                        }
                    }
                }
            }
        }
    }
}
