/*
 * Shows a full-screen, portrait splash layout, waits two seconds on a background task, then opens
 * MainActivity and finishes. On Android M and later it first checks for write access to external
 * storage. If that access is missing, it asks for it and starts the wait only when the answer is a
 * grant. If the answer is a denial, it shows a toast and stays on the splash. On create it also
 * records whether a network exists and picks where a temporary photo file would live.
 */
package learn.java.programming;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;

public class Flshactivty extends AppCompatActivity
{
    /**
     * This request code is matched in onRequestPermissionsResult, and any other code is ignored
     * there.
     */
    private static final int REQUEST = 112;
    /**
     * Splash delay in milliseconds.
     */
    private static final int SPLASH_TIME = 2000;

    Context context;
    boolean networkConnected;
    private File mFileTemp;

    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    private boolean storagePermissionGranted;

    /**
     * The constructor stores this as context, which is later cast back to Activity for the
     * permission request.
     */
    public Flshactivty()
    {
        context = this;
    }

    private void displaySplashScreen()
    {
        new Splashtime().execute();
    }

    /**
     * Returns true without checking before M, or when context or permissions is null, since older
     * versions grant permissions at install time.
     */
    private static boolean hasPermissions(Context context, String... permissions)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null)
        {
            for (String permission : permissions)
            {
                // The first permission that is missing ends the check with false.
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True whenever an active network exists, even one that is not yet connected.
     */
    private boolean isNetworkConnected() {
        return ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    /**
     * Checks for read access. If it is missing, it requests it with code 1, which
     * onRequestPermissionsResult ignores, and returns false at once without waiting for the
     * answer.
     */
    @TargetApi(23)
    public boolean isStoragePermissionGranted()
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        return false;
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // requestWindowFeature must be called before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_flsh_activity);
        // Uses external storage when it is mounted, and otherwise the app's private files
        // directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            this.mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        }
        else
        {
            this.mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        this.networkConnected = isNetworkConnected();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (!hasPermissions(getApplicationContext(), permissions)) {
                // The answer is handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions((Activity) this.context, permissions, REQUEST);
            } else {
                displaySplashScreen();
            }
        }
        else
            {
            displaySplashScreen();
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case REQUEST:
                // An empty result, which is what a cancelled request gives, counts as a denial.
                // The splash wait is then never started, so the activity does not move on.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "PERMISSIONS Denied", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    displaySplashScreen();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Sleeps off the UI thread so that the splash layout stays drawn. Then, on the UI thread, it
     * starts MainActivity and finishes, so Back does not return to the splash.
     */
    private class Splashtime extends AsyncTask<Object, Void, Object> {
        Intent intent;

        protected Object doInBackground(Object... params) {
            try {
                Thread.sleep(SPLASH_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            startActivity(this.intent);
            finish();
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // The intent is built on the UI thread before the sleep begins.
            this.intent = new Intent(Flshactivty.this, MainActivity.class);
        }
    }
}
