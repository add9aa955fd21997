/*
 * Shows a month-by-month pager whose header and note list follow the selected page. onCreateView
 * inflates the layout, wires the left and right arrows to step the pager by one page, and posts a
 * message so initViewPager runs after onCreateView returns. initViewPager installs the adapter,
 * jumps to its default position and routes every later page change through updateUI, which
 * rewrites the header and rebuilds the list for that year and month.
 */
package com.welsazo.fa.ui.tab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsazo.fa.R;
import com.welsazo.fa.model.Note;
import com.welsazo.fa.ui.ModifyActivity;
import com.welsazo.fa.widget.calendar.CalendarViewPagerAdapter;
import com.welsazo.framework.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历
 * 
 */
public class CalendarTabFragment extends BaseFragment {

	private View view;

	private ViewPager viewPager;
	private TextView dateTev;
	private TextView leftTev;
	private TextView rightTev;

	private LinearLayout mPanel; // 条目容器

	private static final int MESSAGE_INIT_CALENDAR = 100;

	/**
	 * Bound to the looper of the thread that creates the fragment; its only handled message defers
	 * pager setup out of onCreateView.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MESSAGE_INIT_CALENDAR:
				initViewPager();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Unlike the other tabs, the view is inflated anew on every call, so the fields below
		// always point at the latest layout.
		view = inflater.inflate(R.layout.fragment_tab_calendar, null);
		viewPager = view.findViewById(R.id.viewpager);

		dateTev = view.findViewById(R.id.date_tev);
		leftTev = view.findViewById(R.id.left_tev);
		rightTev = view.findViewById(R.id.right_tev);
		mPanel = view.findViewById(R.id.container);

		leftTev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ViewPager clamps out-of-range indexes, so pressing left at page 0 stays on page
				// 0.
				viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
			}
		});
		rightTev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
			}
		});

		// initViewPager reads viewPager, so this must come after the lookups above; the message is
		// handled on a later pass of the looper, not inside this call.
		mHandler.sendEmptyMessage(MESSAGE_INIT_CALENDAR);
		return view;
	}

	private void initViewPager() {
		// Keeps two pages on each side of the current one alive, so adjacent months are already
		// built when swiped to.
		viewPager.setOffscreenPageLimit(2);
		final CalendarViewPagerAdapter myAdapter = new CalendarViewPagerAdapter(
				getChildFragmentManager(), true);
		viewPager.setAdapter(myAdapter);

		// 设置默认页
		viewPager.setCurrentItem(CalendarViewPagerAdapter.CURRENT_POSITION);
		// The listener is added after setCurrentItem, so that first jump does not reach
		// onPageSelected. The header and list for the default page are filled by the explicit
		// updateUI call below.
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				int year = myAdapter.getYearByPosition(position);
				int month = myAdapter.getMonthByPosition(position);
				updateUI(year, month);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// 刷新UI
		int year = myAdapter.getYearByPosition(viewPager.getCurrentItem());
		int month = myAdapter.getMonthByPosition(viewPager.getCurrentItem());
		updateUI(year, month);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		doSetTitle("日历表");
	}

	private void updateUI(int year, int month) {
		// The header is set before filtering, so it changes even when no note falls in this month.
		dateTev.setText(year + "年" + month + "月");

		List<Note> allNotes = getNoteList();
		List<Note> currentNotes = new ArrayList<Note>();
		for (Note note : allNotes) {
			// A note whose year or month is not a plain integer throws here and is left out of
			// every month, without any message.
			try {
				if (year == Integer.parseInt(note.getYear())
						&& month == Integer.parseInt(note.getMonth())) {
					currentNotes.add(note);
				}
			} catch (NumberFormatException e) {

			}
		}

		// 刷新列表
		mPanel.removeAllViews();
		for (final Note note : currentNotes) {
			// 列表项
			View convertview = doInflate(R.layout.list_note);

			TextView productNameTev = convertview
					.findViewById(R.id.product_name_tev);
			TextView calendarDateTev = convertview
					.findViewById(R.id.calendar_date_tev);
			TextView moneyTev = convertview
					.findViewById(R.id.money_tev);

			productNameTev.setText(note.getDesc());
			calendarDateTev.setText(note.getYear() + "/" + note.getMonth()
					+ "/" + note.getDay());
			long money = 0L;
			try {
				// If either string fails to parse, the row shows 0元; e.g. principal 1000 and
				// profit 50 give 1050元, but profit 5.5 gives 0元 because parseLong rejects
				// decimals.
				money = Long.parseLong(note.getPrincipal())
						+ Long.parseLong(note.getProfit());
			} catch (NumberFormatException e) {
			}
			moneyTev.setText(money + "元");

			convertview.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getContext(),
							ModifyActivity.class);
					// The whole Note goes in as the extra, so Note must be a type an Intent extra
					// can carry, such as Serializable or Parcelable.
					intent.putExtra("model", note);
					startActivity(intent);
				}
			});

			mPanel.addView(convertview);
		}
	}

}
