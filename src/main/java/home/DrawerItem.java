package home;

/**
 * One drawer row: an icon resource and its title.
 */
public class DrawerItem {
    public final int icon;
    public final String name;

    public DrawerItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
