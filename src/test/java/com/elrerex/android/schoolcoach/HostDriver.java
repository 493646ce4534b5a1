/*
 * Runs the app by hand under Robolectric. drive starts a Host on the splash activity, prints its
 * screen, then reads console lines and hands each one to run. run maps the first word to a Host
 * action and decides whether the screen is printed again. intent builds explicit intents for the
 * open command by matching names against the package's registered activities, and shot draws every
 * root window onto one bitmap and writes it as a PNG. All commands share the single Host field, so
 * each one acts on the state the previous command left behind.
 */
package com.elrerex.android.schoolcoach;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.elrerex.android.schoolcoach.splash.NewSplashActivity;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host driver of the start command (not a test): plays the device for the app under Robolectric.
 * It opens the launcher activity, prints the screen, and reads commands from the console (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostDriver {

    /**
     * The session's only Host; drive assigns it first, and run and shot read it, so neither may be
     * called before that.
     */
    private Host host;

    @Test
    public void drive() throws Exception {
        host = new Host();
        // Prints the base URL reported by Host.backend() before any activity starts.
        System.out.println("backend replacement at " + Host.backend().baseUrl());
        host.start(NewSplashActivity.class);
        System.out.print(host.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        System.out.print("> ");
        // The loop ends at end of input, when readLine returns null, or on quit or exit; an empty
        // line reaches run, where "" prints the screen again.
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("quit") || line.equals("exit")) {
                break;
            }
            // A failed assertion or a runtime error is printed after "!" and the loop goes on.
            // That covers a missing argument word, which throws ArrayIndexOutOfBoundsException, or
            // a number that does not parse. Checked exceptions from run end drive.
            try {
                if (run(line)) {
                    System.out.print(host.screen());
                }
            } catch (AssertionError | RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            System.out.print("> ");
        }
    }

    /** Carries out one command; true when the screen should be printed after it. */
    private boolean run(String line) throws Exception {
        // Splits into at most four words, so the last word keeps the rest of the line; "tap" with
        // no id fails on w[1].
        String[] w = line.split("\\s+", 4);
        switch (w[0]) {
            case "":
            case "screen":
                return true;
            case "tap":
                host.tap(w[1]);
                return true;
            case "taptext":
                // Takes everything after the first space, so "taptext Sign in" taps "Sign in";
                // with no space, indexOf gives -1 and the whole line is used.
                host.tapText(line.substring(line.indexOf(' ') + 1));
                return true;
            case "type":
                // Splits again into three parts so the typed text keeps its inner spaces; "type
                // name" alone types an empty string.
                String[] field = line.split("\\s+", 3);
                host.type(field[1], field.length > 2 ? field[2] : "");
                return true;
            case "row":
                // With a fourth word this taps the view of that id inside row n of the list;
                // without one it picks row n itself.
                if (w.length > 3) {
                    host.tap(host.inRow(w[1], Integer.parseInt(w[2]), w[3]));
                } else {
                    host.pick(w[1], Integer.parseInt(w[2]));
                }
                return true;
            case "hold":
                // With a number it holds row n of the list; otherwise it holds the view of that
                // id.
                host.hold(w.length > 2 ? host.row(w[1], Integer.parseInt(w[2])) : host.view(w[1]));
                return true;
            case "touch":
                host.touch(host.view(w[1]));
                return true;
            case "swipe":
                // Any word other than "left" swipes right; pull likewise treats anything but
                // "down" as up.
                host.swipe(host.view(w[1]), w[2].equals("left"));
                return true;
            case "enter":
                host.enter(w[1]);
                return true;
            case "pull":
                host.pull(w[1], w[2].equals("down"));
                return true;
            case "back":
                host.back();
                return true;
            case "wait":
                if (w.length > 1) {
                    // A number advances the clock by that many milliseconds; without one, settle
                    // is called.
                    host.run(Long.parseLong(w[1]));
                } else {
                    host.settle();
                }
                return true;
            case "open":
                // The words after "open" become the class name and the extras, e.g. "open Foo
                // n:int=3 x=y".
                host.start(intent(line.substring(line.indexOf(' ') + 1).trim().split("\\s+")));
                return true;
            case "shot":
                shot(w[1]);
                System.out.println("saved " + w[1]);
                // Returns false so only the "saved" line is printed, not the screen.
                return false;
            default:
                System.out.println("commands: screen | tap <id> | taptext <text> | type <id> <text> | enter <id>"
                        + " | row <listId> <n> [<id>] | hold <id> [<n>] | touch <id> | swipe <id> left|right"
                        + " | back | wait [ms] | open <Activity> [key=value | key:int=n | key:bool=b ...]"
                        + " | pull <id> down|up | shot <file.png> | quit");
                return false;
        }
    }

    /** An explicit intent for an activity of the app: its class (short name or full) and extras. */
    private static Intent intent(String[] args) throws ClassNotFoundException {
        String name = args[0];
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Class<?> cls = null;
        // A name with a dot is loaded directly, and a leading dot is relative to the app package
        // (".ui.X" becomes pkg + ".ui.X"). A plain name is matched by suffix against the
        // registered activities, and if several match, the last one wins.
        if (name.contains(".")) {
            cls = Class.forName(name.startsWith(".") ? pkg + name : name);
        } else {
            for (android.content.pm.ActivityInfo info : activities()) {
                if (info.name.endsWith("." + name)) {
                    cls = Class.forName(info.name);
                }
            }
        }
        if (cls == null) {
            throw new AssertionError("no registered activity " + name);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls.asSubclass(Activity.class));
        for (int i = 1; i < args.length; i++) {
            // Each extra must contain '='; without it eq is -1 and substring throws. The split is
            // at the first '=', so "n:int=3" gives key "n:int" and value "3", and the suffix is
            // cut (":int" has 4 characters, ":bool" 5) before putExtra("n", 3).
            int eq = args[i].indexOf('=');
            String key = args[i].substring(0, eq);
            String value = args[i].substring(eq + 1);
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    private static android.content.pm.ActivityInfo[] activities() {
        try {
            android.content.Context app = RuntimeEnvironment.getApplication();
            // GET_ACTIVITIES fills the activities array from the manifest; a missing package is
            // rethrown unchecked.
            return app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_ACTIVITIES).activities;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Saves a picture of the screen (the top window and a dialog over it) as PNG. */
    private void shot(String file) throws Exception {
        // The bitmap takes the first root's size, and later roots are drawn at their screen
        // offsets inside it. Math.max(1, …) is needed because createBitmap rejects a zero width or
        // height.
        View root = host.roots().get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View v : host.roots()) {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            // save and restore keep each root's translation from adding onto the next one's.
            canvas.save();
            canvas.translate(at[0], at[1]);
            v.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
