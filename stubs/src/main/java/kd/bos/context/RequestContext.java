package kd.bos.context;

import kd.bos.lang.Lang;

/** Stand-in for the platform's request context: the signed-in user's context. */
public class RequestContext {

    private static final RequestContext CURRENT = new RequestContext();

    public static RequestContext get() {
        return CURRENT;
    }

    public Lang getLang() {
        return Lang.zh_CN;
    }
}
