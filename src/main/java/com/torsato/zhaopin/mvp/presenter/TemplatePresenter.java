/*
 * Saves an order template through the shared OrderTemplateModel instance on the calling thread,
 * then tells the viewer it succeeded. The viewer call follows save unconditionally, with no check
 * of any result.
 */
package com.torsato.zhaopin.mvp.presenter;

import com.torsato.zhaopin.db.entity.OrderTemplate;
import com.torsato.zhaopin.mvp.model.OrderTemplateModel;
import com.torsato.zhaopin.mvp.viewer.TemplateViewer;

public class TemplatePresenter {

    private TemplateViewer viewer;
    private OrderTemplateModel model;

    public TemplatePresenter(TemplateViewer viewer) {
        this.viewer = viewer;
        this.model = OrderTemplateModel.getInstance();
    }

    public void saveTemplate(OrderTemplate orderTemplate) {
        this.model.save(orderTemplate);
        this.viewer.saveSucceed();
    }
}
