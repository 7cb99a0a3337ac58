package kd.bos.form.control.events;

import java.util.EventObject;

/** Stand-in for the platform's progress-bar tick. */
public class ProgressEvent extends EventObject {

    public ProgressEvent(Object source) {
        super(source);
    }
}
