/*
 * Robolectric tests of DatabaseHelper against the database file that the app copies on start, so
 * each test first reaches the home screen through Start.home. One test reads the shipped program
 * and tutorial tables. The other adds, renames and removes a program row, and checks the home list
 * on a fresh start in between.
 */
package learn.java.programming;

import android.content.ContentValues;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import learn.java.programming.GetterSetter.GProgramm;
import learn.java.programming.GetterSetter.GTutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void readsTheShippedTables() throws Exception {
        // Start.home runs the launcher, the permission grant and the splash, so copyDatabase has
        // run before this helper reads.
        DatabaseHelper helper = new DatabaseHelper(Start.home());
        List programs = helper.getProgramm();
        GProgramm first = (GProgramm) programs.get(0);
        assertEquals(1, first.get_id());
        assertEquals("Hello World", first.getName());
        assertTrue(first.getPack().contains("System.out.println(\"Hello, World!\");"));
        assertEquals(58, helper.getTutoriaList().size());

        // getTutorialName takes its key from the static TutorialList.selectedTutorial, so the key
        // has to be set before the query; exactly one row matches it.
        TutorialList.selectedTutorial = "6.1 Classes basics";
        List tutorials = helper.getTutorialName();
        assertEquals(1, tutorials.size());
        assertEquals("6.1 Classes basics", ((GTutorial) tutorials.get(0)).getName());
    }

    @Test
    public void insertsUpdatesAndDeletesById() throws Exception {
        MainActivity home = Start.home();
        DatabaseHelper helper = new DatabaseHelper(home);
        ContentValues values = new ContentValues();
        values.put("name", "Swap");
        values.put("pack", "int t = a; a = b; b = t;");
        values.put("packageName", "Swap");
        // The row has no id column given. The asserts below expect it to get id 9, after the eight
        // shipped rows.
        helper.insertRecord("program", values);
        // A later start keeps the copied file, with the new row.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) home.findViewById(R.id.programList);
        // 8 shipped rows plus the inserted one gives 9. The new row's item id at index 8 is
        // expected to be 9.
        assertEquals(9, list.getAdapter().getCount());
        assertEquals(9L, list.getAdapter().getItemId(8));

        values = new ContentValues();
        values.put("name", "Swap two numbers");
        // The row is matched by its id, passed as the string "9". Only name is in values, and row
        // 1 is checked to be unchanged.
        helper.updateUser("program", values, "9");
        assertEquals("Swap two numbers", ((GProgramm) helper.getProgramm().get(8)).getName());
        assertEquals("Hello World", ((GProgramm) helper.getProgramm().get(0)).getName());

        helper.deleteUser("program", "9");
        // After the delete the count returns to the shipped 8.
        assertEquals(8, helper.getProgramm().size());
    }
}
