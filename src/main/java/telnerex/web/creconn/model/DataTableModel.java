/*
 * Plain data holder for a server-built table response: paging counters, row data as a list of
 * maps, column descriptions and sorting state, plus an optional title, cache ID and offset. The
 * nested DataTableColumn records how one column is shown, sorted and rendered, and its
 * constructors choose different defaults. The list and map getters return the stored reference, so
 * unset ones come back null, and unset counters come back 0.
 */
package telnerex.web.creconn.model;

import java.util.List;
import java.util.Map;

/**
 * This class is used to pass info from server to
 * client for jQuery Data Table. It is meant for
 * server side sorting/paging and filtering
 *
 */
public class DataTableModel {
	
	/**
	 * Column description whose field names follow the legacy DataTables column options. Fields
	 * that no constructor sets keep the initial values declared here.
	 */
	public static class DataTableColumn {
		
		String sTitle;
		String mDataProp;
		String sName;
		boolean bVisible = true;
		boolean bUseRendered = true;
		boolean bFilterRendered = true;
		String rendererType;
		String sClass;
		String sWidth;
		boolean bSortable = true;
		String sqlType;
		boolean bHidden = false;
		boolean bHiddenColumnSort = false;
		boolean bMandatoryCol = false;
		boolean doNotShow = false;
		String originalColName;
		
		/**
		 * Sets the title, data key, renderer and both flags explicitly; sName, sClass, sWidth and
		 * the remaining flags keep their initial values.
		 */
		public DataTableColumn(String sTitle, 
				String mDataProp,
				String rendererType,
				boolean bUseRendered,
				boolean bVisible) {
			super();
			this.sTitle = sTitle;
			this.mDataProp = mDataProp;
			this.rendererType = rendererType;
			this.bUseRendered = bUseRendered;
			this.bVisible = bVisible;
		}
		
		/**
		 * Uses the title as the data key, turns off rendered values and keeps the column visible.
		 * For example, new DataTableColumn("Total", "r") reads row key "Total".
		 */
		public DataTableColumn(String sTitle, String rendererType) {
			super();
			this.sTitle = sTitle;
			this.mDataProp = sTitle;
			this.rendererType = rendererType;
			this.bUseRendered = false;
			this.bVisible = true;
		}
		
		/**
		 * Creates a hidden column keyed by its title, with an empty renderer type and rendered
		 * values off.
		 */
		public DataTableColumn(String sTitle) {
			super();
			this.sTitle = sTitle;
			this.mDataProp = sTitle;
			this.bVisible = false;
			this.rendererType = "";
			this.bUseRendered = false;
		}
		
		/**
		 * Leaves every field at its initial value: all strings null, the visible, sortable and
		 * both rendered flags true, and the hidden, hidden-sort, mandatory and doNotShow flags
		 * false.
		 */
		public DataTableColumn() {
			super();
		}

		public boolean isbVisible() {
			return bVisible;
		}
		public void setbVisible(boolean bVisible) {
			this.bVisible = bVisible;
		}
		public String getsTitle() {
			return sTitle;
		}
		public void setsTitle(String sTitle) {
			this.sTitle = sTitle;
		}
		public String getmDataProp() {
			return mDataProp;
		}
		public void setmDataProp(String mDataProp) {
			this.mDataProp = mDataProp;
		}
		public String getsName() {
			return sName;
		}
		public void setsName(String sName) {
			this.sName = sName;
		}
		public boolean isbUseRendered() {
			return bUseRendered;
		}
		public void setbUseRendered(boolean bUseRendered) {
			this.bUseRendered = bUseRendered;
		}
		public String getRendererType() {
			return rendererType;
		}
		public void setRendererType(String rendererType) {
			this.rendererType = rendererType;
		}
		public String getsClass() {
			return sClass;
		}
		public void setsClass(String sClass) {
			this.sClass = sClass;
		}
		
		public String getSqlType() {
			return sqlType;
		}
		
		
		public void setSqlType(String sqlType) {
			this.sqlType = sqlType;
		}
		
		public String getsWidth() {
			return sWidth;
		}
		public void setsWidth(String sWidth) {
			this.sWidth = sWidth;
		}
		
		
		public boolean isbSortable() {
			return bSortable;
		}

		public void setbSortable(boolean bSortable) {
			this.bSortable = bSortable;
		}
		
		
		public boolean isbFilterRendered() {
			return bFilterRendered;
		}

		public void setbFilterRendered(boolean bFilterRendered) {
			this.bFilterRendered = bFilterRendered;
		}

		public boolean isbHidden() {
			return bHidden;
		}

		public void setbHidden(boolean bHidden) {
			this.bHidden = bHidden;
		}

        
		public boolean isbHiddenColumnSort() {
			return bHiddenColumnSort;
		}

		public void setbHiddenColumnSort(boolean bHiddenColumnSort) {
			this.bHiddenColumnSort = bHiddenColumnSort;
		}

		
		public boolean isbMandatoryCol() {
			return bMandatoryCol;
		}

		public void setbMandatoryCol(boolean bMandatoryCol) {
			this.bMandatoryCol = bMandatoryCol;
		}



		public boolean isDoNotShow() {
			return doNotShow;
		}

		public void setDoNotShow(boolean doNotShow) {
			this.doNotShow = doNotShow;
		}

		/**
		 * @return the originalColName
		 */
		public String getOriginalColName() {
			return originalColName;
		}

		/**
		 * @param originalColName the originalColName to set
		 */
		public void setOriginalColName(String originalColName) {
			this.originalColName = originalColName;
		}
       
		
	}
	
	/**
	 * Column definition with package-private fields and no accessors, so only code in this package
	 * can fill it.
	 */
	public static class DataTableColumnDef {
		List<Integer> aTargets;
		boolean bVisible;
	}

	
	
	/**
	 * In the DataTables server-side protocol, the client sends this value and expects it back, so
	 * it can match each response to its request.
	 */
	private String sEcho;
	/**
	 * Row count before filtering, while iTotalDisplayRecords counts rows after filtering; for
	 * example, 500 and 42 when a search keeps 42 of 500 rows.
	 */
	private int iTotalRecords;
	private int iTotalDisplayRecords;	
	/**
	 * One map per row; DataTables finds each cell by looking up the column's mDataProp key in that
	 * row's map.
	 */
	private List<Map<String, Object>> aaData;
	private Map<String,String> userdata;
	private int iDisplayLength;
	/**
	 * A wildcard list, so any representation of the sort specification can be stored here.
	 */
	private List<?> aaSorting;
	private String cacheID;
	private int offset;
	
	private List<DataTableColumnDef> aoColumnDefs;
	private List<DataTableColumn> aoColumns;
	
	
	private String tableTitle;
        private String query;

	
	
	public String getTableTitle() {
		return tableTitle;
	}

	public void setTableTitle(String tableTitle) {
		this.tableTitle = tableTitle;
	}

	public String getsEcho() {
		return sEcho;
	}

	public void setsEcho(String sEcho) {
		this.sEcho = sEcho;
	}

	public int getiTotalRecords() {
		return iTotalRecords;
	}

	public void setiTotalRecords(int iTotalRecords) {
		this.iTotalRecords = iTotalRecords;
	}

	public int getiTotalDisplayRecords() {
		return iTotalDisplayRecords;
	}

	public void setiTotalDisplayRecords(int iTotalDisplayRecords) {
		this.iTotalDisplayRecords = iTotalDisplayRecords;
	}

	
	
	public List<Map<String, Object>> getAaData() {
		return aaData;
	}

	public void setAaData(List<Map<String, Object>> aaData) {
		this.aaData = aaData;
	}

	
	
	public Map<String, String> getUserdata() {
		return userdata;
	}

	public void setUserdata(Map<String, String> userdata) {
		this.userdata = userdata;
	}
	
	

	public List<DataTableColumnDef> getAoColumnDefs() {
		return aoColumnDefs;
	}

	public void setAoColumnDefs(List<DataTableColumnDef> aoColumnDefs) {
		this.aoColumnDefs = aoColumnDefs;
	}

	
	public List<DataTableColumn> getAoColumns() {
		return aoColumns;
	}

	public void setAoColumns(List<DataTableColumn> aoColumns) {
		this.aoColumns = aoColumns;
	}

	public int getiDisplayLength() {
		return iDisplayLength;
	}

	public void setiDisplayLength(int iDisplayLength) {
		this.iDisplayLength = iDisplayLength;
	}

	public String getQuery() {
		return "";
	}

	public void setQuery(String query) {
		this.query = query;
	}
	
	

	public List<?> getAaSorting() {
		return aaSorting;
	}

	public void setAaSorting(List<?> aaSorting) {
		this.aaSorting = aaSorting;
	}

	public String getCacheID() {
		return cacheID;
	}

	public void setCacheID(String cacheID) {
		this.cacheID = cacheID;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	
}
