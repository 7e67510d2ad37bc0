/*
 * Shows one list card that is filled either from a recruitment post or from a transport order,
 * using one shared set of eight child views inflated from item_task. Every constructor inflates
 * the layout and looks up the views first, so either setter can be called any time after
 * construction, and the constructor taking an OrderInfo fills the card straight away. The two
 * setters write different meanings into the same views: the detail line holds the job description
 * for a post but the unloading site for an order, and the update line holds a timestamp for a post
 * but the port for an order.
 */
package com.torsato.zhaopin.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.db.entity.RecruitInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TaskItemView extends ConstraintLayout{

    private TextView workNameView;
    private TextView payRangeView;
    private TextView recruitDetailView;
    private TextView workAddView;
    private TextView workTimeView;
    private TextView updateTimeView;
    private TextView workTypeView;
    private ImageView workPic;

    public TaskItemView(Context context) {
        super(context);
        initView(context);
    }

    public TaskItemView(Context context, OrderInfo taskInfo) {
        super(context);
        initView(context);
        setTaskInfo(taskInfo);
    }

    public TaskItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TaskItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout's children directly to this
        // ConstraintLayout, which is what lets the findViewById calls below find them, so they
        // must follow the inflate.
        View.inflate(context, R.layout.item_task, this);
        workNameView = findViewById(R.id.work_name);
        payRangeView = findViewById(R.id.work_pay);
        recruitDetailView = findViewById(R.id.recruit_detail);
        workAddView = findViewById(R.id.work_add);
        workTimeView = findViewById(R.id.work_time);
        updateTimeView = findViewById(R.id.update_time);
        workTypeView = findViewById(R.id.work_type);
        workPic=findViewById(R.id.work_pic);

    }

    public void setTaskInfo(OrderInfo taskInfo) {
        // Delegates with -1 as driverLeft.
        setTaskInfo(taskInfo, -1);
    }
    public void setRecruitInfo(RecruitInfo recruitInfo) {

        // recruitInfo must not be null. Codes are matched one by one, so a type other than 0, 1 or
        // 2 writes neither the name nor the picture, and both keep whatever an earlier call set.
        if (recruitInfo.getRecruitType() == 0) {
            workNameView.setText(getContext().getText(R.string.driver));
            workPic.setImageResource(R.mipmap.employed);
        } else if (recruitInfo.getRecruitType() == 1) {
            workNameView.setText(getContext().getText(R.string.hk_driver));
            workPic.setImageResource(R.mipmap.hongkang_driver);
        } else if (recruitInfo.getRecruitType() == 2) {
            workNameView.setText(getContext().getText(R.string.dispatch));
            workPic.setImageResource(R.mipmap.dispatch);
        }

        // Pay codes 0 to 5 each pick a range text that is slotted into the pay_range_ex format,
        // and any other code leaves the pay view unchanged.
        if (recruitInfo.getPayRange() == 0) {
            payRangeView.setText(getContext().getString(R.string.pay_range_ex, getContext().getText(R.string.one_five)));
        } else if (recruitInfo.getPayRange() == 1) {
            payRangeView.setText(getContext().getString(R.string.pay_range_ex, getContext().getText(R.string.five_one)));
        } else if (recruitInfo.getPayRange() == 2) {
            payRangeView.setText(getContext().getString(R.string.pay_range_ex, getContext().getText(R.string.one_onefive)));
        } else if (recruitInfo.getPayRange() == 3) {
            payRangeView.setText(getContext().getString(R.string.pay_range_ex, getContext().getText(R.string.onefive_towfive)));
        } else if (recruitInfo.getPayRange() == 4) {
            payRangeView.setText(getContext().getString(R.string.pay_range_ex, getContext().getText(R.string.max)));
        } else if (recruitInfo.getPayRange() == 5) {
            payRangeView.setText(getContext().getString(R.string.pay_range_ex, getContext().getText(R.string.face_to_face)));
        }

        // Work time codes 0 to 5 map to time_one through time_six inside the work_time format, and
        // other codes leave the view as it was, just as for pay.
        if (recruitInfo.getWorkTime() == 0) {
            workTimeView.setText(getContext().getString(R.string.work_time, getContext().getString(R.string.time_one)));
        } else if (recruitInfo.getWorkTime() == 1) {
            workTimeView.setText(getContext().getString(R.string.work_time, getContext().getString(R.string.time_tow)));
        } else if (recruitInfo.getWorkTime() == 2) {
            workTimeView.setText(getContext().getString(R.string.work_time, getContext().getString(R.string.time_three)));
        } else if (recruitInfo.getWorkTime() == 3) {
            workTimeView.setText(getContext().getString(R.string.work_time, getContext().getString(R.string.time_four)));
        } else if (recruitInfo.getWorkTime() == 4) {
            workTimeView.setText(getContext().getString(R.string.work_time, getContext().getString(R.string.time_five)));
        } else if (recruitInfo.getWorkTime() == 5) {
            workTimeView.setText(getContext().getString(R.string.work_time, getContext().getString(R.string.time_six)));
        }
        recruitDetailView.setText(getContext().getString(R.string.recruit_content, recruitInfo.getWorkDetail()));
        workAddView.setText(getContext().getString(R.string.work_address, recruitInfo.getWorkAddress()));
        // The update time is read as milliseconds since the epoch and printed in the device's
        // default time zone, so a value of 0 shows as 1970-01-01 00:00:00 only on a device set to
        // UTC.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String time=sdf.format(new Date(recruitInfo.getUpdateTime()));

        updateTimeView.setText(time);

        // Only job types 0 and 1 are labelled, and any other value leaves the type view as it was.
        if (recruitInfo.getJobType() == 0) {
            workTypeView.setText(getContext().getString(R.string.work_type, getContext().getString(R.string.full_time)));
        } else if (recruitInfo.getJobType() == 1) {
            workTypeView.setText(getContext().getString(R.string.work_type, getContext().getString(R.string.part_time)));
        }

    }

    /**
     * Fills the card's views from the order, with the texts of the grab dialog.
     */
    public void setTaskInfo(OrderInfo taskInfo, int driverLeft) {
        // A null order leaves every view untouched rather than clearing it.
        if (taskInfo == null) {
            return;
        }
        Context context = getContext();
        workNameView.setText(taskInfo.getOrderNum());
        // Order type 1 shows the import icon, and every other value, including 0, shows the export
        // icon.
        workPic.setImageResource(taskInfo.getOrderType() == 1 ? R.drawable.ic_import : R.drawable.ic_export);
        // The amount is turned into a string first, so the order_amount format receives it as
        // text.
        payRangeView.setText(context.getString(R.string.order_amount, String.valueOf(taskInfo.getAmount())));
        workTypeView.setText(context.getString(R.string.weight_limit, taskInfo.getCarType()));
        workTimeView.setText(context.getString(R.string.loading_time, taskInfo.getLoadTime()));
        // Province, city and address are joined with no separator, and a null part appears as the
        // text null.
        workAddView.setText(context.getString(R.string.loading_site,
                taskInfo.getLoadProvince() + taskInfo.getLoadCity() + taskInfo.getLoadAddr()));
        recruitDetailView.setText(context.getString(R.string.discharge_site,
                taskInfo.getUnloadProvince() + taskInfo.getUnloadCity() + taskInfo.getUnloadAddr()));
        updateTimeView.setText(context.getString(R.string.order_port, taskInfo.getPassPort()));
    }

}
