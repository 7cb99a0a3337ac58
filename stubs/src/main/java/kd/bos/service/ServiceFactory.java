package kd.bos.service;

import kd.bos.dataentity.TypesContainer;

/** Stand-in for the platform's service lookup: one instance per service class. */
public class ServiceFactory {

    public static <T> T getService(Class<T> type) {
        return type.cast(TypesContainer.getOrRegisterSingletonInstance(type.getName()));
    }
}
