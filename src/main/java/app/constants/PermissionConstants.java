package app.constants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The currency tables (despite the name): display names (primary) and currency codes (secondary)
 * in the same order, the code-to-position map and the position selected by default.
 * BackgroundTask's storeCache fills them.
 */
public class PermissionConstants {
    public static HashMap valueMap = new HashMap();
    public static ArrayList<String> primaryList = new ArrayList<>();
    public static ArrayList<String> secondaryList = new ArrayList<>();
    public static String[] primaryArray = new String[0];
    public static String[] secondaryArray = new String[0];
    public static int defaultIndex = 0;
}
