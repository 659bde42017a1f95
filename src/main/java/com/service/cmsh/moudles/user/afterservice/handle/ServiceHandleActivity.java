/*
 * Screen for entering a text reply to one after-sales record and sending it through
 * ServiceHandlePresent. The record id comes from the launching intent in getData. The nickname
 * shown at the top comes from the presenter in initView. The submit button checks both id and
 * content before handing them to the presenter, and a text watcher keeps a live character count
 * against a 200-character cap.
 */
package com.service.cmsh.moudles.user.afterservice.handle;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.common.utils.StringUtil;

/**
 * 售后处理
 */

public class ServiceHandleActivity extends BaseActivity<ServiceHandlePresent> implements IServiceHandleView{
    private static final String TAG = "ServiceHandleActivity";

    String id;

    TextView rl_it2_txt;

    EditText edt_Content;

    TextView conentNum;

    Button btn_submit;

    /**
     * Upper bound on reply length, used by the counter and the overflow check. The LengthFilter
     * and the counter text write 200 as a literal, so changing this field alone leaves them at
     * 200.
     */
    private int num = 200;


    @Override
    protected ServiceHandlePresent getPresenter() {
        return new ServiceHandlePresent(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.user_afterservice_handle_activity;
    }

    @Override
    protected String getStatusBarClolor() {
        return "blue";
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("blue", true,
                "", null,
                "售后问题处理", false,
                "", null,
                false, null);
    }

    private void log(String msg){
        Log.d(TAG,msg);
    }

    @Override
    protected void initView() {
        rl_it2_txt = findViewById(R.id.rl_it2_txt);
        rl_it2_txt.setText(mPresenter.getNickName());
        edt_Content = findViewById(R.id.edt_Content);
        conentNum = findViewById(R.id.conentNum);
        btn_submit = findViewById(R.id.btn_submit);

        addListener();
    }

    private void addListener(){
        // Filters run in array order, so inputFilter sees the input before the 200-character
        // LengthFilter trims it.
        edt_Content.setFilters(new InputFilter[]{inputFilter,new InputFilter.LengthFilter(200)});
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps get a toast instead of submitting twice.
                if (isFastClick()){
                    showToast("操作太频繁啦~");
                    return;
                }
                submit();
            }
        });
        edt_Content.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum =s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // num - index works out to s.length(), so typing 35 characters shows 35/200.
                int index = num - s.length();
                conentNum.setText((num - index) + "/" + "200");
                selectionStart = edt_Content.getSelectionStart();
                selectionEnd = edt_Content.getSelectionEnd();
                // wordNum is the text captured in onTextChanged. When it is longer than num, this
                // removes from the character before the caret through the selection end, sets the
                // text back and puts the caret at the earlier selection end.
                if (wordNum.length()>num) {
                    s.delete(selectionStart-1,selectionEnd);
                    int tempSelection = selectionEnd;
                    edt_Content.setText(s);
                    edt_Content.setSelection(tempSelection);
                }
            }
        });
    }

    private void submit(){
        // id is an empty string when the extra is absent, so a screen opened without it stops here
        // with a toast.
        if (StringUtil.isEmpty(id)){
            showToast("当前页面缺少必要数据");
            return;
        }
        String content = getContent();
        if (StringUtil.isEmpty(content)){
            showToast("输入内容不能为空");
            return;
        }
        mPresenter.submit(id,content);
    }

    private String getContent() {
        return StringUtil.parseStr(edt_Content.getText().toString());
    }

    @Override
    protected void getData() {
        getIntentData();
    }

    private void getIntentData() {
        if (getIntent() == null) return;
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        // Defaulting to an empty string rather than null lets submit reject a missing id with its
        // single isEmpty check.
        id = bundle.getString("id","");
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
