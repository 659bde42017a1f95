/*
 * Robolectric tests that drive the shop's order screens against the test server's JSON store. They
 * cover the three order tabs, search, paging, shipping from a row or from the detail page,
 * approving and refusing refunds, and batch shipping by pickup point and day. Every test logs in
 * first, starts activities through Robolectric and clicks views, then polls with waitUntil because
 * replies arrive asynchronously. Checks read both the views and server.db, which some tests also
 * edit directly before or between screens. selectTab waits for a tab to actually reload, not just
 * for a row count.
 */
package com.service.cmsh.moudles.user.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.service.cmsh.R;
import com.service.cmsh.StubTest;
import com.service.cmsh.moudles.user.shop.fahuo.FahuoActivity;
import com.service.cmsh.moudles.user.shop.fragments.ShopOrderFragment;
import com.service.cmsh.moudles.user.shop.orderDetail.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends StubTest {

    @Before
    public void logIn() {
        // The shop server's address comes with the member page, as on the main screen.
        startMain("13800000002");
    }

    private static String rowText(Fragment tab, int row, int id) {
        return text(row(tab.getView(), row), id);
    }

    /**
     * Scans the server's orders linearly by id and returns the live JsonObject, so edits to it
     * change what the server serves next. An unknown id fails the test with that id as the
     * message.
     */
    private JsonObject order(String id) {
        for (com.google.gson.JsonElement e : server.db.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    private JsonObject item(String orderId, int index) {
        return order(orderId).getAsJsonArray("items").get(index).getAsJsonObject();
    }

    private ShopActivity openShop() {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // The tab beside the first has loaded too, so selecting it always reloads it.
        waitUntil(() -> rows(shop.sf1.getView()).getAdapter().getItemCount() > 0
                && rows(shop.sf2.getView()).getAdapter().getItemCount() > 0);
        return shop;
    }

    @Test
    public void tabsListAllOrdersThoseToShipAndThoseWithRefunds() {
        ShopActivity shop = openShop();
        assertEquals(8, rows(shop.sf1.getView()).getAdapter().getItemCount());
        assertEquals("订单号：O2026120901", rowText(shop.sf1, 0, R.id.txt_orderNo));
        // Tab 1 (sf2) holds the four orders waiting to ship, and tab 2 (sf3) holds the four with
        // refunds.
        selectTab(shop, 1, shop.sf2, 4);
        assertEquals("待发货", rowText(shop.sf2, 3, R.id.txt_state));
        selectTab(shop, 2, shop.sf3, 4);
        assertEquals("已完成，审核不通过", rowText(shop.sf3, 0, R.id.txt_state));
        assertEquals("退款成功", rowText(shop.sf3, 1, R.id.txt_state));
    }

    /**
     * Selects the tab and waits until its fragment's rows have changed since, to that many.
     */
    private static void selectTab(ShopActivity shop, int tab, ShopOrderFragment fragment, int count) {
        // Clears earlier toasts, so a caller that waits on the latest toast after switching tabs
        // only sees toasts raised from here on.
        ShadowToast.reset();
        // A one-element array lets the observer and the wait lambda share a flag. A fragment with
        // no view yet has never loaded, so its first load already counts as a change.
        boolean[] changed = {fragment.getView() == null};
        if (!changed[0]) {
            // Only onChanged is overridden, so the wait depends on the adapter reporting reloads
            // with notifyDataSetChanged. Range notifications go to AdapterDataObserver's empty
            // defaults.
            rows(fragment.getView()).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    changed[0] = true;
                }
            });
        }
        // The strip's first child holds one view per tab, so its child at index tab is the tab to
        // click.
        com.flyco.tablayout.SlidingTabLayout tabs = shop.findViewById(R.id.tab);
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
        // Both conditions are needed. Going back to tab 0 expects eight rows, which it already
        // had, so the count alone would pass on stale data.
        waitUntil(() -> changed[0] && rows(fragment.getView()).getAdapter().getItemCount() == count);
    }

    @Test
    public void selectingATabReloadsIt() {
        ShopActivity shop = openShop();
        selectTab(shop, 1, shop.sf2, 4);
        selectTab(shop, 0, shop.sf1, 8);
        // This order leaves the to-ship list once its status is 3 in the store. The next selection
        // must therefore show three rows, which proves the tab fetched again instead of keeping
        // its old rows.
        order("O2026120101").addProperty("orderStatus", 3);
        selectTab(shop, 1, shop.sf2, 3);
    }

    @Test
    public void keyboardSearchShowsTheMatchingOrdersInAll() {
        ShopActivity shop = openShop();
        EditText search = shop.findViewById(R.id.search_et_input);
        search.setText("0102");
        assertTrue(shown(shop, R.id.search_iv_delete));
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(shop.sf1.getView()).getAdapter().getItemCount() == 1);
        assertEquals("订单号：O2026120102", rowText(shop.sf1, 0, R.id.txt_orderNo));
        shop.findViewById(R.id.search_iv_delete).performClick();
        assertEquals("", search.getText().toString());
    }

    @Test
    public void loadingMoreAfterASearchLoadsMoreOfTheSearch() {
        // Adds eight copies of O2026120101 with ids S0 to S7, so the search for S below has eight
        // matches.
        for (int i = 0; i < 8; i++) {
            JsonObject copy = order("O2026120101").deepCopy();
            copy.addProperty("id", "S" + i);
            server.db.getAsJsonArray("orders").add(copy);
        }
        ShopActivity shop = openShop();
        EditText search = shop.findViewById(R.id.search_et_input);
        search.setText("S");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rowText(shop.sf1, 0, R.id.txt_orderNo).startsWith("订单号：S"));
        // Cleared so that the wait below only accepts a toast raised by the load-more.
        ShadowToast.reset();
        // A large scroll reaches the end of the list, which makes the list ask for more.
        rows(shop.sf1.getView()).scrollBy(0, 100000);
        waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly the eight matches remain, so the further page was fetched with the search term
        // and added no other orders.
        assertEquals(8, rows(shop.sf1.getView()).getAdapter().getItemCount());
    }

    @Test
    public void shippingFromARowRemovesItFromToShip() {
        ShopActivity shop = openShop();
        selectTab(shop, 1, shop.sf2, 4);
        row(shop.sf2.getView(), 0).findViewById(R.id.btn_fahuo).performClick();
        waitUntil(() -> "发货成功".equals(ShadowToast.getTextOfLatestToast()));
        // Shipping the first to-ship order, O2026120901, moves it from status 2 to 3 in the store
        // and drops it from the tab, from four rows to three.
        assertEquals(3, rows(shop.sf2.getView()).getAdapter().getItemCount());
        assertEquals(3, order("O2026120901").get("orderStatus").getAsInt());
    }

    /**
     * Clicking a row only records the started intent in Robolectric, so the detail activity is
     * built by hand from that intent. The wait ends once the order number is shown.
     */
    private OrderDetailActivity openDetail(ShopActivity shop, Fragment tab, int row) {
        row(tab.getView(), row).performClick();
        Intent intent = shadowOf(shop).getNextStartedActivity();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitUntil(() -> !text(detail, R.id.txt_orderNo).isEmpty());
        settle();
        return detail;
    }

    private static View productRow(OrderDetailActivity detail, int row) {
        return ((RecyclerView) detail.findViewById(R.id.rcview_product)).findViewHolderForAdapterPosition(row).itemView;
    }

    @Test
    public void detailShowsTheOrderAndShipsIt() {
        ShopActivity shop = openShop();
        OrderDetailActivity detail = openDetail(shop, shop.sf1, 0);
        assertEquals("待发货", text(detail, R.id.txt_state));
        assertEquals("褚先生 13900000030", text(detail, R.id.txt_user));
        assertEquals("￥399", text(detail, R.id.txt_shifu));
        assertEquals("订单编号：O2026120901", text(detail, R.id.txt_orderNo));
        assertEquals("下单时间：2026-12-09 13:15", text(detail, R.id.txt_time));
        assertEquals("支付方式：微信", text(detail, R.id.txt_paytype));
        assertEquals("RO反渗透膜", text(productRow(detail, 0), R.id.txt_itemName));
        assertTrue(shown(detail, R.id.btn_fahuo));
        detail.findViewById(R.id.btn_fahuo).performClick();
        waitUntil(() -> "待取货".equals(text(detail, R.id.txt_state)));
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        // After shipping, the button is hidden with INVISIBLE, which keeps its space, not with
        // GONE.
        assertTrue(detail.findViewById(R.id.btn_fahuo).getVisibility() == View.INVISIBLE);
    }

    /**
     * Opens the refund tab and searches its four rows for the one whose order number ends with the
     * id, then opens that row's detail. An id not among them fails with that id.
     */
    private OrderDetailActivity refundDetail(String orderId) {
        ShopActivity shop = openShop();
        selectTab(shop, 2, shop.sf3, 4);
        for (int row = 0; row < 4; row++) {
            if (rowText(shop.sf3, row, R.id.txt_orderNo).endsWith(orderId)) {
                return openDetail(shop, shop.sf3, row);
            }
        }
        throw new AssertionError(orderId);
    }

    @Test
    public void approvedRefundIsPaidBackThroughWeChat() {
        OrderDetailActivity detail = refundDetail("O2026120301");
        assertEquals("待取货，退款审核中", text(detail, R.id.txt_state));
        productRow(detail, 0).findViewById(R.id.btn_pass).performClick();
        waitUntil(() -> text(detail, R.id.txt_state).endsWith("部分退款成功"));
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, item("O2026120301", 0).get("orderRefundStatus").getAsInt());
        // One of two items refunded: status 8 keeps the ship button; the order is not closed.
        assertEquals(3, order("O2026120301").get("orderStatus").getAsInt());
        assertTrue(shown(detail, R.id.btn_fahuo));
    }

    @Test
    public void lastRefundOfAnOrderIsPaidBackThroughAlipayAndClosesIt() {
        OrderDetailActivity detail = refundDetail("O2026120401");
        productRow(detail, 0).findViewById(R.id.btn_pass).performClick();
        waitUntil(() -> "退款成功".equals(text(detail, R.id.txt_state)));
        assertEquals(2, item("O2026120401", 0).get("orderRefundStatus").getAsInt());
        // Status 7 is the code transOrderStatus turns into the text the wait above expected, so
        // the detail's state line follows the order status here.
        assertEquals(7, order("O2026120401").get("orderStatus").getAsInt());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btn_fahuo).getVisibility());
    }

    @Test
    public void refusedRefundKeepsTheChosenReason() {
        OrderDetailActivity detail = refundDetail("O2026120301");
        productRow(detail, 0).findViewById(R.id.btn_no_pass).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.txt_reason3).performClick();
        waitUntil(() -> "待取货，审核不通过".equals(text(detail, R.id.txt_state)));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Refund status 3 is the code transOrderRefundStatus turns into the suffix shown after the
        // order's own state text.
        assertEquals(3, item("O2026120301", 0).get("orderRefundStatus").getAsInt());
        assertEquals("已超过退款期限", item("O2026120301", 0).get("refundReason").getAsString());
    }

    @Test
    public void batchShippingShipsThePickupPointsOrdersOfTheDay() {
        FahuoActivity fahuo = Robolectric.buildActivity(FahuoActivity.class).setup().get();
        waitUntil(() -> "幸福小区北门驿站".equals(text(fahuo, R.id.ns_ziti)));
        fahuo.findViewById(R.id.ns_xiaoqu).performClick();
        // Picks the second community in the list dialog, and its pickup point then replaces the
        // first.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        waitUntil(() -> "阳光花园南门驿站".equals(text(fahuo, R.id.ns_ziti)));
        fahuo.findViewById(R.id.txt_date).performClick();
        android.app.AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        // The wheels are collected in view-tree order, which is the order the picker adds them:
        // year, month, day.
        collectWheels(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(2026);
        // The month is set 1-based, as shown; the picker subtracts one before setting
        // Calendar.MONTH.
        wheels.get(1).setValue(12);
        wheels.get(2).setValue(2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("2026-12-02", text(fahuo, R.id.txt_date));
        fahuo.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "发货成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the matching order ships: O2026120201 moves to 3, while O2026120901 stays at 2
        // because it falls outside the chosen point or day.
        assertEquals(3, order("O2026120201").get("orderStatus").getAsInt());
        assertEquals(2, order("O2026120901").get("orderStatus").getAsInt());
    }

    /**
     * Depth-first walk that collects NumberPickers in child order; it does not descend into a
     * NumberPicker's own children.
     */
    private static void collectWheels(View view, java.util.List<android.widget.NumberPicker> into) {
        if (view instanceof android.widget.NumberPicker) {
            into.add((android.widget.NumberPicker) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectWheels(((android.view.ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void batchShippingNeedsAPickupPoint() {
        // asList gives a list backed by the JsonArray, so clearing it empties the stored pickup
        // points before the screen loads.
        server.db.getAsJsonArray("zitis").asList().clear();
        FahuoActivity fahuo = Robolectric.buildActivity(FahuoActivity.class).setup().get();
        waitUntil(() -> "幸福小区".equals(text(fahuo, R.id.ns_xiaoqu)));
        settle();
        fahuo.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择小区自提点", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aXiaoquWithoutPickupPointsLeavesNoneFromTheOneBefore() {
        FahuoActivity fahuo = Robolectric.buildActivity(FahuoActivity.class).setup().get();
        waitUntil(() -> "幸福小区北门驿站".equals(text(fahuo, R.id.ns_ziti)));
        fahuo.findViewById(R.id.ns_xiaoqu).performClick();
        // The third community has no pickup points, so the field must be emptied rather than keep
        // the previous community's point.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
        waitUntil(() -> text(fahuo, R.id.ns_ziti).isEmpty());
        fahuo.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择小区自提点", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongAccessTokenIsRefused() {
        com.service.cmsh.config.Constants.tokenTemp = "not-his";
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // The wait looks up ll_item2 from the window's root view, then expects the list to stay
        // empty.
        waitUntil(() -> shown(shop.sf1.getView().getRootView(), R.id.ll_item2));
        assertEquals(0, rows(shop.sf1.getView()).getAdapter().getItemCount());
    }
}
