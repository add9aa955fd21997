/*
 * Lists every saved note as a row showing description, principal, profit and date, rebuilt on each
 * resume. Tapping a row opens ModifyActivity with the note; a long press asks for confirmation
 * and, if accepted, deletes the note by id and rebuilds the list. An empty note list shows a
 * single placeholder row instead.
 */
package com.welsazo.fa.ui.tab;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsazo.fa.R;
import com.welsazo.fa.db.DataHelper;
import com.welsazo.fa.model.Note;
import com.welsazo.fa.ui.ModifyActivity;
import com.welsazo.framework.BaseFragment;

import java.util.List;

/**
 * 时间轴
 * 
 */
public class TimeaxisTabFragment extends BaseFragment {
	
	private View view;
	

	private LinearLayout mPanel; // 条目容器

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is inflated once and reused; the detach step below lets the same instance be
		// returned again.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_tab_timeaxis, null);

			mPanel = view.findViewById(R.id.container);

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
		setHasOptionsMenu(false);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		doSetTitle("时间轴");
		initUI();
	}

	private void initUI() {
		// 刷新列表
		mPanel.removeAllViews();
		List<Note> list = getNoteList();
		if (list.isEmpty()) {
			mPanel.addView(doInflate(R.layout.list_calendar_empty));
		} else {
			for (final Note note : list) {
				View convertview = doInflate(R.layout.list_calendar);
				TextView productNameTev = convertview
						.findViewById(R.id.product_name_tev);
				TextView principalTev = convertview
						.findViewById(R.id.list_principal_tev);
				TextView profitTev = convertview
						.findViewById(R.id.list_profit_tev);
				TextView calendarDateTev = convertview
						.findViewById(R.id.calendar_date_tev);

				productNameTev.setText(note.getDesc());
				// Principal and profit are shown as stored strings, unparsed, so unlike the home
				// tab no note is dropped for a bad number.
				principalTev.setText(note.getPrincipal());
				profitTev.setText(note.getProfit());
				calendarDateTev.setText(note.getYear() + "/"
						+ note.getMonth() + "/" + note.getDay());

				convertview.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getContext(), ModifyActivity.class);
						intent.putExtra("model", note);
						startActivity(intent);
					}
				});
				
				convertview.setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						// The first listener only closes the dialog; the second performs the
						// delete.
						doConfirm(null, "确定删除该记录？（" + note.getDesc() + "）", null, null, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								DataHelper db = new DataHelper(getContext());
				    	    	db.delNoteInfo(note.getId());
				    	    	db.close();
				    	    	dialog.dismiss();
				    	    	initUI();
							}
						});
						// Returning true consumes the long press, so the row's click listener does
						// not also open ModifyActivity.
						return true;
					}
				});

				mPanel.addView(convertview);
			}

		}
	}

}
