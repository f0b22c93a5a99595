/*
 * Row wrapper that pairs a ContentCategory with a position; getContents flattens the category's
 * items into a Content list by category type.
 */
package rw.afrikastream.afrikastream.models;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryRow implements Serializable {
    private ContentCategory content_category;
    private int position;

    public CategoryRow() {
    }

    public ContentCategory getContent_category() {
        return content_category;
    }

    /**
     * Returns null when there is no category, an empty list when category_type matches no case,
     * and otherwise the list from the matching typed getter. Each getter decodes the category's
     * raw items again. A null category_type makes the string switch throw NullPointerException.
     * Unlike ContentCategory.getContents, no hasItems check runs first. For example, type "Season"
     * with three items yields three Season entries.
     */
    public ArrayList<Content> getContents(){
        ContentCategory category =  getContent_category();
        if (category != null){
            ArrayList<Content> contents = new ArrayList<>();
                switch (category.getCategory_type()) {
                    case "Mixed":
                        contents.addAll(category.getMixed_contents());
                        break;
                    case "LiveStream":
                        contents.addAll(category.getLive_streams());
                        break;
                    case "Video":
                        contents.addAll(category.getVideos());
                        break;
                    case "CurrentlyWatching":
                        contents.addAll(category.getCurrently_watchings());
                        break;
                    case "Season":
                        contents.addAll(category.getSeasons());
                        break;
                }
            return contents;
        }
        return null;
    }

    public int getPosition() {
        return position;
    }

    public void setContent_category(ContentCategory content_category) {
        this.content_category = content_category;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
