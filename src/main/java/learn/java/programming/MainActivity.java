/*
 * Sets up the home screen in one pass of onCreate. It copies the bundled database out of the
 * assets first, because the DatabaseHelper query that fills the list reads that copied file. The
 * same programs list then backs both the adapter and the tap handler. The floating button flips
 * menuOpen and animates the two smaller buttons and their labels in or out. Each of those buttons
 * starts its own screen. Last, the activity is handed to RatingDilog.launchapp.
 */
package learn.java.programming;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import learn.java.programming.GetterSetter.GProgramm;

/**
 * Home screen. Lists the example programs and shows a program's source when it is tapped. The
 * floating button opens and closes a menu of two smaller buttons, for the tutorial and the
 * interview questions.
 */
public class MainActivity extends AppCompatActivity {

    ListView programList;
    /**
     * Raw list of GProgramm rows. The tap handler indexes it by list position, so it must hold
     * rows in the order the adapter shows them.
     */
    ArrayList programs;
    FloatingActionButton fab;
    FloatingActionButton fabTutorial;
    FloatingActionButton fabQuestions;
    TextView tutorialLabel;
    TextView questionsLabel;
    /**
     * Starts false, meaning closed. Each fab tap flips it before anything else, so the branch
     * below and the label visibility both see the new state.
     */
    boolean menuOpen = false;

    /**
     * DatabaseHelper makes no tables, so the shipped java.sqlite is copied from the assets to
     * getDatabasePath(DBNAME) on the first start. An existing file is left as it is.
     */
    private void copyDatabase() throws IOException {
        File dbFile = getDatabasePath(DatabaseHelper.DBNAME);
        // An existing file is never overwritten, so rows added at runtime survive later starts;
        // DatabaseHelperTest relies on this.
        if (dbFile.exists()) {
            return;
        }
        // On a fresh install the databases folder may not exist, and FileOutputStream cannot
        // create a file in a missing folder.
        dbFile.getParentFile().mkdirs();
        InputStream inputStream = getAssets().open(DatabaseHelper.DBNAME);
        OutputStream outputStream = new FileOutputStream(dbFile);
        byte[] buffer = new byte[1024];
        // read returns -1 at end of stream, which ends the loop. For example, a 2500-byte asset is
        // written as 1024, 1024 and then 452 bytes.
        for (int length = inputStream.read(buffer); length > 0; length = inputStream.read(buffer)) {
            outputStream.write(buffer, 0, length);
        }
        outputStream.close();
        inputStream.close();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            // A failed copy is only logged. Startup goes on to query the database either way.
            copyDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The cast means getProgramm must return an ArrayList at runtime; any other List type
        // would throw ClassCastException here.
        programs = (ArrayList) new DatabaseHelper(this).getProgramm();
        programList = (ListView) findViewById(R.id.programList);
        programList.setAdapter(new ProgrammListAdapter(this, programs));
        programList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses position as a direct index into programs. HomeTest checks this: tapping row
                // 3 shows Factorial.
                GProgramm program = (GProgramm) programs.get(position);
                // The OK button has no listener, so it only dismisses the dialog. The row's name
                // becomes the title and its source the message.
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(program.getName())
                        .setMessage(program.getPack())
                        .setPositiveButton("OK", null)
                        .show();
            }
        });

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fabTutorial = (FloatingActionButton) findViewById(R.id.fabTutorial);
        fabQuestions = (FloatingActionButton) findViewById(R.id.fabQuestions);
        tutorialLabel = (TextView) findViewById(R.id.tutorialLabel);
        questionsLabel = (TextView) findViewById(R.id.questionsLabel);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button gets its own animation, as Animation sets a listener on it.
                menuOpen = !menuOpen;
                if (menuOpen) {
                    Animation.openanimation(fabTutorial, AnimationUtils.loadAnimation(MainActivity.this, R.anim.fab_open), 1);
                    Animation.openanimation(fabQuestions, AnimationUtils.loadAnimation(MainActivity.this, R.anim.fab_open), 1);
                } else {
                    Animation.closeanimation(fabTutorial, AnimationUtils.loadAnimation(MainActivity.this, R.anim.fab_close), 1);
                    Animation.closeanimation(fabQuestions, AnimationUtils.loadAnimation(MainActivity.this, R.anim.fab_close), 1);
                }
                // GONE removes the labels from layout while closed. HomeTest checks that the small
                // buttons also end up GONE and unclickable once the close animation has run.
                tutorialLabel.setVisibility(menuOpen ? View.VISIBLE : View.GONE);
                questionsLabel.setVisibility(menuOpen ? View.VISIBLE : View.GONE);
            }
        });
        fabTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, TutorialList.class));
            }
        });
        fabQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Questions.class));
            }
        });

        // Runs on every creation of the home screen. RatingDilogTest restarts this activity to
        // drive the rate prompt's start and date checks.
        RatingDilog.launchapp(this);
    }
}
