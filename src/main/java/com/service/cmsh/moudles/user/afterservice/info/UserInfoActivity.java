/*
 * Looks up a customer's account details and bound devices and shows them to after-sales staff.
 * getData reads username and phoneorqq from the intent, fills the spinner with the distinct
 * non-empty ones, and queries the presenter right away with the preselected number. The button
 * clears the previous results and repeats the query for whatever number the spinner now holds. The
 * presenter answers through getUsrInfoSuccess, which fills four text rows and the device list.
 * deviceInfoList is shared with the adapter, so it is changed in place and then followed by
 * notifyDataSetChanged.
 */
package com.service.cmsh.moudles.user.afterservice.info;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.common.utils.ListUtil;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.user.afterservice.info.basequickAdaper.UserInfoDeviceItemAdapter;
import com.service.cmsh.moudles.user.afterservice.info.bean.DeviceInfo;
import com.service.cmsh.moudles.user.afterservice.info.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseActivity<UserInfoPresent> implements IUserInfoView{
    private static final String TAG = "UserInfoActivity";

    String username;
    String phoneorqq;

    private List<String> phoneList;


    private ArrayAdapter<String> quyuAdapter;

    Spinner phone_sp;
    Button btn_submit;

    /**
     * Number the next lookup will use. It is set by initSpView and then by spinner selection, and
     * stays unset until one is known.
     */
    String  selectedPhone;

    /**
     * Handed to the adapter once and never reassigned, so replacing its contents must use clear
     * and addAll on this same list.
     */
    List<DeviceInfo> deviceInfoList = new ArrayList<>();
    UserInfoDeviceItemAdapter userInfoDeviceItemAdapter;


    TextView rl_it2_txt;
    TextView rl_it3_txt;
    TextView rl_it4_txt;
    TextView rl_it5_txt;

    RecyclerView rv_view_dev;

    @Override
    protected UserInfoPresent getPresenter() {
        return new UserInfoPresent(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.user_afterservice_detail_userinfo_activity;
    }

    @Override
    protected String getStatusBarClolor() {
        return "blue";
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("blue", true,
                "", null,
                "用户信息", false,
                "", null,
                false, null);
    }

    private void log(String msg){
        Log.d(TAG,msg);
    }

    @Override
    protected void initView() {
        phone_sp = findViewById(R.id.phone_sp);
        btn_submit = findViewById(R.id.btn_submit);

        rl_it2_txt = findViewById(R.id.rl_it2_txt);
        rl_it3_txt = findViewById(R.id.rl_it3_txt);
        rl_it4_txt = findViewById(R.id.rl_it4_txt);
        rl_it5_txt = findViewById(R.id.rl_it5_txt);

        rv_view_dev = findViewById(R.id.rv_view_dev);

        initRecyclerView();

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(selectedPhone)){
                    showToast("请选择用户关联手机号");
                    return;
                }
                // Clearing first means an answer with no user or no devices leaves blank views
                // rather than the previous customer's data.
                clearAllview();
                getUserInfo();
            }
        });
    }

    private void initRecyclerView() {
        rv_view_dev.setLayoutManager(new LinearLayoutManager(this));
        rv_view_dev.setNestedScrollingEnabled(false);
        userInfoDeviceItemAdapter = new UserInfoDeviceItemAdapter(R.layout.user_afterservice_detail_userinfo_recv_item,deviceInfoList);
        rv_view_dev.setAdapter(userInfoDeviceItemAdapter);
    }

    private void initSearchView(){
        initSpView();
    }

    private void initSpView() {
        //初始化适配器设置
        phoneList = new ArrayList<String>();
        // Username comes first and is preselected. phoneorqq is added only when it is non-empty
        // and different: username A with phoneorqq B gives [A, B], and A with A gives [A]. With
        // only phoneorqq present, it becomes the sole entry.
        if (!StringUtil.isEmpty(username)){
            phoneList.add(username);
            if (!StringUtil.isEmpty(phoneorqq) && !phoneorqq.equals(username))
            phoneList.add(phoneorqq);
            selectedPhone = username;
        }else if (!StringUtil.isEmpty(phoneorqq)){
            selectedPhone = phoneorqq;
            phoneList.add(selectedPhone);
        }

        // With both extras empty, no adapter is set and selectedPhone stays unset. The automatic
        // lookup then returns early, and the button only shows its toast.
        if (ListUtil.isEmpty(phoneList)){
            showToast("没有获取到用户关联的手机号");
            return;
        }

        quyuAdapter = new ArrayAdapter<>(
                mContext, R.layout.custom_spinner_text_item, phoneList);
        //设置下拉列表的风格
        quyuAdapter
                .setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        //将adapter 添加到spinner中
        phone_sp.setAdapter(quyuAdapter);
        //添加事件Spinner事件监听
        phone_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // position indexes phoneList directly because the adapter was built from this same
                // list.
                if (!ListUtil.isEmpty(phoneList))
                    selectedPhone = phoneList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void getUserInfo() {
        // With no number there is nothing to look up.
        if (StringUtil.isEmpty(selectedPhone)) return;
        mPresenter.getUserInfo(selectedPhone);
    }

    @Override
    public void getUsrInfoSuccess(UserInfo userInfo) {
        // A null result is ignored, so the views keep their cleared or previous state. The update
        // is posted with runOnUiThread because the callback may arrive on another thread.
        if (userInfo != null)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateShowView(userInfo);
                }
            });
    }

    private void clearAllview() {
        clearBaseInfoView();
        clearBindDeviceView();
    }

    private void clearBindDeviceView() {
        deviceInfoList.clear();
        userInfoDeviceItemAdapter.notifyDataSetChanged();
    }

    private void clearBaseInfoView() {
        rl_it2_txt.setText("");
        rl_it3_txt.setText("");
        rl_it4_txt.setText("");
        rl_it5_txt.setText("");
    }

    private void updateShowView(UserInfo userInfo) {
        updateBaseInfoView(userInfo);
        updateBindDeviceView(userInfo.getDeviceWatermeterList());
    }

    private void updateBindDeviceView(List<DeviceInfo> deviceWatermeterList) {
        // An empty or absent list leaves deviceInfoList as it is; after a button lookup it has
        // already been cleared.
        if (!ListUtil.isEmpty(deviceWatermeterList)) {
            deviceInfoList.clear();
            deviceInfoList.addAll(deviceWatermeterList);
            userInfoDeviceItemAdapter.notifyDataSetChanged();
        }
    }

    private void updateBaseInfoView(UserInfo userInfo) {
        rl_it2_txt.setText(StringUtil.parseStr(userInfo.getUserName()));
        rl_it3_txt.setText(StringUtil.parseStr(userInfo.getCreateTime()));
        rl_it4_txt.setText(StringUtil.parseStr(userInfo.getAppVersion()));
        rl_it5_txt.setText(StringUtil.parseStr(userInfo.getPhoneInfo()));
    }

    @Override
    protected void getData() {
        // Order matters here. The extras must be read before the spinner is built from them, and
        // the spinner sets selectedPhone before the first lookup. initSearchView also uses
        // phone_sp, so initView must already have run.
        getIntentData();
        initSearchView();
        getUserInfo();
    }

    private void getIntentData() {
        if (getIntent() == null) return;
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        // Missing extras become empty strings, which initSpView treats as absent.
        username = bundle.getString("username","");
        phoneorqq = bundle.getString("phoneorqq","");
    }

    @Override
    public void showLoading(String msg) {
        if (msg == null){
            showLoadingView(msg);
        }else {
            showLoadingView(msg);
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public void showToast(String msg) {
        showToastView(msg);
    }

}
