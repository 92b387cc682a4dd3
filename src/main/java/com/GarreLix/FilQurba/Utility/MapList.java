/*
 * Process-wide registry of title-to-Boolean flags, kept in four separate maps, one per category.
 * All state is static and mutable: the fields are public, the getters return the live maps, and
 * each add method overwrites any existing value for the same title. Nothing here saves the maps,
 * so they start empty again when the process restarts. HashMap is not synchronized, so access from
 * several threads needs outside coordination.
 */
package com.GarreLix.FilQurba.Utility;

import java.util.HashMap;

public class MapList {
    public static HashMap<String, Boolean> doaMAP = new HashMap<>();
    public static HashMap<String, Boolean> ziarahMAP = new HashMap<>();
    public static HashMap<String, Boolean> taqibMAP = new HashMap<>();
    public static HashMap<String, Boolean> MunajatMAP = new HashMap<>();

    public static HashMap<String, Boolean> getDoaMAP() {
        return doaMAP;
    }
    public static void addDoaMAP(String title,Boolean state) {
        doaMAP.put(title,state);
    }
    public static HashMap<String, Boolean> getZiarahMAP() {
        return ziarahMAP;
    }
    public static void addZiarahMAP(String title,Boolean state) {
        ziarahMAP.put(title,state);
    }
    public static HashMap<String, Boolean> getTaqibMAP() {
        return taqibMAP;
    }
    public static void addTaqibMAP(String title,Boolean state) {
        taqibMAP.put(title,state);
    }
    public static HashMap<String, Boolean> getMunajatMAP() {
        return MunajatMAP;
    }
    public static void addMunajatMAP(String title,Boolean state) {
        MunajatMAP.put(title,state);
    }

}
