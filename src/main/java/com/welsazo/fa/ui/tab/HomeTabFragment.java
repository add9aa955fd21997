/*
 * Builds the home summary from the saved notes every time the fragment resumes. initUI parses each
 * note, sums principal and expected profit for notes dated after today, separately sums those
 * falling within the next 7 and 30 days, and lists notes dated today or earlier as finished rows
 * that can be opened or deleted. The running totals are kept in fields so the pie button and the
 * chart menu item can pass them to PieActivity. A stored flag decides whether the two totals are
 * shown or masked, and the eye button flips it and reruns initUI.
 */
package com.welsazo.fa.ui.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsazo.fa.R;
import com.welsazo.fa.db.DataHelper;
import com.welsazo.fa.model.Note;
import com.welsazo.fa.ui.AboutActivity;
import com.welsazo.fa.ui.AddActivity;
import com.welsazo.fa.ui.ModifyActivity;
import com.welsazo.fa.ui.PieActivity;
import com.welsazo.fa.ui.RecommandActivity;
import com.welsazo.fa.util.SharedPreferencesUtil;
import com.welsazo.framework.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * ==首页==
 * 
 */
public class HomeTabFragment extends BaseFragment {
	private View view;

	private TextView mPrincipalTev;
	private TextView mProfitTev;
	private TextView mNextWeekTev;
	private TextView mNextMonthTev;
	private TextView mNextArriveTev;

	private ImageView mAddImv;
	private ImageView mEyeImv;
	private ImageView mPieImv;

	private LinearLayout mPanel; // 条目容器

	private View mDoneView;

	/**
	 * Both totals are reset and rebuilt by each initUI run; they hold only notes still to come,
	 * never finished ones.
	 */
	private long totalPrincipal = 0L; // 金额总和
	private long totalProfit = 0L; // 收益总和（预期）

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view and its listeners are created once and reused on later calls, so the
		// lookups below run only on the first call.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_tab_home, null);

			mDoneView = view.findViewById(R.id.done_view);

			mPanel = view.findViewById(R.id.container);
			mPrincipalTev = view.findViewById(R.id.principal_tev);
			mProfitTev = view.findViewById(R.id.profit_tev);
			mNextWeekTev = view.findViewById(R.id.nextweek_tev);
			mNextMonthTev = view.findViewById(R.id.nextmonth_tev);
			mNextArriveTev = view.findViewById(R.id.nextarrive_tev);

			mAddImv = view.findViewById(R.id.add_imv);
			mAddImv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivity(new Intent(getContext(), AddActivity.class));
				}
			});

			mEyeImv = view.findViewById(R.id.eye_imv);
			mEyeImv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The flag defaults to true when never stored, so amounts are visible until
					// the first tap.
					boolean showMoney = SharedPreferencesUtil
							.getSharedPreferencesValue(getContext(),
									"showmoney", true);
					SharedPreferencesUtil.setSharedPreferences(getContext(),
							"showmoney", !showMoney);
					initUI();
				}
			});

			mPieImv = view.findViewById(R.id.pie_imv);
			mPieImv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A zero total, including the empty-list case, leaves the tap with no effect.
					if (totalPrincipal != 0L) {
						Intent intent = new Intent(getContext(),
								PieActivity.class);
						intent.putExtra("principal", totalPrincipal + "");
						intent.putExtra("profit", totalProfit + "");
						startActivity(intent);
					}
				}
			});

		}

		// 这个代码一定一定要加上。
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		doSetTitle("主页");
		// Running here rather than in onCreateView means notes added, edited or deleted in another
		// activity show up on return.
		initUI();
	}

	private void initUI() {
		List<Note> notes = getNoteList();
		// With no notes every figure is reset and the finished header hidden; the eye icon is left
		// as it was.
		if (notes.isEmpty()) {
			totalPrincipal = 0L;
			totalProfit = 0L;
			mPrincipalTev.setText("0");
			mProfitTev.setText("0");
			mNextWeekTev.setText("暂无");
			mNextMonthTev.setText("暂无");
			mNextArriveTev.setText("暂无");
			mPanel.removeAllViews();
			mDoneView.setVisibility(View.INVISIBLE);
		} else {
			long nextWeekPrincipal = 0L;
			long nextWeekProfit = 0L;
			long nextMonthPrincipal = 0L;
			long nextMonthProfit = 0L;
			totalPrincipal = 0;
			totalProfit = 0L;
			Note later1 = null;
			Note later2 = null;
			List<Note> dones = new ArrayList<Note>();

			Calendar now = Calendar.getInstance();
			// Each limit is a fresh Calendar moved forward in days, so month and year rollovers
			// are handled by Calendar; e.g. 30 days after day 20 lands in the following month.
			Calendar week = Calendar.getInstance();
			Calendar onemonth = Calendar.getInstance();
			week.add(Calendar.DAY_OF_MONTH, 7);
			onemonth.add(Calendar.DAY_OF_MONTH, 30);

			for (Note note : notes) {

				try {
					// Principal and profit are parsed before the date, so a bad value in any of
					// the five fields drops the note from the totals, the windows and the finished
					// list alike.
					long pl = Long.parseLong(note.getPrincipal());
					long pt = Long.parseLong(note.getProfit());

					int year = Integer.parseInt(note.getYear());
					int month = Integer.parseInt(note.getMonth());
					int day = Integer.parseInt(note.getDay());

					// Compares year, then month, then day; Calendar.MONTH counts from 0, so 1 is
					// added to match the note's month. The note is pending only if strictly after
					// today, so a note dated today goes to dones.
					if (now.get(Calendar.YEAR) < year
							|| (now.get(Calendar.YEAR) == year && now
									.get(Calendar.MONTH) + 1 < month)
							|| (now.get(Calendar.YEAR) == year
									&& now.get(Calendar.MONTH) + 1 == month && now
									.get(Calendar.DAY_OF_MONTH) < day)) {

						// These are the first two pending notes in the order getNoteList returns
						// them, not necessarily the two soonest.
						if (later1 == null) {
							later1 = note;
						} else if (later2 == null) {
							later2 = note;
						}

						totalPrincipal += pl;
						totalProfit += pt;

						// Counts pending notes strictly before today plus 7 days; if today is day
						// 10 of a month, days 11 through 16 count and day 17 does not.
						if (week.get(Calendar.YEAR) > year
								|| (week.get(Calendar.YEAR) == year && week
										.get(Calendar.MONTH) + 1 > month)
								|| (week.get(Calendar.YEAR) == year
										&& week.get(Calendar.MONTH) + 1 == month && week
										.get(Calendar.DAY_OF_MONTH) > day)) {
							nextWeekPrincipal += pl;
							nextWeekProfit += pt;
						}

						// Same test against today plus 30 days, so every note in the 7-day sum is
						// also in this one.
						if (onemonth.get(Calendar.YEAR) > year
								|| (onemonth.get(Calendar.YEAR) == year && onemonth
										.get(Calendar.MONTH) + 1 > month)
								|| (onemonth.get(Calendar.YEAR) == year
										&& onemonth.get(Calendar.MONTH) + 1 == month && onemonth
										.get(Calendar.DAY_OF_MONTH) > day)) {
							nextMonthPrincipal += pl;
							nextMonthProfit += pt;
						}

					} else {
						dones.add(note);
					}

				} catch (NumberFormatException e) {
				}
			}

			// 是否显示金额
			boolean showMoney = SharedPreferencesUtil.getSharedPreferencesValue(
					getContext(), "showmoney", true);
			// Only the two totals are masked; the 7- and 30-day sums below are always shown in
			// full.
			if (showMoney) {
				mEyeImv.setImageResource(R.drawable.ic_visibility_on);
				mPrincipalTev.setText(totalPrincipal + "");
				mProfitTev.setText(totalProfit + "");
			} else {
				mEyeImv.setImageResource(R.drawable.ic_visibility_off);
				mPrincipalTev.setText("*****");
				mProfitTev.setText("***");
			}

			// Each window shows principal plus profit together as one amount.
			mNextWeekTev
					.setText((nextWeekPrincipal + nextWeekProfit) + "");
			mNextMonthTev.setText((nextMonthPrincipal + nextMonthProfit)
					+ "");

			if (later1 != null) {
				StringBuffer sb = new StringBuffer();
				sb.append(later1.getYear() + "年");
				sb.append(later1.getMonth() + "月");
				sb.append(later1.getDay() + "日 ");
				sb.append("本金" + later1.getPrincipal() + "元 ");
				sb.append("收益" + later1.getProfit() + "元 ");
				sb.append(later1.getDesc());
				if (later2 != null) {
					sb.append("\n");
					sb.append(later2.getYear() + "年");
					sb.append(later2.getMonth() + "月");
					sb.append(later2.getDay() + "日 ");
					sb.append("本金" + later2.getPrincipal() + "元 ");
					sb.append("收益" + later2.getProfit() + "元 ");
					sb.append(later2.getDesc());
				}
				mNextArriveTev.setText(sb.toString());
			} else {
				mNextArriveTev.setText("暂无");
			}

			// 刷新列表
			mPanel.removeAllViews();
			// The finished header is visible only when at least one row will follow it.
			if (dones.isEmpty()) {
				mDoneView.setVisibility(View.INVISIBLE);
			} else {
				mDoneView.setVisibility(View.VISIBLE);
			}
			for (final Note note : dones) {
				// 列表项
				View convertview = doInflate(R.layout.list_home);

				TextView productNameTev = convertview
						.findViewById(R.id.product_name_tev);
				TextView calendarDateTev = convertview
						.findViewById(R.id.calendar_date_tev);
				ImageView delImv = convertview
						.findViewById(R.id.del_imv);

				productNameTev.setText(note.getDesc());
				calendarDateTev.setText(note.getYear() + "/" + note.getMonth()
						+ "/" + note.getDay());

				convertview.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getContext(),
								ModifyActivity.class);
						intent.putExtra("model", note);
						startActivity(intent);
					}
				});

				delImv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Deletion goes straight to the database by id with no confirmation, then
						// initUI rebuilds every figure and the list from the updated notes.
						DataHelper db = new DataHelper(getContext());
						db.delNoteInfo(note.getId());
						db.close();
						initUI();
					}
				});

				mPanel.addView(convertview);
			}

		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first leaves exactly these four items, however many times the menu is rebuilt.
		menu.clear();
		// Item ids 1 to 4 here must match the branches in onOptionsItemSelected.
		menu.add(Menu.NONE, 1, Menu.NONE, "增加回款记录")
				.setTitle("增加回款记录")
				.setShowAsAction(
						MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		menu.add(Menu.NONE, 2, Menu.NONE, "金额图表分析")
				.setTitle("金额图表分析")
				.setShowAsAction(
						MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		menu.add(Menu.NONE, 3, Menu.NONE, "安全理财推荐")
				.setTitle("安全理财推荐")
				.setShowAsAction(
						MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		menu.add(Menu.NONE, 4, Menu.NONE, "关于")
				.setTitle("关于")
				.setShowAsAction(
						MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = true;
		if (item.getItemId() == 1) {
			startActivity(new Intent(getContext(), AddActivity.class));
		} else if (item.getItemId() == 2) {
			if (totalPrincipal != 0L) {
				Intent intent = new Intent(getContext(), PieActivity.class);
				intent.putExtra("principal", totalPrincipal + "");
				intent.putExtra("profit", totalProfit + "");
				startActivity(intent);
			}
		} else if (item.getItemId() == 3) {
			startActivity(new Intent(getContext(), RecommandActivity.class));
		} else if (item.getItemId() == 4) {
			startActivity(new Intent(getContext(), AboutActivity.class));
		} else {
			// Returning false for unknown ids lets the item pass on to other handlers.
			flag = false;
		}
		return flag;
	}

}
