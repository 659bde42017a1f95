/*
 * Shows a paged list of shop orders, eight per page, filtered by the order status given to the
 * constructor, with rows built as ShopOrderItem and appended to a BaseAdapter. Pull-to-refresh,
 * refreshView and a new search reset paging to page 1, and scrolling past the end moves to the
 * next page. Load-more fetches either the status list or, while an order-id search is active, the
 * search results. Results come back through getShopOrderListSucess or getShopOrderListFail, which
 * run on the UI thread, replace the rows on page 1, append them on later pages and skip orders
 * already shown. Tapping a row opens OrderDetailActivity, and the ship button asks the presenter
 * to ship that order; fahuoSuccess then drops the row.
 */
package com.service.cmsh.moudles.user.shop.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.service.cmsh.R;
import com.service.cmsh.base.BaseFragment;
import com.service.cmsh.common.list.BaseAdapter;
import com.service.cmsh.common.utils.ListUtil;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.common.utils.ThreadUtils;
import com.service.cmsh.config.Constants;
import com.service.cmsh.moudles.user.shop.bean.OrderListQueryPageVo;
import com.service.cmsh.moudles.user.shop.fragments.item.ShopOrderItem;
import com.service.cmsh.moudles.user.shop.fragments.lisener.ItemBtnFahuoClickLisener;
import com.service.cmsh.moudles.user.shop.fragments.lisener.ItemBtnNopassClickLisener;
import com.service.cmsh.moudles.user.shop.fragments.lisener.ItemBtnPassClickLisener;
import com.service.cmsh.moudles.user.shop.fragments.lisener.ItemClickLisener;
import com.service.cmsh.moudles.user.shop.orderDetail.OrderDetailActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户订单列表Fragment
 */
public class ShopOrderFragment extends BaseFragment<ShopOrderPresent> implements IShopOrderView {
    private static final String TAG = "ShopOrderFragment";

    private BaseAdapter mAdapter;
    private PullLoadMoreRecyclerView mRecyclerView;
    /**
     * page is 1-based and is changed before each request, so the result callbacks read it to
     * decide between replacing the rows (page 1) and appending them (any later page).
     */
    int page = 1;
    int pageSize = 8;

    @Override
    protected ShopOrderPresent getPresenter() {
        return new ShopOrderPresent(getActivity());
    }

    private void log (String msg){
        Log.d(TAG,msg);
    }
    /**
     * ll_item1 holds the list and ll_item2 the empty state; the callbacks switch between them.
     */
    LinearLayout ll_item1;
    LinearLayout ll_item2;
    /**
     * Set by either result callback, so refreshView issues no request until the first load started
     * in initView has answered.
     */
    boolean isNotFirst =false;
    /**
     * Orders already added as rows on the current run of pages, used by isExist to skip repeats;
     * it is cleared whenever page 1 is loaded.
     */
    volatile List<OrderListQueryPageVo> shopOrderListCopy = new ArrayList<>();

    /**
     * Fixed for the fragment's life; passed with every status-list request but not with search
     * requests.
     */
    Integer orderStatus;
    public ShopOrderFragment(Integer orderStatus){
        this.orderStatus = orderStatus;
    }

    @Override
    protected void initView() {
        // The recycler view must exist before initPullRefreshLayout, because setScrollLisener
        // attaches its listener to mRecyclerView.
        initRecyclerView();
        ll_item1 = mRootView.findViewById(R.id.ll_item1);
        ll_item2 = mRootView.findViewById(R.id.ll_item2);
        initPullRefreshLayout();

        getDataNet();

    }

    /**
     * Reloads page 1 once the first page has come in (ShopActivity calls it when the tab is selected).
     */
    @Override
    public void refreshView() {
        if (isNotFirst) {
            page = 1;
            // Dropping the search term makes later load-more calls page through the status list
            // again.
            orderIdLike = null;
            getDataNet();
        }
    }

    private void getDataNet() {
        mPresenter.getOrdersList(page,pageSize,orderStatus);
    }
    /**
     * The order id searched for last, while its result is shown; later pages load from it.
     */
    String orderIdLike;

    /**
     * Starts a search at page 1 and keeps the id, so scrolling to the end keeps paging the search
     * results rather than the status list.
     */
    public void getDataNetLick(String orderId) {
        page =1;
        orderIdLike = orderId;
        mPresenter.getOrdersListLike(page,pageSize,orderId);
    }

    private void initRecyclerView() {
        mRecyclerView = mRootView.findViewById(R.id.device_recycler);
        mAdapter = new BaseAdapter();
        // 设置布局管理器
        mRecyclerView.setLinearLayout();
        // 设置刷新下拉刷新数据
        mRecyclerView.setPullRefreshEnable(false);
        //  上拉加载数据
        mRecyclerView.setPushRefreshEnable(true);
        mRecyclerView.setFooterViewText("加载中...");
        mRecyclerView.setFooterViewTextColor(R.color.colorPrimary);
        mRecyclerView.setFooterViewBackgroundColor(R.color.background_gray_light);
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                log("onRefresh()");
            }

            @Override
            public void onLoadMore() {
                log("onLoadMore()");
                // Incremented before the request, so when the answer arrives page is above 1 and
                // the rows are appended. Example: after page 1, one scroll to the end requests
                // page 2.
                page++;
                if (StringUtil.isEmpty(orderIdLike)) {
                    getDataNet();
                } else {
                    mPresenter.getOrdersListLike(page,pageSize,orderIdLike);
                }
                // The footer is hidden after a fixed 500 ms, whether or not the response has
                // arrived.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setPullLoadMoreCompleted();
                    }
                }, 500);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initPullRefreshLayout() {
        PullRefreshLayout layout = mRootView.findViewById(R.id.swipeRefreshLayout);
        layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as refreshView, but it runs without waiting for a first load.
                page = 1;
                orderIdLike = null;
                getDataNet();
                // The spinner is likewise stopped after 500 ms, independent of the network answer.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout.setRefreshing(false);
                    }
                }, 500);
            }
        });
        layout.setRefreshStyle(Constants.pullrefreshViewType);

        // 在scroll变化时，处理子view的下拉刷新事件
        setScrollLisener(layout);

    }
    private void setScrollLisener(PullRefreshLayout layout) {
        // 设置RecyclerView 滚动监听
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItemPosition = 0;
                try {
                    // The outer pull-to-refresh is enabled only while row 0 is fully visible, so a
                    // downward drag mid-list scrolls instead of refreshing. Example: first fully
                    // visible row 0 enables it, row 3 disables it, and -1 (no row fully visible)
                    // also disables it.
                    firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    log("onScrolled()== " + firstVisibleItemPosition);
                    if (firstVisibleItemPosition == 0) {
                        // 第一条可见 刷新可用
                        layout.setEnabled(true);
                    } else {
                        // 第一条不可见 刷新无效
                        layout.setEnabled(false);
                    }
                }catch (Exception e){
                    Log.e(TAG, "onScrolled: " + e.getMessage());
                    layout.setEnabled(false);
                }

            }
        });
    }

    /**
     * Hands the tapped order to OrderDetailActivity as a Serializable extra under the key "dto".
     */
    ItemClickLisener itemClickLisener = new ItemClickLisener() {
        @Override
        public void onClick(Object data, int position) {
            OrderListQueryPageVo dto = (OrderListQueryPageVo) data;
            log("dto=====" + dto.toString());
            log("点击事件=====");
            log("obj==" + data.toString());
            log("position==" + position);
            if(dto!=null){
                Bundle extras = new Bundle();
                extras.putSerializable("dto",dto);
                readyGo(extras,OrderDetailActivity.class);
            }

        }
    };
    ItemBtnNopassClickLisener itemNoPassClickLisener = new ItemBtnNopassClickLisener() {
        @Override
        public void onClick(Object data, int position) {
            OrderListQueryPageVo dto = (OrderListQueryPageVo) data;
            log("dto=====" + dto.toString());
            log("点击事件=====");
            log("obj==" + data.toString());
            log("position==" + position);
            if(dto!=null){
                Bundle extras = new Bundle();
                extras.putSerializable("dto",dto);
                extras.putInt("eType",2);
            }
        }
    };
    ItemBtnPassClickLisener itemBtnPassClickLisener = new ItemBtnPassClickLisener() {
        @Override
        public void onClick(Object data, int position) {
            OrderListQueryPageVo dto = (OrderListQueryPageVo) data;
            log("dto=====" + dto.toString());
            log("点击事件=====");
            log("obj==" + data.toString());
            log("position==" + position);
            if(dto!=null){
                Bundle extras = new Bundle();
                extras.putSerializable("dto",dto);
                extras.putInt("eType",2);
            }

        }
    };
    /**
     * Adapter position of the most recent ship tap, read by fahuoSuccess. Only one is kept, so a
     * second tap before the first success replaces it.
     */
    int positionClick = 0;
    ItemBtnFahuoClickLisener itemBtnFahuoClickLisener = new ItemBtnFahuoClickLisener() {
        @Override
        public void onClick(Object data, int position) {
            OrderListQueryPageVo dto = (OrderListQueryPageVo) data;
            log("dto=====" + dto.toString());
            log("点击事件=====");
            log("obj==" + data.toString());
            log("position==" + position);
            positionClick = position;
            if(dto!=null){
                // The row is not removed here; it goes only when the presenter reports success
                // through fahuoSuccess.
                mPresenter.fahuo(dto.getId());
            }

        }
    };

    @Override
    public void getShopOrderListSucess(List<OrderListQueryPageVo> data) {
        // Set before posting, so refreshView works as soon as any answer has come in.
        isNotFirst = true;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // page is read when the runnable runs. On page 1 every ShopOrderItem row is
                // removed and the seen-orders list is emptied, so the new page replaces the old
                // one.
                if (page == 1) {
                    mAdapter.remove(ShopOrderItem.class);
                    shopOrderListCopy.clear();
                }
                // An empty result skips the loop and the layout switch, leaving the rows and views
                // as they were after the page-1 clear.
                if (!ListUtil.isEmpty(data)) {
                    ll_item1.setVisibility(View.VISIBLE);
                    ll_item2.setVisibility(View.GONE);

                    for (OrderListQueryPageVo dto : data) {
                        // Example: if page 2 returns an order equal to one added from page 1, it
                        // is logged and skipped instead of shown twice.
                        if(isExist(shopOrderListCopy,dto)){
                            Log.i(TAG, "重复：" + dto.getId());
                            continue;
                        }
                        ShopOrderItem shopOrderItem = new ShopOrderItem(dto);
                        shopOrderItem.setItemClickLisener(itemClickLisener);
                        shopOrderItem.setItemBtnNopassClickLisener(itemNoPassClickLisener);
                        shopOrderItem.setItemBtnPassClickLisener(itemBtnPassClickLisener);
                        shopOrderItem.setItemBtnFahuoClickLisener(itemBtnFahuoClickLisener);
                        mAdapter.addItem(shopOrderItem, false);

                        shopOrderListCopy.add(dto);
                    }
                    // A single redraw after all rows of the page are added.
                    mAdapter.notifyDataSetChanged();
                }


            }
        });


    }

    private boolean isExist(List<OrderListQueryPageVo> shopOrderListCopy, OrderListQueryPageVo dto) {

        // No earlier rows to compare against, so nothing counts as a repeat.
        if(ListUtil.isEmpty(shopOrderListCopy)){
            return false;
        }
        // On page 1 the list was just cleared, so the scan is skipped.
        if (page == 1){
            return false;
        }
        // Linear scan using the order's equals, so the cost grows with the number of rows already
        // shown.
        for (OrderListQueryPageVo after : shopOrderListCopy){
            if(dto.equals(after)){
                return true;
            }
        }
        return false;
    }

    @Override
    public void getShopOrderListFail() {
        isNotFirst = true;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed page 1 clears the rows and shows the empty layout; a failure on a later
                // page keeps the rows and shows a no-more-data toast instead.
                if (page == 1) {
                    mAdapter.remove(ShopOrderItem.class);
                }
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                        if (page == 1) {
                            ll_item1.setVisibility(View.GONE);
                            ll_item2.setVisibility(View.VISIBLE);
                        }else {
                            showToast("没有更多数据了");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void fahuoSuccess() {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removes the row remembered by the last ship tap. The order stays in
                // shopOrderListCopy, so if a later page returns it, it is skipped as a repeat.
                mAdapter.remove(positionClick);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_shop_order_fragment;
    }


    /**
     * The loading and toast calls of the view interface forward to BaseFragment helpers.
     */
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
