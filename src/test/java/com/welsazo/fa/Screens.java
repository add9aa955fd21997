package com.welsazo.fa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.welsazo.fa.db.DataHelper;
import com.welsazo.fa.model.Note;
import com.welsazo.fa.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * What the screen tests share: records in the database, the main screen on a tab, and lookups.
 */
final class Screens {

	/** Today plus the given days, as yyyyMMdd. */
	static String date(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		return String.format(Locale.ENGLISH, "%1$tY%1$tm%1$td", day);
	}

	static void save(String date, String desc, String principal, String profit) {
		Note note = new Note();
		note.setYear(date.substring(0, 4));
		note.setMonth(date.substring(4, 6));
		note.setDay(date.substring(6));
		note.setDesc(desc);
		note.setPrincipal(principal);
		note.setProfit(profit);
		note.setMemo("");
		DataHelper db = new DataHelper(RuntimeEnvironment.getApplication());
		db.saveNoteInfo(note);
		db.close();
	}

	static List<Note> notes() {
		DataHelper db = new DataHelper(RuntimeEnvironment.getApplication());
		List<Note> notes = db.getNoteList();
		db.close();
		return notes;
	}

	static MainActivity main(int tab) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
		idle();
		return main;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs a menu item of the main screen's toolbar; false when the menu has no such item. */
	static boolean menu(MainActivity main, int id) {
		return main.getNavigationBar().getMenu().performIdentifierAction(id, 0);
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static View withText(Activity activity, String text) {
		return withText(activity.getWindow().getDecorView(), text);
	}

	static View withText(View root, String text) {
		ArrayList<View> found = new ArrayList<View>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The text of the view with the given id in each row of a list. */
	static List<String> column(ViewGroup list, int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			texts.add(text(list.getChildAt(i), id));
		}
		return texts;
	}

}
