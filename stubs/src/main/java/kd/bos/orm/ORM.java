package kd.bos.orm;

import kd.bos.entity.MainEntityType;

/** Stand-in for the platform's ORM: entity metadata. */
public class ORM {

    public static ORM create() {
        return new ORM();
    }

    public MainEntityType getDataEntityType(String entityName) {
        return new MainEntityType();
    }
}
