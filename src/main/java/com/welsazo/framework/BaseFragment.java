/*
 * Base fragment with the same toast, title and confirm-dialog helpers as BaseActivity, plus
 * loading every note from DataHelper sorted by date. Title changes are forwarded through getOwner
 * to the hosting activity only when it is a BaseActivity. doToast(int) and doSetTitle(int) resolve
 * strings through getString, which needs the fragment attached.
 */
package com.welsazo.framework;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.welsazo.fa.db.DataHelper;
import com.welsazo.fa.model.Note;
import com.welsazo.fa.util.ToastUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaseFragment extends Fragment {

    public List<Note> getNoteList() {
        DataHelper helper = new DataHelper(getActivity());
        List<Note> list =  helper.getNoteList();
        // The helper is closed as soon as the list is read, so sorting happens in memory
        // afterwards.
        helper.close();
        // 按日期升序排列
        Collections.sort(list, new Comparator<Note>() {
            @Override
            public int compare(Note o1, Note o2) {
                // Compares year, then month, then day as integers; for example 2020-3-5 against
                // 2020-4-1 has equal years and gives 3 - 4 = -1, so the March note comes first.
                int a = 0;
                try {
                    int year1 = Integer.parseInt(o1.getYear());
                    int year2 = Integer.parseInt(o2.getYear());
                    int month1 = Integer.parseInt(o1.getMonth());
                    int month2 = Integer.parseInt(o2.getMonth());
                    int day1 = Integer.parseInt(o1.getDay());
                    int day2 = Integer.parseInt(o2.getDay());
                    if (year1 != year2) {
                        a = year1 - year2;
                    } else {
                        if (month1 != month2) {
                            a = month1 - month2;
                        } else {
                            a = day1 - day2;
                        }
                    }
                } catch (NumberFormatException ex) {

                }
                return a;
            }
        });
        return list;
    }

    public View doInflate(int resourceId) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent, so the view is unattached and returned for the caller to place.
        View view = inflater.inflate(resourceId, null);
        return view;
    }

    public void doToast(int stringId) {
        doToast(getString(stringId));
    }

    public void doToast(String message) {
        ToastUtil.toast(getActivity(), message);
    }

    public void doToast(String message, int time) {
        ToastUtil.toast(getActivity(), message, time);
    }

    public void doSetTitle(int stringId) {
        doSetTitle(getString(stringId));
    }

    public void doSetTitle(String title) {
        BaseActivity act = getOwner();
        if (act != null) {
            act.doSetTitle(title);
        }
    }

    /**
     * 提示
     *
     * @param btn1Text     空 表示取消
     * @param btn2Text     空 表示确定
     */
    public void doConfirm(String title, String message, String btn1Text, String btn2Text,
                          DialogInterface.OnClickListener btn1Listener,
                          DialogInterface.OnClickListener btn2Listener) {
        String mTitle = title;
        String mBtn1Text = btn1Text;
        String mBtn2Text = btn2Text;
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = "提示";
        }

        if (TextUtils.isEmpty(mBtn1Text)) {
            mBtn1Text = "取消";
        }
        if (TextUtils.isEmpty(mBtn2Text)) {
            mBtn2Text = "确定";
        }
        new AlertDialog.Builder(getContext()).setTitle(mTitle).setMessage(message)
                .setNegativeButton(mBtn1Text, btn1Listener).setPositiveButton(mBtn2Text, btn2Listener)
                .create().show();

    }

    private BaseActivity getOwner() {
        FragmentActivity act = getActivity();
        // Any host that is not a BaseActivity, including none, yields null, so doSetTitle then
        // does nothing.
        if (!(act instanceof BaseActivity)) {
            act = null;
        }
        return (BaseActivity) act;
    }

}
