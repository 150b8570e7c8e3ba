/*
 * Turns any object into JSON text, with a fresh default Gson on each call.
 */
package com.dorvorix.gateopener.utils;

import com.google.gson.Gson;

public class JsonUtils {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
