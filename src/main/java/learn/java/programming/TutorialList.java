/*
 * Shows the tutorial table of contents as an expandable list. CreatTutorialList fills a title list
 * and a title-to-children map, and onCreate hands both to TutorialExpandableListAdapter together
 * with the list view. Tapping a child stores its title in the static selectedTutorial and opens
 * TutorialActivity with it; tapping a group plays an animation before the normal expand or
 * collapse. onCreate also loads a banner ad only while a network is connected, and it places the
 * group indicator near the right edge using the screen width. The action bar offers Up navigation
 * and a share action.
 */
package learn.java.programming;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TutorialList extends AppCompatActivity  {

    /**
     * Static, so the last tapped child title stays readable from other classes in the package. It
     * is also sent to TutorialActivity as the "tut" extra.
     */
    static String selectedTutorial;
    ExpandableListView expandableList;
    List groupTitles;
    HashMap childTitles;
    TutorialExpandableListAdapter adapter;
    android.view.animation.Animation groupClickAnimation;
    NetworkInfo networkInfo;
    /**
     * Passed to the adapter as singleLine. Zero means header titles are cut to one line.
     */
    int singleLineMode=0;

    /**
     * Builds thirteen group titles and a map from each title to its children. The title strings
     * are the map keys, so they must stay unique: a repeated title would overwrite the earlier
     * list. Group order here fixes the number shown on each header badge.
     */
    private void CreatTutorialList(){

        groupTitles = new ArrayList();
        groupTitles.add("Introduction");
        groupTitles.add("Setup & Basic program");
        groupTitles.add("Variables & Data types");
        groupTitles.add("Operators & Expressions");
        groupTitles.add("Flow Control");
        groupTitles.add("Classes, Objects & Methods");
        groupTitles.add("Arrays, String & Vector");
        groupTitles.add("Interfaces");
        groupTitles.add("Packages");
        groupTitles.add("Multithreaded Programming");
        groupTitles.add("Errors & Exceptions");
        groupTitles.add("Applets");
        groupTitles.add("File Management");


        // Set child values
        childTitles = new HashMap();
        List<String> children1 = new ArrayList<String>();
        children1.add("1.1 Introduction");
        children1.add("1.2 Features");
        children1.add("1.3 Pros and Cons");
        List<String> children2 = new ArrayList<String>();
        children2.add("2.1 Environment Setup");
        children2.add("2.2 First Program");
        List<String> children3 = new ArrayList<String>();
        children3.add("3.1 Variables");
        children3.add("3.2 Data type");
        children3.add("3.3 Variable scope");
        children3.add("3.4 Typecasting");
        List<String> children4 = new ArrayList<String>();
        children4.add("4.1 Operators");
        children4.add("4.2 Expression");
        children4.add("4.3 Operator precedence");
        List<String> children5 = new ArrayList<String>();
        children5.add("5.1 If statement");
        children5.add("5.2 Switch statement");
        children5.add("5.3 While loop");
        children5.add("5.4 Do While loop");
        children5.add("5.5 For loop");
        List<String> children6 = new ArrayList<String>();
        children6.add("6.1 Classes basics");
        children6.add("6.2 Class Objects");
        children6.add("6.3 Constructors");
        children6.add("6.4 Method Overloading");
        children6.add("6.5 Method Overriding");
        children6.add("6.6 Static keyword");
        children6.add("6.7 Inheritance");
        children6.add("6.8 Types of Inheritance");
        children6.add("6.9 Final keyword");
        children6.add("6.10 Abstraction");
        List<String> children7 = new ArrayList<String>();
        children7.add("7.1 Arrays");
        children7.add("7.2 String");
        children7.add("7.3 Vectors");
        children7.add("7.4 Wrapper Class");
        List<String> children8 = new ArrayList<String>();
        children8.add("8.1 Defining Interfaces");
        children8.add("8.2 Extending Interfaces");
        children8.add("8.3 Implementing Interfaces");
        children8.add("8.4 Accessing Interface");
        List<String> children9 = new ArrayList<String>();
        children9.add("9.1 Introduction to packages");
        children9.add("9.2 Java API package");
        children9.add("9.3 System packages");
        List<String> children10 = new ArrayList<String>();
        children10.add("10.1 Creating thread");
        children10.add("10.2 Stopping & blocking");
        children10.add("10.3 Life Cycle");
        children10.add("10.4 Exception & priority");
        children10.add("10.5 Synchronization");
        children10.add("10.6 Runnable Interface");
        List<String> children11 = new ArrayList<String>();
        children11.add("11.1 Exceptions");
        children11.add("11.2 Try Catch");
        children11.add("11.3 Custom Exception");
        List<String> children12 = new ArrayList<String>();
        children12.add("12.1 Introduction");
        children12.add("12.2 Life Cycle");
        children12.add("12.3 Creating an Executable Applet");
        children12.add("12.4 Designing a Web Page");
        children12.add("12.5 Running an Applet");
        List<String> children13 = new ArrayList<String>();
        children13.add("13.1 Stream Classes");
        children13.add("13.2 Byte Stream");
        children13.add("13.3 Character Stream");
        children13.add("13.4 Standard Streams");
        children13.add("13.5 File");
        children13.add("13.6 Directory");

        // Set all data
        childTitles.put(groupTitles.get(0), children1);
        // Each put pairs a header by index with its list. A new group must be appended both to
        // groupTitles and to this block, or the adapter finds no list for it.
        childTitles.put(groupTitles.get(1), children2);
        childTitles.put(groupTitles.get(2), children3);
        childTitles.put(groupTitles.get(3), children4);
        childTitles.put(groupTitles.get(4), children5);
        childTitles.put(groupTitles.get(5), children6);
        childTitles.put(groupTitles.get(6), children7);
        childTitles.put(groupTitles.get(7), children8);
        childTitles.put(groupTitles.get(8), children9);
        childTitles.put(groupTitles.get(9), children10);
        childTitles.put(groupTitles.get(10), children11);
        childTitles.put(groupTitles.get(11), children12);
        childTitles.put(groupTitles.get(12), children13);

    }

    public static void setTextViewTint(TextView textView, ColorStateList colorStateList) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            if (textView instanceof AppCompatTextView) {
                ((AppCompatTextView) textView).setSupportBackgroundTintList(colorStateList);
            } else {
                ViewCompat.setBackgroundTintList(textView, colorStateList);
            }
        } else {
            ViewCompat.setBackgroundTintList(textView, colorStateList);
        }
    }
    /**
     * Scales dips by the screen density and rounds to the nearest pixel by adding 0.5 before the
     * int cast; at density 3.0, 50 dips gives 150.5, which becomes 150.
     */
    public int GetPixelFromDips(float dips) {

        final float scale = getResources().getDisplayMetrics().density;

        return (int) (dips * scale + 0.5f);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tutorial_list);
        getSupportActionBar().setTitle("Tutorial");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // Back button on toolbar

        // The data must exist before the adapter is built below, because the adapter holds these
        // same list and map objects and reads them on every bind.
        CreatTutorialList();

        expandableList = (ExpandableListView) findViewById(R.id.expandableList);

        //Changing group indicator position
        DisplayMetrics dm = new DisplayMetrics();

        // Fills dm with the display metrics. Its widthPixels is read further down to place the
        // group indicator.
        getWindowManager().getDefaultDisplay().getMetrics(dm);


        AdView mAdView = (AdView) findViewById(R.id.adView);
        //Check internet connection for ads
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check comes
        // first. Ads are requested only while connected; otherwise GONE removes the ad view from
        // the layout so it takes no space.
        networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);

        }else mAdView.setVisibility(View.GONE);
        // The indicator spans from 50 to 10 dips in from the right edge; for example, a width of
        // 1080 at density 3.0 gives bounds 930 and 1050.
        int width = dm.widthPixels;
        // setIndicatorBoundsRelative exists only from API 18, so older devices use the absolute
        // form.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            expandableList.setIndicatorBounds(width - GetPixelFromDips(50), width - GetPixelFromDips(10));
            expandableList.setIndicatorBounds(width - GetPixelFromDips(50), width - GetPixelFromDips(10));
        }
        else {
            expandableList.setIndicatorBoundsRelative(width - GetPixelFromDips(50), width - GetPixelFromDips(10));
            expandableList.setIndicatorBoundsRelative(width - GetPixelFromDips(50), width - GetPixelFromDips(10));
        }
        // The adapter uses this context only to inflate rows and load the child animation.
        adapter= new TutorialExpandableListAdapter(this.getBaseContext(),groupTitles,childTitles,expandableList,singleLineMode);
        expandableList.setAdapter(adapter);

        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {

                // Resolves the tapped title the same way the adapter does, by header title and
                // then child index; for example, group 1, child 1 gives "2.2 First Program".
                selectedTutorial= (String)((List)childTitles.get(groupTitles.get(groupPosition))).get(childPosition);

                Intent gotoTut=new Intent(TutorialList.this,TutorialActivity.class);
                gotoTut.putExtra("tut",selectedTutorial);
                startActivity(gotoTut);

                // Returning false leaves the click marked as not consumed by this listener.
                return false;
            }
        });
        //For Group Animation
        groupClickAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.group_anim);
        //For animation on group click
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {

                // Returning false below lets the list go on to expand or collapse the group, which
                // reaches the adapter's onGroupExpanded. Returning true would stop the expansion.
                view.startAnimation(groupClickAnimation);
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tutorial_list, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        switch (id) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up delegates to onBackPressed, so it closes this screen like the system back
                // key.
                onBackPressed();
                return true;
            // Shares a plain-text store address built from this app's package name through the
            // system chooser.
            case R.id.share:

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(sendIntent,"Share via"));
                return true;
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
