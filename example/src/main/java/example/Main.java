package example;

import kd.fi.fibd.servicehelper.ServiceFactory;

/** Does the host platform's part: calls each plug-in as the platform would and prints what comes back. */
public class Main {

    public static void main(String[] args) {
        lookUpServices();
    }

    private static void lookUpServices() {
        System.out.println("== ServiceFactory ==");
        Object first = ServiceFactory.getService("AccountRelevantInit");
        System.out.println("AccountRelevantInit -> " + first.getClass().getName());
        System.out.println("DtxAccountRefService -> " + ServiceFactory.getService("DtxAccountRefService").getClass().getName());
        System.out.println("same instance on the second call: " + (first == ServiceFactory.getService("AccountRelevantInit")));
        try {
            ServiceFactory.getService("UnknownService");
        } catch (RuntimeException e) {
            System.out.println("UnknownService -> " + e.getMessage());
        }
    }
}
