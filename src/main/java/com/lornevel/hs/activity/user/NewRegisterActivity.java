/*
 * Runs the first registration step: it reads a kind, a school, a real name and a login name,
 * checks them locally, then asks the server to match them against the school's roster. The school
 * comes back from a picker through onActivityResult under request 105 with result 106. A
 * successful check opens NewRegisterSActivity under request 107 and hands it the uid and real name
 * returned by the server, plus the kind, school and name entered here. When that step ends with
 * RESULT_OK, this screen also finishes with RESULT_OK, so whoever opened it learns the user is
 * registered.
 */
package com.lornevel.hs.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornevel.hs.R;
import com.lornevel.hs.activity.base.PushedActivity;
import com.lornevel.hs.bean.RegCheckBean;
import com.lornevel.hs.greendao.Session;
import com.lornevel.hs.listener.LoginListener;
import com.lornevel.hs.listener.RegCheckListener;
import com.lornevel.hs.net.PushManager;
import com.lornevel.hs.request.LoginPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册第一步: the user's kind, school, real name and student number (or phone for a teacher) are
 * checked against the school's roster; the second step sets phone, code and password.
 */
public class NewRegisterActivity extends PushedActivity implements RegCheckListener, LoginListener {
    /**
     * Sent to the server as the "kind" parameter and passed on to the second step. It starts as 1;
     * RegisterActivity overwrites it from its intent and treats 2 as a teacher.
     */
    protected int kind = 1;
    protected View imstudent, imteacher, imparent;
    protected TextView btstudent, btteacher, btparent;
    protected EditText etRealname;
    protected EditText etPhone;
    protected TextView tvSchool;
    /**
     * Stays null until a school is picked in onActivityResult. login refuses to send anything
     * while it is empty.
     */
    protected String sid;
    protected LoginPresenter loginBl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_register);
        setTitle(R.string.title_register);

        imstudent = findViewById(R.id.imstudent);
        imteacher = findViewById(R.id.imteacher);
        imparent = findViewById(R.id.imparent);
        btstudent = (TextView) findViewById(R.id.btstudent);
        btteacher = (TextView) findViewById(R.id.btteacher);
        btparent = (TextView) findViewById(R.id.btparent);
        btstudent.setOnClickListener(new StudentKindListener(this));
        btteacher.setOnClickListener(new TeacherKindListener(this));
        btparent.setOnClickListener(new ParentKindListener(this));

        etRealname = (EditText) findViewById(R.id.etRealname);
        etPhone = (EditText) findViewById(R.id.etPhone);
        tvSchool = (TextView) findViewById(R.id.tvSchool);
        tvSchool.setOnClickListener(new SelectSchoolClickListener(this));
        findViewById(R.id.bNext).setOnClickListener(new NewRegisterLoginListener(this));

        // One presenter serves both callbacks: the roster check answers through blCheckSuccess or
        // blCheckFailure, and a login answers through blLoginSuccess or blLoginFailure.
        loginBl = new LoginPresenter(context);
        loginBl.setRegisterCallback(this);
        loginBl.setLoginCallback(this);
    }

    /**
     * 检查注册信息; the number is the login name: a student number, or a teacher's phone.
     */
    void login() {
        String realname = etRealname.getText().toString().trim();
        String uname = etPhone.getText().toString().trim();
        // The checks run in a fixed order: school, then real name, then number. The first missing
        // value shows its prompt and stops, so only one problem is reported per tap.
        if (TextUtils.isEmpty(sid)) {
            showToast(getString(R.string.label_select_school));
            return;
        }
        if (TextUtils.isEmpty(realname)) {
            // The field's hint doubles as the error message, so RegisterActivity's teacher hints
            // also change what is shown here.
            showToast(etRealname.getHint());
            etRealname.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(uname)) {
            showToast(etPhone.getHint());
            etPhone.requestFocus();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("kind", String.valueOf(kind));
        params.put("sid", sid);
        params.put("realname", realname);
        params.put("uname", uname);
        // The loading view stays up until blCheckSuccess hides it.
        showLoading();
        loginBl.checkRegister(params);
    }

    @Override
    public void blCheckSuccess(RegCheckBean response) {
        hideLoading();
        // The server's uid and real name go forward, so the second step registers the roster entry
        // the server matched.
        Intent intent = new Intent(context, NewRegisterSActivity.class);
        intent.putExtra("uid", response.getUid());
        intent.putExtra("realname", response.getRealname());
        intent.putExtra("kind", kind);
        intent.putExtra("sid", sid);
        intent.putExtra("uname", etPhone.getText().toString().trim());
        // Request code 107 is the one onActivityResult watches to close this step once
        // registration is done.
        startActivityForResult(intent, 107);
    }

    @Override
    public void blCheckFailure(String error) {
        showToast(error);
    }

    @Override
    public void blLoginSuccess(Session session) {
        hideLoading();
        // The session is stored before the push alias and tags are updated, so the update can see
        // the new session.
        manager.setSession(session);
        PushManager.getInstance().updateAliasAndTags();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void blLoginFailure(String desp) {
        showToast(desp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker reply with an empty sid leaves the previously chosen school and its label
        // unchanged.
        if (requestCode == 105 && resultCode == 106) {
            String pick = data.getStringExtra("sid");
            if (!TextUtils.isEmpty(pick)) {
                sid = pick;
                tvSchool.setText(data.getStringExtra("sname"));
            }
        }
        // The second step registered and logged the user in: hand the result on to the login.
        if (requestCode == 107 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
