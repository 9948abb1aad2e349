package com.fenribex.lib;

import java.util.HashMap;

@SuppressWarnings("WeakerAccess")
public class Logs {

    private static final HashMap<String, String> hashMap = new HashMap<>();
    static final String TAG = "Translation";

    static void add(String tag, String log){
        // The key number is the map size before insertion, so entries read "0 - Translation", "1 -
        // Translation" and so on. Numbering restarts at 0 after clear.
        hashMap.put(hashMap.size() + " - " + tag, log);
    }

    static void clear(){
        hashMap.clear();
    }

    /**
     * The translation history
     *
     * The key contains the number of the log and its tag,
     * the value contains the log itself
     *
     * @return The logs
     */
    public static HashMap<String, String> getCurrent(){
        // This returns the live shared map, so iteration order does not follow the numbers.
        return hashMap;
    }

}
