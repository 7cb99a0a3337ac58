package kd.bos.db;

/** Stand-in for the platform's database route; every route goes to the one database of {@link DB}. */
public class DBRoute {

    public static final DBRoute basedata = new DBRoute();

    public static DBRoute of(String routeKey) {
        return basedata;
    }
}
