package telnerex.web.creconn.util;

public class Constants {
	public static final int MAX_CHART_POINTS = 15;
	
	public static final String ERROR_HANDLED_HEADER = "handled";
	
	/*
	 * This constant is used to represent valued that are loaded from disc but not set by the user
	 */
	public static final String MONIKER_DEFAULT = "$Default$";
	
	public static final String MONIKER_ALL = "$ALL$";
	
	public static final String MONIKER_LOCAL_COMMCELL = "$LocalCommCell$";
	
	/**
	 * Moniker representing the local Commcell on a cloud instance
	 */
	public static final String MONIKER_LOCAL_CVCLOUD = "$LocalCVCloud$";
	
	public static final String BASE_DIR = "Base";
	
	public static final String TEMP_DIR = "dGALAXYTEMPDIR";
	
	public static final String MISSING_METRICS_WARNING_HEADER = "missingMetricsDataSource";
	
	public static final String REPORTSPLUS_ENGINE_END_POINT = "reportsplusengine/";
	
	public static final String CRE_URL = "creEngine";
}
