/*
 * Lets the user drill down a province, city and area tree that Gson loads once, at construction,
 * from an asset JSON file. The selections are held in three fields. Picking at one level clears
 * the levels below it and swaps the next list's adapter, and each click redraws the joined
 * address. The confirm button needs all three levels and passes their names and ids to the
 * registered listener, if there is one.
 */
package com.torsato.zhaopin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsato.zhaopin.R;
import com.torsato.zhaopin.utils.LogUtils;
import com.torsato.zhaopin.utils.ToastUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 省市区选择 </p>
 * Three lists (province, city, area) read from assets/address.json, each entry with an id and a
 * name. Picking a province fills the cities, a city fills the areas. 确定 needs all three and
 * hands the names and the ids to the listener.
 */
public class AddressPickerView extends LinearLayout {
    private static final String TAG = AddressPickerView.class.getSimpleName();
    private static final String ADDRESS_FILE = "address.json";

    /**
     * Never null after init: loadProvinces returns an empty list on a read error or a null parse.
     */
    private List<Region> mProvinces = new ArrayList<>();
    /**
     * A null selection means that level has not been picked since its parent last changed.
     */
    private Region mProvince;
    private Region mCity;
    private Region mArea;

    private TextView mAddressTxv;
    private ListView mProvinceList;
    private ListView mCityList;
    private ListView mAreaList;

    private OnAddressPickerSureListener mListener;

    public AddressPickerView(Context context) {
        super(context);
        init();
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddressPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_address_picker, this, true);
        mAddressTxv = findViewById(R.id.address_picker_txt);
        mProvinceList = findViewById(R.id.address_province);
        mCityList = findViewById(R.id.address_city);
        mAreaList = findViewById(R.id.address_area);
        Button sureBtn = findViewById(R.id.address_picker_sure);

        // The asset is read and parsed on the calling thread while the view is being constructed.
        mProvinces = loadProvinces(getContext());
        mProvinceList.setAdapter(newAdapter(mProvinces));
        mProvinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mProvince = mProvinces.get(position);
                // Clearing both lower levels stops a new province from keeping a city or area of
                // the old one.
                mCity = null;
                mArea = null;
                mCityList.setAdapter(newAdapter(mProvince.children));
                // A null adapter empties the area list until a city is picked.
                mAreaList.setAdapter(null);
                showAddress();
            }
        });
        mCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the current province's children, which is the same list the
                // city adapter shows.
                mCity = mProvince.children.get(position);
                mArea = null;
                mAreaList.setAdapter(newAdapter(mCity.children));
                showAddress();
            }
        });
        mAreaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mArea = mCity.children.get(position);
                showAddress();
            }
        });
        sureBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: after a new city is picked the area is null again, so confirm shows the
                // toast and no callback runs.
                if (mProvince == null || mCity == null || mArea == null) {
                    ToastUtil.showShort(getContext(), "请选择省市区");
                    return;
                }
                if (mListener != null) {
                    mListener.onSureClick(getAddress(), mProvince.name, mCity.name, mArea.name,
                            mProvince.id, mCity.id, mArea.id);
                }
            }
        });
    }

    private ArrayAdapter<Region> newAdapter(List<Region> regions) {
        // A region whose JSON has no children gets an empty list, so the adapter always has a
        // list.
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1,
                regions == null ? new ArrayList<Region>() : regions);
    }

    /**
     * Joins the names without separators, for example 广东省 + 广州市 + 天河区 gives 广东省广州市天河区; unset
     * levels are skipped.
     */
    private String getAddress() {
        StringBuilder address = new StringBuilder();
        if (mProvince != null) {
            address.append(mProvince.name);
        }
        if (mCity != null) {
            address.append(mCity.name);
        }
        if (mArea != null) {
            address.append(mArea.name);
        }
        return address.toString();
    }

    private void showAddress() {
        mAddressTxv.setText(getAddress());
    }

    private static List<Region> loadProvinces(Context context) {
        // try-with-resources closes the reader even when parsing fails, and the bytes are decoded
        // as UTF-8.
        try (Reader reader = new InputStreamReader(context.getAssets().open(ADDRESS_FILE), "UTF-8")) {
            List<Region> provinces = new Gson().fromJson(reader, new TypeToken<List<Region>>() {
            }.getType());
            // Gson yields null for an empty document, which falls through to the empty list below.
            if (provinces != null) {
                return provinces;
            }
        } catch (IOException e) {
            LogUtils.e(TAG, "read " + ADDRESS_FILE + " failed: " + e.getMessage());
        }
        return new ArrayList<>();
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        mListener = listener;
    }

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String province, String city, String area,
                         String provinceId, String cityId, String areaId);
    }

    /**
     * A province, city or area of address.json: {"id":"440000","name":"广东省","children":[...]}.
     */
    private static class Region {
        String id;
        String name;
        List<Region> children;

        @Override
        public String toString() {
            // ArrayAdapter renders each row through toString, so the lists show names rather than
            // ids.
            return name;
        }
    }
}
