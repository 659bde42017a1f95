/*
 * A quick dialog with a title, one text field, a switch and a submit button. Chained setters store
 * the title, title color and two callbacks on the instance before it is shown. convertView then
 * binds these to the inflated layout and forwards switch changes and submit clicks to the
 * callbacks. Callers read the typed text through getEditTextContnet once the view exists.
 */
package com.service.cmsh.common.custview.dialogFragmentQuick.editdialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.service.cmsh.R;
import com.service.cmsh.common.custview.dialogFragmentQuick.base.BaseDialogFragment;
import com.service.cmsh.common.utils.StringUtil;
import com.suke.widget.SwitchButton;

public class EditDialog extends BaseDialogFragment {

    TextView tv_title;
    EditText edt_1;
    SwitchButton switchButton;
    Button btn_submit;
    String title;
    /**
     * A value of -1 means no color was given, so convertView keeps the layout's own title color.
     */
    int titleColor = -1;

    private JifeiSwitchCheckedLisnner jifeiSwitchCheckedLisnner;
    private View.OnClickListener submitBtnListener;

    public static EditDialog newInstance() {
        return new EditDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_quick_edit;
    }

    @Override
    public void convertView(View view, BaseDialogFragment dialog) {
        //标题
        tv_title = view.findViewById(R.id.title);
        tv_title.setText(title);
        if(titleColor != -1)
            tv_title.setTextColor(titleColor);


        //edt_1
        edt_1 = view.findViewById(R.id.edt_1);

        //switchButton
        switchButton = view.findViewById(R.id.switch_button);
        // The switch is reset to off before the listener is attached, so this initial state never
        // reaches jifeiSwitchCheckedLisnner.
        switchButton.setChecked(false);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Expects setJifeiSwitchCheckedLisnner to have been called before the user toggles
                // the switch.
                jifeiSwitchCheckedLisnner.onJifeiSwitchChecked(isChecked);
            }
        });

        //确定按钮
        btn_submit = view.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view is passed straight through; reading the entered text is left to
                // the caller's callback.
                submitBtnListener.onClick(v);
            }
        });
    }



    /**
     * Each setter returns this so calls can be chained, and the values appear only when
     * convertView runs afterwards.
     */
    public EditDialog setTitle(String title){
        this.title = title;
        return this;
    }
    public EditDialog setTitleColor(int titleColor){
        this.titleColor = titleColor;
        return this;
    }


    public EditDialog setJifeiSwitchCheckedLisnner(JifeiSwitchCheckedLisnner jifeiSwitchCheckedLisnner) {
        this.jifeiSwitchCheckedLisnner = jifeiSwitchCheckedLisnner;
        return this;
    }
    public EditDialog setSubmitButtonLisenner(View.OnClickListener submitBtnListener) {
        this.submitBtnListener = submitBtnListener;
        return this;
    }


    /**
     * edt_1 is assigned in convertView, so call this only after the dialog's view has been built.
     */
    public String getEditTextContnet(){
        return StringUtil.getEditTextContent(edt_1);
    }
}
