/*
 * Stand-in for the chart library, which no package registry serves: only the members that
 * PieActivity calls, drawn with plain Canvas calls.
 */
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

/**
 * Shows a value that is already a percentage with one decimal and the sign.
 */
public class PercentFormatter {

    private final DecimalFormat format = new DecimalFormat("###,##0.0");

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }

}
