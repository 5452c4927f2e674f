package config;

import java.util.ArrayList;

import model.AppItem;

/**
 * The lists the third splash loaded: promoApps feeds its pager, loadedApps its apps row.
 */
public class AppConfig {

    public static ArrayList<AppItem> promoApps = new ArrayList<>();
    public static ArrayList<AppItem> loadedApps = new ArrayList<>();
}
