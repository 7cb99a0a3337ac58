package kd.bos.entity;

/** Stand-in for the platform's entity metadata cache. */
public class EntityMetadataCache {

    public static MainEntityType getDataEntityType(String entityName) {
        return new MainEntityType();
    }
}
