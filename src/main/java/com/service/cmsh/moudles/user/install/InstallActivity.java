/*
 * List screen of work orders from getInstallRecords, sent with a type. For the engineer role it
 * also sends the user's phone number as engineerUserId to narrow the list to that engineer.
 */
package com.service.cmsh.moudles.user.install;

import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.common.list.PageListActivity;
import com.service.cmsh.common.list.RecordItem;
import com.service.cmsh.moudles.user.install.bean.InstallDTO;

import java.util.Map;

/**
 * 报装工单: the install orders (type 1); an engineer sees those sent to him.
 */
public class InstallActivity extends PageListActivity<InstallDTO> {

    /**
     * Not an override; a subclass replaces it to request another order type.
     */
    protected String getType() {
        return "1";
    }

    @Override
    protected String getTitleText() {
        return "报装工单";
    }

    @Override
    protected URLEnum getUrl() {
        return URLEnum.getInstallRecords;
    }

    @Override
    protected Class<InstallDTO> getBeanClass() {
        return InstallDTO.class;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("type", getType());
        // Only the exact role string engineer adds the filter; any other role, or none, sends no
        // engineerUserId.
        if ("engineer".equals(mPresenter.getRole())) {
            params.put("engineerUserId", mPresenter.getPhoneNo());
        }
    }

    @Override
    protected BaseItem createItem(InstallDTO dto) {
        // Three lines in one content string; a null field prints as "null".
        String content = "申请人：" + dto.getApplyName() + "  " + dto.getContactPhone()
                + "\n地址：" + dto.getAddress()
                + "\n工程师：" + dto.getEngineerName();
        return new RecordItem(dto, "单号：" + dto.getApplyNo(), dto.getStatus(), content, dto.getApplyTime());
    }
}
