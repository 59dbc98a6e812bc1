/*
 * Holds one tutorial row, fixed at construction; TutorialActivity shows getPack as the section
 * text, and the tests compare getName with the tapped section title.
 */
package learn.java.programming.GetterSetter;

/**
 * One row of the tutorial table: a section title (name) and its text (pack).
 */
public class GTutorial {

    private int id;
    private String name;
    private String pack;

    public GTutorial(int id, String name, String pack) {
        this.id = id;
        this.name = name;
        this.pack = pack;
    }

    public String getName() {
        return name;
    }

    public String getPack() {
        return pack;
    }
}
