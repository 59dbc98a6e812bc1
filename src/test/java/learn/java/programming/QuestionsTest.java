package learn.java.programming;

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

@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {

    private Questions open() throws Exception {
        return (Questions) Start.fromMenu(Start.home(), R.id.fabQuestions);
    }

    @Test
    public void opensEachQuestionsOwnAnswerOneAtATime() throws Exception {
        ExpandableListView list = (ExpandableListView) open().findViewById(R.id.lvExp);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(12, adapter.getGroupCount());
        View last = adapter.getGroupView(11, false, null, list);
        assertEquals("12", ((TextView) last.findViewById(R.id.tv_item_sn)).getText().toString());
        assertEquals("What is garbage collection?", ((TextView) last.findViewById(R.id.lblListHeader)).getText().toString());

        Start.tapRow(list, 2, -1);
        assertEquals(1, adapter.getChildrenCount(2));
        assertTrue(((String) list.getItemAtPosition(3)).startsWith("== compares primitive values"));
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
