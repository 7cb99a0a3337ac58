package kd.bos.form.field;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import kd.bos.form.control.Control;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.list.ListShowParameter;

/** Stand-in for the platform's base-data field with its F7 picker. */
public class BasedataEdit extends Control {

    private final List<Consumer<BeforeF7SelectEvent>> f7Listeners = new ArrayList<>();

    public BasedataEdit(String key) {
        super(key);
    }

    public void addBeforeF7SelectListener(Consumer<BeforeF7SelectEvent> listener) {
        f7Listeners.add(listener);
    }

    /** The user opens the picker: the listeners shape the list it shows. */
    public ListShowParameter openF7() {
        ListShowParameter parameter = new ListShowParameter();
        f7Listeners.forEach(l -> l.accept(new BeforeF7SelectEvent(this, parameter)));
        return parameter;
    }
}
