package com.torsato.zhaopin.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsato.zhaopin.R;

import java.util.ArrayList;

/**
 * <p>Description: 底部选择列表 </p>
 * A title, a list and a bottom button, shown at the bottom of the window. Choice mode 1 is single
 * choice: a tap reports that one index. Any other mode is multiple choice: each tap toggles the
 * item and reports every checked index. The bottom button closes the popup and then calls
 * onClickButtom. The popup does not close itself on an item tap; the listener decides.
 */
public class PopupWindowCheckChoose extends PopupWindow {

    private Activity mActivity;
    private ArrayList<String> mItemList;
    private int mChoiceMode = 1;
    private onEventLisenter mListener;

    private TextView mTagTxv;
    private ListView mListView;
    private Button mButtomBtn;

    public PopupWindowCheckChoose(Activity activity, ArrayList<String> itemList) {
        super(activity);
        mActivity = activity;
        mItemList = itemList;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_check_choose, null, false);
        mTagTxv = view.findViewById(R.id.pop_tag_txt);
        mListView = view.findViewById(R.id.pop_list);
        mButtomBtn = view.findViewById(R.id.pop_buttom_btn);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener == null) {
                    return;
                }
                ArrayList<Integer> selected = new ArrayList<>();
                if (mChoiceMode == 1) {
                    selected.add(position);
                } else {
                    SparseBooleanArray checked = mListView.getCheckedItemPositions();
                    for (int i = 0; i < mItemList.size(); i++) {
                        if (checked.get(i)) {
                            selected.add(i);
                        }
                    }
                }
                mListener.onItemClick(selected);
            }
        });
        mButtomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onClickButtom();
                }
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setItemList(ArrayList<String> itemList) {
        mItemList = itemList;
    }

    public PopupWindowCheckChoose setTagTxt(String tagTxt) {
        mTagTxv.setText(tagTxt);
        return this;
    }

    public PopupWindowCheckChoose setButtomTxt(String buttomTxt) {
        mButtomBtn.setText(buttomTxt);
        return this;
    }

    public void setChoiceMode(int choiceMode) {
        mChoiceMode = choiceMode;
    }

    /**
     * The list is rebuilt from the current items on every show, so earlier checks are cleared.
     */
    public void showPop(View anchor) {
        if (mChoiceMode == 1) {
            mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            mListView.setAdapter(new ArrayAdapter<>(mActivity,
                    android.R.layout.simple_list_item_single_choice, mItemList));
        } else {
            mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            mListView.setAdapter(new ArrayAdapter<>(mActivity,
                    android.R.layout.simple_list_item_multiple_choice, mItemList));
        }
        mListView.clearChoices();
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setOnEventLisenter(onEventLisenter listener) {
        mListener = listener;
    }

    public interface onEventLisenter {
        void onItemClick(ArrayList<Integer> selected);

        void onClickButtom();
    }
}
