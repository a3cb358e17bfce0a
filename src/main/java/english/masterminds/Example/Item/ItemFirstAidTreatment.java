/*
 * Holds one treatment row as the list and detail queries read it: the id kept as a string, then
 * the name and the description.
 */
package english.masterminds.Example.Item;

public class ItemFirstAidTreatment {

    private String id, name, description;

    public ItemFirstAidTreatment(String id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
