/*
 * Hosts UserFragment in main_container and keeps the two bottom badges current from MainPresent
 * replies and EventBus events. getData asks once for the permission lists and the newest version;
 * every onResume asks again for the unprocessed service counts and the device alarm count. The
 * public Success methods handle the results: page permissions are re-posted as a sticky
 * UpdateViewEvent for the grid, service counts are stored on MyApplication and announced by
 * UpdateAlarmNumsEvent, and badge numbers go through showBadge. The EventBus registration made in
 * initView is removed in onDestroy.
 */
package com.service.cmsh.moudles.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.service.cmsh.MyApplication;
import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.base.IBaseView;
import com.service.cmsh.common.custview.commondialog.ConfirmDialog;
import com.service.cmsh.common.eventbus.UpdateAlarmNumsEvent;
import com.service.cmsh.common.eventbus.UpdateShowBottomNumEvent;
import com.service.cmsh.common.eventbus.UpdateViewEvent;
import com.service.cmsh.config.Constants;
import com.service.cmsh.moudles.main.bean.ServiceNumDTO;
import com.service.cmsh.moudles.main.bean.TwoPermison;
import com.service.cmsh.moudles.main.user.UserFragment;
import com.service.cmsh.moudles.me.personalinfo.PersonalInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen: the member-services grid (UserFragment) above a bottom bar with the member and
 * device-alarm badges and the entry to the personal info.
 */
public class MainActivity extends BaseActivity<MainPresent> implements IBaseView {

    TextView txt_bottom_user_num;
    TextView txt_bottom_device_num;

    @Override
    protected MainPresent getPresenter() {
        return new MainPresent(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected void initView() {
        txt_bottom_user_num = findViewById(R.id.txt_bottom_user_num);
        txt_bottom_device_num = findViewById(R.id.txt_bottom_device_num);
        findViewById(R.id.ll_bottom_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(PersonalInfoActivity.class);
            }
        });
        // replace leaves only this fragment in the container, even if one was already there.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new UserFragment()).commit();
        // Registered after the badges are found, because a sticky UpdateShowBottomNumEvent is
        // delivered during register and writes to them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void getData() {
        mPresenter.getOnePermission();
        mPresenter.getNewVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asked on every resume, so coming back from another screen refreshes both counts.
        mPresenter.getServiceUnprocessedNum();
        mPresenter.getDeviceAlarmNum();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Both permission lists are in Constants: the grid gets the member page's entries.
     */
    public void getPagePrivilegeSuccess() {
        // Every PAGE_USER entry is posted sticky; a subscriber that registers later receives only
        // the last one.
        for (TwoPermison twoPermison : Constants.twoPermisonList) {
            if (TwoPermison.PAGE_USER.equals(twoPermison.getPage())) {
                EventBus.getDefault().postSticky(new UpdateViewEvent(mPresenter.getRoleFromSp(), twoPermison));
            }
        }
    }

    /**
     * Offers the newer version; up_way 1 is a forced update that can't be declined.
     */
    public void getNewVesionSuccess(final String download_path, String version_name, String updateDesc, Integer up_way) {
        // Comparing through Integer.equals avoids unboxing, so a null up_way counts as not forced.
        boolean forced = Integer.valueOf(1).equals(up_way);
        ConfirmDialog.newInstance()
                .setMargin(30)
                .setOutCancel(!forced)
                .setTitle("发现新版本 " + version_name)
                .setMsg(updateDesc)
                .setOkButtonName("立即更新")
                .setOkButtonLisenner(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands download_path to whatever app handles ACTION_VIEW; the dialog
                        // downloads nothing itself.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(download_path)));
                    }
                })
                .setCanceButtonVisible(!forced)
                .setCanceButtonName("以后再说")
                .show(getSupportFragmentManager());
    }

    public void getServiceUnprocessedNumSuccess(ServiceNumDTO serviceNum) {
        ((MyApplication) getApplication()).setServiceNumDTO(serviceNum);
        // The counts are stored on the application before the event is posted, so receivers that
        // read them there see the new values.
        EventBus.getDefault().post(new UpdateAlarmNumsEvent());
    }

    public void getDeviceAlarmNumSuccess(int total) {
        showBadge(txt_bottom_device_num, total);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateShowBottomNum(UpdateShowBottomNumEvent event) {
        showBadge(txt_bottom_user_num, event.getHuiyuanTotalNum());
        // A null device total leaves the device badge as it was.
        if (event.getDeviceTotalNum() != null) {
            showBadge(txt_bottom_device_num, event.getDeviceTotalNum());
        }
    }

    private void showBadge(TextView badge, int num) {
        badge.setText(String.valueOf(num));
        // INVISIBLE keeps the badge's space in the bar: 0 hides it without shifting the layout,
        // and 3 shows "3".
        badge.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showLoading(String msg) {
        showLoadingView(msg);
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
