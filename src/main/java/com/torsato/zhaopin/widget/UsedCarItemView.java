/*
 * Shows one used-car listing card. The constructors inflate item_used_car and cache its eight
 * child views, and setUsedCarInfo writes the listing's vendor, update time, card head text, age,
 * tonnage, mileage, price and first photo into them. The constructor taking a UsedCarInfo fills
 * the card at once, while the others leave it empty until setUsedCarInfo is called. getImageView
 * hands the photo view to callers.
 */
package com.torsato.zhaopin.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.UsedCarInfo;
import com.torsato.zhaopin.utils.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UsedCarItemView extends ConstraintLayout{

    private TextView carVendorView;
    private TextView createTimeView;
    private TextView cardHeadView;
    private TextView carAgeView;
    private TextView carTonnageView;
    private TextView carMileageView;
    private TextView carPriceView;
    private ImageView imageView;

    public UsedCarItemView(Context context) {
        super(context);
        initView(context);
    }

    public UsedCarItemView(Context context, UsedCarInfo usedCarInfo) {
        super(context);
        initView(context);
        setUsedCarInfo(usedCarInfo);
    }

    public UsedCarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UsedCarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Exposes the cached photo view, the same instance that setUsedCarInfo loads the picture into.
     */
    public ImageView getImageView() {
        return imageView;
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.item_used_car, this);
        carVendorView = findViewById(R.id.car_vendor);
        createTimeView = findViewById(R.id.create_time);
        cardHeadView= findViewById(R.id.car_cardhead);
        carAgeView = findViewById(R.id.car_age);
        carTonnageView = findViewById(R.id.car_tonnage);
        carMileageView = findViewById(R.id.car_mileage);
        carPriceView = findViewById(R.id.car_price);
        imageView = findViewById(R.id.imview);
    }

    /**
     * usedCarInfo must not be null, and each call overwrites every view on the card.
     */
    public void setUsedCarInfo(UsedCarInfo usedCarInfo) {
        carVendorView.setText(usedCarInfo.getCarVendor());

        // The update time, not a creation time, is what goes into the create_time view, read as
        // epoch milliseconds and printed in the default time zone.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time=sdf.format(new Date(usedCarInfo.getUpdateTime()));
        createTimeView.setText(time);
        cardHeadView.setText(usedCarInfo.getCarCardHead());
        carAgeView.setText(getContext().getString(R.string.car_time_itme,usedCarInfo.getCarAge()));
        // Tonnage goes through String.valueOf so that the format receives it as text.
        carTonnageView.setText(getContext().getString(R.string.car_tonnage_itme,String.valueOf(usedCarInfo.getCarTonnage())));
        carMileageView.setText(getContext().getString(R.string.car_mileage_itme,usedCarInfo.getCarMileage()));
        carPriceView.setText(getContext().getString(R.string.car_price_item,usedCarInfo.getCarPrice()));

        // Only the first photo URL is shown, and it is loaded through ImageUtil's fit variant.
        ImageUtil.loadImageFit(usedCarInfo.getUrl1(),imageView);

    }
}
