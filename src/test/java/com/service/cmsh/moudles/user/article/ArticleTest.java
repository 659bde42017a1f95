/*
 * Tests the article list and editor against the stub server's articles table. The table is seeded
 * with ten records stored oldest first, and the list shows them newest first in pages of eight.
 * openList builds the list through a stored controller so later steps can pause, resume or destroy
 * it, and it waits for the first page; loadMore scrolls to the end to fetch the next page.
 * Deletion goes swipe, delete button, ConfirmDialog, then server. Publishing and editing go
 * through an ArticleEditActivity built from the intent the list starts, and the list is then
 * resumed to show the change.
 */
package com.service.cmsh.moudles.user.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.service.cmsh.R;
import com.service.cmsh.StubTest;
import com.service.cmsh.common.custview.commondialog.ConfirmDialog;
import com.service.cmsh.moudles.user.article.bean.WaterAndLifeDTO;
import com.service.cmsh.moudles.user.article.edit.ArticleEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.launcher.AppLauncher;

public class ArticleTest extends StubTest {

    /**
     * openList sets this; tests pause, resume or destroy the list through it.
     */
    private ActivityController<ArticleListActivity> controller;

    @Before
    public void logIn() {
        // Every test runs as the same logged-in user, whose name becomes the author of new
        // articles.
        login("13800000002", "123456");
    }

    private ArticleListActivity openList() {
        controller = Robolectric.buildActivity(ArticleListActivity.class).setup();
        ArticleListActivity list = controller.get();
        // isNotFirst is the activity's own flag; the tests treat it turning true as the first page
        // having arrived.
        waitUntil(() -> list.isNotFirst);
        return list;
    }

    private static String title(ArticleListActivity list, int row) {
        // The row must already be laid out, or the view holder lookup returns null.
        return text(rows(list).findViewHolderForAdapterPosition(row).itemView, R.id.txt_title);
    }

    private static void loadMore(ArticleListActivity list) {
        // The count is taken before scrolling so the wait can tell a new page from an unchanged
        // list.
        final int before = rows(list).getAdapter().getItemCount();
        settle();
        // Scrolling far past the end brings the last row into view, which loads the next page.
        rows(list).scrollBy(0, 100000);
        // The wait also stops on a toast, because the no-more-data case adds no rows. A toast left
        // from earlier would end the wait at once, so callers reset it first.
        waitUntil(() -> rows(list).getAdapter().getItemCount() != before || ShadowToast.getTextOfLatestToast() != null);
    }

    private JsonArray articles() {
        return server.db.getAsJsonArray("articles");
    }

    @Test
    public void listShowsTheNewestArticlesAPageAtATime() {
        ArticleListActivity list = openList();
        // Ten seeded articles: the first page shows eight, newest first, and the second page adds
        // the last two.
        assertEquals(8, rows(list).getAdapter().getItemCount());
        assertEquals("节约用水小贴士（10）", title(list, 0));
        loadMore(list);
        assertEquals(10, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void laterPageSkipsRowsAlreadyShownAndThenHasNoMore() {
        ArticleListActivity list = openList();
        JsonObject newer = articles().get(9).getAsJsonObject().deepCopy();
        newer.addProperty("id", 99);
        newer.addProperty("createTime", "2026-12-01 09:00");
        articles().add(newer);
        // With eleven articles on the server, offset eight now falls on the three oldest seeded
        // ones. The first of those is already on screen and is skipped, so 8 + 2 = 10 rows.
        loadMore(list);
        // Page 2 now starts with the last row of page 1.
        assertEquals(10, rows(list).getAdapter().getItemCount());
        // Resetting keeps the earlier toast from ending the next wait early.
        ShadowToast.reset();
        loadMore(list);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(10, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void emptyFirstPageShowsTheEmptyView() {
        // Clearing the table before the list opens makes the first page empty.
        articles().asList().clear();
        ArticleListActivity list = openList();
        assertFalse(shown(list, R.id.ll_item1));
        assertTrue(shown(list, R.id.ll_item2));
    }

    @Test
    public void swipedRowIsDeletedOnlyAfterConfirming() {
        ArticleListActivity list = openList();
        View row = row(list, 1);
        AppLauncher.swipeLeft(row);
        settle();
        // A visible on-screen rectangle shows that the swipe slid the delete button into view.
        assertTrue(row.findViewById(R.id.btn_delete).getGlobalVisibleRect(new android.graphics.Rect()));

        row.findViewById(R.id.btn_delete).performClick();
        confirmDialog(list).getView().findViewById(R.id.cancel).performClick();
        // Cancelling leaves all ten articles on the server.
        assertEquals(10, articles().size());

        // A touch on another row closes it; a second swipe opens it again.
        View other = rows(list).findViewHolderForAdapterPosition(3).itemView;
        int[] at = new int[2];
        other.getLocationInWindow(at);
        // A raw touch-down is dispatched through the root view at another row's position, where a
        // finger would land.
        other.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        settle();
        // The swiped row has scrolled back to zero, which means it is closed.
        assertEquals(0, row.getScrollX());
        AppLauncher.swipeLeft(row);
        settle();

        row.findViewById(R.id.btn_delete).performClick();
        confirmDialog(list).getView().findViewById(R.id.confirm).performClick();
        // After the delete the list reloads its first page: nine articles leave eight rows, and
        // row 1 no longer holds the deleted title.
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && rows(list).getAdapter().getItemCount() == 8
                && !"节约用水小贴士（9）".equals(title(list, 1)));
        assertEquals(9, articles().size());
    }

    @Test
    public void aDeleteAnsweredAfterLeavingTheListIsDropped() {
        ArticleListActivity list = openList();
        View row = row(list, 1);
        AppLauncher.swipeLeft(row);
        settle();
        row.findViewById(R.id.btn_delete).performClick();
        confirmDialog(list).getView().findViewById(R.id.confirm).performClick();
        // The list is destroyed while the delete request is still in flight.
        controller.pause().stop().destroy();
        // Waits for the server to apply the delete, then lets half a second of wall time pass so
        // the reply reaches the destroyed list. The test fails only if handling that late reply
        // throws.
        waitUntil(() -> articles().size() == 9);
        long replied = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > replied);
    }

    private static ConfirmDialog confirmDialog(ArticleListActivity list) {
        // Idling first commits the dialog's fragment transaction so the lookup by tag can find it.
        ShadowLooper.idleMainLooper();
        ConfirmDialog dialog = (ConfirmDialog) list.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        assertNotNull(dialog);
        return dialog;
    }

    private ArticleEditActivity openEditor(ArticleListActivity list, View button) {
        button.performClick();
        // The editor is built from the exact intent the list started, so its extras decide between
        // publishing and editing.
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(ArticleEditActivity.class, intent).setup().get();
    }

    private static void type(ArticleEditActivity editor, int field, String text) {
        // Each field is a container whose first child is the text box.
        ViewGroup line = editor.findViewById(field);
        ((EditText) line.getChildAt(0)).setText(text);
    }

    private static void pickType(ArticleEditActivity editor, int position) {
        editor.findViewById(R.id.nice_spinnerType).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Picks by position in the type dialog: position 0 is saved as type 1 and position 1 as
        // type 2.
        dialog.getListView().performItemClick(null, position, position);
    }

    private static void pickTime(ArticleEditActivity editor) {
        editor.findViewById(R.id.txt_time_date).performClick();
        // Accepts whatever date the picker opens with; settle lets the chosen time reach the
        // label.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static String submit(ArticleEditActivity editor) {
        editor.findViewById(R.id.btn_submit).performClick();
        // The toast is read right after the click, which only gives the result of checks made
        // before any request. The success toast needs a wait.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void newArticleIsPublishedAndShownFirst() {
        ArticleListActivity list = openList();
        ArticleEditActivity editor = openEditor(list, list.findViewById(R.id.title_edit));
        assertEquals("文章发布", text(editor, R.id.title_text));
        // Required fields are checked in this order: image URL, title, time, article URL. The type
        // is not required, as the next test shows.
        assertEquals("请输入图片地址", submit(editor));
        type(editor, R.id.edit_imgUrl, "http://127.0.0.1:8500/files/new.jpg");
        assertEquals("请输入文章标题", submit(editor));
        type(editor, R.id.edit_title, "冬季水管防冻");
        assertEquals("请选择发布时间", submit(editor));
        pickTime(editor);
        assertEquals("请输入文章链接地址", submit(editor));
        type(editor, R.id.edit_articleUrl, "http://127.0.0.1:8500/files/new.html");
        pickType(editor, 1);
        submit(editor);
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(editor.isFinishing());

        // With ten seeded articles the new one lands at index 10, and its author comes from the
        // logged-in user.
        JsonObject created = articles().get(10).getAsJsonObject();
        assertEquals("冬季水管防冻", created.get("title").getAsString());
        assertEquals(2, created.get("aticleType").getAsInt());
        assertEquals("李运营", created.get("author").getAsString());
        // Resuming makes the list reload, which puts the new article first.
        controller.pause().resume();
        waitUntil(() -> "冬季水管防冻".equals(title(list, 0)));
    }

    @Test
    public void editorOpenedWithoutExtrasCreatesAnArticle() {
        // Without extras the editor is in create mode and the type spinner stays at its default.
        ArticleEditActivity editor = Robolectric.buildActivity(ArticleEditActivity.class).setup().get();
        type(editor, R.id.edit_imgUrl, "http://127.0.0.1:8500/files/new.jpg");
        type(editor, R.id.edit_title, "冬季水管防冻");
        type(editor, R.id.edit_articleUrl, "http://127.0.0.1:8500/files/new.html");
        pickTime(editor);
        submit(editor);
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("冬季水管防冻", articles().get(10).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void tappedArticleIsEditedInPlace() {
        ArticleListActivity list = openList();
        // Row 0 is the newest article, which is stored at index 9 of the table.
        ArticleEditActivity editor = openEditor(list, rows(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_waterpuriferreportitem));
        assertEquals("文章修改", text(editor, R.id.title_text));
        assertEquals("资讯", text(editor, R.id.nice_spinnerType));
        assertEquals("2026-11-20 09:00", text(editor, R.id.txt_time_date));
        type(editor, R.id.edit_title, "节约用水从我做起");
        pickType(editor, 0);
        submit(editor);
        waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Editing changes index 9 in place instead of adding an eleventh record.
        JsonObject edited = articles().get(9).getAsJsonObject();
        assertEquals("节约用水从我做起", edited.get("title").getAsString());
        assertEquals(1, edited.get("aticleType").getAsInt());
        controller.pause().resume();
        waitUntil(() -> "节约用水从我做起".equals(title(list, 0)));
    }

    @Test
    public void editorFilledFromAnArticleOfType1ShowsItsType() {
        WaterAndLifeDTO dto = new WaterAndLifeDTO();
        dto.setId(1);
        dto.setAticleType(1);
        Bundle extras = new Bundle();
        // The dto travels as a Serializable extra next to eType. The spinner label must follow the
        // dto's aticleType of 1.
        extras.putSerializable("dto", dto);
        extras.putInt("eType", 2);
        ArticleEditActivity editor = Robolectric.buildActivity(ArticleEditActivity.class,
                new Intent().putExtras(extras)).setup().get();
        assertEquals("水与生活", text(editor, R.id.nice_spinnerType));
    }
}
