/*
 * Shows a paged list of published articles, with pull-to-refresh at the top and load-more at the
 * bottom. Tapping a row opens the editor, and its delete button asks for confirmation before
 * calling the presenter. The page field is the shared state: refresh, resume and a successful
 * delete reset it to 1, load-more increments it, and the presenter's callbacks read it when the
 * reply lands to decide whether to replace or append rows. Rows are kept twice, as
 * NewsItemLeftSlide items in the adapter and as DTOs in waterAndLifeDTOListCopy, and both are
 * cleared together on page 1.
 */
package com.service.cmsh.moudles.user.article;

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
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.common.custview.commondialog.ConfirmDialog;
import com.service.cmsh.common.custview.leftSlideView.OnLeftSlideViewItemShowStatusChangeLister;
import com.service.cmsh.common.list.BaseAdapter;
import com.service.cmsh.common.utils.ListUtil;
import com.service.cmsh.common.utils.ThreadUtils;
import com.service.cmsh.config.Constants;
import com.service.cmsh.moudles.user.article.bean.WaterAndLifeDTO;
import com.service.cmsh.moudles.user.article.edit.ArticleEditActivity;
import com.service.cmsh.moudles.user.article.item.NewsItemLeftSlide;
import com.service.cmsh.moudles.user.article.lisener.DelButtonClickLisener;
import com.service.cmsh.moudles.user.article.lisener.ItemClickLisener;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表
 */
public class ArticleListActivity extends BaseActivity<ArticleListPresent> implements IArticleListView {
    private static final String TAG ="ArticleListActivity";

    @Override
    protected ArticleListPresent getPresenter() {
        return new ArticleListPresent(ArticleListActivity.this);
    }

    @Override
    protected void setTitleBar() {
        // The right-hand "发布" button opens ArticleEditActivity with a null dto and eType 1, while
        // a row tap passes that row's dto with eType 2.
        setMyTitleBar3("blue", true,"",
                null,
                "发布记录", true,"发布",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle =new Bundle();
                        bundle.putSerializable("dto", null);
                        bundle.putInt("eType",1);
                        readyGo(ArticleEditActivity.class,bundle);

                    }
                },false,null);
    }

    private void log(String msg){
        Log.d(TAG,msg);
    }

    private PullLoadMoreRecyclerView mRecyclerView;
    private BaseAdapter mAdapter;
    LinearLayout ll_item1;
    LinearLayout ll_item2;


    /**
     * Current page, starting at 1 and sent as pageNum; whatever value it holds when a list
     * callback runs decides whether rows are replaced or appended.
     */
    int   page =1;
    /**
     * Rows requested per page, sent as pageSize.
     */
    int pageSize =8;

    String phone="";

    String status="1";

    /**
     * Stays false until the first list reply, success or failure; onResume reloads only once it is
     * true.
     */
    boolean isNotFirst =false;

    @Override
    protected int getLayoutId() {
        return R.layout.user_article_activity;
    }

    @Override
    protected void initView() {
        initRecyclerView();
        ll_item1 = findViewById(R.id.ll_item1);
        ll_item2 = findViewById(R.id.ll_item2);
        initPullRefreshLayout();

    }


    @Override
    protected void getData() {
         getDataNet();
    }

    private void getDataNet(){
        mPresenter.getArticleList(page,pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen restarts at page 1, so the reload replaces the rows instead of
        // appending to them.
        page =1;
        if(isNotFirst){
            getDataNet();
        }
    }

    private void initRecyclerView() {
        mRecyclerView = mRootView.findViewById(R.id.device_recycler);
        mAdapter = new BaseAdapter();

        mRecyclerView.setLinearLayout();
        // The library's own pull-down refresh is off, because top refresh comes from the
        // surrounding PullRefreshLayout; this view only handles load-more at the bottom.
        mRecyclerView.setPullRefreshEnable(false);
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
                // The page is advanced before the request, e.g. from 2 to 3, so the reply is
                // appended below the rows already shown.
                page++;
                getData();

                // The load-more footer is closed after a fixed 500 ms, not when the reply arrives.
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
        final PullRefreshLayout layout = mRootView.findViewById(R.id.swipeRefreshLayout);
        layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the success callback clear the adapter and the DTO
                // copy before it adds the fresh rows.
                page=1;
                getData();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout.setRefreshing(false);
                    }
                }, 500);
            }
        });
        layout.setRefreshStyle(Constants.pullrefreshViewType);
        //滑动监听
        setScrollLisener(layout);
    }


    private void setScrollLisener(final PullRefreshLayout layout) {
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    LinearLayoutManager linearLayoutManager =(LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstid = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    log("onScrolled()== " + firstid);
                    // Pull-to-refresh is enabled only while item 0 is fully visible, so a downward
                    // drag in mid-list scrolls the list instead of refreshing it; when no item is
                    // fully visible the position is -1, which also disables it.
                    if (firstid ==0) {
                        layout.setEnabled(true);
                    } else {
                        layout.setEnabled(false);
                    }
                }catch (Exception e){
                    Log.e(TAG,"onScrolled: "+e.getMessage());
                    layout.setEnabled(false);
                }



            }
        });
    }



    //网络返回回调
    @Override
    public void getArticleListSucess(final List<WaterAndLifeDTO> dtoList,final  int maxNewsNum) {
        // Set on every successful reply so that later onResume calls reload page 1.
        isNotFirst =true;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Page 1 is a fresh list, so every NewsItemLeftSlide row and the DTO copy are
                // dropped before anything is added.
                if(page==1){
                    mAdapter.remove(NewsItemLeftSlide.class);
                    waterAndLifeDTOListCopy.clear();
                }
                // An empty or null list leaves the rows and views unchanged; in the shown
                // presenter an empty page comes through getArticleListFail instead.
                if(!ListUtil.isEmpty(dtoList)){
                    // ll_item1 is shown when there are rows, and ll_item2 is shown when page 1
                    // comes back empty.
                    ll_item1.setVisibility(View.VISIBLE);
                    ll_item2.setVisibility(View.GONE);
                    for(WaterAndLifeDTO dto :dtoList){
                        //去重
                        if(isExist(ArticleListActivity.this.waterAndLifeDTOListCopy, dto)  ){
                            Log.i(TAG,"重复："+dto.getId());
                        }else{
                            NewsItemLeftSlide newsItemLeft =new NewsItemLeftSlide(dto,mRecyclerView.getRecyclerView());
                            newsItemLeft.setItemClickLisener(itemClickLisener);
                            newsItemLeft.setDelButtonClickLisener(delButtonClickLisener);
                            // Each row is added without its own notify, and notifyDataSetChanged
                            // runs once after the loop; the DTO copy is kept in step so that later
                            // pages are checked for duplicates against it.
                            mAdapter.addItem(newsItemLeft, false);
                            waterAndLifeDTOListCopy.add(dto);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Compares dto with the DTOs already kept, using WaterAndLifeDTO.equals. On page 1 it never
     * reports a duplicate, since that page starts from an empty copy. For example, if page 2 holds
     * a DTO equal to one from page 1, it is logged by id and not added again.
     */
    private boolean isExist(final List<WaterAndLifeDTO> list,final WaterAndLifeDTO dto){
        if(ListUtil.isEmpty(list)){
            return false;
        }
        if(page==1){
            return false;
        }
        for(WaterAndLifeDTO dtolist : list){
            if(dto.equals(dtolist)){
                return true;
            }
        }
        return false;

    }

    //控制仅一个item
    volatile  List<WaterAndLifeDTO>  waterAndLifeDTOListCopy =new ArrayList<>();
    /**
     * Receives row show-state changes but does nothing with them.
     */
    OnLeftSlideViewItemShowStatusChangeLister leftSlideViewItemShowStatusChangeLister =new OnLeftSlideViewItemShowStatusChangeLister() {
        @Override
        public void onStatusChange(boolean show, int positon) {
        }
    };

    /**
     * Rebuilds every row from the DTO copy with a new show flag. When b is true every DTO gets
     * show false; otherwise only the DTO at position gets show true, e.g. position 2 of 5 leaves
     * rows 0, 1, 3 and 4 hidden. The flags are set first, then the adapter rows are replaced on
     * the UI thread.
     */
    private void reshowRecview(final boolean b,final int position){
        if(!ListUtil.isEmpty(waterAndLifeDTOListCopy)){
            //刷新集合
            for(int i =0;i<waterAndLifeDTOListCopy.size();i++){
                WaterAndLifeDTO  dto =waterAndLifeDTOListCopy.get(i);
                if(b){
                    dto.setShow(false);
                }else{
                    if(i==position){
                        dto.setShow(true);
                    }else{
                        dto.setShow(false);
                    }
                }


                waterAndLifeDTOListCopy.set(i,dto);
            }
            //更新集合
            ArticleListActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // All NewsItemLeftSlide rows are removed and recreated from the updated DTOs,
                    // so each new item is built with the new show flag.
                    mAdapter.remove(NewsItemLeftSlide.class);
                    if(!ListUtil.isEmpty(waterAndLifeDTOListCopy)){
                        ll_item1.setVisibility(View.VISIBLE);
                        ll_item2.setVisibility(View.GONE);
                        for(WaterAndLifeDTO dtolocal : waterAndLifeDTOListCopy){
                            NewsItemLeftSlide newsItemLeft =new NewsItemLeftSlide(dtolocal,mRecyclerView.getRecyclerView());
                            newsItemLeft.setItemClickLisener(itemClickLisener);
                            newsItemLeft.setDelButtonClickLisener(delButtonClickLisener);
                            mAdapter.addItem(newsItemLeft, false);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });

        }
    }

    //item事件
   ItemClickLisener itemClickLisener =new ItemClickLisener() {
        @Override
        public void onClick(Object obj,int position) {
            // The row hands back its DTO as an Object; a non-null dto opens the editor in eType 2
            // with that article.
            WaterAndLifeDTO dto =(WaterAndLifeDTO) obj;
            log("dto====="+dto.toString());
            log("点击事件=====");
            log("obj=="+obj.toString());
            log("position=="+position);
            if(dto!=null){
                Bundle bundle =new Bundle();
                bundle.putSerializable("dto", dto);
                bundle.putInt("eType",2);
                readyGo(ArticleEditActivity.class,bundle);
            }

        }
    };

    //删除事件
     DelButtonClickLisener delButtonClickLisener =new DelButtonClickLisener() {
        @Override
        public void onClick(Object obj, int position) {
            // The delete request goes out only from the dialog's OK button; cancel and an outside
            // tap just close the dialog.
            final WaterAndLifeDTO dto =(WaterAndLifeDTO) obj;
            log("dto====="+dto.toString());
            log("点击事件=====");
            log("obj=="+obj.toString());
            log("position=="+position);
            if(dto==null){
                return;
            }
            ConfirmDialog.newInstance()
                    .setMargin(30)
                    .setOutCancel(true)
                    .setTitle("温馨提示")
                    .setMsg("撤销发布后，发布记录中将会同步删除，确定要撤销此文章吗？")
                    .setOkButtonName("确定")
                    .setOkButtonLisenner(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.deleteArticle(dto.getId());
                        }
                    })
                    .setCanceButtonVisible(true)
                    .setCanceButtonName("取消")
                    .setCancelButtonLisenner(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {}})
                    .show(getSupportFragmentManager());
        }
    };


    @Override
    public void getArticleListFail() {
        // A failed reply also counts as a first response, so onResume can reload after it.
        isNotFirst =true;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On page 1 the rows are removed and ll_item2 is shown; on a later page the loaded
                // rows stay and a "no more data" toast appears, because the presenter reports an
                // empty page as a failure.
                if(page==1){
                    mAdapter.remove(NewsItemLeftSlide.class);
                }
                //更新集合
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                        if(page==1){
                            ll_item1.setVisibility(View.GONE);
                            ll_item2.setVisibility(View.VISIBLE);
                        }else{
                            showToast("没有更多数据了");
                        }
                    }
                });

            }
        });
    }

    //列表删除成功
    @Override
    public void deleteArticleListSuccess() {
        // The list is reloaded from page 1 instead of removing the one row locally; the page-1
        // reply clears the adapter and the copy.
        page =1;
        getDataNet();

    }



    @Override
    public void showLoading(String msg) {
        if(msg==null){
            showLoadingView(msg);
        }else{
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
    @Override
    protected String getStatusBarClolor() {
        return "blue";
    }
}
