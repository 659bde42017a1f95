/*
 * Runs whole user flows against the stub backend: it logs in as seeded accounts by phone number,
 * shows MainActivity once it is loaded, and checks tiles, badge counts, navigation and the version
 * prompt. It also covers the path where a rejected token sends the user back to login. The account
 * behind "13800000001" gets the engineer tiles checked here, and "13800000002" gets a newer
 * version offered. One test edits the stub's in-memory data before logging in, to change what the
 * server answers.
 */
package com.service.cmsh.moudles.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.service.cmsh.R;
import com.service.cmsh.StubTest;
import com.service.cmsh.common.custview.commondialog.ConfirmDialog;
import com.service.cmsh.config.Constants;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.moudles.me.personalinfo.PersonalInfoActivity;
import com.service.cmsh.moudles.user.install.InstallActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainFlowTest extends StubTest {

    @Test
    public void engineerLogsInAndSeesHisTilesWithTheirCounts() {
        MainActivity main = startMain("13800000001");
        // "2,3,1,7,6": install, repair, after-sales, questions, user lookup; the counts are the
        // orders sent to him and the unprocessed records.
        String[][] tiles = {{"报装工单", "1"}, {"维修工单", "1"}, {"售后问题", "2"}, {"会员咨询", "2"}, {"用户查询", null}};
        // Slots are numbered from 1, so view ids are built by name as text_Grid1…5 and
        // text_arlramNum1…5. A null expected count skips the badge check for the user-lookup tile.
        for (int i = 0; i < tiles.length; i++) {
            int slot = i + 1;
            assertEquals(tiles[i][0], text(main, id("text_Grid" + slot)));
            if (tiles[i][1] != null) {
                assertEquals(tiles[i][1], text(main, id("text_arlramNum" + slot)));
            }
        }
        // With five tiles, the sixth slot stays hidden.
        assertFalse(shown(main, R.id.text_Grid6));
        assertEquals("6", text(main, R.id.txt_bottom_user_num));
        assertEquals("3", text(main, R.id.txt_bottom_device_num));

        // Each getNextStartedActivity call consumes the start it returns, so the second check sees
        // only the start from the "me" tap.
        main.findViewById(R.id.ll_service_grid1).performClick();
        assertEquals(InstallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ll_bottom_me).performClick();
        assertEquals(PersonalInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionIsOfferedAndConfirmOpensItsDownload() {
        MainActivity main = startMain("13800000002");
        ConfirmDialog dialog = (ConfirmDialog) main.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        View view = dialog.getView();
        assertEquals("发现新版本 1.1", text(view, R.id.title));
        assertEquals("\n修复已知问题;\n优化会员服务;\n新增批量发货", text(view, R.id.message));
        assertTrue(view.findViewById(R.id.cancel).getVisibility() == View.VISIBLE);
        view.findViewById(R.id.confirm).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:8500/files/app-1.1.apk", download.getDataString());
    }

    @Test
    public void forcedUpdateCannotBeDeclined() {
        // Setting upWay to 1 on the second version record before login makes the version check
        // treat the update as forced. The dialog then hides cancel and cannot be dismissed.
        server.db.getAsJsonArray("versions").get(1).getAsJsonObject().addProperty("upWay", 1);
        MainActivity main = startMain("13800000002");
        ConfirmDialog dialog = (ConfirmDialog) main.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.cancel).getVisibility());
        assertFalse(dialog.isCancelable());
    }

    @Test
    public void expiredLoginGoesBackToLogin() {
        // The token is set directly and MainActivity starts without a login intent. The stub
        // rejects the token, so the screen shows the expiry toast, finishes and starts the login
        // screen.
        Constants.tokenTemp = "expired";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(main::isFinishing);
        assertEquals(main.getString(R.string.loingexpire), ShadowToast.getTextOfLatestToast());
        next(main, LoginActivity.class);
    }

    /**
     * Looks up an id by its resource name so that the loop can build slot ids; an unknown name
     * gives 0.
     */
    private static int id(String name) {
        return org.robolectric.RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", "com.service.cmsh");
    }
}
