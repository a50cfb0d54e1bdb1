package telnerex.web.creconn.model;

/**
 * Grid model; a Cell is one value of a row with its column name and types.
 */
public class JQGridModel {

	public static class Cell {
		private String name;
		private Object value;
		private String sortType;
		private String type;

		public Cell(String name, Object value, String sortType, String type) {
			this.name = name;
			this.value = value;
			this.sortType = sortType;
			this.type = type;
		}
	}
}
