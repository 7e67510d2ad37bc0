/*
 * Inflates fragment_nofity_set and adds no behaviour. It holds no state and handles no input, so
 * everything on the notice settings screen comes from that layout.
 */
package com.torsato.zhaopin.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsato.zhaopin.R;

/**
 * A placeholder fragment containing a simple view.
 */
public class NofitySetActivityFragment extends Fragment {

    public NofitySetActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nofity_set, container, false);
    }
}
