/*
 * Shows one order's detail and lets the user approve or reject refunds on its line items, or press
 * the fahuo button. The order id arrives in the intent's serialized "dto" extra; getData reads it
 * and asks the presenter for the detail, which returns through getOrderDetailSuccess and is drawn
 * into the header views and a product list. Every product item gets the pass and no-pass
 * callbacks: pass sends a refund check at once, while no-pass first opens a bottom sheet of
 * reasons. The fields detailVo, productList, orderItemsVo, isMeLastRefund and orderStatus are
 * state shared between the load result and these callbacks, so nothing is sent until a detail has
 * loaded. Pull-to-refresh and a rejected check both reload the detail.
 */
package com.service.cmsh.moudles.user.shop.orderDetail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.common.list.BaseAdapter;
import com.service.cmsh.common.utils.ListUtil;
import com.service.cmsh.config.Constants;
import com.service.cmsh.moudles.user.shop.bean.OrderListQueryPageVo;
import com.service.cmsh.moudles.user.shop.fragments.lisener.ItemBtnNopassClickLisener;
import com.service.cmsh.moudles.user.shop.fragments.lisener.ItemBtnPassClickLisener;
import com.service.cmsh.moudles.user.shop.orderDetail.bean.OrderDetailQueryVo;
import com.service.cmsh.moudles.user.shop.orderDetail.bean.OrderItemsVo;
import com.service.cmsh.moudles.user.shop.orderDetail.bean.OrderRefundCheckVo;
import com.service.cmsh.moudles.user.shop.orderDetail.item.ShopProductItem;
import com.service.cmsh.moudles.user.shop.util.ShopOrderUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresent> implements IOrderDetailView {
    private static final String TAG = OrderDetailActivity.class.getSimpleName();
    @Override
    protected OrderDetailPresent getPresenter() {
        return new OrderDetailPresent(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_shop_order_detail_activity;
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3(
                "blue",//状态栏颜色
                true,//是否显示返回键
                "",//返回键文本
                null,//返回键事件
                "订单详情",//标题
                false,//是否显示编辑按钮
                "",//编辑按钮文本
                null,//编辑按钮事件
                false,//是否显示右边文本
                null//右边文本事件
        );

    }

    private void log(String msg) {
        Log.d(TAG, msg);
    }

    @Override
    protected String getStatusBarClolor() {
        return "blue";
    }

    TextView txt_state;
    TextView txt_user;
    TextView txt_loc;
    TextView txt_shifu;
    TextView txt_orderNo;
    TextView txt_time;
    TextView txt_paytype;
    Button btn_fahuo;
    RecyclerView mRecyclerView;
    private BaseAdapter mAdapter;
    /**
     * Order summary handed in through the intent; only its id is used here, and while it is null
     * no detail is ever requested.
     */
    OrderListQueryPageVo dto;
    /**
     * Last loaded detail; it stays null until the first successful load, and until then the fahuo
     * button and refund checks do nothing.
     */
    OrderDetailQueryVo detailVo;
    /**
     * Items of the last loaded order; the refund callbacks scan it to count items that are already
     * refunded.
     */
    List<OrderItemsVo> productList = new ArrayList<>();
    /**
     * Position of the last tapped row, reset to 0 on each load.
     */
    int clickPositon = 0;
    /**
     * Item of the last tapped row, whose id refundCheck sends; it is cleared on each load so a
     * selection from the previous data is dropped.
     */
    OrderItemsVo orderItemsVo = null;
    /**
     * True when every other item already has refund status 2, so that the selected item would
     * complete the order's refund; it is sent with each check.
     */
    boolean isMeLastRefund = false;
    /**
     * Raw status from the server, not the 7 or 8 that updateView derives; refund checks send this
     * value.
     */
    Integer orderStatus=null;

    @Override
    protected void initView() {
        txt_state = findViewById(R.id.txt_state);
        txt_user = findViewById(R.id.txt_user);
        txt_loc = findViewById(R.id.txt_loc);
        txt_shifu = findViewById(R.id.txt_shifu);
        txt_orderNo = findViewById(R.id.txt_orderNo);
        txt_time = findViewById(R.id.txt_time);
        txt_paytype = findViewById(R.id.txt_paytype);
        btn_fahuo = findViewById(R.id.btn_fahuo);
        // Ignored until a detail has loaded; the request uses the loaded detail's id rather than
        // the one in dto.
        btn_fahuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailVo != null) {
                    mPresenter.fahuo(detailVo.getId());
                }
            }
        });
        // The recycler view must exist before the refresh layout is set up, because
        // setScrollLisener attaches a listener to mRecyclerView.
        initRecyclerView();

        initPullRefreshLayout();
    }

    @Override
    protected void getData() {
        // The intent has to be read first, since getOrderDetail needs the id from dto.
        getIntentData();
        getOrderDetail();
    }

    private void getIntentData() {
        if (getIntent() == null) {
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // A missing intent or missing extras leave dto null, and getOrderDetail then does nothing.
        dto = (OrderListQueryPageVo) bundle.getSerializable("dto");
    }

    private void initRecyclerView() {
        mRecyclerView = findViewById(R.id.rcview_product);
        mAdapter = new BaseAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initPullRefreshLayout() {
        final PullRefreshLayout layout = mRootView.findViewById(R.id.swipeRefreshLayout);
        layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            // The spinner is cleared after a fixed 500 ms whatever the state of the request; the
            // new data arrives separately through getOrderDetailSuccess.
            @Override
            public void onRefresh() {
                //您的刷新回调逻辑
                getOrderDetail();
                //请求没结束，通知控件刷新完成
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout.setRefreshing(false);
                    }
                }, 500);
            }
        });
        layout.setRefreshStyle(Constants.pullrefreshViewType);
        // Ties the refresh gesture to list scrolling, so pulling down only works while the list is
        // at its top.
        setScrollLisener(layout);
    }

    private void setScrollLisener(PullRefreshLayout layout) {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // findFirstCompletelyVisibleItemPosition gives 0 only while the first item is
                // fully shown; -1, when no item is fully visible, or any later index disables the
                // pull. Any exception, such as a cast failure with another layout manager, also
                // disables it.
                try {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int currentPosition = manager.findFirstCompletelyVisibleItemPosition();
                    log("onScrolled()== " + currentPosition);
                    if (currentPosition == 0) {//recyclerView滑动到第一条才可以下拉刷新
                        layout.setEnabled(true);
                    } else {
                        layout.setEnabled(false);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onScrolled: " + e.getMessage());
                    layout.setEnabled(false);
                }
            }
        });
    }

    private void getOrderDetail() {
        // Without dto this does nothing, so a screen opened without extras stays empty and refresh
        // has no effect.
        if (dto != null) {
            mPresenter.getOrderDetail(dto.getId());
        }
    }

    @Override
    public void getOrderDetailSuccess(OrderDetailQueryVo data) {
        if (data == null) {
            return;
        }
        // State is replaced on the calling thread before the UI work is posted, and the selection
        // fields are reset so that the previous load's tapped item and last-refund flag are
        // dropped.
        detailVo = data;
        productList.clear();
        productList.addAll(data.getItems());
        clickPositon = 0;
        orderItemsVo = null;
        isMeLastRefund = false;
        orderStatus=data.getOrderStatus();
        //更新订单状态
        runOnUiThread(new Runnable() {
            // runOnUiThread allows this callback to be invoked from any thread; on the main thread
            // the runnable runs at once.
            @Override
            public void run() {
                updateView(data);

                // Existing product rows are removed first, so a reload replaces the rows rather
                // than appending a second copy.
                mAdapter.remove(ShopProductItem.class);
                if (!ListUtil.isEmpty(productList)) {
                    for (OrderItemsVo obj : productList) {
                        ShopProductItem item = new ShopProductItem(obj);
                        // Every row shares the same two callback instances; which item was tapped
                        // comes from the arguments they receive.
                        item.setItemBtnNopassClickLisener(itemNoPassClickLisener);
                        item.setItemBtnPassClickLisener(itemBtnPassClickLisener);
                        mAdapter.addItem(item, false);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void refundCheckSuccess(int type, OrderRefundCheckVo data) {
        // Only type 0 reloads the detail; for any other type the screen keeps showing the data
        // from before the check.
        if (type == 0) {//拒绝
            getOrderDetail();
        }
    }

    /**
     * Derives a display status from the items' refund states. If all items have refund status 2,
     * the result is 7 with "退款成功". If only some do, it is 8 with the order status text plus
     * "，部分退款成功". If none do, the text is the order status plus the order-level refund status. With
     * an empty item list the state text is left as it was.
     */
    private void updateView(OrderDetailQueryVo data) {
        // This local copy shadows the field, so the 7 and 8 set below only affect the button and
        // never the value that refund checks send.
        Integer orderStatus = data.getOrderStatus();
        List<OrderItemsVo> itemsVoList = data.getItems();
        if (!ListUtil.isEmpty(itemsVoList)) {
            int refundCount = 0;
            for (OrderItemsVo orderItem : itemsVoList) {
                if (orderItem.getOrderRefundStatus() == 2) {
                    refundCount++;
                }
            }
            // Example: with 3 items, 3 refunded gives refundCount 3, status 7 and "退款成功"; 1
            // refunded gives refundCount 1, status 8 and the partial-refund text.
            if (refundCount == itemsVoList.size()) {
                orderStatus = 7;
                txt_state.setText("退款成功");
            }
            if (refundCount > 0 && refundCount < itemsVoList.size()) {
                orderStatus = 8;
                txt_state.setText(ShopOrderUtil.transOrderStatus(data.getOrderStatus()) + "，部分退款成功");
            }
            if (refundCount == 0) {
                txt_state.setText(ShopOrderUtil.transOrderStatus(data.getOrderStatus()) + ShopOrderUtil.transOrderRefundStatus(data.getOrderRefundStatus()));
            }
        }
        txt_user.setText(data.getReceiverName() + " " + data.getReceiverMobile());
        txt_loc.setText(data.getReceiverAddress());
        txt_shifu.setText("￥" + data.getRealPayAmount());
        txt_orderNo.setText("订单编号：" + data.getId());
        txt_time.setText("下单时间：" + data.getCreatedTime());
        txt_paytype.setText("支付方式：" + ShopOrderUtil.transPayMethod(data.getPayMethod()));
        // The button shows for raw status 2 or a partly refunded order (8); a fully refunded order
        // (7) hides it even when the raw status was 2.
        if (orderStatus == 2 || orderStatus == 8) {//2等待发货
            btn_fahuo.setVisibility(View.VISIBLE);
        } else {
            btn_fahuo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 不通过事件回调
     */
    ItemBtnNopassClickLisener itemNoPassClickLisener = new ItemBtnNopassClickLisener() {
        // Records the tapped item and computes isMeLastRefund, then opens the reason sheet; the
        // rejection itself is sent from the sheet.
        @Override
        public void onClick(Object obj, int position) {
            OrderItemsVo obj1 = (OrderItemsVo) obj;
            log("dto=====" + obj1.toString());
            log("点击事件=====");
            log("obj==" + obj.toString());
            log("position==" + position);
            if (obj1 != null) {
                clickPositon = position;
                orderItemsVo = obj1;
                //判断我是否最后一个退款
                int count = 0;
                // Counts the items other than the tapped one that have refund status 2. The flag
                // is rewritten on each pass, so only the value after the final pass, with the full
                // count, survives. Example: with 3 items, tapping position 0 while items 1 and 2
                // are refunded gives a final count of 2, which equals 3-1, so the flag is true.
                for (int i = 0; i < productList.size(); i++) {
                    if (i != position) {
                        int oStatus = productList.get(i).getOrderRefundStatus();
                        if (oStatus == 2) {//退款成功
                            count++;
                        }
                    }
                    if (count == productList.size() - 1) {
                        isMeLastRefund = true;
                    } else {
                        isMeLastRefund = false;
                    }
                }
                showBottomSheetDialog();
            }
        }
    };

    ItemBtnPassClickLisener itemBtnPassClickLisener = new ItemBtnPassClickLisener() {
        // Same selection and last-refund computation as the no-pass callback, but it sends check
        // status 1 at once, with an empty remark and no dialog.
        @Override
        public void onClick(Object obj, int position) {
            OrderItemsVo obj1 = (OrderItemsVo) obj;
            log("dto=====" + obj1.toString());
            log("点击事件=====");
            log("obj==" + obj.toString());
            log("position==" + position);
            if (obj1 != null) {
                clickPositon = position;
                orderItemsVo = obj1;
                //判断我是否最后一个退款
                int count = 0;
                for (int i = 0; i < productList.size(); i++) {
                    if (i != position) {
                        int oStatus = productList.get(i).getOrderRefundStatus();
                        if (oStatus == 2) {//退款成功
                            count++;
                        }
                    }
                    if (count == productList.size() - 1) {
                        isMeLastRefund = true;
                    } else {
                        isMeLastRefund = false;
                    }
                }
                refundCheck(1, "", isMeLastRefund, orderStatus);
            }
        }
    };

    /**
     * 退款审核通知
     */
    private void refundCheck(int checkStatus, String checkRemark, boolean isLastRefund, Integer orderStatus) {
        // The check is dropped silently when no detail has loaded or no item has been selected;
        // the item id comes from the last tapped row, not from an argument.
        if (detailVo == null || orderItemsVo == null) {
            return;
        }

        mPresenter.refundCheck(detailVo.getId(), orderItemsVo.getId(), checkStatus, checkRemark, isLastRefund, orderStatus);
    }

    private void showBottomSheetDialog() {
        // 创建BottomSheetDialog对象
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View bottomSheetView = LayoutInflater.from(mContext).inflate(R.layout.bottom_sheet_refund_check_layout, null);

        // 附加其它操作关闭监听
        TextView txtReason1 = bottomSheetView.findViewById(R.id.txt_reason1);
        TextView txtReason2 = bottomSheetView.findViewById(R.id.txt_reason2);
        TextView txtReason3 = bottomSheetView.findViewById(R.id.txt_reason3);
        TextView txtReason4 = bottomSheetView.findViewById(R.id.txt_reason4);
        TextView cancelView = bottomSheetView.findViewById(R.id.txt_cancel);
        txtReason1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = txtReason1.getText().toString();

                refundCheck(0, txt, isMeLastRefund, orderStatus);
                bottomSheetDialog.dismiss();
            }
        });
        txtReason2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = txtReason2.getText().toString();
                refundCheck(0, txt, isMeLastRefund, orderStatus);
                bottomSheetDialog.dismiss();
            }
        });
        txtReason3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = txtReason3.getText().toString();
                refundCheck(0, txt, isMeLastRefund, orderStatus);
                bottomSheetDialog.dismiss();
            }
        });
        txtReason4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = txtReason4.getText().toString();
                refundCheck(0, txt, isMeLastRefund, orderStatus);
                bottomSheetDialog.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        // 设置内容
        bottomSheetDialog.setContentView(bottomSheetView);
        // 显示对话框
        if (bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        bottomSheetDialog.show();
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
