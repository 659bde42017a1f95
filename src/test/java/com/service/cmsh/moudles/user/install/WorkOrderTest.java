/*
 * Checks the install-order, repair-order and member-question lists against the stub server's
 * tables. Tests that need more than one page first append older copies with addOlder, then log in
 * and open the list, so the server already holds the longer table when the first page is fetched.
 * Each list first shows at most eight rows, and loadMore scrolls to the end and waits for an exact
 * total.
 */
package com.service.cmsh.moudles.user.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.service.cmsh.R;
import com.service.cmsh.StubTest;
import com.service.cmsh.moudles.user.chat.ChatListActivity;
import com.service.cmsh.moudles.user.repair.RepairActivity;

import org.junit.Test;

/**
 * Install and repair orders and member questions.
 */
public class WorkOrderTest extends StubTest {

    private static void loadMore(Activity list, int expected) {
        rows(list).scrollBy(0, 100000);
        // Waiting for an exact total, not just any change, checks how many rows the next page
        // brought.
        waitUntil(() -> rows(list).getAdapter().getItemCount() == expected);
    }

    /**
     * Adds count records copied from the table's first, older than the seeded ones.
     */
    private void addOlder(String table, String timeField, int count) {
        JsonArray rows = server.db.getAsJsonArray(table);
        for (int i = 0; i < count; i++) {
            // Each copy comes from the first seeded record, with an id from 100 up and an October
            // time, so it sorts after the December seed rows.
            JsonObject copy = rows.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", 100 + i);
            copy.addProperty(timeField, "2026-10-0" + i + " 08:00");
            rows.add(copy);
        }
    }

    @Test
    public void installOrdersAreListedNewestFirstAPageAtATime() {
        // Eight added to the three seeded installs make eleven: eight rows on the first page and
        // three more after scrolling.
        addOlder("installs", "applyTime", 8);
        login("13800000002", "123456");
        Activity list = openList(InstallActivity.class);
        assertEquals("报装工单", text(list, R.id.title_text));
        assertEquals(8, rows(list).getAdapter().getItemCount());
        assertEquals("单号：BZ20261204003", text(row(list, 0), R.id.txt_record_title));
        assertEquals("已派单", text(row(list, 0), R.id.txt_record_state));
        assertEquals("申请人：孙先生  13900000023\n地址：滨江苑5栋801\n工程师：王工", text(row(list, 0), R.id.txt_record_content));
        assertEquals("2026-12-04 11:00", text(row(list, 0), R.id.txt_record_time));
        loadMore(list, 11);
    }

    @Test
    public void repairOrdersAreListed() {
        login("13800000002", "123456");
        Activity list = openList(RepairActivity.class);
        assertEquals("维修工单", text(list, R.id.title_text));
        assertEquals(3, rows(list).getAdapter().getItemCount());
        assertEquals("单号：WX20261206002", text(row(list, 0), R.id.txt_record_title));
        assertEquals("待派单", text(row(list, 0), R.id.txt_record_state));
    }

    @Test
    public void engineerSeesOnlyTheOrdersSentToHim() {
        // The first seeded account sees only the orders sent to it: one install and two of the
        // three repairs.
        login("13800000001", "123456");
        Activity installs = openList(InstallActivity.class);
        assertEquals(1, rows(installs).getAdapter().getItemCount());
        assertEquals("单号：BZ20261203002", text(row(installs, 0), R.id.txt_record_title));
        Activity repairs = openList(RepairActivity.class);
        assertEquals(2, rows(repairs).getAdapter().getItemCount());
    }

    @Test
    public void memberQuestionsAreListedAPageAtATime() {
        // Six added to the three seeded questions make nine, so the second page brings one row.
        addOlder("questions", "createTime", 6);
        login("13800000002", "123456");
        Activity list = openList(ChatListActivity.class);
        assertEquals(8, rows(list).getAdapter().getItemCount());
        assertEquals("13900000043", text(row(list, 0), R.id.txt_record_title));
        assertEquals("可以预约周末上门吗？", text(row(list, 0), R.id.txt_record_content));
        assertEquals("未回复", text(row(list, 0), R.id.txt_record_state));
        assertEquals("2026-12-11 15:15", text(row(list, 0), R.id.txt_record_time));
        loadMore(list, 9);
    }

    @Test
    public void emptyFirstPageShowsTheEmptyView() {
        // With no questions, the list sets its rows container to GONE and shows the empty view.
        server.db.getAsJsonArray("questions").asList().clear();
        login("13800000002", "123456");
        Activity list = openList(ChatListActivity.class);
        assertTrue(shown(list, R.id.ll_item2));
        assertEquals(View.GONE, list.findViewById(R.id.ll_item1).getVisibility());
    }
}
