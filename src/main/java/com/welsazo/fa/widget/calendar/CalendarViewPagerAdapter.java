package com.welsazo.fa.widget.calendar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.Calendar;

/**
 * One month a page: page 100 is the current month, earlier months lie before it and later ones
 * after it.
 */
public class CalendarViewPagerAdapter extends FragmentStatePagerAdapter {

	public static final int CURRENT_POSITION = 100;
	private static final int PAGE_COUNT = 2 * CURRENT_POSITION;

	private boolean markToday;
	// The current month counted in months from year 0.
	private int currentMonths;

	public CalendarViewPagerAdapter(FragmentManager fm, boolean markToday) {
		super(fm);
		this.markToday = markToday;
		Calendar now = Calendar.getInstance();
		currentMonths = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
	}

	@Override
	public Fragment getItem(int position) {
		return CalendarMonthFragment.newInstance(getYearByPosition(position),
				getMonthByPosition(position), markToday);
	}

	@Override
	public int getCount() {
		return PAGE_COUNT;
	}

	public int getYearByPosition(int position) {
		return (currentMonths + position - CURRENT_POSITION) / 12;
	}

	/**
	 * Returns the month from 1 to 12, as a record stores it.
	 */
	public int getMonthByPosition(int position) {
		return (currentMonths + position - CURRENT_POSITION) % 12 + 1;
	}

}
