package com.service.cmsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.cmsh.config.Constants;
import com.service.cmsh.moudles.main.MainActivity;
import com.service.cmsh.moudles.me.login.LoginActivity;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * Runs each test against a fresh backend stub at the app's server_address, with a fresh EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTest {

    protected StubServer server;

    @Before
    public void startStub() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Constants.SERVER_URL_SHOP = "";
        Constants.tokenTemp = "";
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_address)).getPort();
        server = new StubServer("stubs/seed.json").start(port);
    }

    @After
    public void stopStub() {
        server.stop();
    }

    /**
     * Logs in through the login screen; returns the main screen's intent it started.
     */
    public static Intent login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /**
     * Logs in and shows the main screen once its grid, badges and version prompt are in.
     */
    public static MainActivity startMain(String phone) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login(phone, "123456")).setup().get();
        waitUntil(() -> shown(main, R.id.text_Grid1) && shown(main, R.id.txt_bottom_device_num)
                && shown(main, R.id.txt_bottom_user_num) && !Constants.SERVER_URL_SHOP.isEmpty()
                && main.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") != null);
        return main;
    }

    /**
     * Runs the main looper until the condition holds, for up to 10 s.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The activity the given one started, created and shown.
     */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Lets a second of frames and messages pass, as a screen does between taps.
     */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The rows of the paged list in the screen, or in a tab of it.
     */
    public static RecyclerView rows(View screen) {
        return ((PullLoadMoreRecyclerView) screen.findViewById(R.id.device_recycler)).getRecyclerView();
    }

    public static RecyclerView rows(Activity screen) {
        return rows(screen.getWindow().getDecorView());
    }

    /**
     * A row of the paged list, scrolled to and laid out.
     */
    public static View row(View screen, int position) {
        rows(screen).scrollToPosition(position);
        settle();
        return rows(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    public static View row(Activity screen, int position) {
        return row(screen.getWindow().getDecorView(), position);
    }

    /**
     * Opens a list screen and waits for its first page.
     */
    public static <T extends Activity> T openList(Class<T> screen) {
        T list = Robolectric.buildActivity(screen).setup().get();
        waitUntil(() -> rows(list).getAdapter().getItemCount() > 0 || shown(list, R.id.ll_item2));
        settle();
        return list;
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static boolean shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    public static boolean shown(View view, int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
