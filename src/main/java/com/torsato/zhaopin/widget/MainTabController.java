package com.torsato.zhaopin.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ui.graporder.GrapTaskFragment;
import com.torsato.zhaopin.ui.graporder.TasksFragment;
import com.torsato.zhaopin.ui.mine.MineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 首页 tab </p>
 * Tabs of MainActivity: 招聘 (GrapTaskFragment), 二手车 (TasksFragment), 我的 (MineFragment).
 * Tab i uses fragment i, icon i and title i.
 */
public class MainTabController {

    public static int[] mTabRes = {R.drawable.ic_tab_recruit, R.drawable.ic_tab_used_car,
            R.drawable.ic_tab_mine};
    public static int[] mTabResPressed = {R.drawable.ic_tab_recruit_pressed,
            R.drawable.ic_tab_used_car_pressed, R.drawable.ic_tab_mine_pressed};
    public static int[] mTabTitles = {R.string.tab_recruit, R.string.tab_used_car, R.string.tab_mine};

    private static List<Fragment> mFragments;

    public static void initTabController(Context context) {
        mFragments = new ArrayList<>();
        mFragments.add(new GrapTaskFragment());
        mFragments.add(new TasksFragment());
        mFragments.add(new MineFragment());
    }

    public static List<Fragment> getFragments() {
        return mFragments;
    }

    /**
     * Tab view with the unpressed icon; the activity swaps icons and text colour on selection.
     */
    public static View getTabView(Context context, int index) {
        return inflateTabView(context, mTabRes[index], mTabTitles[index]);
    }

    /**
     * Shared by the tab controllers: view_main_tab with the given icon and title.
     */
    static View inflateTabView(Context context, int iconRes, int titleRes) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_main_tab, null);
        ImageView tabImageView = view.findViewById(R.id.img_main_tab);
        TextView tabTextView = view.findViewById(R.id.tv_main_tab);
        tabImageView.setImageResource(iconRes);
        tabTextView.setText(titleRes);
        return view;
    }
}
