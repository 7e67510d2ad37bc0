/*
 * Collects a recruitment post made of eight text fields. Four of them (recruit type, pay range,
 * work time, job type) are filled by tapping and picking one entry from a shared popup, and the
 * rest are typed. Each tap refills the shared mList with that field's choices. showInfoSelectPopu
 * then shows the popup and writes the chosen text and its index back into the tapped field. Submit
 * checks that all eight fields are non-empty, reads the four picked indices from the view tags and
 * sends a ReqRecruitInfoDto through orderPresenter, whose bookSucceed callback shows a
 * confirmation dialog if the fragment is still attached.
 */
package com.torsato.zhaopin.ui.placeorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.mvp.model.impl.OrderModelImpl;
import com.torsato.zhaopin.mvp.presenter.OrderPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.OrderPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.BookCarViewer;
import com.torsato.zhaopin.net.req.ReqRecruitInfoDto;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.ConfigmAlertDialog;
import com.torsato.zhaopin.widget.PopupWindowCheckChoose;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SubmRecruitInfoFragment extends Fragment implements OnDateSetListener, BookCarViewer {
    private OrderPresenter orderPresenter;
    /**
     * Item list shared by every picker; it is cleared and refilled on each tap, and the popup
     * reads the picked text from it.
     */
    private ArrayList<String> mList = new ArrayList<>();
    private EditText recruitTypeView;
    private EditText payRangeView;
    private EditText workTimeView;
    private EditText workAddressView;
    private EditText workDetailView;
    /**
     * Created once in initView and reused for all four picker fields.
     */
    private PopupWindowCheckChoose mPopup;
    private EditText jobTypeView;
    private EditText jobRequirementsView;
    private EditText jobTreatmentView;
    private Button subButton;
    private TimePickerDialog mDialogAll;


    /**
     * Pattern used only by getDateToString.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_recruit_info,container,false);

        initView(view);

        orderPresenter = new OrderPresenterImpl(OrderModelImpl.getInstance(), this);

        return view;
    }



    private void initView(View view) {

        recruitTypeView = view.findViewById(R.id.recruit_type);
        // Each clickable view gets its own EditClickListener instance, but the listener holds no
        // state and dispatches only on the view id.
        recruitTypeView.setOnClickListener(new EditClickListener());
        payRangeView = view.findViewById(R.id.pay_range);
        payRangeView.setOnClickListener(new EditClickListener());
        workTimeView = view.findViewById(R.id.work_time);
        workTimeView.setOnClickListener(new EditClickListener());
        workAddressView = view.findViewById(R.id.work_address);
        // EditClickListener has no case for work_address, so a tap here falls to default and does
        // nothing.
        workAddressView.setOnClickListener(new EditClickListener());
        workDetailView = view.findViewById(R.id.work_detail);


        // Built with the shared mList, the same object later passed to setItemList on every show.
        mPopup = new PopupWindowCheckChoose(getActivity(), mList);
        subButton = view.findViewById(R.id.submit);
        subButton.setOnClickListener(new EditClickListener());

        jobTypeView = view.findViewById(R.id.job_type);
        jobTypeView.setOnClickListener(new EditClickListener());
        jobRequirementsView = view.findViewById(R.id.job_requirements);
        jobTreatmentView = view.findViewById(R.id.job_treatment);

    }



    /**
     * No progress dialog is shown here; an empty field only produces a toast, and no request is
     * sent.
     */
    private void submitOrder(){
        String recruit_type =recruitTypeView.getText().toString();
        String pay_range =payRangeView.getText().toString();
        String work_time = workTimeView.getText().toString();
        String work_address = workAddressView.getText().toString();
        String work_detail = workDetailView.getText().toString();
        String job_requirements = jobRequirementsView.getText().toString();
        String job_type = jobTypeView.getText().toString();
        String job_treatment = jobTreatmentView.getText().toString();


        if( TextUtils.isEmpty(recruit_type)
                || TextUtils.isEmpty(pay_range)
                || TextUtils.isEmpty(work_time)
                || TextUtils.isEmpty(work_address)
                || TextUtils.isEmpty(work_detail)
                || TextUtils.isEmpty(job_requirements)
                || TextUtils.isEmpty(job_type)
                || TextUtils.isEmpty(job_treatment)){
            ToastUtil.showLong(getActivity(),"请输入完整信息");
            return;
        }

        // Each tag holds the index picked in the popup, not the displayed text. For example,
        // picking the third recruit type (dispatch) stores 2. The DTO receives these indices.
        // A recreate keeps no tag, so the layout keeps these four texts out of the saved state
        // too: a field with text always has its tag.
        int recruit_Type = (Integer)recruitTypeView.getTag();
        int pay_Range = (Integer)payRangeView.getTag();
        int work_Time = (Integer)workTimeView.getTag();
        int job_Type = (Integer)jobTypeView.getTag();


        Log.d("wdz","recruit_Type: "+recruit_Type
                +",pay_Range: "+pay_Range
                +",work_Time: "+work_Time
        );
        // The DTO takes work time before pay range, the reverse of the order in which they are
        // read from the tags.
        ReqRecruitInfoDto dto = new ReqRecruitInfoDto(
                recruit_Type,
                work_Time,
                pay_Range,
                work_address,
                work_detail,
                job_Type,
                job_requirements,
                job_treatment);
        orderPresenter.subRecruitInfo(dto);

    }
    /**
     * Formats epoch milliseconds with sf in the device's default time zone; for example, 0 gives
     * 1970-01-01 00:00 when that zone is UTC.
     */
    public String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        return sf.format(date);
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long l) {

    }

    @Override
    public void showError(String s) {
    }

    @Override
    public void bookSucceed(OrderInfo orderInfo) {
        // An answer reaching a screen the user has left is dropped.
        if (!isAdded())
            return;

        // runOnUiThread lets the presenter call back from any thread. The dialog closes only
        // through its OK button.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ConfigmAlertDialog dialog = new ConfigmAlertDialog(getActivity());
                dialog.setOkBtnStr(getString(R.string.sure));
                dialog.setTitle(getString(R.string.sub_success));
                dialog.setListener(new ConfigmAlertDialog.OkListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

    }

    @Override
    public void initOrderInfo(OrderInfo orderInfo) {

    }

    /**
     * The popup is anchored to recruitTypeView whichever field is passed. It is titled with title,
     * its bottom button is labelled cancel, and it lists mList as the caller refilled it.
     */
    private void showInfoSelectPopu(final EditText infoView, ArrayList<String> info, String title) {
        mPopup.setItemList(mList);
        mPopup.setTagTxt(title).setButtomTxt(getString(R.string.cancel)).setChoiceMode(1);
        mPopup.showPop(recruitTypeView);
        // The listener is set again on every show with the field just tapped, so the pick is
        // written to that field.
        mPopup.setOnEventLisenter(new PopupWindowCheckChoose.onEventLisenter() {
            @Override
            public void onClickButtom() {
            }
            @Override
            public void onItemClick(ArrayList<Integer> selectedIndex) {
                // Only the first selected index is read. The text comes from mList and the tag
                // keeps the index that submitOrder later casts to Integer; for example, the fifth
                // pay range entry stores 4.
                infoView.setText(mList.get(selectedIndex.get(0)));
                infoView.setTag(selectedIndex.get(0));
                mPopup.dismiss();
            }
        });
    }


    class EditClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.recruit_type:
                    // Every picker case clears mList before adding its own entries, so indices
                    // start at 0 for that field: recruit type gives 0 to 2, and pay range and work
                    // time give 0 to 5.
                    mList.clear();
                    mList.add(getActivity().getString(R.string.driver));
                    mList.add(getActivity().getString(R.string.hk_driver));
                    mList.add(getActivity().getString(R.string.dispatch));

                    showInfoSelectPopu(recruitTypeView, mList,getActivity().getString(R.string.recruit_title));
                    break;

                case R.id.pay_range:
                    mList.clear();
                    mList.add(getActivity().getString(R.string.one_five));
                    mList.add(getActivity().getString(R.string.five_one));
                    mList.add(getActivity().getString(R.string.one_onefive));
                    mList.add(getActivity().getString(R.string.onefive_towfive));
                    mList.add(getActivity().getString(R.string.max));
                    mList.add(getActivity().getString(R.string.face_to_face));

                    showInfoSelectPopu(payRangeView, mList,getActivity().getString(R.string.pay_range));
                    break;

                case R.id.work_time:
                    mList.clear();
                    mList.add(getActivity().getString(R.string.time_one));
                    mList.add(getActivity().getString(R.string.time_tow));
                    mList.add(getActivity().getString(R.string.time_three));
                    mList.add(getActivity().getString(R.string.time_four));
                    mList.add(getActivity().getString(R.string.time_five));
                    mList.add(getActivity().getString(R.string.time_six));
                    showInfoSelectPopu(workTimeView, mList,getActivity().getString(R.string.work_time, ""));
                    break;

                // The submit button shares this listener, and its tap runs the checks and the
                // request in submitOrder.
                case R.id.submit:
                    submitOrder();
                    break;

                // Only two choices are added, so a job type tag is 0 or 1.
                case R.id.job_type:

                    mList.clear();
                    mList.add(getActivity().getString(R.string.full_time));
                    mList.add(getActivity().getString(R.string.part_time));

                    showInfoSelectPopu(jobTypeView, mList,getActivity().getString(R.string.job_type));
                default:
                    break;
            }
        }
    }
}
