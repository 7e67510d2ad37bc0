/*
 * Edits and saves an order template handed over in the activity's intent. initView pulls the
 * OrderTemplate from the "template" extra and wires the submit button. A click copies the title,
 * remark and pin flag from the form into that object and passes it to
 * TemplatePresenter.saveTemplate. When saving succeeds, saveSucceed shows a toast and closes the
 * activity.
 */
package com.torsato.zhaopin.ui.placeorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.db.entity.OrderTemplate;
import com.torsato.zhaopin.mvp.presenter.TemplatePresenter;
import com.torsato.zhaopin.mvp.viewer.TemplateViewer;
import com.torsato.zhaopin.utils.LogUtils;
import com.torsato.zhaopin.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SaveOrderTemplateFragment extends Fragment implements TemplateViewer {

    private ArrayList<String> mList = new ArrayList<>();
    private TemplatePresenter presenter;
    private OrderTemplate template;
    private EditText titleEt;
    private EditText remarkEt;
    private CheckBox topCb;
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_save_order_template, container, false);
        initView(view);
        // The presenter is created after initView wires the click handler. The handler reads it
        // only on a click, which comes after onCreateView has returned.
        presenter = new TemplatePresenter(this);
        return view;
    }

    private void initView(View view) {
        Intent intent = getActivity().getIntent();
        // The template is read only when extras exist. The submit handler writes into that object,
        // so the launching intent must carry one.
        if (intent.getExtras() != null) {
            template = (OrderTemplate) intent.getSerializableExtra("template");
        }
        titleEt = view.findViewById(R.id.title_template);
        remarkEt = view.findViewById(R.id.remark_template);
        topCb = view.findViewById(R.id.isTop);
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null Editable is stored as an empty string, so title and remark are never set
                // to null.
                template.setTitle(titleEt.getText() == null ? "" : titleEt.getText().toString());
                template.setRemark(remarkEt.getText() == null ? "" : remarkEt.getText().toString());
                // The checkbox is stored as 1 when ticked and 0 otherwise.
                template.setIsTop(topCb.isChecked() ? 1 : 0);
                LogUtils.d("ssssss",
                        template.getTitle()+template.getLoadAddr());
                presenter.saveTemplate(template);
            }
        });
    }

    @Override
    public void saveSucceed() {
        // Reached once the presenter reports the save. The activity then finishes, which closes
        // the form.
        ToastUtil.showShort(getActivity(), R.string.template_saved);
        getActivity().finish();
    }
}
