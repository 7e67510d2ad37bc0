/*
 * Pages through a fixed set of images in a ViewPager, building one ImageView per resource id in
 * the constructor.
 */
package com.torsato.zhaopin.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class LoginTypeAdapter extends PagerAdapter{

    private List<ImageView> viewList = new ArrayList<>();

    /**
     * Every page view is built here at once and kept for the adapter's lifetime; instantiateItem
     * adds the same view back each time.
     */
    public LoginTypeAdapter(Context context, int[] imageIds) {
        for(int i = 0; i < imageIds.length; i++) {
            ImageView iv = new ImageView(context);
            iv.setImageResource(imageIds[i]);
            viewList.add(iv);
        }
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }
}
