/*
 * Robolectric tests of how shop status codes become text and views. bound builds an order row from
 * three status codes so its state text, ship button and price can be read back. A product row is
 * bound from JSON that has no refund status. ShopOrderUtil and DoubleUtilShop are also checked
 * directly on known and unknown codes and on half-up rounding. No server or login is involved.
 */
package com.service.cmsh.moudles.user.shop;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.service.cmsh.R;
import com.service.cmsh.common.utils.GsonUtil;
import com.service.cmsh.moudles.user.shop.bean.OrderListQueryPageVo;
import com.service.cmsh.moudles.user.shop.fragments.item.ShopOrderItem;
import com.service.cmsh.moudles.user.shop.orderDetail.bean.OrderItemsVo;
import com.service.cmsh.moudles.user.shop.orderDetail.item.ShopProductItem;
import com.service.cmsh.moudles.user.shop.util.DoubleUtilShop;
import com.service.cmsh.moudles.user.shop.util.ShopOrderUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {

    /**
     * Sets the three codes on a new order and inflates the item's layout against a throwaway
     * FrameLayout parent without attaching it, so the root's layout params resolve. It then binds
     * the row at position 0. Each call returns a new row, so every assertion below sees its own
     * binding.
     */
    private static View bound(int orderStatus, int refundState, int orderRefundStatus) {
        OrderListQueryPageVo vo = new OrderListQueryPageVo();
        vo.setId("O1");
        vo.setOrderStatus(orderStatus);
        vo.setRefundState(refundState);
        vo.setOrderRefundStatus(orderRefundStatus);
        vo.setRealPayAmount(new BigDecimal("12.345"));
        ShopOrderItem item = new ShopOrderItem(vo);
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(item.getLayout(), new FrameLayout(RuntimeEnvironment.getApplication()), false);
        item.bindData(new ShopOrderItem.CustomViewHolder(view), 0);
        return view;
    }

    private static String state(View row) {
        return ((android.widget.TextView) row.findViewById(R.id.txt_state)).getText().toString();
    }

    @Test
    public void orderRowStateFollowsItsRefundStateAndOnlyOrdersToShipHaveTheShipButton() {
        assertEquals("待发货", state(bound(2, 0, 0)));
        assertEquals("已完成,部分退款成功", state(bound(5, 1, 0)));
        assertEquals("退款成功", state(bound(5, 2, 2)));
        assertEquals("待取货，退款审核中", state(bound(3, 3, 1)));
        assertEquals(View.VISIBLE, bound(2, 0, 0).findViewById(R.id.btn_fahuo).getVisibility());
        assertEquals(View.GONE, bound(3, 0, 0).findViewById(R.id.btn_fahuo).getVisibility());
        // 12.345 to two places: half-up gives 12.35, where half-even would give 12.34.
        assertEquals("12.35", ((android.widget.TextView) bound(2, 0, 0).findViewById(R.id.txt_Price)).getText().toString());
    }

    @Test
    public void anItemWithoutARefundStatusShowsNoRefund() {
        // The JSON carries no orderRefundStatus, so Gson leaves that field unset, and the row must
        // show no refund text and hide the approve button.
        ShopProductItem item = new ShopProductItem(GsonUtil.jsonStr2Obj("{\"itemName\":\"滤芯\",\"price\":10}", OrderItemsVo.class));
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(item.getLayout(), new FrameLayout(RuntimeEnvironment.getApplication()), false);
        item.bindData(new ShopProductItem.CustomViewHolder(view), 0);
        assertEquals("", ((android.widget.TextView) view.findViewById(R.id.txt_info)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.btn_pass).getVisibility());
    }

    @Test
    public void statusCodesReadAsText() {
        assertEquals("待付款", ShopOrderUtil.transOrderStatus(1));
        assertEquals("退款成功", ShopOrderUtil.transOrderStatus(7));
        // Status 4 has no text of its own, so the empty string is expected.
        assertEquals("", ShopOrderUtil.transOrderStatus(4));
        assertEquals("，审核不通过", ShopOrderUtil.transOrderRefundStatus(3));
        // Refund status 2 maps to a single space, not to an empty string.
        assertEquals(" ", ShopOrderUtil.transOrderRefundStatus(2));
        assertEquals("审核通过，已退货退款", ShopOrderUtil.transOrderRefundStatus2(2));
        assertEquals("", ShopOrderUtil.transOrderRefundStatus2(9));
        assertEquals("支付宝", ShopOrderUtil.transPayMethod("2"));
        assertEquals("", ShopOrderUtil.transPayMethod("9"));
    }

    @Test
    public void amountsRoundHalfUp() {
        assertEquals(12.35, DoubleUtilShop.parseDouble(new BigDecimal("12.345"), 2), 0);
        // 0.05 to one place: half-up gives 0.1, whereas half-even would give 0.0.
        assertEquals(0.1, DoubleUtilShop.parseDouble("0.05", 1), 0);
        assertEquals(2.0, DoubleUtilShop.parseDouble(1.5, 0), 0);
        // As a double, 1.005 is stored a little below 1.005, yet 1.01 is expected, the same as for
        // the decimal value.
        assertEquals(1.01, DoubleUtilShop.parseDouble(1.005, 2), 0);
    }
}
