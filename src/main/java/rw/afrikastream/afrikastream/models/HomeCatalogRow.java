/*
 * One row of the home catalog, with a name and type, pointing to a default content category and a
 * second category.
 */
package rw.afrikastream.afrikastream.models;

public class HomeCatalogRow {
    private String name, type;

    private ContentCategory default_category, second_category;

    public ContentCategory getDefault_category() {
        return default_category;
    }

    public String getName() {
        return name;
    }

    public ContentCategory getSecond_category() {
        return second_category;
    }

    public String getType() {
        return type;
    }
}
