/*
 * Lists the drivers and, when the host activity's intent asks for picking, hands a chosen driver
 * back to the caller. The presenter loads the list and answers through showDriver, which builds a
 * new adapter. Tapping a row asks the presenter for that driver's auth info, and showDriverInfo
 * opens the mainland or Hong Kong info screen with it. The confirm menu item reads the adapter's
 * picked drivers and finishes the activity with a result holding one of them.
 */
package com.torsato.zhaopin.ui.mine;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.AuthInfo;
import com.torsato.zhaopin.db.entity.DriverItem;
import com.torsato.zhaopin.mvp.presenter.DriverManagerPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.DriverManagerPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.DriverManagerViewer;
import com.torsato.zhaopin.net.rsp.RspLoginDTO;
import com.torsato.zhaopin.ui.adapter.DriverListAdapter;
import com.torsato.zhaopin.utils.LogUtils;
import com.torsato.zhaopin.utils.ToastUtil;
import com.torsato.zhaopin.widget.DriverSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class DriverManageActivityFragment extends Fragment implements DriverManagerViewer{

    /**
     * Boolean extra on the host activity's intent. When it is absent the value is false, and the
     * value is handed to each new list adapter.
     */
    public static final String ISPICK_KEY="ispick";

    private RecyclerView recyclerView;
    private DriverManagerPresenter presenter;
    /**
     * Set in showDriver on every load. It stays null until the first list arrives, which is why
     * onResume and the confirm item check it.
     */
    private DriverListAdapter adapter;
    private boolean isPick=false;


    public DriverManageActivityFragment() {
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called, so the confirm item would not appear.
        setHasOptionsMenu(true);
        isPick=getActivity().getIntent().getBooleanExtra(ISPICK_KEY,false);
        View view=inflater.inflate(R.layout.fragment_driver_manage, container, false);
        // Created before initView, because initView uses it to request the list straight away.
        presenter=new DriverManagerPresenterImpl(getActivity(),this);
        initView(view);
        return view;
    }

    private void initView(View view){
        recyclerView= view.findViewById(R.id.recyclerview);
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        // The list comes back through showDriver, which installs the adapter.
        presenter.getAllDriver();

    }

    @Override
    public void onResume() {
        super.onResume();
        // A list shown before is reloaded when shown again, e.g. back from the info screen where
        // a driver may have been deleted; the first showing loads in initView.
        if (adapter != null) {
            presenter.getAllDriver();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds menu_driver_manage, whose configm item is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_driver_manage,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.configm){
            // Before the list has come there is no adapter, and so no pick.
            ArrayList<DriverItem> list=adapter==null?new ArrayList<DriverItem>():adapter.getPickList();
            if(list.size()==0){
                ToastUtil.showShort(getContext(),R.string.plase_select_driver);
            }else if(list.size()==1){
                Intent intent=new Intent();
                intent.putExtra("Drivers",list.get(0));
                LogUtils.d("driver","picks="+list.get(0).getName());
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
            }else{
                DriverSelectDialog dialog=new DriverSelectDialog(getContext(),list);
                dialog.setListener(new DriverSelectDialog.OkListener() {
                    @Override
                    public void onClick(ArrayList<DriverItem> list) {
                        Intent intent=new Intent();
                        intent.putExtra("Drivers",list.get(0));
                        getActivity().setResult(Activity.RESULT_OK,intent);
                        getActivity().finish();
                    }
                });
                dialog.show();
            }

        }
        // The super result is returned for every item, even after the confirm item has finished
        // the activity.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showDriver(List<DriverItem> lists) {
        // A fresh adapter replaces any earlier one on each load, so picks made before a reload are
        // not carried over.
        adapter=new DriverListAdapter(lists,getContext(),isPick);
        adapter.setListener(new DriverListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DriverItem item) {
                presenter.getDriverInfo(item);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showDriverInfo(AuthInfo info) {
        Intent intent=new Intent();
        // A user type equal to USER_TYPE_DRIVER opens DriverInfoActivity. Every other type opens
        // the Hong Kong info screen.
        if(info.getUType()==RspLoginDTO.USER_TYPE_DRIVER) {
            intent.setClass(getContext(), DriverInfoActivity.class);
        }else {
            intent.setClass(getContext(),HKDriverInfoActivity.class);
        }
        // The key matches HKDriverInfoActivityFragment.AUTH_INFO, which that screen uses to read
        // the info back.
        intent.putExtra("auth_info",info);
        startActivity(intent);
    }
}
