/*
 * A list row that shows one OrderListQueryPageVo in the shop order layout. bindData fills the
 * state label from the refund state and the order status, fills the order fields and loads the
 * thumbnail. It then forwards clicks on the row and on three buttons to optional listeners,
 * passing the bound data and position. The listeners are set through setters and can stay null, in
 * which case those clicks do nothing.
 */
package com.service.cmsh.moudles.user.shop.fragments.item;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.common.utils.ImageUtilXutils;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.user.shop.bean.OrderListQueryPageVo;
import com.service.cmsh.moudles.user.shop.fragments.lisener.ItemBtnFahuoClickLisener;
import com.service.cmsh.moudles.user.shop.fragments.lisener.ItemBtnNopassClickLisener;
import com.service.cmsh.moudles.user.shop.fragments.lisener.ItemBtnPassClickLisener;
import com.service.cmsh.moudles.user.shop.fragments.lisener.ItemClickLisener;
import com.service.cmsh.moudles.user.shop.util.DoubleUtilShop;
import com.service.cmsh.moudles.user.shop.util.ShopOrderUtil;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

public class ShopOrderItem extends BaseItem<OrderListQueryPageVo,ShopOrderItem.CustomViewHolder> {
    /**
     * These listener fields are read when a click happens, not when the row is bound. So a
     * listener set after binding still receives clicks.
     */
    ItemClickLisener itemClickLisener;//点击
    ItemBtnFahuoClickLisener itemBtnFahuoClickLisener;//发货
    ItemBtnNopassClickLisener itemBtnNopassClickLisener;//不通过

    ItemBtnPassClickLisener itemBtnPassClickLisener;//通过
    /**
     * Built once in the constructor: a 100x70 dp, non-circular, center-cropped image request
     * shared by every bind of this item.
     */
    ImageOptions imageOptions;
    public ShopOrderItem(OrderListQueryPageVo data) {
        super(data);
        initImageOptions();
    }


    private void initImageOptions() {
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(100), DensityUtil.dip2px(70))
                .setCircular(false)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    @Override
    public int getLayout() {
        return R.layout.user_shop_order_recview_item;
    }


    @Override
    public void bindData(CustomViewHolder holder, int position) {


        // Refund state 0 shows the plain status text, and 1 adds a partial-refund suffix to it. 2
        // replaces it with fixed refund-success text, and 3 adds the refund-status text from
        // ShopOrderUtil. Any other value leaves txt_state as it was, so a recycled holder keeps
        // the previous row's text.
        Integer refundState = mData.getRefundState();
        if(refundState==0){
            holder.txt_state.setText(ShopOrderUtil.transOrderStatus(mData.getOrderStatus()));
        }else if(refundState==1 ){
            holder.txt_state.setText(ShopOrderUtil.transOrderStatus(mData.getOrderStatus())+",部分退款成功");
        }else if(refundState==2 ){
            holder.txt_state.setText("退款成功");
        }else if(refundState==3 ){
            holder.txt_state.setText(ShopOrderUtil.transOrderStatus(mData.getOrderStatus())+ShopOrderUtil.transOrderRefundStatus(mData.getOrderRefundStatus()));
        }



        // Concatenating with "" shows a null field as the text "null" instead of throwing.
        holder.txt_date.setText(""+mData.getCreatedTime());
        holder.txt_orderNo.setText("订单号："+mData.getId());
        holder.txt_itemName.setText(""+mData.getItemName());
        holder.txt_itemSpec.setText(""+mData.getItemSpecName());
        holder.txt_Price.setText(""+ DoubleUtilShop.parseDouble(mData.getRealPayAmount(),2));
        ImageUtilXutils.displayImage(holder.img_item, StringUtil.parseStr(mData.getItemImg()), imageOptions);


        // New listeners are made on every bind. Each captures this item's mData and the position
        // passed in, so a click reports the data bound at that time.
        holder.rl_shopitem_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickLisener != null) {
                    itemClickLisener.onClick(mData, position);
                }

            }
        });
        // The fahuo button shows only for order status 2. Both branches set visibility, so a
        // recycled row never keeps a stale visible button.
        if(mData.getOrderStatus()==2){
            holder.btn_fahuo.setVisibility(View.VISIBLE);
        }else{
            holder.btn_fahuo.setVisibility(View.GONE);
        }


        // The pass and no-pass buttons have no visibility set here, so whether they show depends
        // on the layout alone.
        holder.btn_no_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemBtnNopassClickLisener != null) {
                    itemBtnNopassClickLisener.onClick(mData, position);
                }

            }
        });

        holder.btn_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemBtnPassClickLisener != null) {
                    itemBtnPassClickLisener.onClick(mData, position);
                }

            }
        });

        holder.btn_fahuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemBtnFahuoClickLisener != null) {
                    itemBtnFahuoClickLisener.onClick(mData, position);
                }

            }
        });



    }

    /**
     * Looks up each child view once, when the row is inflated, so bindData can fill recycled rows
     * without calling findViewById again.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_shopitem_root;
        TextView txt_date, txt_orderNo, txt_state,txt_itemName,txt_itemSpec,txt_Price;
        ImageView  img_item;
        Button btn_no_pass,btn_pass,btn_fahuo;
        public CustomViewHolder(View itemView) {
            super(itemView);
            rl_shopitem_root = itemView.findViewById(R.id.rl_shopitem_root);
            txt_date = itemView.findViewById(R.id.txt_date);
            txt_orderNo = itemView.findViewById(R.id.txt_orderNo);
            txt_state = itemView.findViewById(R.id.txt_state);
            txt_itemName = itemView.findViewById(R.id.txt_itemName);
            txt_itemSpec = itemView.findViewById(R.id.txt_itemSpec);
            txt_Price = itemView.findViewById(R.id.txt_Price);
            img_item = itemView.findViewById(R.id.img_item);
            btn_no_pass = itemView.findViewById(R.id.btn_no_pass);
            btn_pass = itemView.findViewById(R.id.btn_pass);
            btn_fahuo = itemView.findViewById(R.id.btn_fahuo);
        }

    }


    /**
     * Passing null turns off forwarding for that button; the click handler checks for null before
     * calling.
     */
    public void setItemBtnFahuoClickLisener(ItemBtnFahuoClickLisener itemBtnFahuoClickLisener) {
        this.itemBtnFahuoClickLisener = itemBtnFahuoClickLisener;
    }
    public void setItemBtnNopassClickLisener(ItemBtnNopassClickLisener itemBtnNopassClickLisener) {
        this.itemBtnNopassClickLisener = itemBtnNopassClickLisener;
    }
    public void setItemBtnPassClickLisener(ItemBtnPassClickLisener itemBtnPassClickLisener) {
        this.itemBtnPassClickLisener = itemBtnPassClickLisener;
    }


    public void setItemClickLisener(ItemClickLisener itemClickLisener) {
        this.itemClickLisener = itemClickLisener;
    }
}
