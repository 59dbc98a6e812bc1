/*
 * Shared launch path for all tests, plus a main method that runs this class's own test and exits 0
 * or 1. launch starts the launcher activity, answer replies to its permission request, and next
 * polls for the activity started after that and builds it. home chains these three to reach
 * MainActivity. fromMenu and tapRow repeat the user gestures that the other tests need.
 */
package learn.java.programming;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (mvn -q test-compile exec:exec): launches the app's launcher activity under
 * Robolectric, answers the storage permission request with Allow as a user would, lets the splash
 * run and prints what the home screen shows. The tests start the app through it as well.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // Runs only the @Test methods of this class, that is, start; other test classes are not
        // included.
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the activity that the launcher starts for this package, through its resumed state. */
    static Flshactivty launch() {
        // Resolves the manifest's launcher activity. The cast below fails if that activity is not
        // Flshactivty.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return (Flshactivty) Robolectric.buildActivity(Flshactivty.class, launcher).setup().get();
    }

    /** Answers the splash's permission request as a user would, with Allow or Deny. */
    static void answer(Flshactivty splash, boolean allow) {
        // Taken before the intent below is consumed, so the request code and permissions are still
        // available to reply with.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The system's permission dialog was started for the request; the answer closes it.
        shadowOf(splash).getNextStartedActivity();
        if (allow) {
            // Granting at the application level makes later permission checks see Allow, not just
            // this one callback.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int result = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // A single result is sent, so it answers the first requested permission; start prints that
        // same entry.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    /** Waits, up to 10 s, for the activity to start another one, and starts that one. */
    static Activity next(Activity activity) throws Exception {
        // Polls up to 200 times, 50 ms apart, running queued main-thread work before each look.
        for (int waited = 0; waited < 10000; waited += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                // Builds the class the intent names, with the same intent, so extras such as "tut"
                // reach the new activity.
                Class type = Class.forName(intent.getComponent().getClassName());
                Activity started = (Activity) Robolectric.buildActivity(type, intent).setup().get();
                // 100 ms of main-looper time lets work posted during setup run before the caller
                // checks the screen.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return started;
            }
            Thread.sleep(50);
        }
        // Null after 10 s; callers that cast and use the result will fail there.
        return null;
    }

    /** Taps the view with the given id and returns the activity that the tap starts. */
    static Activity tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        return next(activity);
    }

    /** The home screen, reached from the launcher with the permission allowed. */
    static MainActivity home() throws Exception {
        Flshactivty splash = launch();
        answer(splash, true);
        return (MainActivity) next(splash);
    }

    /** Opens the home screen's floating menu and taps one of its buttons, as a user would. */
    static Activity fromMenu(MainActivity home, int buttonId) throws Exception {
        // Opens the menu first and waits a second so the animation finishes; HomeTest shows the
        // buttons are clickable only after that.
        home.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return tap(home, buttonId);
    }

    /** Taps the row of a group, or of a child with child >= 0, scrolling it into view. */
    static void tapRow(ExpandableListView list, int group, int child) {
        // Flat positions count the visible children of expanded groups. For example, with only
        // group 2 open and holding one child, child (2,0) is at 3 and group 11 at 11.
        int flatPosition = list.getFlatListPosition(child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
                : ExpandableListView.getPackedPositionForChild(group, child));
        // Scrolls the row into view so getChildAt, which indexes only the rows on screen counted
        // from the first visible one, can find it.
        list.setSelection(flatPosition);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.getChildAt(flatPosition - list.getFirstVisiblePosition());
        list.performItemClick(row, flatPosition, list.getItemIdAtPosition(flatPosition));
        // A second of looper time lets expand and collapse work, or a started activity, settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void start() throws Exception {
        // The same launch path as home, but it prints each step to show what the app does.
        Flshactivty splash = launch();
        System.out.println("Launched " + splash.getLocalClassName() + "; it asks for "
                + shadowOf(splash).getLastRequestedPermission().requestedPermissions[0] + ": Allow");
        answer(splash, true);
        long before = System.currentTimeMillis();
        MainActivity home = (MainActivity) next(splash);
        System.out.println((System.currentTimeMillis() - before) + " ms later the splash finished ("
                + splash.isFinishing() + ") and the home screen shows:");
        System.out.println("== " + home.getSupportActionBar().getTitle() + " ==");
        ListView list = (ListView) home.findViewById(R.id.programList);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.numtxt)).getText() + ". "
                    + ((TextView) row.findViewById(R.id.txtview)).getText());
        }
    }
}
