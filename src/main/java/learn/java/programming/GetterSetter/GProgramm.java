/*
 * Value holder for one program row: the constructor fills every field and only getters follow, so
 * a row never changes once built; DatabaseHelperTest reads get_id to check row order.
 */
package learn.java.programming.GetterSetter;

/**
 * One row of the program table: an example program's name and its source (pack).
 */
public class GProgramm {

    private int id;
    private String name;
    private String pack;
    private String packageName;

    public GProgramm(int id, String name, String pack, String packageName) {
        this.id = id;
        this.name = name;
        this.pack = pack;
        this.packageName = packageName;
    }

    public int get_id() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPack() {
        return pack;
    }
}
