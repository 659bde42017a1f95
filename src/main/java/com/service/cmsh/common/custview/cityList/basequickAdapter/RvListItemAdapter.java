/*
 * Binds each RvRet row of the address picker to a single text view. It picks the label by the
 * picker level in index and sets the row colours from the row's checked state.
 */
package com.service.cmsh.common.custview.cityList.basequickAdapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.service.cmsh.R;
import com.service.cmsh.common.custview.cityList.SlectedataConstant;
import com.service.cmsh.common.custview.cityList.bean.RvRet;
import com.service.cmsh.common.utils.StringUtil;

import java.util.List;

public class RvListItemAdapter extends BaseQuickAdapter<RvRet, BaseViewHolder> {

    /**
     * Stays at level 1, which shows getXiaoquName, until setIndex is called.
     */
    private int index = 1;

    public RvListItemAdapter(int layoutResId, List<RvRet> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RvRet item) {

        //显示结果
        if (index == 1){
            helper.setText(R.id.tv_list, StringUtil.parseStr(item.getXiaoquName()));
        }else if (index == 2){
            // Tags 1 and 4 get the 单元 suffix and tags 2 and 3 get the 栋 suffix. Any other tag sets
            // no text.
            if (item.getUnitBlockTag() == 1){
                helper.setText(R.id.tv_list, item.getUnitDesc() + "单元");
            }else if (item.getUnitBlockTag() == 2){
                helper.setText(R.id.tv_list, item.getUnitDesc() + "栋");
            }else if (item.getUnitBlockTag() == 3){
                helper.setText(R.id.tv_list, item.getUnitDesc() + "栋");
            }else if (item.getUnitBlockTag() == 4){
                helper.setText(R.id.tv_list, item.getUnitDesc() + "单元");
            }
        }else if (index == 3){

                // Here the suffix comes from the tag stored by the level-2 click, not from the
                // row. After picking a level-2 row with tag 3, rows read as block plus 单元, and
                // with tag 4 as block plus 栋. Tags 1 and 2 set no text.
                if (SlectedataConstant.unitBlockTag == 3 ){
                    helper.setText(R.id.tv_list, item.getBlockDesc() + "单元");
                }else if (SlectedataConstant.unitBlockTag == 4 ){
                    helper.setText(R.id.tv_list, item.getBlockDesc() + "栋");
                }
        }else if (index == 4){
            helper.setText(R.id.tv_list, item.getStorey() + "层");
        }else if (index == 5){
            helper.setText(R.id.tv_list, "" + item.getRoom());
        }

        // Each branch sets both colours because row views are reused. Without that, a reused row
        // would keep the checked look of a row bound earlier.
        if (item.isChecked()){
            helper.setBackgroundColor(R.id.tv_list, Color.parseColor("#dbdadb"));
            helper.setTextColor(R.id.tv_list, Color.parseColor("#3399FF"));
        }else {
            helper.setBackgroundColor(R.id.tv_list, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_list, Color.parseColor("#6C6C6D"));
        }

    }

    /**
     * ListSingle passes its level here once, when it builds the adapter.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
