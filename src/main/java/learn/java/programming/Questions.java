/*
 * Loads question and answer lines from two asset files into a list and a map. It shows them in an
 * expandable list where each question is a group and its answer is the only child. On create it
 * loads a banner ad only when a network is connected, and it places the group indicator near the
 * right edge. It also animates a group row when it is tapped. The options menu offers back
 * navigation and a share intent that carries the app's store link.
 */
package learn.java.programming;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Questions extends AppCompatActivity {

    /**
     * Question lines in file order, which are also the keys of answerMap.
     */
    List questionList;
    /**
     * Maps each question line to a one-element list that holds its answer.
     */
    HashMap answerMap;
    ExpandableListView listView;
    TutorialExpandableListAdapter adapter;
    int expandMode = 1;
    android.view.animation.Animation itemAnimation;
    NetworkInfo networkInfo;

    /**
     * questionCount ends as the number of question lines read. If a read fails, it is reset to 0
     * so that no answers are mapped. If the open fails, it stays 0 and the list is empty.
     */
    private void getquestions() throws IOException {
        questionList = new ArrayList();
        answerMap = new HashMap();
        int questionCount = 0;
        try {
            BufferedReader questionReader = new BufferedReader(new InputStreamReader(getAssets().open("question/questions.html")));
            try {
                questionCount = 0;
                for (String line = questionReader.readLine(); line != null; line = questionReader.readLine()) {
                    questionList.add(line);
                    questionCount++;
                }
                questionReader.close();
            } catch (IOException e) {
                e.printStackTrace();
                questionCount = 0;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // each line of answers.html belongs to the question on the same line
        try {
            BufferedReader answerReader = new BufferedReader(new InputStreamReader(getAssets().open("question/answers.html")));
            // Reads exactly questionCount answer lines. If answers.html is shorter, readLine returns null and
            // that question gets a list holding null. Repeated question text shares one key, and
            // the later answer replaces the earlier one.
            for (int index = 0; index < questionCount; index++) {
                String answer = answerReader.readLine();
                List answers = new ArrayList();
                answers.add(answer);
                answerMap.put(questionList.get(index), answers);
            }
            answerReader.close();
        } catch (IOException ex2) {
            ex2.printStackTrace();
        }
    }

    public static void setTextViewTint(TextView view, ColorStateList colorStateList) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP && (view instanceof AppCompatTextView)) {
            ((AppCompatTextView) view).setSupportBackgroundTintList(colorStateList);
            return;
        }
        ViewCompat.setBackgroundTintList(view, colorStateList);
    }

    /**
     * Converts dp to px, rounding to the nearest value by adding 0.5 before the cast. For example,
     * 10 dp at density 2.625 gives (int)(26.25 + 0.5) = 26.
     */
    public int GetPixelFromDips(float dips) {
        return (int) ((getResources().getDisplayMetrics().density * dips) + 0.5f);
    }

    public void onBackPressed() {

        super.onBackPressed();
    }

    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_questions);
        getSupportActionBar().setTitle("Questions");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdView adView = (AdView) findViewById(R.id.adView);
        this.networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // The ad loads only on a connected active network. Otherwise the view is gone.
        boolean isConnected = this.networkInfo != null && this.networkInfo.isConnected();
        if (isConnected) {
            adView.loadAd(new AdRequest.Builder().build());
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
        this.listView = (ExpandableListView) findViewById(R.id.lvExp);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The indicator sits between 50 dp and 10 dp from the right edge of the screen. For
        // example, a width of 1080 at density 3 gives bounds of 930 to 1050.
        int width = displaymetrics.widthPixels;
        // Before JELLY_BEAN_MR2 only the absolute setIndicatorBounds exists, and later versions
        // use the relative form.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            this.listView.setIndicatorBounds(width - GetPixelFromDips(50.0f), width - GetPixelFromDips(10.0f));
            this.listView.setIndicatorBounds(width - GetPixelFromDips(50.0f), width - GetPixelFromDips(10.0f));
        } else {
            this.listView.setIndicatorBoundsRelative(width - GetPixelFromDips(50.0f), width - GetPixelFromDips(10.0f));
            this.listView.setIndicatorBoundsRelative(width - GetPixelFromDips(50.0f), width - GetPixelFromDips(10.0f));
        }
        // getquestions catches its own read errors, and it creates both collections first, so the
        // adapter never gets null data from it.
        try {
            getquestions();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.adapter = new TutorialExpandableListAdapter(getBaseContext(), this.questionList, this.answerMap, this.listView, this.expandMode);
        this.listView.setAdapter(this.adapter);
        this.itemAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slider_list_row);
        this.listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Returning false lets the list still expand or collapse the group while the animation
            // plays.
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
                view.startAnimation(Questions.this.itemAnimation);
                return false;
            }
        });

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.rootmenu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The action bar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.share:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The store link is built from this app's package name.
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(intent, "Share via"));
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
