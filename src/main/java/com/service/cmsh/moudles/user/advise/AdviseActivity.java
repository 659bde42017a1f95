/*
 * List screen on PageListActivity that fetches records from getAdvises with a type param and shows
 * each as a RecordItem. Tapping a row opens ComplainHandleActivity with the record id. getType is
 * the hook a subclass overrides to fetch another kind through the same URL and row layout.
 */
package com.service.cmsh.moudles.user.advise;

import android.os.Bundle;
import android.view.View;

import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.common.list.PageListActivity;
import com.service.cmsh.common.list.RecordItem;
import com.service.cmsh.moudles.user.advise.bean.AdviseDTO;
import com.service.cmsh.moudles.user.complain.handle.ComplainHandleActivity;

import java.util.Map;

/**
 * 意见反馈: the members' feedback (type 1); a row opens its handling.
 */
public class AdviseActivity extends PageListActivity<AdviseDTO> {

    /**
     * Not an override; a subclass replaces it to change the type that putParams sends.
     */
    protected String getType() {
        return "1";
    }

    @Override
    protected String getTitleText() {
        return "意见反馈";
    }

    @Override
    protected URLEnum getUrl() {
        return URLEnum.getAdvises;
    }

    @Override
    protected Class<AdviseDTO> getBeanClass() {
        return AdviseDTO.class;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("type", getType());
    }

    @Override
    protected BaseItem createItem(final AdviseDTO dto) {
        // The row shows user name, status, content and time, in that order of arguments.
        return new RecordItem(dto, dto.getUserName(), dto.getStatus(), dto.getContent(), dto.getCreateTime())
                .setRowListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The id travels as a string; a null id becomes "null".
                        bundle.putString("id", String.valueOf(dto.getId()));
                        readyGo(ComplainHandleActivity.class, bundle);
                    }
                });
    }
}
