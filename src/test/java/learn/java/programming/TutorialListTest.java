/*
 * Tests of the tutorial chapter list opened from the home menu, and of the reading screen a
 * section opens. The static helpers are also used by QuestionsTest, which holds the same checks.
 * Each test starts the whole app through Start.home.
 */
package learn.java.programming;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TutorialListTest {

    private TutorialList open() throws Exception {
        return (TutorialList) Start.fromMenu(Start.home(), R.id.fabTutorial);
    }

    /** Opens a chapter, taps one of its sections and returns the reading screen it starts. */
    private TutorialActivity read(TutorialList tutorial, int chapter, int section) throws Exception {
        ExpandableListView list = (ExpandableListView) tutorial.findViewById(R.id.expandableList);
        // The chapter must be opened first, since a section's flat position exists only while its
        // chapter is expanded.
        Start.tapRow(list, chapter, -1);
        Start.tapRow(list, chapter, section);
        // The section tap sets the tutorial key and starts TutorialActivity; next builds it with
        // the "tut" extra.
        return (TutorialActivity) Start.next(tutorial);
    }

    private void assertReads(TutorialActivity reading, String title, String textStart) {
        assertEquals(title, reading.getSupportActionBar().getTitle().toString());
        String text = ((TextView) reading.findViewById(R.id.tutorialText)).getText().toString();
        assertTrue(text, text.startsWith(textStart));
    }

    /** Checks the number of groups, and the badge and title of the last one. */
    static void assertGroups(ExpandableListView list, int count, String lastTitle) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(count, adapter.getGroupCount());
        // A null convert view makes the adapter inflate a fresh row for the last group.
        View last = adapter.getGroupView(count - 1, false, null, list);
        // The badge is the group's position plus one, so the last group shows the count.
        assertEquals("" + count, ((TextView) last.findViewById(R.id.tv_item_sn)).getText().toString());
        assertEquals(lastTitle, ((TextView) last.findViewById(R.id.lblListHeader)).getText().toString());
    }

    @Test
    public void listsThirteenNumberedChapters() throws Exception {
        assertGroups((ExpandableListView) open().findViewById(R.id.expandableList), 13, "File Management");
    }

    @Test
    public void openingAChapterClosesTheOneOpenBefore() throws Exception {
        ExpandableListView list = (ExpandableListView) open().findViewById(R.id.expandableList);
        Start.tapRow(list, 4, -1);
        assertTrue(list.isGroupExpanded(4));
        // Groups 0 to 4 fill flat positions 0 to 4, so group 4's first child is at 5.
        assertEquals("5.1 If statement", list.getItemAtPosition(5));
        Start.tapRow(list, 3, -1);
        assertTrue(list.isGroupExpanded(3));
        // Only one chapter stays open: opening 3 closes 4.
        assertFalse(list.isGroupExpanded(4));
    }

    @Test
    public void sectionsOpenTheirOwnText() throws Exception {
        TutorialList tutorial = open();
        // Indexes are 0-based while titles are 1-based: chapter 6, section 1 reads "7.2 String".
        // Each call opens a new chapter, which closes the one before.
        assertReads(read(tutorial, 0, 0), "1.1 Introduction", "Java is a general-purpose");
        assertReads(read(tutorial, 6, 1), "7.2 String", "A String is an immutable");
        assertReads(read(tutorial, 12, 5), "13.6 Directory", "A File can also stand for a directory");
    }

    /** Taps the share item and the up arrow of a screen that the home screen opens. */
    static void assertSharesAndGoesUp(Activity screen) {
        // The share item is looked up through the decor view, where action bar items live, not
        // through the content view.
        screen.getWindow().getDecorView().findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The chooser wraps the plain-text share intent, which carries the store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=learn.java.programming",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // The up arrow is expected to finish the screen rather than start the home screen again.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    /** Opens a screen from the home screen's menu with a network and again without one. */
    static void assertAdOnlyWithNetwork(int buttonId) throws Exception {
        MainActivity home = Start.home();
        // fromMenu opens the menu, which stays open, so the later Start.tap reaches the same
        // button without a fab click.
        assertEquals(View.VISIBLE, Start.fromMenu(home, buttonId).findViewById(R.id.adView).getVisibility());
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen opened next is expected to hide the ad.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(View.GONE, Start.tap(home, buttonId).findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void sharesTheStoreLinkAndGoesUp() throws Exception {
        assertSharesAndGoesUp(open());
    }

    @Test
    public void showsTheAdOnlyWithANetwork() throws Exception {
        assertAdOnlyWithNetwork(R.id.fabTutorial);
    }
}
