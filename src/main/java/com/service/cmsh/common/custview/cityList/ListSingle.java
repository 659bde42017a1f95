/*
 * Shows one level of a cascading address picker (levels 1 to 5, chosen by index) as a
 * single-choice vertical list. The host sets the level, the click listener and the data source,
 * then calls initItemAdapter and getData, and the source answers through onSuccess or onFailed. A
 * click marks one row as checked, copies that row's fields for the current level into static
 * fields of SlectedataConstant, and passes the position on to the listener. The view and its
 * adapter share retList, which is only ever changed in place.
 */
package com.service.cmsh.common.custview.cityList;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.service.cmsh.R;
import com.service.cmsh.common.custview.cityList.basequickAdapter.RvListItemAdapter;
import com.service.cmsh.common.custview.cityList.bean.RvRet;
import com.service.cmsh.common.custview.cityList.getdata.IGetData;
import com.service.cmsh.common.custview.cityList.getdata.IGetDataCallBack;
import com.service.cmsh.common.custview.cityList.lisener.RvItemClickListener;
import com.service.cmsh.common.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class ListSingle extends LinearLayout implements IGetDataCallBack {

    RecyclerView list_recycler;
    RvListItemAdapter rvListItemAdapter;
    /**
     * The adapter is given this same list object, and onSuccess refills it, so it must be changed
     * in place rather than reassigned.
     */
    List<RvRet> retList = new ArrayList<>();
    Context mContext;
    /**
     * Picker level from 1 to 5. It decides which fields a click stores, and it is copied into the
     * adapter only when initItemAdapter runs.
     */
    private int index;
    private RvItemClickListener rvItemClickListener;
    private IGetData iGetData;

    public ListSingle(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public ListSingle(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater.from(context).inflate(R.layout.custview_citylist_item, this);

        list_recycler = findViewById(R.id.list_recycler);
        list_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Turned off so that a scrolling parent, not this list, handles nested scroll gestures.
        list_recycler.setNestedScrollingEnabled(false);

    }

    /**
     * Call setIndex first, because the adapter receives index only here. This must also run before
     * any onSuccess, which notifies this adapter.
     */
    public void initItemAdapter(){
        rvListItemAdapter = new RvListItemAdapter(R.layout.custview_citylist_recview_item, retList);
        rvListItemAdapter.setIndex(index);
        list_recycler.setAdapter(rvListItemAdapter);

        rvListItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                synchronized (retList) {
                    // Single choice: with three rows and a click on position 1, row 1 becomes
                    // checked and rows 0 and 2 are cleared, then every row is redrawn.
                    RvRet rvRet = retList.get(position);
                    rvRet.setChecked(true);
                    retList.set(position, rvRet);
                    //处理其他项状态
                    for (int i = 0; i < retList.size(); i++) {
                        if (i != position) {
                            RvRet rvRet1 = retList.get(i);
                            rvRet1.setChecked(false);
                            retList.set(i, rvRet1);
                        }
                    }
                    rvListItemAdapter.notifyDataSetChanged();

                    //记录选择小区id或者名称等
                    if (index == 1) {
                        SlectedataConstant.xiaoquId = rvRet.getXiaoquId();
                        SlectedataConstant.xiaoquName = rvRet.getXiaoquName();
                    } else if (index == 2) {
                        SlectedataConstant.unit = rvRet.getUnit();
                        // The unit/block tag is kept as well, because the adapter reads it at
                        // level 3 to choose the row suffix.
                        SlectedataConstant.unitBlockTag = rvRet.getUnitBlockTag();
                    } else if (index == 3) {
                        SlectedataConstant.block = rvRet.getBlock();
                    } else if (index == 4) {
                        SlectedataConstant.storey = rvRet.getStorey();
                    } else if (index == 5) {
                        SlectedataConstant.room = rvRet.getRoom();
                    }

                    //处理点击方法
                    rvItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * setiGetDataMethod must have been called first. The source reports back to this view through
     * onSuccess or onFailed.
     */
    public void getData(){
        iGetData.getData(this);
    }

    @Override
    public void onSuccess(List<RvRet> retList_) {
        // A result that ListUtil.isEmpty reports as empty is ignored, so the previous rows stay on
        // screen.
        if (!ListUtil.isEmpty(retList_)){
            retList.clear();
            retList.addAll(retList_);
            rvListItemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(String msg) {
        // Failures are only logged, and the current rows stay as they are.
        Log.e("ListSingle", msg);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRvItemClickListener(RvItemClickListener rvItemClickListener) {
        this.rvItemClickListener = rvItemClickListener;
    }

    public void setiGetDataMethod(IGetData iGetData){
        this.iGetData = iGetData;
    }



}
