/*
 * Keeps translated strings in a private SharedPreferences file, which the nested Translation class
 * reads whole, overwrites entry by entry or clears, while a private Util helper does the editor
 * work. Keys are meant to come from toKey, which hashes the source text with Utils.toMd5. Every
 * write ends in commit, so it finishes synchronously before the call returns.
 */
package com.fenribex.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class Databases {

    private static final String DB_NAME = "database_translation_v1";

    /**
     * A fresh lookup on each call, so all methods share the one named private file.
     */
    private static SharedPreferences getDB(Context context){

        return context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);

    }


    public static class Translation {

        public static HashMap<String, String> getAll(Context context){

            return Util.getAll(Databases.getDB(context));

        }

        public static void saveAll(Context context, HashMap<String, String> map){

            Util.putAll(Databases.getDB(context), map);

        }

        public static void clear(Context context){

            // Removes every stored entry in the file, not only translation keys.
            Databases.Util.commit(Databases.getDB(context).edit().clear());

        }

        public static String toKey(String text){

            return Utils.toMd5(text);

        }

    }


    private static class Util{

        private static void commit(SharedPreferences.Editor editor){

            // Synchronous write; the boolean result is ignored, so a failed write goes unnoticed.
            editor.commit();

        }

        private static void putAll(SharedPreferences db, HashMap<String, String> map){

            // A null or empty map returns before an editor is opened, so nothing is committed.
            if(map == null || map.isEmpty()){ return; }

            SharedPreferences.Editor editor = db.edit();

            for(Map.Entry<String, String> entry : map.entrySet()){

                // Existing keys are overwritten; keys absent from the map stay stored.
                editor.putString(entry.getKey(), entry.getValue());

            }

            Databases.Util.commit(editor);

        }

        private static HashMap<String, String> getAll(SharedPreferences db){

            HashMap<String, String> map = new HashMap<>();

            for(Map.Entry<String, ?> entry : db.getAll().entrySet()) {

               // toString turns every stored value into a String, matching what putAll writes.
               map.put(entry.getKey(), entry.getValue().toString());

            }

            return map;

        }

    }

}
