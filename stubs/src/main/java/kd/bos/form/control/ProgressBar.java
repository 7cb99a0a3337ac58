package kd.bos.form.control;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.control.events.ProgressEvent;
import kd.bos.form.control.events.ProgresssListener;

/** Stand-in for the platform's progress bar: tells its listeners on each tick while it runs. */
public class ProgressBar extends Control {

    private final List<ProgresssListener> listeners = new ArrayList<>();

    private boolean running;

    private int percent;

    public ProgressBar(String key) {
        super(key);
    }

    public void addProgressListener(ProgresssListener listener) {
        listeners.add(listener);
    }

    public void start() {
        running = true;
        percent = 0;
    }

    public void stop() {
        running = false;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    /** One tick of the client's timer; returns whether the bar still runs. */
    public boolean tick() {
        if (running) {
            listeners.forEach(l -> l.onProgress(new ProgressEvent(this)));
        }
        System.out.println("progress bar " + getKey() + ": " + percent + "%" + (running ? "" : ", stopped"));
        return running;
    }
}
