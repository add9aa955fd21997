/*
 * Edit screen for one existing note, passed in the intent extra "model" as a serialized Note.
 * onCreate fills the five fields from that note. performSave writes the validated field values
 * back into the same object and saves it, and performDel deletes it after confirmation. Both paths
 * open a DataHelper, make one call, close it and finish the activity.
 */
package com.welsazo.fa.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welsazo.fa.R;
import com.welsazo.fa.db.DataHelper;
import com.welsazo.fa.model.Note;
import com.welsazo.framework.BaseActivity;

public class ModifyActivity extends BaseActivity {

	/**
	 * Holds the note from the intent and keeps its id, so save and delete address the same row.
	 */
	private Note model = null;
	private EditText dateEdt;
	private EditText descEdt;
	private EditText principalEdt;
	private EditText profitEdt;
	private EditText memoEdt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		doSetNavigationIconBack();
		doSetTitle("修改记录");
		model = (Note) getIntent().getSerializableExtra("model");
		dateEdt = findViewById(R.id.date_edt);
		descEdt = findViewById(R.id.desc_edt);
		principalEdt = findViewById(R.id.principal_edt);
		profitEdt = findViewById(R.id.profit_edt);
		memoEdt = findViewById(R.id.memo_edt);
		// Year, month and day are joined into one string, so 1234, 56 and 78 give 12345678. That
		// is the same 8-character form performSave splits again.
		dateEdt.setText(model.getYear() + model.getMonth() + model.getDay());
		descEdt.setText(model.getDesc());
		principalEdt.setText(model.getPrincipal());
		profitEdt.setText(model.getProfit());
		memoEdt.setText(model.getMemo());
	}

	// =========== 保存 ============================
	public void performSave(View view) {
		String date_edt = dateEdt.getEditableText().toString();
		String desc_edt = descEdt.getEditableText().toString();
		String principal_edt = principalEdt.getEditableText().toString();
		String profit_edt = profitEdt.getEditableText().toString();
		String memo_edt = memoEdt.getEditableText().toString();
		if (TextUtils.isEmpty(date_edt) || TextUtils.isEmpty(desc_edt)
				|| TextUtils.isEmpty(principal_edt)
				|| TextUtils.isEmpty(profit_edt) || date_edt.length() != 8) {
			doToast("填写内容有误");
		} else {
			String year = date_edt.substring(0, 4);
			String month = date_edt.substring(4, 6);
			String day = date_edt.substring(6);
			DataHelper db = new DataHelper(this);
			model.setYear(year);
			model.setMonth(month);
			model.setDay(day);
			model.setDesc(desc_edt);
			model.setPrincipal(principal_edt);
			model.setProfit(profit_edt);
			model.setMemo(memo_edt);
			// The id came from the loaded note, so if that row still exists hasNoteInfo finds it
			// and this takes the update path; otherwise a new row is inserted.
			db.saveNoteInfo(model);
			db.close();
			doToast("保存完成");
			super.finish();
		}
	}

	// =========== 删除 ============================
	public void performDel(View view) {
		// The first listener only dismisses the dialog. The second deletes the row with this
		// note's id, closes the helper, shows a toast and finishes.
		doConfirm(null, "确定删除该记录？", null, null,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						DataHelper db = new DataHelper(ModifyActivity.this);
						db.delNoteInfo(model.getId());
						db.close();
						dialog.dismiss();
						doToast("删除完成");
						finish();
					}
				});
	}

}
