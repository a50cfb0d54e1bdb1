package telnerex.web;

import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * The MariaDB databases the reports engine stand-in uses, reached with its settings; tests insert
 * the rows that other systems load (appliances, sales orders, CommCells) and read what the jobs store.
 */
public class Database {

	public static final String CLOUD = "cloudservices";
	public static final String METRICS = "metrics";

	/** A value no earlier run has used, for keys the tests insert. */
	public static String unique(String prefix) {
		// Eight hex digits of a random UUID, upper-cased, as in FJ-3F2A9C1B. A clash with an
		// earlier run is unlikely but not ruled out.
		return prefix + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
	}

	private static Connection connect(String database) throws Exception {
		Properties settings = new Properties();
		// The settings are read again for each connection, from a path relative to the working
		// directory, so tests must run from the directory that holds stubs/.
		try (InputStream in = new FileInputStream("stubs/webserver/standin.properties")) {
			settings.load(in);
		}
		// The database name is appended to jdbc.url, so the URL must end where a database name
		// goes.
		return DriverManager.getConnection(settings.getProperty("jdbc.url") + database, settings.getProperty("jdbc.user"),
				settings.getProperty("jdbc.password"));
	}

	public static int execute(String database, String sql, Object... args) throws Exception {
		// Every call opens and closes its own connection, so no two calls share a transaction.
		try (Connection db = connect(database); PreparedStatement statement = prepare(db, sql, args)) {
			return statement.executeUpdate();
		}
	}

	public static List<Map<String, Object>> query(String database, String sql, Object... args) throws Exception {
		List<Map<String, Object>> rows = new ArrayList<>();
		try (Connection db = connect(database); PreparedStatement statement = prepare(db, sql, args);
				ResultSet rs = statement.executeQuery()) {
			while (rs.next()) {
				Map<String, Object> row = new LinkedHashMap<>();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					// Rows are keyed by column label, so a SELECT alias becomes the key.
					// LinkedHashMap keeps column order, which the toString comparisons in the
					// tests rely on.
					row.put(rs.getMetaData().getColumnLabel(i), rs.getObject(i));
				}
				rows.add(row);
			}
		}
		return rows;
	}

	private static PreparedStatement prepare(Connection db, String sql, Object... args) throws Exception {
		PreparedStatement statement = db.prepareStatement(sql);
		for (int i = 0; i < args.length; i++) {
			// JDBC parameters are numbered from 1.
			statement.setObject(i + 1, args[i]);
		}
		return statement;
	}

	/** Inserts a sales order of the vendor with appliances of the given serials, 10 TB each; returns its name. */
	public static String salesOrder(int vendorId, String... serials) throws Exception {
		String order = unique("SO-");
		execute(CLOUD, "INSERT INTO SalesOrders (SalesOrder, VendorId) VALUES (?, ?)", order, vendorId);
		for (String serial : serials) {
			// The INSERT ... SELECT finds the order's Id by its name. If the order row is missing,
			// no appliance row is inserted.
			execute(CLOUD, "INSERT INTO Appliances (Serial, SalesOrderId, Capacity) "
					+ "SELECT ?, Id, 10 FROM SalesOrders WHERE SalesOrder = ?", serial, order);
		}
		return order;
	}
}
