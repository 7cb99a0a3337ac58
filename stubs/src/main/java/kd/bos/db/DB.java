package kd.bos.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** Stand-in for the platform's database access: JDBC on the database of setting "db.url" (H2). */
public class DB {

    private static Connection connection;

    private static synchronized PreparedStatement prepare(String sql, Object[] params) throws SQLException {
        if (connection == null) {
            connection = DriverManager.getConnection(System.getProperty("db.url", "jdbc:h2:mem:erp"));
        }
        PreparedStatement ps = connection.prepareStatement(sql);
        for (int i = 0; params != null && i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }

    /**
     * The route is ignored, so every call uses the one H2 connection, whereas the platform's DB
     * chooses the database by route.
     */
    public static <T> T query(DBRoute route, String sql, Object[] params, ResultSetHandler<T> handler) {
        try (PreparedStatement ps = prepare(sql, params); ResultSet rs = ps.executeQuery()) {
            return handler.handle(rs);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static <T> T query(DBRoute route, SqlBuilder sql, ResultSetHandler<T> handler) {
        return query(route, sql.toString(), sql.getParams(), handler);
    }

    public static int update(DBRoute route, String sql, Object[] params) {
        try (PreparedStatement ps = prepare(sql, params)) {
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
