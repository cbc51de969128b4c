package app.constants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The currency tables: display names and currency codes in the same order, the code-to-position
 * map and the position selected by default. BackgroundTask's storeCache fills them.
 */
public class CurrencyTables {
    public static HashMap codePositions = new HashMap();
    /**
     * Paired by position with codes: names.get(i) is the display name of codes.get(i).
     */
    public static ArrayList<String> names = new ArrayList<>();
    public static ArrayList<String> codes = new ArrayList<>();
    public static String[] nameArray = new String[0];
    public static String[] codeArray = new String[0];
    /**
     * A position in names and codes, not a currency code.
     */
    public static int defaultIndex = 0;
}
