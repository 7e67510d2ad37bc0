/*
 * Builds a pop-up that shows one order's details with a grab button. The Builder creates the
 * themed dialog, inflates the layout, fills every view from the OrderInfo and attaches the layout
 * as content, all in its constructor, and create() just returns that dialog. Pressing the button
 * calls the listener stored on the dialog through setOnGrapClickListener. That listener must be
 * set before the button is pressed, because the click handler calls it without a null check, and
 * the click does not dismiss the dialog.
 */
package com.torsato.zhaopin.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.OrderInfo;

/**
 * <p>Description:  抢单弹框</p>
 */
public class GrapOrderDialog extends Dialog {
    private onGrapBtnClickListener listener;

    public void setOnGrapClickListener(onGrapBtnClickListener listener) {
        this.listener = listener;
    }

    public GrapOrderDialog(@NonNull Context context) {
        super(context);
    }

    public GrapOrderDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Adds no content itself; the Builder attaches the layout before the dialog is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface onGrapBtnClickListener {
        void onGrapClick();
    }

    public static class Builder {
        private GrapOrderDialog dialog;

        public Builder(Context context, OrderInfo orderInfo) {
            dialog = new GrapOrderDialog(context, R.style.Dialog_GRAP);
            // Inflated with no parent, so its size comes from the layout params given to
            // addContentView.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_grap_order, null);
            TextView orderNumberTxv = layout.findViewById(R.id.order_no_dialog);
            TextView createTimeTxv = layout.findViewById(R.id.create_time_dialog);
            TextView distanceTxv = layout.findViewById(R.id.distance_dialog);
            ImageView portTypeImg = layout.findViewById(R.id.port_type_dialog);
            ImageView typeImg = layout.findViewById(R.id.deal_type_dialog);
            ImageView urgentTypeImg = layout.findViewById(R.id.urgent_type_dialog);
            TextView carTypeTxv = layout.findViewById(R.id.car_tonnage_dialog);
            TextView loadTimeTxv = layout.findViewById(R.id.loading_time_dialog);
            TextView orderPortTxv = layout.findViewById(R.id.order_port_dialog);
            TextView amountTxv = layout.findViewById(R.id.amount_dialog);
            TextView loadingSiteTxv = layout.findViewById(R.id.loading_site_dialog);
            TextView dischargeSiteTxv = layout.findViewById(R.id.discharge_site_dialog);
            Button btnGrap = layout.findViewById(R.id.btn_grap_dialog);
            orderNumberTxv.setText(orderInfo.getOrderNum());
            // An order type of 1 shows the import icon, and every other value shows the export
            // icon.
            if (orderInfo.getOrderType() == 1) {
                portTypeImg.setImageResource(R.drawable.ic_import);
            } else {
                portTypeImg.setImageResource(R.drawable.ic_export);
            }
            if (orderInfo.getCdType() == 0) {
                typeImg.setImageResource(R.drawable.ic_deal_general);
            } else if (orderInfo.getOrderType() == 1) {
                typeImg.setImageResource(R.drawable.ic_deal_outday);
            } else {
                typeImg.setImageResource(R.drawable.ic_deal_ordinary);
            }
            // An urgency value of 1 shows the urgent icon. Any other value hides it with GONE, so
            // it takes no space.
            if (orderInfo.getIsUrgentOrder() == 1) {
                urgentTypeImg.setVisibility(View.VISIBLE);
                urgentTypeImg.setImageResource(R.drawable.ic_urgent);
            } else {
                urgentTypeImg.setVisibility(View.GONE);
            }
            createTimeTxv.setText(orderInfo.getCbyTime());
            // Numeric amounts are turned into strings before they are placed into their format
            // resources, while the other values are passed as returned.
            distanceTxv.setText(context.getString(R.string.order_amount, String.valueOf(orderInfo.getAmount())));
            carTypeTxv.setText(context.getString(R.string.weight_limit, orderInfo.getCarType()));
            loadTimeTxv.setText(context.getString(R.string.loading_time, orderInfo.getLoadTime()));
            amountTxv.setText(context.getString(R.string.urgent_amount, String.valueOf(orderInfo.getUrgentCost())));
            orderPortTxv.setText(context.getString(R.string.order_port, orderInfo.getPassPort()));
            // Province, city and address are joined with no separator before formatting.
            loadingSiteTxv.setText(context.getString(R.string.loading_site, orderInfo.getLoadProvince() + orderInfo.getLoadCity() + orderInfo.getLoadAddr()));
            dischargeSiteTxv.setText(context.getString(R.string.discharge_site, orderInfo.getUnloadProvince() + orderInfo.getUnloadCity() + orderInfo.getUnloadAddr()));
            btnGrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the dialog's listener at click time, so a listener set after create()
                    // still takes effect.
                    dialog.listener.onGrapClick();
                }
            });
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Touching outside the dialog cancels it.
            dialog.setCanceledOnTouchOutside(true);
        }

        /**
         * Returns the single dialog made in the constructor, so calling it again gives the same
         * instance.
         */
        public GrapOrderDialog create() {
            return dialog;
        }
    }
}
