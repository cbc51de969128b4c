package app.cache;

/**
 * A loaded page as told to a page-load listener: its title.
 */
public final class PageInfo {
    /**
     * Stored as passed; null is not rejected.
     */
    public final String title;

    public PageInfo(String str) {
        this.title = str;
    }
}
