/*
 * Stand-in for the chart library, which no package registry serves: only the members that
 * PieActivity calls, drawn with plain Canvas calls.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Ready-made colour lists for slices.
 */
public class ColorTemplate {

    public static final int[] JOYFUL_COLORS = {
            Color.rgb(229, 57, 53), Color.rgb(253, 216, 53), Color.rgb(67, 160, 71) };
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(142, 36, 170), Color.rgb(251, 140, 0), Color.rgb(0, 172, 193) };
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(121, 134, 203), Color.rgb(77, 182, 172), Color.rgb(174, 213, 129) };
    public static final int[] PASTEL_COLORS = {
            Color.rgb(244, 143, 177), Color.rgb(255, 204, 128), Color.rgb(128, 222, 234) };

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }

}
