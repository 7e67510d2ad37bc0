/*
 * Loads images into an ImageView through Picasso's shared instance, from either a URL string or a
 * Uri. A default placeholder shows while loading, and an error drawable shows on failure.
 */
package com.torsato.zhaopin.utils;

import android.net.Uri;
import android.widget.ImageView;

import com.torsato.zhaopin.R;
import com.squareup.picasso.Picasso;

public class ImageUtil {
    //加载网络图片
    public static void loadImage(String url, ImageView iv){
        Picasso.get()
                .load(url)
                .placeholder(R.drawable.ic_def_img)//默认占位图
                .error(R.drawable.ic_img_error)//异常展位图
                .into(iv);
    }
    //加载本地图片
    public static void loadImage(Uri uri, ImageView iv){
        Picasso.get()
                .load(uri)
                .placeholder(R.drawable.ic_def_img)//默认占位图
                .error(R.drawable.ic_img_error)//异常展位图
                .into(iv);
    }
    //加载网络图片，ImageView的宽高可以确定时，图片压缩到ImageView宽高
    public static void loadImageFit(String url, ImageView iv){
        // fit() scales the decoded image to the ImageView's measured size, so the view's size must
        // be known for it to apply.
        Picasso.get()
                .load(url)
                .fit()//减少占用内存的目的
                .placeholder(R.drawable.ic_def_img)//自定义占位图
                .error(R.drawable.ic_img_error)//异常占位图
                .into(iv);
    }
}
