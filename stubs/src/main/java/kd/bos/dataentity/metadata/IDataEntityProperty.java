package kd.bos.dataentity.metadata;

/** Stand-in for the platform's field metadata. */
public interface IDataEntityProperty {

    String getName();
}
