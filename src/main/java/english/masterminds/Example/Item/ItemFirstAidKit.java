/*
 * Holds the name of one kit_item row, the only column the kit query reads.
 */
package english.masterminds.Example.Item;

public class ItemFirstAidKit {

    private String name;

    public ItemFirstAidKit(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
