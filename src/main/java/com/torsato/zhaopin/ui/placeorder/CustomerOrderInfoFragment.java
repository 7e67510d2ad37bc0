/*
 * Shows one customer order's details, looked up by the "order_id" extra on the host activity's
 * intent, and otherwise hides the detail view. Of the three buttons, only the modify button gets a
 * click listener, and it closes the activity.
 */
package com.torsato.zhaopin.ui.placeorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.mvp.model.impl.OrderModelImpl;
import com.torsato.zhaopin.widget.TaskItemView;

import java.util.ArrayList;

/**
 * 用户端订单详情
 */
public class CustomerOrderInfoFragment extends Fragment
{
    private TaskItemView taskView;
    private ArrayList<String> mList = new ArrayList<>();
    private Button urgentBtn,cancleBtn,modifyBtn;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_customer_order_info,container,false);
        initView(view);
        return view;
    }

    /**
     * Needs the fragment to be attached, since it reads the host activity's intent.
     */
    private void initView(View view){
        urgentBtn=view.findViewById(R.id.start_ergent);
        cancleBtn=view.findViewById(R.id.cancle_order);
        modifyBtn=view.findViewById(R.id.modify_info);
        taskView=view.findViewById(R.id.order_info);

        // null means no order was passed; the detail view is then hidden instead of filled.
        String orderid=getActivity().getIntent().getStringExtra("order_id");
        if(orderid!=null){
            // The extra is the order number it is looked up by.
            OrderInfo info=new OrderModelImpl().findOrderByOrderNo(orderid);
            taskView.setTaskInfo(info);
        }else{
            taskView.setVisibility(View.GONE);
        }

        // The view is looked up again by its id rather than through modifyBtn; tapping it finishes
        // the host activity and returns to the previous screen.
        view.findViewById(R.id.modify_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }
}
