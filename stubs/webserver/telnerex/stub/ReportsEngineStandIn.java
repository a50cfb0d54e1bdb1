// Stand-in for the data endpoint of the product's Custom Reports Engine, which can't be had: it hands the
// work on to MariaDB. GET /reportsplusengine/datasets/{dataset}/data runs CALL spName(param1..N) for a
// *_EXECUTE_SP operation, else CALL operation(named parameters), in the data set's database, and answers
// the JSON that telnerex.web.creconn.dto.ReportDataResponse reads.
package telnerex.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ReportsEngineStandIn {

	private static final String PARAMETER = "parameter.";

	private final Properties settings;

	public ReportsEngineStandIn(Properties settings) {
		this.settings = settings;
	}

	/** path: /reportsplusengine/datasets/{dataset}/data */
	public void handle(HttpExchange exchange, String path) throws Exception {
		String dataset = path.split("/")[3];
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		String database = settings.getProperty("dataset." + dataset);
		if (database == null || !path.endsWith("/data")) {
			WebServerStandIn.send(exchange, 404, "text/plain", "No such data set: " + dataset);
			return;
		}
		String operation = query.get("operation");
		String nullValue = query.containsKey("nullValue") ? query.get("nullValue") : "";
		Map<String, Object> answer = new LinkedHashMap<>();
		List<Map<String, String>> columns = new ArrayList<>();
		List<List<Object>> records = new ArrayList<>();
		Map<String, List<String>> failures = new HashMap<>();
		try (Connection db = DriverManager.getConnection(settings.getProperty("jdbc.url") + database,
				settings.getProperty("jdbc.user"), settings.getProperty("jdbc.password"))) {
			String procedure;
			List<String> args = new ArrayList<>();
			if (operation.endsWith("_EXECUTE_SP")) {
				procedure = query.get(PARAMETER + "spName");
				for (int i = 1; query.containsKey(PARAMETER + "param" + i); i++) {
					args.add(query.get(PARAMETER + "param" + i));
				}
			} else {
				procedure = operation;
				for (String name : parameterNames(db, database, procedure)) {
					args.add(query.get(PARAMETER + name));
				}
			}
			if (!procedure.matches("\\w+")) {
				throw new SQLException("Invalid procedure name " + procedure);
			}
			StringBuilder call = new StringBuilder("{call " + procedure + "(");
			for (int i = 0; i < args.size(); i++) {
				call.append(i == 0 ? "?" : ", ?");
			}
			try (CallableStatement statement = db.prepareCall(call.append(")}").toString())) {
				for (int i = 0; i < args.size(); i++) {
					String arg = args.get(i);
					if (arg == null || arg.equals("NULL")) {
						statement.setNull(i + 1, Types.VARCHAR);
					} else {
						statement.setString(i + 1, arg);
					}
				}
				if (statement.execute()) {
					read(statement.getResultSet(), nullValue, columns, records);
				}
			}
		} catch (SQLException e) {
			failures.put(operation, List.of(String.valueOf(e.getMessage())));
		}
		answer.put("columns", columns);
		answer.put("records", records);
		answer.put("recordsCount", records.size());
		answer.put("failures", failures);
		WebServerStandIn.send(exchange, 200, "application/json", new Gson().toJson(answer));
	}

	private static void read(ResultSet rs, String nullValue, List<Map<String, String>> columns, List<List<Object>> records)
			throws SQLException {
		ResultSetMetaData meta = rs.getMetaData();
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			Map<String, String> column = new LinkedHashMap<>();
			column.put("name", meta.getColumnLabel(i));
			column.put("type", dataType(meta.getColumnType(i)));
			columns.add(column);
		}
		while (rs.next()) {
			List<Object> row = new ArrayList<>();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				Object value = rs.getObject(i);
				if (value instanceof java.util.Date) {
					value = ((java.util.Date) value).getTime();
				}
				row.add(value == null ? nullValue : value);
			}
			records.add(row);
		}
	}

	/* The DataType name of a JDBC column type */
	private static String dataType(int sqlType) {
		switch (sqlType) {
			case Types.BIT:
			case Types.BOOLEAN:
				return "Boolean";
			case Types.TINYINT:
			case Types.SMALLINT:
				return "Short";
			case Types.INTEGER:
				return "Integer";
			case Types.BIGINT:
				return "Long";
			case Types.REAL:
			case Types.FLOAT:
				return "Float";
			case Types.DOUBLE:
				return "Double";
			case Types.DECIMAL:
			case Types.NUMERIC:
				return "Decimal";
			case Types.DATE:
				return "Date";
			case Types.TIME:
				return "Time";
			case Types.TIMESTAMP:
				return "TimeStamp";
			default:
				return "String";
		}
	}

	private static List<String> parameterNames(Connection db, String database, String procedure) throws SQLException {
		List<String> names = new ArrayList<>();
		try (PreparedStatement statement = db.prepareStatement("SELECT PARAMETER_NAME FROM information_schema.PARAMETERS "
				+ "WHERE SPECIFIC_SCHEMA = ? AND SPECIFIC_NAME = ? AND PARAMETER_NAME IS NOT NULL ORDER BY ORDINAL_POSITION")) {
			statement.setString(1, database);
			statement.setString(2, procedure);
			try (ResultSet rs = statement.executeQuery()) {
				while (rs.next()) {
					names.add(rs.getString(1));
				}
			}
		}
		return names;
	}

	private static Map<String, String> query(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return query;
	}
}
