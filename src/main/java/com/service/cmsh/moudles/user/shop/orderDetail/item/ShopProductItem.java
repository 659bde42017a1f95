/*
 * Binds one ordered product into a list row: name, spec, price, quantity, image and a refund line.
 * When the refund status is 1, the row shows approve and reject buttons. Their clicks go, with the
 * item and its position, to listeners supplied through the two setters. For any other status the
 * buttons are hidden and only a status text is shown. The holder caches the row's views from the
 * layout that getLayout names.
 */
package com.service.cmsh.moudles.user.shop.orderDetail.item;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.R;
import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.common.utils.ImageUtilXutils;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.user.shop.fragments.lisener.ItemBtnNopassClickLisener;
import com.service.cmsh.moudles.user.shop.fragments.lisener.ItemBtnPassClickLisener;
import com.service.cmsh.moudles.user.shop.orderDetail.bean.OrderItemsVo;
import com.service.cmsh.moudles.user.shop.util.DoubleUtilShop;
import com.service.cmsh.moudles.user.shop.util.ShopOrderUtil;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

public class ShopProductItem extends BaseItem<OrderItemsVo, ShopProductItem.CustomViewHolder> {
    ImageOptions imageOptions;
    ItemBtnNopassClickLisener itemBtnNopassClickLisener;
    ItemBtnPassClickLisener itemBtnPassClickLisener;
    public ShopProductItem(OrderItemsVo data) {
        super(data);

        initImageOptions();
    }

    private void initImageOptions() {
        // Target size is 100 x 70 dp converted to pixels for the screen density, cropped to fill
        // without rounding the corners.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(100),
                        DensityUtil.dip2px(70))
                .setCircular(false)//设置加载图片采用圆形Drawable
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)//设置专为ImageView设定加载的Type
                .build();
    }

    @Override
    public void bindData(CustomViewHolder holder, int i) {
        // Prefixing with an empty string turns any value, including null, into text for setText.
        holder.txt_itemName.setText("" + mData.getItemName());
        holder.txt_itemSpec.setText("" + mData.getItemSpecName());
        // Rounds half up to two decimals and returns a Double, so trailing zeros drop: 12.50 shows
        // as 12.5 and 8 as 8.0.
        holder.txt_Price.setText("" + DoubleUtilShop.parseDouble(mData.getPrice(),2));
        holder.txt_buyCounts.setText("x " + mData.getBuyCounts());
        ImageUtilXutils.displayImage(holder.img_item, StringUtil.parseStr(mData.getItemImg()), imageOptions);

        // Status 1 means a refund awaits review: the text becomes refund time + "申请了退款" +
        // "，退款审核中", the comma-led fragment from transOrderRefundStatus.
        if(mData.getOrderRefundStatus() == 1){
            holder.btn_pass.setVisibility(View.VISIBLE);
            holder.btn_no_pass.setVisibility(View.VISIBLE);
            holder.txt_info.setText(mData.getRefundTime() + "申请了退款" + ShopOrderUtil.transOrderRefundStatus(mData.getOrderRefundStatus()));
        }else{
            holder.btn_pass.setVisibility(View.GONE);
            holder.btn_no_pass.setVisibility(View.GONE);
            // Other statuses use the standalone labels, e.g. 3 gives "审核不通过" and 0 an empty line.
            holder.txt_info.setText(ShopOrderUtil.transOrderRefundStatus2(mData.getOrderRefundStatus()));
        }

        // The listener field is read at click time, so a setter called after binding still takes
        // effect. The position passed is the one captured at bind time, and with no listener set a
        // click does nothing.
        holder.btn_no_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemBtnNopassClickLisener != null)
                    itemBtnNopassClickLisener.onClick(mData, i);
            }
        });

        holder.btn_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemBtnPassClickLisener != null)
                    itemBtnPassClickLisener.onClick(mData, i);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.user_shop_product_recview_item;
    }

    /**
     * Looks up each child view once per holder so bindData only sets values; every id must exist
     * in user_shop_product_recview_item.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView txt_itemName;
        TextView txt_itemSpec;
        TextView txt_Price;
        TextView txt_buyCounts;
        TextView txt_info;
        ImageView img_item;
        Button btn_no_pass;
        Button btn_pass;
        public CustomViewHolder(View view) {
            super(view);

            txt_itemName = view.findViewById(R.id.txt_itemName);
            txt_itemSpec = view.findViewById(R.id.txt_itemSpec);
            txt_Price = view.findViewById(R.id.txt_Price);
            txt_buyCounts = view.findViewById(R.id.txt_buyCounts);
            txt_info = view.findViewById(R.id.txt_info);
            img_item = view.findViewById(R.id.img_item);
            btn_no_pass = view.findViewById(R.id.btn_no_pass);
            btn_pass = view.findViewById(R.id.btn_pass);

        }
    }

    public void setItemBtnNopassClickLisener(ItemBtnNopassClickLisener itemBtnNopassClickLisener) {
        this.itemBtnNopassClickLisener = itemBtnNopassClickLisener;
    }

    public void setItemBtnPassClickLisener(ItemBtnPassClickLisener itemBtnPassClickLisener) {
        this.itemBtnPassClickLisener = itemBtnPassClickLisener;
    }
}
