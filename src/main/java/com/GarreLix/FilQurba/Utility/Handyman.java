/*
 * Wraps a list of Perrow rows set once at construction; the reference is final but the list itself
 * stays mutable.
 */
package com.GarreLix.FilQurba.Utility;

import java.util.ArrayList;

public class Handyman {
    public final ArrayList<Perrow> list;

    public Handyman(ArrayList<Perrow> list)
    {
        this.list = list;
    }
    public ArrayList<Perrow> getList()
    {
        return list;
    }

}
