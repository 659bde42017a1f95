/*
 * Binds an article record into a swipe row: a content view on the left and a delete button on the
 * right. The holder inflates both views, and bindData hands them to a LeftSlideView. Row taps and
 * delete taps go to listeners set after construction, and each listener gets the record and the
 * bound position. The RecyclerView comes from a constructor or from setRecyclerView and is passed
 * to the slide view only when it is not null. Divider hiding on the last row uses the same flag
 * and count rule as the plain news item.
 */
package com.service.cmsh.moudles.user.article.item;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.service.cmsh.common.custview.leftSlideView.LeftSlideView;
import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.common.utils.ContextUtil;
import com.service.cmsh.common.utils.ImageUtilXutils;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.user.article.bean.WaterAndLifeDTO;
import com.service.cmsh.moudles.user.article.lisener.DelButtonClickLisener;
import com.service.cmsh.moudles.user.article.lisener.ItemClickLisener;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

public class NewsItemLeftSlide extends BaseItem<WaterAndLifeDTO, NewsItemLeftSlide.CustomViewHolder> {

    private int totalNumbers = 0;

    boolean isNeedHideLastLine = false;

    ImageOptions imageOptions;

    /**
     * Stays null after the one-argument constructor unless setRecyclerView is called; bindData
     * then skips handing it to the slide view.
     */
    RecyclerView mRecyclerView;

    /**
     * 删除按钮点击
     */
    DelButtonClickLisener delButtonClickLisener;

    /**
     * When null, row taps do nothing. Like the delete listener, it is read when the tap happens,
     * not when the row is bound.
     */
    ItemClickLisener itemClickLisener;



    public NewsItemLeftSlide(WaterAndLifeDTO data,RecyclerView recyclerView) {
        super(data);
        initImageOptions();
        this.mRecyclerView = recyclerView;
    }

    public NewsItemLeftSlide(WaterAndLifeDTO data) {
        super(data);

        initImageOptions();

    }

    public NewsItemLeftSlide(WaterAndLifeDTO data,RecyclerView recyclerView, boolean isNeedHideLastLine, int totalNumbers) {
        super(data);
        initImageOptions();
        this.mRecyclerView = recyclerView;
        this.totalNumbers = totalNumbers;
        this.isNeedHideLastLine = isNeedHideLastLine;

    }

    private void initImageOptions()
    {
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(100), DensityUtil.dip2px(70))//图片大小
                .setCircular(false)//不使用圆形图片
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    @Override
    public void bindData(CustomViewHolder holder, final int position) {

        if(mRecyclerView != null){
            holder.slide_ll_root.setRecyclerView(mRecyclerView);
        }
        // resetDelStatus is called whenever the record's isShow flag is not true. When the flag is
        // true, the slide view keeps whatever state the recycled holder already has.
        if(mData.isShow() != true){
            holder.slide_ll_root.resetDelStatus();
        }

        ImageUtilXutils.displayImage(holder.img_waterreport, StringUtil.parseStr(mData.getImgUrl()),imageOptions);
        holder.txt_title.setText(mData.getTitle()+"");
        holder.author.setText(mData.getAuthor()+"");
        holder.create_time.setText(mData.getCreateTime()+"");
        // A new listener is created on every bind and captures the final position parameter. A tap
        // therefore reports the position from the most recent bind.
        holder.rl_waterpuriferreportitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickLisener != null){
                    itemClickLisener.onClick(mData,position);
                }
            }
        });

        //如果显示在详情部分，那么每次加载最后几个数据的时候，最后一个需要判定是否展示，包括分割线等
        if(isNeedHideLastLine){
            // With totalNumbers 5, only position 4 hides its divider. The explicit VISIBLE branch
            // restores dividers that a recycled holder hid before.
            if(position == totalNumbers - 1)
            {
                holder.img_waterpuriferreportitem1.setVisibility(View.GONE);
            } else {
                holder.img_waterpuriferreportitem1.setVisibility(View.VISIBLE);
            }
        }

        // Passes the same record and bound position as a row tap, so the caller can tell which
        // entry to delete.
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(delButtonClickLisener != null)
                {
                    delButtonClickLisener.onClick(mData,position);
                }
            }
        });

        holder.slide_ll_root.setmDelLength(52);

        // The holder inflated both views only once, but this hand-off to the slide view repeats on
        // every bind.
        holder.slide_ll_root.addContentView(holder.leftViewRoot);
        holder.slide_ll_root.addMenuView(holder.rightViewRoot);

    }


    @Override
    public int getLayout() {
        return R.layout.user_article_recview_item_leftslide;
    }


    /**
     * Because the click callbacks read this field at tap time, a listener set after bindData still
     * takes effect.
     */
    public void setDelButtonClickLisener(DelButtonClickLisener delButtonClickLisener)
    {
        this.delButtonClickLisener = delButtonClickLisener;
    }

    public void setItemClickLisener(ItemClickLisener itemClickLisener){
        this.itemClickLisener = itemClickLisener;
    }

    public void setRecyclerView(RecyclerView mRecyclerView){
        this.mRecyclerView = mRecyclerView;
    }

    /**
     * slide_ll_root comes from the item layout, while the left and right parts are inflated on
     * their own and searched by id within those inflated views.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {

        LeftSlideView slide_ll_root;

        View leftViewRoot;
        RelativeLayout rl_waterpuriferreportitem;// 一个体
        ImageView img_waterreport;//  图标
        TextView txt_title;   //标题
        TextView author;//作者
        TextView create_time;//时间
        ImageView img_waterpuriferreportitem1;//横线

        View rightViewRoot;
        Button btn_delete;

        public CustomViewHolder(View view) {
            super(view);


            slide_ll_root = view.findViewById(R.id.slide_ll_root);
            //左侧内容部分
            leftViewRoot = LayoutInflater.from(ContextUtil.context).inflate(R.layout.user_article_recview_item_leftslide_left,null);

            rl_waterpuriferreportitem = leftViewRoot.findViewById(R.id.rl_waterpuriferreportitem);
            img_waterreport = leftViewRoot.findViewById(R.id.img_waterreport);

            txt_title = leftViewRoot.findViewById(R.id.txt_title);
            author = leftViewRoot.findViewById(R.id.author);
            create_time = leftViewRoot.findViewById(R.id.create_time);
            img_waterpuriferreportitem1 = leftViewRoot.findViewById(R.id.img_waterpuriferreportitem1);


            //右侧删除部分
            rightViewRoot = LayoutInflater.from(ContextUtil.context).inflate(R.layout.user_article_recview_item_leftslide_right,null);

            btn_delete = rightViewRoot.findViewById(R.id.btn_delete);


        }
    }
}
