/*
 * Pairs an image preview with a caption taken from the upload_img XML attributes, and remembers
 * the Uri of the picture last set, which callers read back through getImgUri. The image comes
 * either from a Uri or from setSrc, which tells a web address apart from a local file path.
 */
package com.torsato.zhaopin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.utils.ImageUtil;

import java.io.File;

public class UploadImgView extends ConstraintLayout {

    private ImageView imageView;
    private TextView textView;
    private int type;
    private int isFront;
    private Uri imgUri;

    public UploadImgView(Context context) {
        super(context);
        // Without attributes the caption stays empty and type keeps the field default 0, not the
        // XML default 1.
        initView();
    }

    public UploadImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initAttrs(attrs);
    }

    public UploadImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initAttrs(attrs);
    }

    /**
     * Returns the caption exactly as it is currently shown.
     */
    public String getDes() {
        return textView.getText().toString();
    }

    public void setImg(Uri uri) {
        this.imgUri = uri;
        ImageUtil.loadImage(uri, imageView);
    }

    /**
     * Web addresses are loaded by string, and anything else is taken as a file path, so a path
     * such as a.jpg becomes a file Uri that is both stored and loaded.
     */
    public void setSrc(String url){
        if (Patterns.WEB_URL.matcher(url).matches()){
            // The address is kept as the Uri's path, which the confirm screens send as the photo's Url.
            imgUri = new Uri.Builder().path(url).build();
            setImg(url);
        }else{
            setImg(Uri.fromFile(new File(url)));
        }
    }

    /**
     * Loads by string only and leaves imgUri unchanged, which is why setSrc assigns imgUri itself
     * before calling this.
     */
    public void setImg(String url) {
        ImageUtil.loadImage(url, imageView);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_upload_img, this, true);
        imageView = findViewById(R.id.image);
        textView = findViewById(R.id.des);
    }

    private void initAttrs(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.upload_img);
        String des = typedArray.getString(R.styleable.upload_img_des);
        textView.setText(des);
        type = typedArray.getInt(R.styleable.upload_img_type, 1);
        isFront = typedArray.getInt(R.styleable.upload_img_isFront, 0);
        // The TypedArray is recycled only after its last read, since values cannot be read from it
        // afterwards.
        typedArray.recycle();
    }

    public Uri getImgUri() {
        return imgUri;
    }
}
