package kd.bos.entity;

/** Stand-in for the platform's entity metadata. */
public class MainEntityType {

    /** Every entity of the stand-in lives in the one database. */
    public String getDBRouteKey() {
        return "basedata";
    }
}
