/*
 * Each test logs in through startMain, then builds a new MainPresent on the shown MainActivity.
 * Its model answers every post synchronously with either a fixed JSON reply or a failure message.
 * Because the answer arrives inside the call, the resulting toast, badge or dialog can be asserted
 * right after it, except for the dialog's view, which needs the looper idled first.
 */
package com.service.cmsh.moudles.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.service.cmsh.R;
import com.service.cmsh.StubTest;
import com.service.cmsh.common.custview.commondialog.ConfirmDialog;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.open.net.ICallBack;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.Consumer;

/**
 * MainPresent's handling of replies and failures, given to it through a model that answers every
 * call with one of them.
 */
public class MainPresentTest extends StubTest {

    /**
     * Turns a JSON string into a success reply for every call.
     */
    private static MainPresent answering(MainActivity main, final String reply) {
        return answering(main, callBack -> callBack.onSuccess(reply));
    }

    private static MainPresent answering(MainActivity main, final Consumer<ICallBack> answer) {
        // Only the two post methods are overridden, so any other model call runs MainModel's own
        // code. attach binds the presenter to the activity before it is returned for use.
        MainPresent present = new MainPresent(main) {
            @Override
            protected MainModel getModel() {
                return new MainModel() {
                    @Override
                    public void httpPostCache(String url, Map<String, String> params, boolean gcVersion, ICallBack callBack) {
                        answer.accept(callBack);
                    }

                    @Override
                    public void httpPostCache2(String url, Map<String, Object> params, boolean gcVersion, ICallBack callBack) {
                        answer.accept(callBack);
                    }
                };
            }
        };
        present.attach(main);
        return present;
    }

    @Test
    public void permissionRepliesBranchOnTheirCode() {
        MainActivity main = startMain("13800000002");
        // Code 0 shows the reply's own msg as a toast, whatever permission call made it.
        answering(main, "{\"code\":0,\"msg\":\"没有权限\"}").getOnePermission();
        assertEquals("没有权限", ShadowToast.getTextOfLatestToast());
        // Code 1 with data that does not parse shows the generic service_data_error toast.
        answering(main, "{\"code\":1,\"data\":\"[{oops\"}").getTwoPermission();
        assertEquals(main.getString(R.string.service_data_error), ShadowToast.getTextOfLatestToast());
        // Code -2 is treated as an expired login: the expiry toast appears, the activity finishes
        // and the login screen is started, even though msg is empty.
        answering(main, "{\"code\":-2,\"msg\":\"\"}").getOnePermission();
        assertEquals(main.getString(R.string.loingexpire), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        next(main, LoginActivity.class);
    }

    @Test
    public void aFailedPermissionRequestIsShown() {
        MainActivity main = startMain("13800000002");
        answering(main, callBack -> callBack.onFailed("连接超时")).getOnePermission();
        assertEquals("连接超时", ShadowToast.getTextOfLatestToast());
        answering(main, callBack -> callBack.onFailed("服务不可用")).getTwoPermission();
        assertEquals("服务不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alarmCountIsZeroForOtherCodesAndADataErrorWithoutTotal() {
        MainActivity main = startMain("13800000002");
        // An unknown code such as 7 sets the device count to "0" and makes the badge INVISIBLE
        // rather than GONE.
        answering(main, "{\"code\":7,\"msg\":\"设备服务不可用\"}").getDeviceAlarmNum();
        assertEquals("0", text(main, R.id.txt_bottom_device_num));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.txt_bottom_device_num).getVisibility());
        // Code 1 whose data has no total is a data error, shown as a toast.
        answering(main, "{\"code\":1,\"data\":{\"list\":[]}}").getDeviceAlarmNum();
        assertEquals(main.getString(R.string.service_data_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateDescriptionGoesOnePartALine() {
        MainActivity main = startMain("13800000002");
        // The description is split at ";" and each part goes on its own line with spaces trimmed.
        // Every part but the last keeps its ";" and an empty trailing part is dropped, so "a;
        // b;c;" becomes "\na;\nb;\nc".
        answering(main, "{\"code\":1,\"data\":{\"versionShortName\":\"2.0\",\"updateDesc\":\"a; b;c;\",\"upWay\":1}}").getNewVersion();
        assertEquals("\na;\nb;\nc", shownMessage(main));
        // Text without ";" is one part, so it only gets the leading newline.
        answering(main, "{\"code\":1,\"data\":{\"versionShortName\":\"2.0\",\"updateDesc\":\"只有一行\"}}").getNewVersion();
        assertEquals("\n只有一行", shownMessage(main));
    }

    private static String shownMessage(MainActivity main) {
        // The new dialog is added through a fragment transaction, so the looper is idled until its
        // view exists.
        ShadowLooper.idleMainLooper();
        ConfirmDialog dialog = (ConfirmDialog) main.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        return text(dialog.getView(), R.id.message);
    }
}
