/*
 * The stand-in shop server's endpoints (URLEnum's /shop/... paths); see StubServer. An order's
 * amounts, its refund state and its list row are computed from its items; an item's
 * orderRefundStatus is 0 none, 1 under review, 2 refunded, 3 refused.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ShopApi {

    private static final String SHOP = "/shop";

    static void register(final StubServer s) {
        s.route(SHOP + "/order/query/getOrdersList", req -> {
            int status = req.getInt("orderStatus", -1);
            return rows(s.select("orders", o -> status == -1
                    || (status == 0 ? hasRefund(o) : o.get("orderStatus").getAsInt() == status)), req);
        });
        s.route(SHOP + "/order/query/getOrdersListLike",
                req -> rows(s.select("orders", o -> StubServer.str(o, "id").contains(req.get("orderId"))), req));
        s.route(SHOP + "/order-operation/fahuo", req -> {
            JsonObject order = s.findById("orders", req.get("orderId"));
            if (order.get("orderStatus").getAsInt() != 2) {
                throw new StubServer.Refusal(0, "订单不是待发货状态");
            }
            order.addProperty("orderStatus", 3);
            req.msg = "发货成功";
            return null;
        });
        s.route(SHOP + "/order/query/getOrderDetal", req -> detail(s.findById("orders", req.get("orderId"))));
        s.route(SHOP + "/order-operation/refundCheck", req -> {
            JsonObject order = s.findById("orders", req.get("orderId"));
            JsonObject item = item(order, req.get("orderItemsId"));
            if (item.get("orderRefundStatus").getAsInt() != 1) {
                throw new StubServer.Refusal(0, "该商品不在退款审核中");
            }
            if (req.getInt("checkResult", 0) != 1) {
                item.addProperty("orderRefundStatus", 3);
                item.addProperty("refundReason", req.get("checkNopassReason"));
                return null;
            }
            JsonObject refund = new JsonObject();
            refund.addProperty("payType", Integer.parseInt(StubServer.str(order, "payMethod")));
            refund.addProperty("refundHistoryId", s.newId());
            refund.addProperty("outTradeNo", "RF" + StubServer.str(item, "id") + refund.get("refundHistoryId").getAsInt());
            refund.addProperty("orderItemsId", StubServer.str(item, "id"));
            refund.addProperty("totalFee", cents(detail(order).get("realPayAmount").getAsBigDecimal()));
            refund.addProperty("refundFee", cents(amount(item)));
            refund.addProperty("orderId", StubServer.str(order, "id"));
            s.table("refunds").add(refund);
            return refund;
        });
        s.route(SHOP + "/order/refund/pay/wxOrderRefund", req -> refund(s, req, "1", "3"));
        s.route(SHOP + "/order/refund/pay/alipayOrderRefund", req -> refund(s, req, "2"));
        s.route(SHOP + "/user-address/xiaoqu/listXiaoqu", req -> s.table("xiaoqus"));
        s.route(SHOP + "/user-address/xiaoqu/list", req -> s.select("zitis", z -> StubServer.str(z, "xiaoquId").equals(req.get("xiaoquId"))));
        s.route(SHOP + "/order/zitiUpdateStatus", req -> {
            List<JsonObject> shipped = s.select("orders", o -> StubServer.str(o, "zitiId").equals(req.get("zitiId"))
                    && StubServer.str(o, "createdTime").startsWith(req.get("orderCreatedDate"))
                    && o.get("orderStatus").getAsInt() == 2);
            for (JsonObject order : shipped) {
                order.addProperty("orderStatus", 3);
            }
            return shipped.size();
        });
    }

    /**
     * Pays back a refund that passed review, through the endpoint of its pay types.
     */
    private static Object refund(StubServer s, StubServer.Request req, String... payTypes) throws StubServer.Refusal {
        for (JsonObject refund : s.select("refunds", r -> StubServer.str(r, "refundHistoryId").equals(req.get("refundHistoryId")))) {
            if (!List.of(payTypes).contains(StubServer.str(refund, "payType"))) {
                throw new StubServer.Refusal(0, "支付方式不符");
            }
            if (!StubServer.str(refund, "outTradeNo").equals(req.get("outTradeNo"))
                    || !StubServer.str(refund, "orderItemsId").equals(req.get("orderItemsId"))) {
                throw new StubServer.Refusal(0, "退款单不符");
            }
            JsonObject order = s.findById("orders", StubServer.str(refund, "orderId"));
            JsonObject item = item(order, req.get("orderItemsId"));
            item.addProperty("orderRefundStatus", 2);
            item.addProperty("refundTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            if (!req.get("orderStatus").isEmpty()) {
                order.addProperty("orderStatus", req.getInt("orderStatus", 0));
            }
            s.table("refunds").remove(refund);
            req.msg = "退款成功";
            return null;
        }
        throw new StubServer.Refusal(0, "退款单不存在");
    }

    private static List<JsonObject> items(JsonObject order) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("items")) {
            items.add(e.getAsJsonObject());
        }
        return items;
    }

    private static JsonObject item(JsonObject order, String id) throws StubServer.Refusal {
        for (JsonObject item : items(order)) {
            if (StubServer.str(item, "id").equals(id)) {
                return item;
            }
        }
        throw new StubServer.Refusal(0, "商品不存在：" + id);
    }

    private static List<JsonObject> refunded(JsonObject order) {
        List<JsonObject> refunded = new ArrayList<>();
        for (JsonObject item : items(order)) {
            if (item.get("orderRefundStatus").getAsInt() == 2) {
                refunded.add(item);
            }
        }
        return refunded;
    }

    private static boolean hasRefund(JsonObject order) {
        for (JsonObject item : items(order)) {
            if (item.get("orderRefundStatus").getAsInt() != 0) {
                return true;
            }
        }
        return false;
    }

    private static BigDecimal amount(JsonObject item) {
        return item.get("price").getAsBigDecimal().multiply(item.get("buyCounts").getAsBigDecimal());
    }

    private static int cents(BigDecimal amount) {
        return amount.movePointRight(2).intValue();
    }

    /**
     * The order with its amounts and its refund status: an item's open refund (review, refused)
     * if any, else 2 when all items are refunded, else 0.
     */
    private static JsonObject detail(JsonObject order) {
        JsonObject detail = order.deepCopy();
        BigDecimal total = BigDecimal.ZERO;
        int refundStatus = refunded(order).size() == items(order).size() ? 2 : 0;
        for (JsonObject item : items(order)) {
            total = total.add(amount(item));
            int status = item.get("orderRefundStatus").getAsInt();
            if (status == 1 || status == 3) {
                refundStatus = status;
            }
        }
        detail.addProperty("totalAmount", total);
        detail.addProperty("postAmount", 0);
        detail.addProperty("realPayAmount", total);
        detail.addProperty("orderRefundStatus", refundStatus);
        return detail;
    }

    /**
     * A page of list rows: the order, its first item, and refundState 2 all refunded, 1 some,
     * 3 a refund open, 0 none.
     */
    private static JsonObject rows(List<JsonObject> orders, StubServer.Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : orders) {
            JsonObject row = detail(order);
            JsonObject first = items(order).get(0);
            for (String field : new String[]{"itemImg", "itemName", "itemSpecName", "buyCounts", "isRefund"}) {
                row.add(field, first.get(field));
            }
            int refunded = refunded(order).size();
            int open = row.get("orderRefundStatus").getAsInt();
            row.addProperty("refundState", refunded == items(order).size() ? 2 : refunded > 0 ? 1 : open != 0 ? 3 : 0);
            row.remove("items");
            rows.add(row);
        }
        return StubServer.pageData(rows, "createdTime", req, "records");
    }
}
