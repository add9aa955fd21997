/*
 * Form screen that reads five text fields, validates them and stores them as a new note through
 * DataHelper, then closes itself.
 */
package com.welsazo.fa.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welsazo.fa.R;
import com.welsazo.fa.db.DataHelper;
import com.welsazo.fa.model.Note;
import com.welsazo.framework.BaseActivity;

public class AddActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		doSetNavigationIconBack();
		doSetTitle("增加记录");
	}

	// =========== 保存 ============================
	public void performSave(View view) {
		String date_edt = ((EditText) findViewById(R.id.date_edt))
				.getEditableText().toString();
		String desc_edt = ((EditText) findViewById(R.id.desc_edt))
				.getEditableText().toString();
		String principal_edt = ((EditText) findViewById(R.id.principal_edt))
				.getEditableText().toString();
		String profit_edt = ((EditText) findViewById(R.id.profit_edt))
				.getEditableText().toString();
		String memo_edt = ((EditText) findViewById(R.id.memo_edt))
				.getEditableText().toString();
		// Description, principal, profit and the date are required, and the date must be exactly 8
		// characters; the memo may stay empty.
		if (TextUtils.isEmpty(date_edt) || TextUtils.isEmpty(desc_edt)
				|| TextUtils.isEmpty(principal_edt)
				|| TextUtils.isEmpty(profit_edt) || date_edt.length() != 8) {
			doToast("填写内容有误");
		} else {
			// The date is split into four, two and two characters, so 12345678 gives year 1234,
			// month 56 and day 78.
			String year = date_edt.substring(0, 4);
			String month = date_edt.substring(4, 6);
			String day = date_edt.substring(6);
			// The helper is opened only after validation passes and is closed right after the
			// save, before the toast and finish.
			DataHelper db = new DataHelper(this);
			Note model = new Note();
			model.setYear(year);
			model.setMonth(month);
			model.setDay(day);
			model.setDesc(desc_edt);
			model.setPrincipal(principal_edt);
			model.setProfit(profit_edt);
			model.setMemo(memo_edt);
			db.saveNoteInfo(model);
			db.close();
			doToast("保存完成");
			super.finish();
		}
	}

}
