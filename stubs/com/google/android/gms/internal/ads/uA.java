// Stand-in for the Google Mobile Ads SDK's R8 outline class uA (com.google.android.gms.internal.ads):
// the shared helpers the app's code was compiled against (inflate a row, join strings, fill a list).
package com.google.android.gms.internal.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class uA {
    private uA() {
    }

    /** Inflates layoutId with parent's context into root. */
    public static View c(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static String f(String first, String second) {
        return first + second;
    }

    public static String g(String first, String second, String third) {
        return first + second + third;
    }

    public static String q(String first, String second) {
        return first + second;
    }

    /** Adds first and then the others to list. */
    public static void j(int first, ArrayList<Integer> list, int second, int third, int fourth) {
        list.add(first);
        list.add(second);
        list.add(third);
        list.add(fourth);
    }
}
