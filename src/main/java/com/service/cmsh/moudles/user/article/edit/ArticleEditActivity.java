/*
 * Screen that creates a new article or edits an existing one, then hands the form to
 * ArticleEditPresent, which posts it and closes the screen or sends the user to login, depending
 * on the reply. The intent sets the mode. With eType 2 the form is filled from a serialized
 * WaterAndLifeDTO, if one is passed; any other value leaves the form blank. The type spinner and
 * the date-time picker write their choices into aticleType and createTime. The submit button
 * checks the four fields in order before calling the presenter's create or update method.
 */
package com.service.cmsh.moudles.user.article.edit;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.common.custview.multiDelEdittext.MultiDelEdittextView;
import com.service.cmsh.common.utils.DateUtil;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.user.afterservice.info.bean.UserInfo;
import com.service.cmsh.moudles.user.article.bean.WaterAndLifeDTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class ArticleEditActivity extends BaseActivity<ArticleEditPresent> implements IArticleEditView {
    private static final String TAG = "ArticleEditActivity";

    /**
     * CreateOrUpdate
     */
    Integer eType = 1;

    Button btn_submit;
    MultiDelEdittextView edit_imgUrl;
    MultiDelEdittextView edit_title;
    MultiDelEdittextView edit_articleUrl;
    NiceSpinner nice_spinnerType;
    TextView txt_time_date;
    /**
     * Article being edited, read from the intent's "dto" extra; its id is what updateArticle
     * sends.
     */
    WaterAndLifeDTO dto;
    /**
     * Type code sent with the article: 1 for the first spinner entry and 2 for the second; it
     * defaults to 1, the first entry's code.
     */
    private Integer aticleType = 1;
    /**
     * Last loaded or picked time in yyyy-MM-dd HH:mm form; the picker opens at this value, or at
     * the current time when it is empty.
     */
    private String createTime;


    @Override
    protected ArticleEditPresent getPresenter() {
        return new ArticleEditPresent(this);
    }

    @Override
    protected String getStatusBarClolor() {
        return "blue";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_article_edit_activity;
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("blue", true, "", null, "文章发布", false, "", null, false, null);
    }

    private void log(String string) {
        Log.d(TAG, string);
    }

    @Override
    protected void initView() {
        edit_imgUrl = findViewById(R.id.edit_imgUrl);
        edit_title = findViewById(R.id.edit_title);
        edit_articleUrl = findViewById(R.id.edit_articleUrl);
        txt_time_date = findViewById(R.id.txt_time_date);
        btn_submit = findViewById(R.id.btn_submit);
        // Checks run in this order: image URL, title, time, article link. The first empty one
        // shows its toast and nothing is sent.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String imgUrl = edit_imgUrl.getTextContent();
                if (StringUtil.isEmpty(imgUrl)) {
                    showToast("请输入图片地址");
                    return;
                }
                String title = edit_title.getTextContent();
                if (StringUtil.isEmpty(title)) {
                    showToast("请输入文章标题");
                    return;
                }
                // The time is read back from the text view rather than createTime, so whatever
                // updateShow or the picker last displayed is what gets submitted.
                String createDateTime = txt_time_date.getText().toString();
                createDateTime = StringUtil.parseStr(createDateTime);
                if (StringUtil.isEmpty(createDateTime)) {
                    showToast("请选择发布时间");
                    return;
                }
                String htmlUrl = edit_articleUrl.getTextContent();
                if (StringUtil.isEmpty(htmlUrl)) {
                    showToast("请输入文章链接地址");
                    return;
                }
                // In the update branch nothing is sent when no dto came with the intent.
                if (eType == 1) {
                    mPresenter.createArticle(aticleType, imgUrl, title, createDateTime, htmlUrl);
                } else {
                    if (dto != null) {
                        mPresenter.updateArticle(dto.getId(), aticleType, imgUrl, title, createDateTime, htmlUrl);
                    }
                }

            }
        });
        initNiceSpinerType();
    }

    /**
     * Fills the spinner with two fixed entries. A click at position 0 sets aticleType to 1 and
     * position 1 sets 2; any other position leaves it unchanged.
     */
    private void initNiceSpinerType() {
        List<String> dataset = new LinkedList<>(Arrays.asList("水与生活", "资讯"));
        nice_spinnerType = findViewById(R.id.nice_spinnerType);
        nice_spinnerType.attachDataSource(dataset);
        nice_spinnerType.setBackgroundResource(R.drawable.nicespiner_textview_round_border);
        nice_spinnerType.setTextColor(Color.BLACK);
        nice_spinnerType.setTextSize(13);
        nice_spinnerType.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    aticleType = 1;
                } else if (i == 1) {
                    aticleType = 2;
                }
            }
        });

    }

    /**
     * Uses views bound in initView, so it must run after initView. Returning early leaves
     * txt_time_date without a click listener, so no time can be picked. An intent without extras
     * opens the create screen.
     */
    private void getIntentData() {
        if (getIntent() == null) {
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
            bundle.putInt("eType", eType);
        }

        // With no extras the fresh bundle has no dto, so dto is null and eType becomes 1 from the
        // value put above; a bundle that lacks the "eType" key yields 0.
        dto = (WaterAndLifeDTO) bundle.getSerializable("dto");
        eType = bundle.getInt("eType");
        if (eType == 2) {//修改文章
            setMyTitleBar3("blue", true, "", null, "文章修改", false, "", null, false, null);
            updateShow(dto);
        } else {
            // Only this branch wires the time picker here; the edit branch gets the same listener
            // inside updateShow, and only when dto is non-null.
            txt_time_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isFastClick()) {
                        showToast("操作太频繁啦~");
                        return;
                    }
                    hideInputKeyboardStrong();
                    initShowDateTimeView();
                }
            });
        }

    }

    /**
     * Copies the DTO into the form and seeds createTime so the picker opens at the stored time. A
     * type of 1 selects spinner index 0 and any other type selects index 1, while aticleType keeps
     * the DTO's exact value.
     */
    private void updateShow(WaterAndLifeDTO dto) {
        if (dto == null) {
            return;
        }

        aticleType = dto.getAticleType();
        nice_spinnerType.setSelectedIndex((dto.getAticleType() == 1) ? 0 : 1);
        edit_imgUrl.setTextContent(StringUtil.parseStr(dto.getImgUrl()));
        edit_title.setTextContent(StringUtil.parseStr(dto.getTitle()));
        edit_articleUrl.setTextContent(StringUtil.parseStr(dto.getHtmlUrl()));
        createTime = StringUtil.parseStr(dto.getCreateTime());
        txt_time_date.setText(createTime);
        txt_time_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    showToast("操作太频繁啦~");
                    return;
                }
                hideInputKeyboardStrong();
                initShowDateTimeView();
            }
        });

    }


    /**
     * Builds and shows a new picker on every call. If parsing fails, the calendar keeps the moment
     * from Calendar.getInstance, so the picker still opens at the current time.
     */
    private void initShowDateTimeView() {
        //时间选择器
        Calendar calendar = Calendar.getInstance();
        //设置默认显示日期
        if (StringUtil.isEmpty(createTime)) {
            //默认显示当前时间
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(DateUtil.getNowDateString3()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            //默认显示实际时间
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(createTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Uses the same pattern as the parser above, so a picked value reopens the picker
                // at the same minute.
                String tiemStr = DateUtil.getTime2(date, "yyyy-MM-dd HH:mm");
                log("onTimeSelect==" + tiemStr);
                getDataTime(tiemStr);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.parseColor("#FFCDCDCD"))
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.parseColor("#FF8E8E93"))
                .setDate(calendar)//非必需
                .build();
        pvTime.show();
    }

    /**
     * Ignores an empty string; otherwise updates both the shown text, which submit reads, and
     * createTime, which the next picker opens at.
     */
    private void getDataTime(String tiemStr) {
        if (StringUtil.isEmpty(tiemStr)) {
            return;
        }
        txt_time_date.setText(tiemStr);
        createTime = tiemStr;
    }

    /**
     * All intent-driven setup happens through this hook: the mode, the form contents and the time
     * picker listener.
     */
    @Override
    protected void getData() {
        getIntentData();
    }

    @Override
    public void getUsrInfoSuccess(UserInfo info) {
        if (info == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    private void getUserInfo() {

    }

    @Override
    public void showLoading(String msg) {
        if (msg == null) {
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


}
