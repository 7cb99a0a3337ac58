package kd.bos.form.control.events;

/** Stand-in for the platform's progress-bar listener. */
public interface ProgresssListener {

    void onProgress(ProgressEvent event);
}
