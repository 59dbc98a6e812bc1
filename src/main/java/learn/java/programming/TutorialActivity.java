/*
 * Reading screen for a single tutorial section, filled once in onCreate and never updated
 * afterwards.
 */
package learn.java.programming;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.util.List;

import learn.java.programming.GetterSetter.GTutorial;

/**
 * Shows one tutorial section. The title is the "tut" extra; the text is the pack of the row that
 * DatabaseHelper.getTutorialName finds for TutorialList.selectedTutorial, set by the same tap.
 */
public class TutorialActivity extends AppCompatActivity {

    TextView tutorialText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // getSupportActionBar returns null when the theme has no action bar, and this line would
        // then throw.
        getSupportActionBar().setTitle(getIntent().getStringExtra("tut"));

        tutorialText = (TextView) findViewById(R.id.tutorialText);
        List tutorials = new DatabaseHelper(this).getTutorialName();
        // Only the first matching row is shown. If getTutorialName finds no row, get(0) throws
        // IndexOutOfBoundsException.
        tutorialText.setText(((GTutorial) tutorials.get(0)).getPack());
    }
}
