package model;

/**
 * One promoted app from an app-list reply. The fetchers fill it, the promo adapters and the
 * exit, more-apps and splash screens read it.
 */
public class AppItem {

    public String name;

    /**
     * Store link; its text after the first "id=" is the package name.
     */
    public String url;

    public String iconUrl;

    public String description;
}
