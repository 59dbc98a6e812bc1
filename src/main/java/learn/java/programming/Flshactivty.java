package learn.java.programming;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.io.File;

/**
 * Splash screen. On API 23 and up it needs WRITE_EXTERNAL_STORAGE before it waits about 2 seconds,
 * starts MainActivity and finishes. If the permission is denied, a toast is shown and the screen
 * stays put.
 */
public class Flshactivty extends AppCompatActivity
{
    private static final int REQUEST = 112;
    private static final int SPLASH_TIME = 2000;

    Context context;
    boolean networkConnected;
    private File mFileTemp;

    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    private boolean storagePermissionGranted;

    public Flshactivty()
    {
        // Used below as the Activity for requestPermissions.
        context = this;
    }

    private void displaySplashScreen()
    {
        new Splashtime().execute();
    }

    private static boolean hasPermissions(Context context, String... permissions)
    {
        boolean granted = true;
        // Below API 23 permissions are granted at install, so this returns true.
        if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null)
        {
            String[] permissionList = permissions;
            int length = permissionList.length;
            for (int i = 0; i < length; i++)
            {
                // 0 is PERMISSION_GRANTED. The first permission that is missing ends the check
                // with false.
                if (ActivityCompat.checkSelfPermission(context, permissionList[i]) != 0)
                {
                    return false;
                }
            }
        }
        return granted;
    }

    private boolean isNetworkConnected() {
        return ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    @TargetApi(23)
    public boolean isStoragePermissionGranted()
    {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
        return false;
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // 1 hides the title bar, 1024 is the fullscreen flag, and orientation 1 is portrait.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setRequestedOrientation(1);
        setContentView((int) R.layout.activity_flsh_activity);
        if ("mounted".equals(Environment.getExternalStorageState()))
        {
            this.mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        }
        else
        {
            this.mFileTemp = new File(getFilesDir(), "temp_photo.jpg");
        }
        this.networkConnected = isNetworkConnected();
        if (Build.VERSION.SDK_INT >= 23)
        {
            String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
            if (!hasPermissions(getApplicationContext(), permissions)) {
                // Request code 112 equals REQUEST, so the answer is handled in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions((Activity) this.context, permissions, 112);
            } else {
                displaySplashScreen();
            }
        }
        else
            {
            displaySplashScreen();
        }
    }

    public void onRequestPermissionsResult(int i, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(i, permissions, grantResults);
        switch (i)
        {
            case REQUEST /*112*/:
                // An empty result array means the request was interrupted. Only one permission is
                // requested, so only the first result is checked.
                if (grantResults.length <= 0 || grantResults[0] != 0) {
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

    private class Splashtime extends AsyncTask<Object, Void, Object> {
        Intent intent;

        protected Object doInBackground(Object... params) {
            try {
                // Runs off the main thread so the wait does not block the UI. An interrupt only
                // shortens the wait.
                Thread.sleep(2000);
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
            this.intent = new Intent(Flshactivty.this, MainActivity.class);
        }
    }
}
