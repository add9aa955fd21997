/*
 * Builds one month page as nested LinearLayouts. newInstance packs the year, the month (1 to 12)
 * and markToday into the fragment arguments, and onCreateView reads them back to lay out the days.
 * It counts the blank cells before the 1st from that day's weekday, then fills rows of seven
 * cells. The cell for today is highlighted only when markToday is set and the page shows the
 * current year and month.
 */
package com.welsazo.fa.widget.calendar;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsazo.fa.R;

import java.util.Calendar;

/**
 * One page of the calendar: the days of a month in a seven-column grid, Sunday first.
 */
public class CalendarMonthFragment extends Fragment {

	public static CalendarMonthFragment newInstance(int year, int month, boolean markToday) {
		Bundle args = new Bundle();
		args.putInt("year", year);
		args.putInt("month", month);
		args.putBoolean("markToday", markToday);
		CalendarMonthFragment fragment = new CalendarMonthFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int year = getArguments().getInt("year");
		int month = getArguments().getInt("month");
		Calendar today = Calendar.getInstance();
		boolean thisMonth = getArguments().getBoolean("markToday")
				&& today.get(Calendar.YEAR) == year
				&& today.get(Calendar.MONTH) + 1 == month;

		Calendar first = Calendar.getInstance();
		first.clear();
		// clear() drops the time and other fields, so only the date is set; month - 1 turns the
		// stored 1-to-12 month into Calendar's 0-based month.
		first.set(year, month - 1, 1);
		// SUNDAY is 1, so a month whose 1st falls on a Wednesday (DAY_OF_WEEK 4) gets 3 blank
		// cells before day 1.
		int blanks = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);

		LinearLayout grid = new LinearLayout(getContext());
		grid.setOrientation(LinearLayout.VERTICAL);
		LinearLayout row = null;
		for (int cell = 0; cell < blanks + days; cell++) {
			// A new row starts every seventh cell, and cell 0 always starts one, so row is never
			// null when addView is reached. The last row may hold fewer than seven cells;
			// weightSum 7 keeps those cells the same width as the full rows.
			if (cell % 7 == 0) {
				row = new LinearLayout(getContext());
				row.setWeightSum(7);
				grid.addView(row, new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
			}
			TextView dayTev = new TextView(getContext());
			dayTev.setGravity(Gravity.CENTER);
			// Cells before the 1st give day <= 0 and stay empty; e.g. with 3 blanks, cell 3 is day
			// 1.
			int day = cell - blanks + 1;
			if (day > 0) {
				dayTev.setText(String.valueOf(day));
				if (thisMonth && today.get(Calendar.DAY_OF_MONTH) == day) {
					dayTev.setBackgroundColor(ContextCompat.getColor(getContext(),
							R.color.tab_selected_color));
					dayTev.setTextColor(Color.WHITE);
				}
			}
			row.addView(dayTev, new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		return grid;
	}

}
