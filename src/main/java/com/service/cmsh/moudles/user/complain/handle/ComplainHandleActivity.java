/*
 * Screen where a complaint gets a reply. It reads the record id from the launching Intent's
 * extras, shows the presenter's nickname, and limits the reply box to 200 characters with a live
 * counter. On submit it checks both id and text, then passes them to ComplainHandlePresent.submit.
 * Loading and toast calls from the presenter go straight to the BaseActivity helpers.
 */
package com.service.cmsh.moudles.user.complain.handle;

import android.content.Intent;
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
 * 投诉举报处理页 输入内容后点击提交即可
 */
public class ComplainHandleActivity extends BaseActivity<ComplainHandlePresent> implements IComplainHandleView {

    private static final String TAG = ComplainHandleActivity.class.getSimpleName();
    TextView rl_it2_txt;
    EditText edt_Content;
    TextView conentNum;
    /**
     * Upper bound that the text watcher uses for both the counter and the overflow check; the
     * LengthFilter and the counter label repeat 200 as literals, so change all three together.
     */
    private int num = 200;
    Button btn_submit;

    //数据
    String id;

    @Override
    protected ComplainHandlePresent getPresenter() {
        return new ComplainHandlePresent(this);
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("blue", true, "", null, "投诉举报处理", false, "", null, false, null);
    }

    private void log(String s) {
        Log.d(TAG, s);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_afterservice_handle_activity;
    }

    @Override
    protected void initView() {
        rl_it2_txt = findViewById(R.id.rl_it2_txt);
        // The label is filled from the presenter during initView, so mPresenter must already exist
        // when initView runs.
        rl_it2_txt.setText(mPresenter.getNickName());
        edt_Content = findViewById(R.id.edt_Content);
        conentNum = findViewById(R.id.conentNum);
        btn_submit = findViewById(R.id.btn_submit);
        addListener();
    }

    private void addListener() {
        // inputFilter is applied first, then a LengthFilter that rejects input past 200
        // characters.
        edt_Content.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(200)});
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid second tap, as judged by isFastClick, only shows a toast and never
                // reaches submit.
                if (isFastClick()) {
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
                wordNum = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length: for 37 characters number is 163, and 200 -
                // 163 gives the label 37/200.
                int number = num - s.length();
                conentNum.setText(num - number + "/" + 200);
                selectionStart = edt_Content.getSelectionStart();
                selectionEnd = edt_Content.getSelectionEnd();
                // If the text still exceeds num, the character before the cursor is deleted, the
                // text is set again and the cursor returns to its saved end position.
                if (wordNum.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    edt_Content.setText(s);
                    edt_Content.setSelection(tempSelection);//恢复光标位置
                }
            }
        });
    }

    private void submit() {
        // id stays null when the Intent or its extras are missing, and is empty when the key is
        // absent; both cases stop here before any request.
        if (StringUtil.isEmpty(id)) {
            showToast("当前页面缺少必要数据");
            return;
        }
        // Raw text goes through StringUtil.parseStr, and that result is what gets checked and
        // sent.
        String content = getContent();
        if (StringUtil.isEmpty(content)) {
            showToast("输入内容不能为空");
            return;
        }
        mPresenter.submit(id, content);
    }


    private String getContent() {
        String str = edt_Content.getText().toString();
        return StringUtil.parseStr(str);
    }

    @Override
    protected void getData() {
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        // Defaults to an empty string when the extras lack an id key.
        id = bundle.getString("id", "");
    }

    @Override
    public void showLoading(String msg) {
        if (msg == null) {
            // msg is passed through unchanged, including null.
            showLoadingView(msg);
        } else {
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

    @Override
    protected String getStatusBarClolor() {
        return "blue";
    }

}
