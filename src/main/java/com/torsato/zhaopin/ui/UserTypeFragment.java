package com.torsato.zhaopin.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.adapter.LoginTypeAdapter;

/**
 * 用户类型选择页面的基类：用户类型图片翻页、类型说明，点击和输入变化交给子类处理。
 */
public abstract class UserTypeFragment extends Fragment {

    /** 各用户类型的图片，子类构造时设置 */
    protected int[] userImgIds;
    protected ViewPager viewPager;
    protected TextView typeDesTxv;

    protected View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            viewOnClick(v);
        }
    };

    protected TextWatcher myTextChageListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            textChanged();
        }
    };

    /**
     * 绑定用户类型翻页（R.id.user_type_vp）和说明（R.id.user_type_des）
     */
    protected void initViewPage(View root) {
        viewPager = root.findViewById(R.id.user_type_vp);
        typeDesTxv = root.findViewById(R.id.user_type_des);
        viewPager.setAdapter(new LoginTypeAdapter(getContext(), userImgIds));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onSubPageSelected(position);
            }
        });
    }

    /**
     * 翻到某一用户类型
     */
    protected abstract void onSubPageSelected(int position);

    protected void viewOnClick(View v) {
    }

    /**
     * 输入内容变化
     */
    public void textChanged() {
    }
}
