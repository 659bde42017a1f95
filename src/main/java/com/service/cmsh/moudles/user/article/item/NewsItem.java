/*
 * Binds one article record (image, title, author, creation time) into a list row and sends row
 * taps back through an optional ItemEvent callback. bindData fills the holder's views, stores the
 * row position as a String tag on the clickable layout and registers the item itself as its click
 * listener. onClick parses that tag back into an int and passes it to the callback along with the
 * record. When built with the hide flag, the divider of the row at totalNumbers - 1 is hidden.
 */
package com.service.cmsh.moudles.user.article.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.common.list.ItemEvent;
import com.service.cmsh.common.utils.ImageUtilXutils;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.user.article.bean.WaterAndLifeDTO;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

public class NewsItem extends BaseItem<WaterAndLifeDTO, NewsItem.CustomViewHolder>
        implements View.OnClickListener {

    public static final int EVENT_TYPE1 = 10001;
    public static final int EVENT_TYPE2 = 10002;

    private ItemEvent itemEvent;
    /**
     * Row count used only to find the last position; it matters only when isNeedHideLastLine is
     * true.
     */
    private int totalNumbers = 0;

    boolean isNeedHideLastLine = false;

    ImageOptions imageOptions;

    public NewsItem(WaterAndLifeDTO data) {
        super(data);
        initImageOptions();
    }

    public NewsItem(WaterAndLifeDTO waterAndLifeDTO, ItemEvent itemEvent) {
        super(waterAndLifeDTO);
        this.itemEvent = itemEvent;
        initImageOptions();
    }

    public NewsItem(WaterAndLifeDTO waterAndLifeDTO, ItemEvent itemEvent, boolean isNeedhide, int totalNumbers) {
        super(waterAndLifeDTO);
        this.itemEvent = itemEvent;
        this.totalNumbers = totalNumbers;
        this.isNeedHideLastLine = isNeedhide;
        initImageOptions();
    }


    /**
     * Each item builds its own options: a 100 x 70 dp target converted to pixels, not circular,
     * center-cropped.
     */
    private void initImageOptions()
    {
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(100), DensityUtil.dip2px(70))//图片大小
                .setCircular(false)//不使用圆形图片
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    @Override
    public void bindData(CustomViewHolder holder, int position) {

        ImageUtilXutils.displayImage(holder.img_waterreport, StringUtil.parseStr(mData.getImgUrl()),imageOptions);
        holder.txt_title.setText(mData.getTitle()+"");
        holder.author.setText(mData.getAuthor()+"");
        holder.create_time.setText(mData.getCreateTime()+"");
        holder.rl_waterpuriferreportitem.setOnClickListener(this);
        // The tag must stay a String, because onClick casts it to String and parses it back into
        // the position.
        holder.rl_waterpuriferreportitem.setTag(String.valueOf(position));

        //如果显示在详情部分，那么每次加载最后几个数据的时候，最后一个需要判定是否展示，包括分割线等
        if(isNeedHideLastLine){
            // With totalNumbers 5, position 4 hides the divider and positions 0 to 3 show it. The
            // else branch matters because a recycled holder may still have GONE from an earlier
            // bind.
            if(position == totalNumbers - 1)
            {
                holder.img_waterpuriferreportitem1.setVisibility(View.GONE);
            } else {
                holder.img_waterpuriferreportitem1.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (itemEvent != null) {
            // With the one-argument constructor itemEvent stays null, so taps do nothing.
            itemEvent.event(EVENT_TYPE1, mData, v, Integer.parseInt((String) v.getTag()));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.user_article_recview_item_leftslide_left;
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_waterpuriferreportitem;// 一个体
        ImageView img_waterreport;//  图标
        TextView txt_title;   //标题
        TextView author;//作者
        TextView create_time;//时间
        ImageView img_waterpuriferreportitem1;//横线


        /**
         * Looks up each view by id once, when the holder is created, so bindData only sets values.
         */
        public CustomViewHolder(View view) {
            super(view);
            rl_waterpuriferreportitem = view.findViewById(R.id.rl_waterpuriferreportitem);
            img_waterreport = view.findViewById(R.id.img_waterreport);

            txt_title = view.findViewById(R.id.txt_title);
            author = view.findViewById(R.id.author);
            create_time = view.findViewById(R.id.create_time);
            img_waterpuriferreportitem1 = view.findViewById(R.id.img_waterpuriferreportitem1);
        }
    }
}
