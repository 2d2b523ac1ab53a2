package com.quadatec.models.discover_designer;

/**
 * EventBus event carrying a search: the query text and the type of list it is for ("0" designers,
 * "1" items or collections, "2" users; "FAVORITES" asks the designer list to reload).
 */
public class SearchBean {
    private String query;

    private String type;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
