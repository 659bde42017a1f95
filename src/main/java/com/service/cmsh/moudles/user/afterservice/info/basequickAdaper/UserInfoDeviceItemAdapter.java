/*
 * BaseQuickAdapter that fills one row per DeviceInfo with labelled text: serial number, user,
 * address, and owner name with phone.
 */
package com.service.cmsh.moudles.user.afterservice.info.basequickAdaper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.service.cmsh.R;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.user.afterservice.info.bean.DeviceInfo;

import java.util.List;

/**
 * A bound device: serial number, user, address, owner and owner's phone.
 */
public class UserInfoDeviceItemAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {

    public UserInfoDeviceItemAdapter(int layoutResId, List<DeviceInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfo item) {
        // Each value passes through StringUtil.parseStr before it is joined to its label.
        helper.setText(R.id.txt_serieNo, "设备编号：" + StringUtil.parseStr(item.getSerieNo()));
        helper.setText(R.id.txt_username, "用户：" + StringUtil.parseStr(item.getUsername()));
        helper.setText(R.id.txt_address, "地址：" + StringUtil.parseStr(item.getAddress()));
        // Owner name and phone share one line, separated by a space.
        helper.setText(R.id.txt_owner, "业主：" + StringUtil.parseStr(item.getOwnerName()) + " " + StringUtil.parseStr(item.getOwnerPhone()));
    }
}
