/*
 * List screen of after-sales records from getAfterService, each a RecordItem headed by user name
 * and phone or QQ, with two buttons. 处理 opens ServiceHandleActivity with the record id. 用户信息 opens
 * UserInfoActivity with username and phoneorqq. No extra request params are added here.
 */
package com.service.cmsh.moudles.user.afterservice;

import android.os.Bundle;
import android.view.View;

import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.common.list.PageListActivity;
import com.service.cmsh.common.list.RecordItem;
import com.service.cmsh.moudles.user.afterservice.bean.AfterServiceDTO;
import com.service.cmsh.moudles.user.afterservice.handle.ServiceHandleActivity;
import com.service.cmsh.moudles.user.afterservice.info.UserInfoActivity;

/**
 * 售后问题: the after-sales requests; 处理 handles one, 用户信息 shows the member and his devices.
 */
public class AfterServiceActivity extends PageListActivity<AfterServiceDTO> {

    @Override
    protected String getTitleText() {
        return "售后问题";
    }

    @Override
    protected URLEnum getUrl() {
        return URLEnum.getAfterService;
    }

    @Override
    protected Class<AfterServiceDTO> getBeanClass() {
        return AfterServiceDTO.class;
    }

    @Override
    protected BaseItem createItem(final AfterServiceDTO dto) {
        // Concatenation prints a null username or phoneorqq as "null"; a username a with phone 13
        // heads the row as "a 13".
        return new RecordItem(dto, dto.getUsername() + " " + dto.getPhoneorqq(), dto.getStatus(), dto.getContent(), dto.getCreateTime())
                .setHandleButton("处理", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Same id-as-string rule as in the feedback list; a null id becomes
                        // "null".
                        bundle.putString("id", String.valueOf(dto.getId()));
                        readyGo(ServiceHandleActivity.class, bundle);
                    }
                })
                .setInfoButton("用户信息", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Values come from the dto captured for this row, so each button opens the
                        // member of the row tapped.
                        bundle.putString("username", dto.getUsername());
                        bundle.putString("phoneorqq", dto.getPhoneorqq());
                        readyGo(UserInfoActivity.class, bundle);
                    }
                });
    }
}
