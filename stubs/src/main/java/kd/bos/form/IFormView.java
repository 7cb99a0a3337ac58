package kd.bos.form;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.control.Control;

/** Stand-in for the platform's form view; what it shows is printed and kept in {@link #shown}. */
public class IFormView {

    public final List<String> shown = new ArrayList<>();

    private final String entityId;

    private final String pageId = UUID.randomUUID().toString();

    private final FormShowParameter formShowParameter = new FormShowParameter();

    private final IDataModel model = new IDataModel();

    private final Map<String, String> pageCache = new HashMap<>();

    private final Map<String, Control> controls;

    public IFormView(String entityId, Control... controls) {
        this.entityId = entityId;
        this.controls = Arrays.stream(controls).collect(Collectors.toMap(Control::getKey, c -> c));
    }

    public String getEntityId() {
        return entityId;
    }

    public String getPageId() {
        return pageId;
    }

    public FormShowParameter getFormShowParameter() {
        return formShowParameter;
    }

    public IDataModel getModel() {
        return model;
    }

    public Map<String, String> getPageCache() {
        return pageCache;
    }

    @SuppressWarnings("unchecked")
    public <T extends Control> T getControl(String key) {
        return (T) controls.get(key);
    }

    /**
     * An empty body here, so nothing is redrawn, while the platform refreshes this control on the
     * client.
     */
    public void updateView(String key) {
    }

    public void showTipNotification(String text) {
        show("tip: " + text);
    }

    /**
     * The duration is ignored here, while the platform keeps the notice up for that long.
     */
    public void showSuccessNotification(String text, int duration) {
        show("success: " + text);
    }

    public void showOperationResult(OperationResult result) {
        show("operation result: " + result);
    }

    public void showLoading(String text) {
        show("loading: " + text);
    }

    public void hideLoading() {
        show("loading hidden");
    }

    private void show(String text) {
        System.out.println(text);
        shown.add(text);
    }
}
