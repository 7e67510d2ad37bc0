/*
 * Collects a truck booking form and sends it through an OrderPresenter, receiving the outcome back
 * as the BookCarViewer. Most fields open a chooser when tapped. Option lists go through one shared
 * PopupWindowCheckChoose, which writes the chosen label as the field text and its index as the
 * field's tag. The load-time field opens a TimePickerDialog that reports back in onDateSet, and
 * the two address fields open an AddressPickerView popup that stores province, city and area ids
 * in fields. submitOrder checks every value, turns the stored indexes into request codes and hands
 * a ReqBookCarOrderDTO to the presenter, which answers through bookSucceed or showError.
 */
package com.torsato.zhaopin.ui.placeorder;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.comon.Constant;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.db.entity.OrderTemplate;
import com.torsato.zhaopin.mvp.model.impl.OrderModelImpl;
import com.torsato.zhaopin.mvp.presenter.OrderPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.OrderPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.BookCarViewer;
import com.torsato.zhaopin.net.req.ReqBookCarOrderDTO;
import com.torsato.zhaopin.utils.LogUtils;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.AddressPickerView;
import com.torsato.zhaopin.widget.AlertDialog;
import com.torsato.zhaopin.widget.PopupWindowCheckChoose;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 下单页面主Fragment
 */
public class BookTruckInfoFragment extends Fragment implements OnDateSetListener,BookCarViewer
{
    /**
     * Used only by getDateToString; the pattern stops at minutes, so seconds from the picker are
     * dropped from the submitted load time.
     */
    SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm");



    /**
     * One list is reused for every option popup: EditClickListener refills it before each showing,
     * and the popup's item callback reads labels back from it by index, so it must not change
     * while a popup is open.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Built once in initView around mList and reused for every option field.
     */
    private PopupWindowCheckChoose mPopup;
    /**
     * Built once in initTimePicker, so its earliest selectable time is fixed when the view is
     * created.
     */
    private TimePickerDialog mDialogAll;
    /**
     * All are read as text in submitOrder; the order, truck and customs fields are also read back
     * through the integer tag set by showInfoSelectPopu.
     */
    private EditText orderTypeView,truckTypeView,loadTimeView,customsTypeView,transportPortView,
           goodsTypeView,loadSiteView,dischargeSiteView;
    /**
     * Receives requests from submitOrder and reports back through the BookCarViewer callbacks
     * below.
     */
    private OrderPresenter orderPresenter;
    //"装货地-省份","装货地-城市","装货地-地址","卸货地-省份","卸货地-城市","卸货地-地址"
    private String loadProvince,loadCity,loadSite,dischargeProvince,dischargeCity,dischargeSite;

    /**
     * The presenter is created after initView, but the listeners registered there can only fire
     * once the view is on screen, and by then the presenter exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_book_truck_info,container,false);
        initView(view);
        orderPresenter=new OrderPresenterImpl(OrderModelImpl.getInstance(),this);
        return view;
    }
    /**
     * Picks the chooser from the tapped view's id; ids not listed fall through and do nothing.
     * Lists are rebuilt from string resources on every tap.
     */
    class EditClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.order_type:
                    // mList is cleared first because the same list backs every option popup;
                    // without this, entries from the previous field would remain and the stored
                    // index would point at the wrong label.
                    mList.clear();
                    mList.add(getActivity().getString(R.string.inport));
                    mList.add(getActivity().getString(R.string.outport));
                    showInfoSelectPopu(orderTypeView,mList,getActivity().getString(R.string.order_type));
                    break;
                case R.id.truck_type:
                    mList.clear();
                    mList.add(getActivity().getString(R.string.duntruck3));
                    mList.add(getActivity().getString(R.string.duntruck5));
                    mList.add(getActivity().getString(R.string.duntruck7));
                    mList.add(getActivity().getString(R.string.duntruck8));
                    mList.add(getActivity().getString(R.string.duntruck9));
                    mList.add(getActivity().getString(R.string.duntruck10));
                    mList.add(getActivity().getString(R.string.duntruck12));
                    showInfoSelectPopu(truckTypeView,mList,getActivity().getString(R.string.book_truck_type));
                    break;
                // The time field does not use mList; it shows the prebuilt dialog, and the result
                // comes back in onDateSet.
                case R.id.transport_time:
                    LogUtils.d("-------","loading_time");
                    mDialogAll.show(getFragmentManager(), "all");
                    break;
                case R.id.customs_type:
                    mList.clear();
                    mList.add(getActivity().getString(R.string.normal_deal_type));
                    mList.add(getActivity().getString(R.string.elec_port_lock));
                    mList.add(getActivity().getString(R.string.normal_port_type));
                    showInfoSelectPopu(customsTypeView,mList,getActivity().getString(R.string.customs_type));
                    break;
                case R.id.port_transport:
                    mList.clear();
                    mList.add(getActivity().getString(R.string.shenzhen_port));
                    mList.add(getActivity().getString(R.string.futian_port));
                    mList.add(getActivity().getString(R.string.huanggang_port));
                    mList.add(getActivity().getString(R.string.wenjindu));
                    showInfoSelectPopu(transportPortView,mList,getActivity().getString(R.string.port_transport));
                    break;
                case R.id.goods_type:
                    mList.clear();
                    mList.add(getActivity().getString(R.string.mobile));
                    mList.add(getActivity().getString(R.string.machine));
                    mList.add(getActivity().getString(R.string.electronic));
                    mList.add(getActivity().getString(R.string.fruit));
                    mList.add(getActivity().getString(R.string.milk));
                    mList.add(getActivity().getString(R.string.e_commerce));
                    mList.add(getActivity().getString(R.string.others));
                    showInfoSelectPopu(goodsTypeView,mList,getActivity().getString(R.string.goods_type));
                    break;
                // Address fields do not use tags; the picker writes province, city and area ids
                // into the fields that submitOrder checks.
                case R.id.goods_loadsite:
                    showAddressPickerPop(loadSiteView);
                    break;
                case R.id.goods_discharge_site:
                    showAddressPickerPop(dischargeSiteView);
                    break;
            }
        }
    }

    /**
     * Must run before any field is tapped, since it creates mPopup and the time picker that the
     * click handlers use.
     */
    private void initView(View view){
        orderTypeView=view.findViewById(R.id.order_type);
        truckTypeView=view.findViewById(R.id.truck_type);
        loadTimeView=view.findViewById(R.id.transport_time);
        customsTypeView=view.findViewById(R.id.customs_type);
        transportPortView=view.findViewById(R.id.port_transport);
        goodsTypeView=view.findViewById(R.id.goods_type);
        loadSiteView=view.findViewById(R.id.goods_loadsite);
        dischargeSiteView=view.findViewById(R.id.goods_discharge_site);
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submitOrder();
            }
        });

        orderTypeView.setOnClickListener(new EditClickListener());
        truckTypeView.setOnClickListener(new EditClickListener());
        loadTimeView.setOnClickListener(new EditClickListener());
        customsTypeView.setOnClickListener(new EditClickListener());
        orderTypeView.setOnClickListener(new EditClickListener());
        transportPortView.setOnClickListener(new EditClickListener());
        goodsTypeView.setOnClickListener(new EditClickListener());
        loadSiteView.setOnClickListener(new EditClickListener());
        dischargeSiteView.setOnClickListener(new EditClickListener());



        // The popup is bound to mList here, so later refills of mList are what it shows.
        mPopup = new PopupWindowCheckChoose(getActivity(),mList);
        initTimePicker();


    }


    /**
     * Any empty value aborts with a toast and sends nothing. Addresses are checked by their stored
     * ids rather than by the text shown in the fields.
     */
    private void submitOrder(){
        String orderType = orderTypeView.getText().toString();
        String truckType = truckTypeView.getText().toString();
        String loadTime = loadTimeView.getText().toString();
        String customType = customsTypeView.getText().toString();
        String portOfTransport = transportPortView.getText().toString();
        String cargoName = goodsTypeView.getText().toString();

        if(TextUtils.isEmpty(loadProvince)||TextUtils.isEmpty(loadCity)||TextUtils.isEmpty(loadSite) ||
                TextUtils.isEmpty(dischargeProvince) ||TextUtils.isEmpty(dischargeCity) ||TextUtils.isEmpty(dischargeSite) ||
                TextUtils.isEmpty(orderType)||
        TextUtils.isEmpty(truckType)||
        TextUtils.isEmpty(loadTime)||
        TextUtils.isEmpty(customType)||
        TextUtils.isEmpty(portOfTransport)||
        TextUtils.isEmpty(cargoName)){
            ToastUtil.showLong(getActivity(), "请输入完整信息");
            return;
        }

        // The tag is the index of the chosen entry: the first entry (index 0) is sent as 1, and
        // any other index, such as 1, is sent as 0.
        int orderTypeIndex = (int) orderTypeView.getTag();
        int iOrderType;
        if (orderTypeIndex == 0){
            iOrderType = 1;
        }else {
            iOrderType = 0;
        }
        /**
         * 现在通用类型:
         * 0:货车3T
         * 1:货车5T
         * 2:货车7T
         * 3:货车8T
         * 4:货车9T
         * 5:货车10T
         * 6:货车12T
         *
         */
        int i = (int) truckTypeView.getTag();
        // The truck tag indexes the tonnage array directly; picking the third entry gives tag 2
        // and sends CAR_TONNAGE_ARRAY[2], so the order of the list in EditClickListener must match
        // the array.
        int tempCarType = Constant.OrderCons.CAR_TONNAGE_ARRAY[i];

        // The customs index is sent unchanged, for example 2 for the third option, while the port
        // and cargo are sent as their displayed text.
        int iCustomType = (int) customsTypeView.getTag();

        ReqBookCarOrderDTO  bookOrderDTO =
                new ReqBookCarOrderDTO(iOrderType,tempCarType,loadTime,iCustomType,portOfTransport,cargoName,
                        loadProvince,loadCity,loadSite,dischargeProvince,dischargeCity,dischargeSite);

        // The presenter reports the outcome through bookSucceed or showError.
        orderPresenter.bookCarOrder(bookOrderDTO);

    }

    /**
     * Only the text is kept; loadTime is submitted as this formatted string, not as milliseconds.
     */
    @Override
    public void onDateSet(TimePickerDialog view, long millseconds) {
        loadTimeView.setText(getDateToString(millseconds));

    }

    public String getDateToString(long time) {
        Date d=new Date(time);

        return sf.format(d);
    }

    /**
     * Required by BookCarViewer but left empty here, since this screen only creates orders.
     */
    @Override
    public void initOrderInfo(OrderInfo orderDetail) {

    }

    /**
     * The dialog is posted to the UI thread, so it is built on the main thread whichever thread
     * the presenter calls from.
     */
    @Override
    public void bookSucceed(final OrderInfo order) {
        //下单成功之后，可以选择将订单保存到我的典型订单
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog dialog=new AlertDialog(getActivity());
                dialog.setOkBtnStr(getString(R.string.sure));
                dialog.setCancleBtnStr(getString(R.string.sure_and_save_to_model));
                dialog.setTitle(getString(R.string.order_template_save_tip));
                // The second button saves the order as a template: it copies the order type, load
                // time, pass port, cargo type and both addresses (truck and customs types are not
                // copied), opens SaveOrderTemplateActivity with the template under "template", and
                // finishes the host activity.
                dialog.setCancleListener(new AlertDialog.CancelListener() {
                    @Override
                    public void onClick() {
                        LogUtils.d("11111", "cancel");
                        OrderTemplate template=new OrderTemplate();
                        template.setOrderType(order.getOrderType());
                        template.setLoadTime(order.getLoadTime());
                        template.setPassPort(order.getPassPort());
                        template.setCargoType(order.getCargoType());
                        template.setLoadProvince(order.getLoadProvince());
                        template.setLoadCity(order.getLoadCity());
                        template.setLoadAddr(order.getLoadAddr());
                        template.setUnloadProvince(order.getUnloadProvince());
                        template.setUnloadCity(order.getUnloadCity());
                        template.setUnloadAddr(order.getUnloadAddr());
                        Intent intent=new Intent(getActivity(),SaveOrderTemplateActivity.class);
                        intent.putExtra("template",template);
                        startActivity(intent);
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
                // The OK button only dismisses the dialog, so the activity stays open with the
                // form still filled.
                dialog.setListener(new AlertDialog.OkListener() {
                    @Override
                    public void onClick() {
                        LogUtils.d("11111", "ok");
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Left empty, so failures reported by the presenter show nothing on this screen.
     */
    @Override
    public void showError(String errorMsg) {

    }

    /**
     * Offers date and time down to the minute. The minimum and start position are now, and the
     * maximum is a fixed offset after now. Non-cyclic wheels stop at the ends instead of wrapping,
     * and the unit labels are blank.
     */
    private void initTimePicker() {
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.sure))
                .setTitleStringId("")
                .setYearText("")
                .setMonthText("")
                .setDayText("")
                .setHourText("")
                .setMinuteText("")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis()+315360000000l)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
    }

    /**
     * A new full-screen, focusable popup is created on every call and anchored below the tapped
     * field; it is dismissed once a choice is confirmed.
     */
    private void showAddressPickerPop(final EditText editText){
        final PopupWindow popupWindow=new PopupWindow(getActivity());
        View view=LayoutInflater.from(getActivity()).inflate(R.layout.pop_address_picker,null,false);
        AddressPickerView pickerView=view.findViewById(R.id.apvAddress);
        pickerView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String province, String city, String area,String provinceId,String cityId,String areaId) {
                // Compares by identity: loadSiteView fills the load ids, and any other field fills
                // the discharge ids. The field shows the readable address, while the ids are what
                // gets submitted.
                if(editText==loadSiteView) {
                    loadProvince = provinceId;
                    loadCity = cityId;
                    loadSite = areaId;
                }else{
                    dischargeProvince = provinceId;
                    dischargeCity = cityId;
                    dischargeSite = areaId;
                }
                editText.setText(address);
                popupWindow.dismiss();

            }
        });
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getActivity().getColor(R.color.T_mini_black)));
        popupWindow.showAsDropDown(editText);
    }

    /**
     * Items come from mList. The listener is set again on every call so that its callback writes
     * to the field that was just tapped. Only the first selected position is used, and the bottom
     * button callback does nothing.
     */
    private void showInfoSelectPopu(final EditText editText, ArrayList<String> list, String popTitle){
        mPopup.setItemList(mList);
        mPopup.setTagTxt(popTitle)
                .setButtomTxt(getString(R.string.cancel))
                .setChoiceMode(1);

        mPopup.showPop(goodsTypeView);
        mPopup.setOnEventLisenter(new PopupWindowCheckChoose.onEventLisenter() {
            @Override
            public void onItemClick(ArrayList<Integer> position) {
                // The index is resolved against mList, which must still hold the list shown for
                // this field.
                editText.setText(mList.get(position.get(0)));

                // 使用Tag来储存需要传递的参数
                // 获取tag的时候要调用getTag（）
                editText.setTag(position.get(0));
                mPopup.dismiss();
            }

            @Override
            public void onClickButtom() {
            }
        });
    }
}
