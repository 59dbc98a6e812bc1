/*
 * Tests of the Questions screen, opened from the home screen's floating menu. Its list checks,
 * share check and ad check are the shared helpers in TutorialListTest, so both screens are held to
 * the same rules.
 */
package learn.java.programming;

import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {

    private Questions open() throws Exception {
        return (Questions) Start.fromMenu(Start.home(), R.id.fabQuestions);
    }

    @Test
    public void opensEachQuestionsOwnAnswerOneAtATime() throws Exception {
        ExpandableListView list = (ExpandableListView) open().findViewById(R.id.lvExp);
        TutorialListTest.assertGroups(list, 12, "What is garbage collection?");

        // A child of -1 taps the group row. Group 2 sits at flat position 2, so its single answer
        // appears at flat position 3.
        Start.tapRow(list, 2, -1);
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(2));
        assertTrue(((String) list.getItemAtPosition(3)).startsWith("== compares primitive values"));
        // Opening group 11 closes group 2. With no group open above it, group 11 is at flat
        // position 11 and its answer at 12.
        Start.tapRow(list, 11, -1);
        assertFalse(list.isGroupExpanded(2));
        assertTrue(((String) list.getItemAtPosition(12)).startsWith("Garbage collection is the JVM freeing"));
    }

    @Test
    public void sharesTheStoreLinkAndGoesUp() throws Exception {
        TutorialListTest.assertSharesAndGoesUp(open());
    }

    @Test
    public void showsTheAdOnlyWithANetwork() throws Exception {
        TutorialListTest.assertAdOnlyWithNetwork(R.id.fabQuestions);
    }
}
