/*
 * Covers the after-sales, complaint and feedback lists and the member-info screens, driving each
 * activity against the stub server and checking both the screen and the server's tables. Lists are
 * opened after login. A row's button or tap starts a handling or info screen, which next() builds
 * from the started intent. Handling screens are submitted through submitHandling, and the record
 * is then read back from the server by id through record(). Pausing and resuming a screen makes it
 * reload, so the new server state shows up.
 */
package com.service.cmsh.moudles.user.afterservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.service.cmsh.R;
import com.service.cmsh.StubTest;
import com.service.cmsh.moudles.main.MainActivity;
import com.service.cmsh.moudles.user.advise.AdviseActivity;
import com.service.cmsh.moudles.user.afterservice.handle.ServiceHandleActivity;
import com.service.cmsh.moudles.user.afterservice.info.UserInfoActivity;
import com.service.cmsh.moudles.user.complain.ComplainActivity;
import com.service.cmsh.moudles.user.complain.handle.ComplainHandleActivity;
import com.service.cmsh.moudles.user.userinfo.UserInfo2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * After-sales, feedback and complaints: lists, handling, and the user's info.
 */
public class AfterServiceTest extends StubTest {

    /**
     * Scans the table in order for the numeric id field. A missing id fails the test with that id
     * as the message instead of returning null.
     */
    private JsonObject record(String table, int id) {
        for (com.google.gson.JsonElement e : server.db.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    /**
     * Types the handling text, submits, and waits for the screen to finish; the success toast is
     * read only after that.
     */
    private static void submitHandling(Activity handle, String content) {
        ((EditText) handle.findViewById(R.id.edt_Content)).setText(content);
        handle.findViewById(R.id.btn_submit).performClick();
        waitUntil(handle::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void handledAfterSalesRecordIsProcessedAndLeavesTheCount() {
        // The main screen is built with the intent login returns. Its badge reads 2 here and must
        // drop to 1 once a record is handled.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, login("13800000002", "123456")).setup();
        waitUntil(() -> "2".equals(text(main.get(), R.id.text_arlramNum1)));

        ActivityController<AfterServiceActivity> listShown = Robolectric.buildActivity(AfterServiceActivity.class).setup();
        Activity list = listShown.get();
        waitUntil(() -> rows(list).getAdapter().getItemCount() == 3);
        // Row 1 is the record with id 2. Its title is the member's two contact values joined by a
        // space, the same pair the phone-list test passes as extras.
        assertEquals("13900000012 QQ 20481122", text(row(list, 1), R.id.txt_record_title));
        assertEquals("未处理", text(row(list, 1), R.id.txt_record_state));
        row(list, 1).findViewById(R.id.btn_record_handle).performClick();
        ServiceHandleActivity handle = next(list, ServiceHandleActivity.class);
        // The handler field is filled with the logged-in user's name.
        assertEquals("李运营", text(handle, R.id.rl_it2_txt));
        submitHandling(handle, "已电话联系，明天上门");
        assertEquals("已处理", record("afterServices", 2).get("status").getAsString());
        assertEquals("已电话联系，明天上门", record("afterServices", 2).get("handleContent").getAsString());
        // Pausing and resuming the list makes it fetch again; without this the row would keep its
        // old state.
        listShown.pause().resume();
        waitUntil(() -> "已处理".equals(text(row(list, 1), R.id.txt_record_state)));

        // Resuming the main screen fetches the badge again, and it now reads 1.
        main.pause().resume();
        waitUntil(() -> "1".equals(text(main.get(), R.id.text_arlramNum1)));
    }

    @Test
    public void afterSalesRowShowsTheMembersInfoAndDevices() {
        login("13800000002", "123456");
        Activity list = openList(AfterServiceActivity.class);
        row(list, 2).findViewById(R.id.btn_record_info).performClick();
        UserInfoActivity info = next(list, UserInfoActivity.class);
        waitUntil(() -> !text(info, R.id.rl_it2_txt).isEmpty());
        assertEquals("2025-06-01 10:00", text(info, R.id.rl_it3_txt));
        RecyclerView devices = info.findViewById(R.id.rv_view_dev);
        assertEquals(2, devices.getAdapter().getItemCount());
        // Idling one second lets the device list lay out. Before that,
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("设备编号：SB-10001", text(devices.findViewHolderForAdapterPosition(0).itemView, R.id.txt_serieNo));
    }

    @Test
    public void phoneListIsBuiltFromTheTwoExtras() {
        login("13800000002", "123456");
        // Worked cases: two different values give two phones, two equal values merge into one, an
        // empty username leaves one, and two empty values give none plus the no-phone toast.
        assertEquals(2, phones("13900000012", "QQ 20481122"));
        assertEquals(1, phones("13900000012", "13900000012"));
        assertEquals(1, phones("", "13900000012"));
        assertEquals(0, phones("", ""));
        assertTrue(ShadowToast.showedToast("没有获取到用户关联的手机号"));
    }

    private static int phones(String username, String phoneorqq) {
        Bundle extras = new Bundle();
        extras.putString("username", username);
        extras.putString("phoneorqq", phoneorqq);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, new Intent().putExtras(extras)).setup().get();
        Spinner phones = info.findViewById(R.id.phone_sp);
        // A spinner that never received an adapter counts as zero entries.
        return phones.getAdapter() == null ? 0 : phones.getAdapter().getCount();
    }

    @Test
    public void complaintIsHandledFromItsList() {
        login("13800000002", "123456");
        Activity list = openList(ComplainActivity.class);
        assertEquals("投诉举报", text(list, R.id.title_text));
        assertEquals(2, rows(list).getAdapter().getItemCount());
        assertEquals("维修后仍然漏水", text(row(list, 0), R.id.txt_record_content));
        // A tap on the whole complaint row, not a button, opens its handler. The row at position 0
        // is the record with id 4 in the feedbacks table.
        row(list, 0).performClick();
        submitHandling(next(list, ComplainHandleActivity.class), "已安排复查");
        assertEquals("已处理", record("feedbacks", 4).get("status").getAsString());
    }

    @Test
    public void feedbackListShowsTheFeedback() {
        login("13800000002", "123456");
        Activity list = openList(AdviseActivity.class);
        assertEquals("意见反馈", text(list, R.id.title_text));
        assertEquals(2, rows(list).getAdapter().getItemCount());
        assertEquals("App 打开有点慢", text(row(list, 0), R.id.txt_record_content));
        assertEquals("已处理", text(row(list, 0), R.id.txt_record_state));
    }

    @Test
    public void typedPhoneIsLookedUpAndAnUnknownOneRefused() {
        login("13800000002", "123456");
        UserInfo2Activity lookup = Robolectric.buildActivity(UserInfo2Activity.class).setup().get();
        // An empty phone is refused before any request is sent.
        lookup.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入用户手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) lookup.findViewById(R.id.edt_phone)).setText("13900000099");
        lookup.findViewById(R.id.btn_submit).performClick();
        // The server refuses an unknown number with a toast that names it, and no screen opens.
        waitUntil(() -> "没有手机号为13900000099的用户".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(lookup).getNextStartedActivity());

        ((EditText) lookup.findViewById(R.id.edt_phone)).setText("13900000012");
        lookup.findViewById(R.id.btn_submit).performClick();
        // The known number leads to the info screen once the server answers. Peeking leaves that
        // intent in place for next() to take.
        waitUntil(() -> shadowOf(lookup).peekNextStartedActivity() != null);
        UserInfoActivity info = next(lookup, UserInfoActivity.class);
        waitUntil(() -> "Android 12".equals(text(info, R.id.rl_it5_txt)));
    }

    @Test
    public void handlingContentIsCountedCappedAtTwoHundredAndFreeOfEmoji() {
        login("13800000002", "123456");
        Bundle extras = new Bundle();
        extras.putString("id", "1");
        ServiceHandleActivity handle = Robolectric.buildActivity(ServiceHandleActivity.class, new Intent().putExtras(extras)).setup().get();
        EditText content = handle.findViewById(R.id.edt_Content);
        // The surrogate pair between the two characters is stripped as it is typed, so two
        // characters remain and the counter reads 2/200.
        content.setText("好\uD83D\uDE00的");
        assertEquals("好的", content.getText().toString());
        assertEquals("2/200", text(handle, R.id.conentNum));
        // Builds 250 copies of one character. The field keeps 200 of them and the counter shows
        // the cap.
        content.setText(new String(new char[250]).replace('\0', '水'));
        assertEquals(200, content.getText().length());
        assertEquals("200/200", text(handle, R.id.conentNum));
        // Content made only of whitespace counts as empty.
        content.setText("  ");
        handle.findViewById(R.id.btn_submit).performClick();
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void handlingWithoutAnIdIsRefused() {
        login("13800000002", "123456");
        // The intent carries an unrelated extra but no id. The screen must refuse the submit, stay
        // open and keep the submit button visible.
        ComplainHandleActivity handle = Robolectric.buildActivity(ComplainHandleActivity.class,
                new Intent().putExtra("other", "x")).setup().get();
        ((EditText) handle.findViewById(R.id.edt_Content)).setText("已处理");
        handle.findViewById(R.id.btn_submit).performClick();
        assertEquals("当前页面缺少必要数据", ShadowToast.getTextOfLatestToast());
        assertFalse(handle.isFinishing());
        assertTrue(shown(handle, R.id.btn_submit));
    }
}
