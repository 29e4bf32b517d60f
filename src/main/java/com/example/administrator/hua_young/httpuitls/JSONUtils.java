/*
 * Converts JSON text into an instance of the given class with one shared Gson.
 */
package com.example.administrator.hua_young.httpuitls;

import com.google.gson.Gson;

public class JSONUtils {

    private static Gson gson = new Gson();

    public static <T> T parserObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
