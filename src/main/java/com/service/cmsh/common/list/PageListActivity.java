/*
 * Base screen that turns paged server replies into list rows: a subclass supplies the title, the
 * endpoint, the record class and the row for one record, and may add request fields. getData sends
 * the shared page counter to PageListPresent, whose reply comes back as getPageSuccess or
 * getPageFail. Those callbacks read the same counter to choose between replacing and appending
 * rows. The load-more listener, the PullRefreshLayout and onResume each set the counter before
 * calling getData, and only the reply callbacks set isNotFirst.
 */
package com.service.cmsh.common.list;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.config.Constants;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A paged list of one kind of record, as the article and order lists page: 8 a page, pull down
 * for page 1, the list's end for the next; rows already shown are skipped; an empty or failed first
 * page shows the empty view, a later one "没有更多数据了". The list reloads when it shows again.
 */
public abstract class PageListActivity<T> extends BaseActivity<PageListPresent<T>> implements IPageListView<T> {

    private PullLoadMoreRecyclerView mRecyclerView;
    private BaseAdapter mAdapter;
    private LinearLayout ll_item1;
    private LinearLayout ll_item2;
    /**
     * Records already turned into rows; contains uses T's equals to spot repeats, and clearList
     * empties it together with the adapter.
     */
    private final List<T> shownList = new ArrayList<>();
    /**
     * Page last requested, from 1 upward; the reply callbacks compare it with 1 to decide whether
     * the old rows go.
     */
    private int page = 1;
    private final int pageSize = 8;
    /**
     * Stays false until a reply arrives, so onResume sends nothing before the first answer.
     */
    private boolean isNotFirst = false;

    protected abstract String getTitleText();

    protected abstract URLEnum getUrl();

    protected abstract Class<T> getBeanClass();

    /**
     * Called once for each record not yet in shownList.
     */
    protected abstract BaseItem createItem(T data);

    /**
     * Adds the screen's own request fields.
     */
    protected void putParams(Map<String, String> params) {
    }

    @Override
    protected PageListPresent<T> getPresenter() {
        return new PageListPresent<>(this, getBeanClass());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_pull_list;
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("blue", true, "", null, getTitleText(), false, "", null, false, null);
    }

    @Override
    protected void initView() {
        ll_item1 = findViewById(R.id.ll_item1);
        ll_item2 = findViewById(R.id.ll_item2);
        mRecyclerView = findViewById(R.id.device_recycler);
        mAdapter = new BaseAdapter();
        mRecyclerView.setLinearLayout();
        mRecyclerView.setPushRefreshEnable(true);
        mRecyclerView.setFooterViewText("加载中...");
        mRecyclerView.setFooterViewTextColor(R.color.colorPrimary);
        mRecyclerView.setFooterViewBackgroundColor(R.color.background_gray_light);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            // Left empty: page-1 reloads come from the PullRefreshLayout set up below.
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Advanced before requesting, so from page 1 the next request carries pageNum 2.
                page++;
                getData();
                // The footer closes after a fixed 500 ms, whether or not the reply has arrived.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.setPullLoadMoreCompleted();
                    }
                }, 500);
            }
        });
        final PullRefreshLayout layout = findViewById(R.id.swipeRefreshLayout);
        layout.setRefreshStyle(Constants.pullrefreshViewType);
        layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset to 1 so the reply callback clears the old rows first.
                page = 1;
                getData();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout.setRefreshing(false);
                    }
                }, 500);
            }
        });
        // Pull-down refreshes only while the first row is fully shown.
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layout.setEnabled(manager.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });
    }

    @Override
    protected void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // Runs after the two paging fields are put, so a subclass can override either key in the
        // map.
        putParams(params);
        mPresenter.getPage(getUrl().getUrl(), params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen reloads page 1, which also drops the rows of later pages.
        if (isNotFirst) {
            page = 1;
            getData();
        }
    }

    @Override
    public void getPageSuccess(List<T> list) {
        isNotFirst = true;
        if (page == 1) {
            clearList();
        }
        ll_item1.setVisibility(View.VISIBLE);
        ll_item2.setVisibility(View.GONE);
        // A record equal to one already shown is skipped, so overlapping pages don't show it
        // twice.
        for (T data : list) {
            if (!shownList.contains(data)) {
                shownList.add(data);
                mAdapter.addItem(createItem(data), false);
            }
        }
        // One notification after the loop redraws all rows added above.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPageFail() {
        isNotFirst = true;
        if (page == 1) {
            // An empty first page clears rows left from an earlier load before the empty view
            // replaces the list.
            clearList();
            ll_item1.setVisibility(View.GONE);
            ll_item2.setVisibility(View.VISIBLE);
        } else {
            // page is not stepped back, so after an empty page 3 the next load-more asks for page
            // 4.
            showToast("没有更多数据了");
        }
    }

    /**
     * A fresh adapter replaces the old one rather than being emptied, and shownList is cleared
     * with it so the repeat check starts over.
     */
    private void clearList() {
        shownList.clear();
        mAdapter = new BaseAdapter();
        mRecyclerView.setAdapter(mAdapter);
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
