package net.dravator.mainclient.mvp.model.event;

/**
 * A region (the located city or a chosen province) by name; also usable as a search filter on it.
 */
public class LocationModel extends SearchFilterEvent {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        setKeyword(name);
    }

    /**
     * The filter as a region named by its keyword; null stays null.
     */
    public static LocationModel of(SearchFilterEvent filter) {
        if (filter == null || filter instanceof LocationModel) {
            return (LocationModel) filter;
        }
        LocationModel model = new LocationModel();
        model.setUrl(filter.getUrl());
        model.setPosition(filter.getPosition());
        model.setTitle(filter.getTitle());
        model.setSortKey(filter.getSortKey());
        model.setSortOrder(filter.getSortOrder());
        model.setAuthor(filter.getAuthor());
        model.setCount(filter.getCount());
        model.setName(filter.getKeyword());
        return model;
    }
}
