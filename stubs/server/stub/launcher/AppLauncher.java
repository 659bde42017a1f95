/*
 * The host's part for running the app here: Robolectric stands in for the device. It starts the
 * backend stub, launches the launcher activity, plays the user's taps and typing given in
 * -Dsteps, starts the screens the app asks for and goes back when one finishes, then saves the
 * screen as target/screen.png and prints its texts. Run through the README's start command.
 *
 * Steps, separated by ";": "type:<view id>=<text>", "tap:<view id or shown text>",
 * "swipe:<view id or shown text>" (a finger drawn leftwards across it), "scroll" and "pull" (a finger
 * drawn up or down the middle of the screen), "wheel:<n>=<value>" (turns the dialog's n-th wheel to
 * the value), "ime:<view id>" (the keyboard's action key in that field), "back", "shot:<name>"
 * (saves target/<name>.png and prints the screen).
 */
package stub.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.service.cmsh.moudles.me.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * A screen on the stack and how it was started (null for the first).
     */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final ShadowActivity.IntentForResult request;

        Screen(ActivityController<? extends Activity> controller, ShadowActivity.IntentForResult request) {
            this.controller = controller;
            this.request = request;
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void launch() throws Exception {
        StubServer server = new StubServer("stubs/seed.json").start(Integer.getInteger("port", 8500));
        try {
            Device.start();
            stack.push(new Screen(Robolectric.buildActivity(LoginActivity.class).setup(), null));
            settle();
            for (String step : System.getProperty("steps", "").split(";")) {
                if (!step.trim().isEmpty()) {
                    play(step.trim());
                    settle();
                }
            }
            shot("screen");
        } finally {
            server.stop();
        }
    }

    private Activity current() {
        return stack.peek().controller.get();
    }

    private void play(String step) throws IOException {
        System.out.println("> " + step);
        String arg = step.substring(step.indexOf(':') + 1);
        if (step.startsWith("type:")) {
            String[] idText = arg.split("=", 2);
            View field = find(idText[0]);
            // Typing goes to the field's own input line.
            while (!(field instanceof EditText)) {
                field = ((ViewGroup) field).getChildAt(0);
            }
            ((EditText) field).setText(idText[1]);
        } else if (step.startsWith("tap:")) {
            View view = find(arg);
            // A tap lands on the nearest view that takes clicks, or on a list's row.
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                if (view.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                    return;
                }
                view = (View) view.getParent();
            }
            view.performClick();
        } else if (step.startsWith("swipe:")) {
            swipeLeft(find(arg));
        } else if (step.startsWith("ime:")) {
            EditText field = (EditText) find(arg);
            field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        } else if (step.startsWith("wheel:")) {
            String[] nValue = arg.split("=", 2);
            List<NumberPicker> wheels = new ArrayList<>();
            collect(windows()[1], NumberPicker.class, wheels);
            wheels.get(Integer.parseInt(nValue[0]) - 1).setValue(Integer.parseInt(nValue[1]));
        } else if (step.equals("scroll") || step.equals("pull")) {
            drag(current().findViewById(android.R.id.content), 0, step.equals("scroll") ? -200 : 200);
        } else if (step.equals("back")) {
            current().onBackPressed();
        } else if (step.startsWith("shot:")) {
            shot(arg);
        }
    }

    /**
     * A finger drawn from the view's centre 150 dp to the left, through the window.
     */
    public static void swipeLeft(View view) {
        drag(view, -150, 0);
    }

    /**
     * A finger drawn from the view's centre by (dx, dy) dp, through its window.
     */
    private static void drag(View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        float density = view.getResources().getDisplayMetrics().density;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE,
                    x + dx * density * i / 10, y + dy * density * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, x + dx * density, y + dy * density, 0));
    }

    /**
     * Lets replies arrive, then starts what the app asked to start and closes what finished.
     */
    private void settle() throws IOException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // A frame is drawn, which moves scrolling views on.
            View screen = current().getWindow().getDecorView();
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            answered = Device.allowPermissions(current(), answered);
            ShadowActivity.IntentForResult started = shadowOf(current()).getNextStartedActivityForResult();
            if (started != null && started.intent.getComponent() != null) {
                stack.peek().controller.pause();
                stack.push(new Screen(Robolectric.buildActivity(classOf(started.intent), started.intent).setup(), started));
            } else if (started != null && !Device.answer(current(), started)) {
                System.out.println("(the device opens " + started.intent + ")");
            }
            boolean topFinished = current().isFinishing();
            while (current().isFinishing() && stack.size() > 1) {
                finishTop();
            }
            stack.removeIf(below -> below.controller.get().isFinishing() && below != stack.peek());
            if (topFinished && !current().isFinishing()) {
                stack.peek().controller.resume();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
    }

    /**
     * Closes the top screen and hands its result to the one below, if it was started for one.
     */
    private void finishTop() {
        Screen top = stack.pop();
        Activity done = top.controller.pause().stop().destroy().get();
        ShadowActivity.IntentForResult request = top.request;
        if (request != null && request.requestCode >= 0) {
            shadowOf(current()).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The windows on screen, topmost first: a popup, a dialog, the activity.
     */
    private View[] windows() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return new View[]{popup != null && popup.isShowing() ? popup.getContentView() : null,
                dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null,
                current().getWindow().getDecorView()};
    }

    private View find(String idOrText) {
        int id = current().getResources().getIdentifier(idOrText, "id", current().getPackageName());
        for (View window : windows()) {
            View view = window == null ? null : onScreen(window, v -> id != 0 ? v.getId() == id
                    : v instanceof TextView && idOrText.equals(((TextView) v).getText().toString()));
            if (view == null && window != null && id != 0) {
                view = window.findViewById(id);
            }
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("nothing on screen is " + idOrText);
    }

    private static <T> void collect(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    /**
     * The first view on screen that is wanted, not one in a page beside it.
     */
    private static View onScreen(View view, Predicate<View> wanted) {
        if (!view.isShown()) {
            return null;
        }
        if (wanted.test(view) && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = onScreen(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void shot(String name) throws IOException {
        View screen = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        System.out.println("== " + current().getClass().getSimpleName() + " ==");
        print(screen);
        View[] windows = windows();
        for (int i = 1; i >= 0; i--) {
            if (windows[i] != null) {
                canvas.drawColor(0x66000000);
                canvas.save();
                canvas.translate((screen.getWidth() - windows[i].getWidth()) / 2f, (screen.getHeight() - windows[i].getHeight()) / (i == 0 ? 1f : 2f));
                windows[i].draw(canvas);
                canvas.restore();
                System.out.println("== " + (i == 0 ? "popup" : "dialog") + " ==");
                print(windows[i]);
            }
        }
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("saved target/" + name + ".png");
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "(" + text.getHint() + ")" : "";
            if (!shown.isEmpty()) {
                System.out.println(shown.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
