/*
 * Exercises the personal-info screen of a logged-in user against the stub server and the simulated
 * device from stub.launcher. Each test starts the device, logs in the second seeded account and
 * builds PersonalInfoActivity. Results are then checked in three places: the server's users table
 * through user(), the app's shared preferences through stored(), and the screen. The head-picture
 * tests must run in order: tap, permission prompts, popup choice, the device's answer for the
 * pick, then its answer for the crop. The nickname, password and cancel tests open the child
 * screen the row starts and follow it to its end.
 */
package com.service.cmsh.moudles.me.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.service.cmsh.R;
import com.service.cmsh.StubTest;
import com.service.cmsh.base.BaseModel;
import com.service.cmsh.common.custview.commondialog.ConfirmDialog;
import com.service.cmsh.common.eventbus.ChangeNickHeadSuccessEvent;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.moudles.me.personalinfo.cancel.CancelActivity;
import com.service.cmsh.moudles.me.personalinfo.changenickname.ChangeNickNameActivity;
import com.service.cmsh.moudles.me.personalinfo.changepassword.ChangePasswordActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.launcher.Device;

public class PersonalInfoTest extends StubTest {

    private PersonalInfoActivity info;

    @Before
    public void openPersonalInfo() {
        Device.start();
        login("13800000002", "123456");
        info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
    }

    private JsonObject user() {
        // Index 1 of the users table is the record these tests treat as the account logged in by
        // openPersonalInfo.
        return server.db.getAsJsonArray("users").get(1).getAsJsonObject();
    }

    private static String stored(String key) {
        // Reads the same preferences file the app writes and returns null while the key is unset;
        // the cancel test relies on that null.
        return RuntimeEnvironment.getApplication().getSharedPreferences(BaseModel.SP_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * Taps the head row and allows what the permission chain asks; returns the popup it opens.
     */
    private PopupWindow tapHead() {
        info.findViewById(R.id.rl_Head).performClick();
        // Starts as null. Each of the three rounds passes the request answered in the round before
        // back to Device.allowPermissions.
        ShadowActivity.PermissionsRequest answered = null;
        for (int i = 0; i < 3; i++) {
            answered = Device.allowPermissions(info, answered);
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /**
     * The device answers the screen the app started, which must have the given request code.
     */
    private void deviceAnswers(int requestCode) throws Exception {
        // Idling the main looper first lets the queued work from the click start its screen before
        // the started list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        // Permission prompts were answered already, and the app's own screens aren't the device's.
        while (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction()) || started.intent.getComponent() != null) {
            started = shadowOf(info).getNextStartedActivityForResult();
        }
        // Answering a screen opened with the wrong code would exercise the wrong result branch, so
        // the code is checked before Device.answer.
        assertEquals(requestCode, started.requestCode);
        assertTrue(Device.answer(info, started));
    }

    @Test
    public void headPictureFromTheGalleryIsCroppedUploadedAndShown() throws Exception {
        tapHead().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        // The gallery pick must come back on request code 1, and its result then opens the crop,
        // answered on CROP_REREQUEST_CODE; the two answers must come in this order.
        deviceAnswers(1);
        deviceAnswers(PersonalInfoActivity.CROP_REREQUEST_CODE);
        // When the upload finishes, the stored head URL becomes an http address, and it must equal
        // what the server saved for the user.
        waitUntil(() -> stored(BaseModel.SP_HEADURL).startsWith("http://"));
        assertEquals(user().get("headUrl").getAsString(), stored(BaseModel.SP_HEADURL));
        waitUntil(() -> ((ImageView) info.findViewById(R.id.person_img_pic)).getDrawable() != null);
    }

    @Test
    public void cameraPictureIsCroppedAndUploaded() throws Exception {
        tapHead().getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        // This is the gallery flow with the camera screen on request code 2. Success shows only as
        // the server's record getting a non-empty headUrl.
        deviceAnswers(2);
        deviceAnswers(PersonalInfoActivity.CROP_REREQUEST_CODE);
        waitUntil(() -> !user().get("headUrl").getAsString().isEmpty());
    }

    @Test
    public void refusedPermissionsAreToldApart() {
        info.findViewById(R.id.rl_Head).performClick();
        // Denials are fed straight into onRequestPermissionsResult. Code 0x80 with the camera
        // permission must give the camera-denied string, and 0x81 with the image-read permission
        // must give the storage-denied one.
        info.onRequestPermissionsResult(0x80, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(info.getString(R.string.camareDenied), ShadowToast.getTextOfLatestToast());
        info.onRequestPermissionsResult(0x81, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(info.getString(R.string.storeDenied), ShadowToast.getTextOfLatestToast());
    }

    public static class Events {
        /**
         * Holds the type of each ChangeNickHeadSuccessEvent posted while registered; the nickname
         * test expects exactly one event, of type 1.
         */
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(ChangeNickHeadSuccessEvent event) {
            types.add(event.getType());
        }
    }

    @Test
    public void nicknameIsSavedAndShown() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        info.findViewById(R.id.rl_nickName).performClick();
        ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        ChangeNickNameActivity change = Robolectric.buildActivity(ChangeNickNameActivity.class, started.intent).setup().get();
        EditText name = change.findViewById(R.id.edt_nickName);
        // The editor opens filled with the current nickname from the server's seed data.
        assertEquals("李运营", name.getText().toString());
        // A single space counts as no nickname and is refused before any save.
        name.setText(" ");
        change.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        name.setText("李经理");
        change.findViewById(R.id.btn_submit).performClick();
        // Finishing is polled because the save completes asynchronously. The checks after it read
        // the server, the preferences and the event list.
        waitUntil(change::isFinishing);

        assertEquals("李经理", user().get("nickName").getAsString());
        assertEquals("李经理", stored(BaseModel.SP_NICKNAME));
        assertEquals(List.of(1), events.types);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // Hands the editor's OK result back to PersonalInfoActivity as an activity result; the
        // nickname row is checked only after this.
        shadowOf(info).receiveResult(started.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals("李经理", text(info, R.id.txt_nickName));
    }

    private static String submitPassword(ChangePasswordActivity change, String old, String new1, String new2) {
        ((EditText) change.findViewById(R.id.edt_oldPassword)).setText(old);
        ((EditText) change.findViewById(R.id.edt_newPassword)).setText(new1);
        ((EditText) change.findViewById(R.id.edt_newPassword2)).setText(new2);
        // Clearing the toast first makes the wait below stop only on the toast this submit
        // produces, not on one left by the previous submit.
        ShadowToast.reset();
        change.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void passwordIsChangedOnlyWithTheRightOldOneAndTwoSameNewOnes() {
        info.findViewById(R.id.rl_psw).performClick();
        ChangePasswordActivity change = next(info, ChangePasswordActivity.class);
        // Refusals come in this order: empty old password, empty new one, two new ones that
        // differ, then a wrong old password that only the server can catch. The last submit is
        // correct and succeeds.
        assertEquals("请输入原密码", submitPassword(change, "", "654321", "654321"));
        assertEquals("请输入新密码", submitPassword(change, "123456", "", ""));
        assertEquals("两次输入的新密码不一致", submitPassword(change, "123456", "654321", "654320"));
        assertEquals("原密码错误", submitPassword(change, "000000", "654321", "654321"));
        assertEquals("密码修改成功，请重新登录", submitPassword(change, "123456", "654321", "654321"));
        assertTrue(change.isFinishing());
        // A successful change finishes the screen and opens the login screen, and the new password
        // then logs in.
        next(change, LoginActivity.class);
        assertNotNull(login("13800000002", "654321"));
    }

    @Test
    public void cancelledAccountCanNoLongerLogIn() {
        info.findViewById(R.id.rl_zx).performClick();
        // The confirm dialog is a fragment added through the main looper; idling 100 ms lets it
        // attach before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ConfirmDialog confirm = (ConfirmDialog) info.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        confirm.getView().findViewById(R.id.confirm).performClick();
        CancelActivity cancel = next(info, CancelActivity.class);
        waitUntil(cancel::isFinishing);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        // Cancelling the account clears the stored phone, so stored() returns null.
        assertEquals(null, stored(BaseModel.SP_PHONE));
        LoginActivity login = next(cancel, LoginActivity.class);
        ((EditText) login.findViewById(R.id.edt_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.edt_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // The old password is now refused with the same error toast as a wrong password.
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
