/*
 * Keeps a stack of ActivityControllers whose top is the screen that taps act on. show() runs after
 * start and after every step. It idles the main looper, pushes an activity the app started in its
 * own package, and pops finished ones. It then prints the visible text of the screen and any open
 * dialog, the latest toast and each renderer's state. find() resolves an id against the showing
 * dialog before the screen.
 */
package com.norbedex.tvshow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Deque;

import standin.Renderer;

/**
 * The app's start in its host: stand-ins up, then MApplication and MainActivity; prints what the screen
 * shows. Each step of -Dtaps (comma-separated) then acts on a view of the open dialog or the screen and
 * the screen is printed again: "id" taps it, "id#n" taps its row n, "id=text" types text into it.
 * A screen the app opens comes up on top; one that finishes goes, and the one below resumes.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * The head is the current screen; the loop in show() never pops the last one, so MainActivity
     * stays at the bottom.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Reassigned by show() after each step, so the next step acts on the screen now on top.
     */
    private Activity activity;

    @Test
    public void start() throws Exception {
        TestEnv.setUp();
        screens.push(Robolectric.buildActivity(MainActivity.class).setup());
        show("start");
        // An unset or empty property yields one empty string, which is skipped.
        for (String step : System.getProperty("taps", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            // Only the first "=" splits, so typed text may itself hold "=". For "list#2", text is
            // ["list#2"] and row is ["list","2"]. For "name=a=b", text is ["name","a=b"] and row
            // is ["name"].
            String[] text = step.split("=", 2), row = text[0].split("#");
            // Step names are resource entry names, turned into ids within the app's own package.
            View view = find(activity.getResources().getIdentifier(row[0], "id", activity.getPackageName()));
            if (text.length > 1) {
                ((TextView) view).setText(text[1]);
            } else if (row.length > 1) {
                ((ViewGroup) view).getChildAt(Integer.parseInt(row[1])).performClick();
            } else {
                view.performClick();
            }
            show(step);
        }
    }

    private View find(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog covers the screen, so its views are tried first and the activity is
        // only the fallback.
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : activity.findViewById(id);
    }

    private void show(String title) throws Exception {
        // Clicks and HTTP replies post work to the main looper, which must run before the code
        // checks what screen was started or finished.
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only intents for the current app's package become screens; others, such as those for
        // other apps, are just printed.
        if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(screens.peek().get().getPackageName())) {
            // The covered screen is paused as the system would do before the new one is set up
            // over it.
            screens.peek().pause();
            screens.push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
        } else if (next != null) {
            System.out.println("started: " + next);
        }
        // A loop, so several screens finishing in one step are all removed, each time resuming the
        // one below.
        while (screens.size() > 1 && screens.peek().get().isFinishing()) {
            screens.pop().pause().stop().destroy();
            screens.peek().resume();
        }
        idle();
        activity = screens.peek().get();
        System.out.println("== " + title + ": " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // Clearing the toast means the next print reports only a toast shown during that step.
        ShadowToast.reset();
        // The cling.renderers property lists the renderer names, which are trimmed before lookup.
        for (String name : System.getProperty("cling.renderers").split(",")) {
            Renderer renderer = Renderer.get(name.trim());
            System.out.println("renderer " + name + ": " + renderer.getTransportState() + " " + renderer.getUri());
        }
    }

    private static void idle() throws InterruptedException {
        // Fifty rounds of a 20 ms sleep and an idle give about one second for background threads
        // to post their results to the main looper.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void print(View view, String indent) {
        // A hidden view hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Indentation deepens only under groups that have an id, so anonymous wrapper
                // layouts don't shift the text.
                print(((ViewGroup) view).getChildAt(i), indent + (view.getId() == View.NO_ID ? "" : "  "));
            }
        }
    }
}
