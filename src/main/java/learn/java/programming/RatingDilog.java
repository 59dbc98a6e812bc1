/*
 * Counts app launches in private preferences. Once there have been at least three launches and a
 * day has passed since the first one, it shows a dialog that asks the user to rate the app.
 * Choosing to rate opens the store page and stops all future prompts. Choosing later only closes
 * the dialog, so the prompt comes back on the next launch that qualifies. launchapp fills the
 * static title and package name fields that the dialog text and store link use.
 */
package learn.java.programming;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RatingDilog {
 static   String APP_PNAME ;
    private static String APP_TITLE;
    private static final int DAYS_UNTIL_PROMPT = 1;
    private static final int LAUNCHES_UNTIL_PROMPT = 3;

    private static Context appContext;
    public   static void launchapp(final Context context)
    {
        appContext = context.getApplicationContext();
        APP_TITLE = appContext.getResources().getString(R.string.app_name);
        APP_PNAME = appContext.getPackageName();
        SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Once dontshowagain is true, nothing is counted or shown.
        if (!prefs.getBoolean("dontshowagain", false)) {

            SharedPreferences.Editor editor = prefs.edit();
            // The stored count starts at 0, so the first launch saves 1.
            long launch_count = prefs.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launch_count);

            // A value of 0 means no first launch has been recorded yet, so this call stores the
            // current time.
            Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }


            if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
                // A day is 86,400,000 ms, which fits in an int. For example, a third launch passes
                // the count check, but the dialog appears only if that launch comes at least that
                // long after the first.
                if (System.currentTimeMillis() >= date_firstLaunch +  (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                    // The same editor goes to the dialog so that Rate Us can write dontshowagain
                    // later.
                    showRateDialog(context, editor);
                }
            }

            // The count and the first-launch time are committed while the dialog may still be
            // open. The Rate Us button then commits again on its own.
            editor.commit();
        }

    }

    public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog can't be dismissed by Back or an outside tap, so the user must press one of
        // its two buttons.
        builder.setCancelable(false);
        builder.setTitle("Rate App");
        builder.setMessage("If you like to use " + APP_TITLE + ", please take a " +
                "moment to rate it. Thanks for your support!");
        builder.setPositiveButton("Rate Us!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The market scheme asks the device's store app to open this package's page.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.cancel();
            }
        });

        builder.setNeutralButton("Remind me,Later!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
