/*
 * Lists vehicles in a RecyclerView. It asks CarManagerPresenterImpl for all cars when the view is
 * built and again on later resumes. Each showData result installs a new VehicleListAdapter. An
 * optional "picker" intent extra switches the adapter into its picking variant; without the extra,
 * pickType stays -1 and the plain list is used.
 */
package com.torsato.zhaopin.ui.mine;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.TonCarInfo;
import com.torsato.zhaopin.db.entity.VehicleInfo;
import com.torsato.zhaopin.mvp.presenter.CarManagerPresenter;
import com.torsato.zhaopin.mvp.presenter.impl.CarManagerPresenterImpl;
import com.torsato.zhaopin.mvp.viewer.CarManagerViewer;
import com.torsato.zhaopin.ui.adapter.VehicleListAdapter;

import java.util.List;

public class VehicleManageActivityFragment extends Fragment implements CarManagerViewer {

    private RecyclerView recyclerView;
    private VehicleListAdapter adapter;
    private int pickType;

    private CarManagerPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // -1 is the default when the "picker" extra is missing, and showData checks for it to
        // choose the plain adapter.
        pickType = getActivity().getIntent().getIntExtra("picker",-1);
        presenter = new CarManagerPresenterImpl(this);
        View view = inflater.inflate(R.layout.fragment_vehicle_manage, container, false);
        initView(view);
        return view;
    }

    private void initView(View view){
        recyclerView = view.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The first load starts here, after the layout manager is set, so the result arrives at a
        // RecyclerView that is ready to show it.
        presenter.getAllCars();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A list shown before is reloaded when shown again, e.g. back from the info screen where
        // a vehicle may have been deleted; the first showing loads in initView.
        if (adapter != null) {
            presenter.getAllCars();
        }
    }

    @Override
    public void getCarSuccess(TonCarInfo dto) {

    }

    @Override
    public void getNoCar() {

    }

    @Override
    public void showData(List<VehicleInfo> list) {
        if(pickType == -1){
            // The adapter is replaced on every result rather than updated. The cast means this
            // fragment must be hosted by VehicleManageActivity.
            adapter = new VehicleListAdapter(list, (VehicleManageActivity) getActivity());
        }else {
            adapter = new VehicleListAdapter(list, (VehicleManageActivity) getActivity(),pickType);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(String msg) {

    }
}
