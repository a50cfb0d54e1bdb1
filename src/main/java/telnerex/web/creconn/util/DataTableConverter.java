package telnerex.web.creconn.util;

import telnerex.web.creconn.dto.ReportDataResponse;
import telnerex.web.creconn.entity.Field;
import telnerex.web.creconn.model.ColumnTransformer;
import telnerex.web.creconn.model.DataFormatDefinition;
import telnerex.web.creconn.model.DataTableModel;
import telnerex.web.creconn.model.DataTableModel.DataTableColumn;
import telnerex.web.creconn.model.MDataProp;
import telnerex.web.creconn.model.RowMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Tool to convert a {@link ReportDataResponse} to a
 * {@link DataTableModel}
 */
public class DataTableConverter implements MDataProp{
	private static final String RENDERER_CAPACITY_MB = "capacityMB";
	private static final String RENDERER_SIZEMB = "SIZEMB";
	private static final String RENDERER_DONOTSHOW = "DONOTSHOW";
	private static final String RENDERER_HIDDEN = "HIDDEN";
	private static final Logger logger = Logger.getLogger("telnerex.web");
	
	private ReportDataResponse result;
	private DataFormatDefinition definition;
	private Pattern pattern = Pattern.compile("<(.+?)>");
	
	public DataTableConverter(ReportDataResponse result, DataFormatDefinition definition) {
		this.result = result;
		this.definition = definition;
	}
	
	
	/**
	 * Converts the result and format definition into a table model
	 * @return the model
	 */
	public DataTableModel convert(){
		logger.debug("Beginning to convert data");
		DataTableModel model = new DataTableModel();
		
		List<ColumnTransformer> transformers = getAllTransformers(result.getColumns(), definition.getTransformers());
		model.setCacheID(result.getCacheId());
		model.setOffset(result.getOffset());
		List<Map<String,Object>> mapList = getMapList();

		for (ColumnTransformer t : transformers) {
			for ( Map<String, Object> map : mapList) {
				String mDataProp = getMDataProp(t.getColName());
				Object value = t.transform(map, mDataProp, map.get(mDataProp));
				if (value == null) {
					value = "";
				}
				map.put(mDataProp, value);
			}
		}
		
		model.setAoColumns(getColumns(transformers));
		model.setAaData(mapList);

		
		model.setiTotalRecords(mapList.size());
		model.setiTotalDisplayRecords(mapList.size());
		model.setiDisplayLength(mapList.size());
		
		logger.debug("Leaving convert");
		return model;
	}
	
	private List<DataTableColumn> getColumns(List<ColumnTransformer> transformers) {
		List<DataTableColumn> columns = new ArrayList<>();
		for (ColumnTransformer t : transformers) {
			columns.add(getDataTableColumn(t));
		}
		return columns;
	}

	public List<ColumnTransformer> getAllTransformers(List<Field> resultColumns, List<ColumnTransformer> definedTransformers) {

		List<ColumnTransformer> allTransformers = new ArrayList<>();
		List<ColumnTransformer> sorted = new ArrayList<>();
		
		for (Field field : resultColumns) {
			ColumnTransformer transformer = null;
			for (ColumnTransformer defined : definedTransformers) {
					if (defined.getOldColName().equals(field.getName())) {
						transformer = defined;
						break;
					}
			}
			//default values
			if (transformer != null) {
				transformer.setType(field.getType());
				sorted.add(transformer);
			} else {
				ColumnTransformer def = new ColumnTransformer(field.getName());
				def.setType(field.getType());
				sorted.add(def);
			}
		}
		allTransformers.addAll(sorted);
		
		for (ColumnTransformer t : definedTransformers) {
			boolean found = false;
			for (ColumnTransformer sort : sorted) {
				if (sort.getOldColName().equals(t.getOldColName())) {
					found = true;
				}
			}
			if (!found) {
				allTransformers.add(t);
			}
		}
		
		Collections.sort(allTransformers);
		return allTransformers;
	}
	
	/**
	 * 
	 * @return a list of data from the result set as maps (JSON). When
	 * this list is serialized, it will produce a list of objects and 
	 * keys will be the mDataProp of the definition file
	 */
	public List<Map<String,Object>> getMapList(){
		List<Object> records = this.result.getRecords();
		List<Field> columns = this.result.getColumns();
		List<Map<String,Object>> ret = new ArrayList<>();
		for (Object r : records){
			ret.add(makeRowMap(r, columns));
		}
		return ret;
	}
	
	public List<RowMap> getRowMapList() {
		List<Object> records = this.result.getRecords();
		List<Field> columns = this.result.getColumns();
		List<RowMap> ret = new ArrayList<>();
		for (Object r : records){
			ret.add(new RowMap(makeRowMap(r, columns)));
		}
		return ret;
	}
	
	private Map<String, Object> makeRowMap(Object r,
			List<Field> columns) {
		Map<String, Object> rowMap = new TreeMap<> (String.CASE_INSENSITIVE_ORDER);

		if (r != null && r instanceof List) {
			for (int i = 0; i < columns.size(); i++) {
				rowMap.put(getMDataProp(columns.get(i).getName()), ((List<?>)r).get(i));
			}
		}
		return rowMap;
	}
	@Override
	public String getMDataProp(String colName) {
		return definition.getMdataProp().getMDataProp(colName).replace(".", "");
	}
	private DataTableColumn getDataTableColumn(ColumnTransformer transformer) {
		
		DataTableColumn des = new DataTableColumn();
		List<String> doNotShowColumnName = definition.getDoNotShowColumnNames(); 

		String colName = transformer.getColName();
		Matcher matcher = pattern.matcher(colName);
		List<String> tags = new ArrayList<>();
		while (matcher.find()) {
			tags.add(matcher.group(1));
		}
		for (String tag : tags) {
			if ( tag.equals(RENDERER_HIDDEN)) {
				des.setbVisible(false);
			} else if (tag.equals(RENDERER_DONOTSHOW)) {
				des.setbVisible(false);
				des.setDoNotShow(true);
			} else if (tag.equals(RENDERER_SIZEMB)) {
				des.setRendererType(RENDERER_CAPACITY_MB);
			} else if (tag.equals("ALTSORT")) {
				//dont need
			} else {
				des.setRendererType(tag);
			}
		}
		if (transformer.getType() != null) {
			des.setSqlType(transformer.getType().name());
		}
		if (doNotShowColumnName.contains(colName)) {
			des.setbVisible(false);
			des.setDoNotShow(true);
		}
		if (transformer != null) {
			colName = transformer.getColName();
		}
		des.setOriginalColName(transformer.getOldColName());
		String strim = colName.replaceAll(pattern.pattern(), "");
		des.setsTitle(strim);
		des.setmDataProp(getMDataProp(colName));
		des.setsName(strim);
		
		return des;
	}

	public static DataTableColumn getColumn(DataTableModel table, String title) {
		return getColumn(table, title, false);
	}
	
	public static DataTableColumn getColumn(DataTableModel table, String title, boolean add) {
		List<DataTableColumn> columns = table.getAoColumns();
		for (DataTableColumn col : columns) {
			if (col.getsTitle().equals(title)) {
				return col;
			}
		}
		DataTableColumn column = new DataTableColumn();
		column.setsTitle(title);
		column.setmDataProp(title);
		if (add) {
			columns.add(column);
		}
		return column;
	}
	public static DataTableModel transpose(DataTableModel model) {
		return transpose(model, null);
	}
	
	public static DataTableModel transpose(DataTableModel model, DataTableColumn key) {
		return transpose(model, key, new DataFormatDefinition());
	}
	/**
	 * Transposes a model: each value of the key column becomes a column,
	 * and each other original column becomes a row.
	 * @param model - the model to transpose
	 * @param key - the column whose values become the new columns; the first column when <code>null</code>
	 * @param definition - used to map the values to mDataProps
	 * @return the "transposed" model
	 */
	public static DataTableModel transpose(DataTableModel model, DataTableColumn key, DataFormatDefinition definition) {
		DataTableModel transposed = new DataTableModel();
		
		List<Map<String, Object>> transposedList = new ArrayList<>();
		List<DataTableColumn> transposedColumns = new ArrayList<>();
		List<Map<String, Object>> originalAAData = model.getAaData();
		List<DataTableColumn> originalColumns = model.getAoColumns();
		
		//setup existing columns
		if (key == null) {
			key = originalColumns.get(0);
		}
		transposedColumns.add(key);
		for (Object title : getColumnValues(model, key, definition)) {
			String mDataProp = definition.getMdataProp().getMDataProp(String.valueOf(title));
			DataTableColumn temp = new DataTableColumn(mDataProp, mDataProp, mDataProp, false, true);
			temp.setsTitle(String.valueOf(title));
			temp.setsName(String.valueOf(title));
			transposedColumns.add(temp);
		}


		//add a row 
		for (DataTableColumn c : originalColumns) {
			if (!c.getmDataProp().equals(key.getmDataProp())) {
				Map<String, Object> map = new HashMap<>();
				map.put(key.getmDataProp(), c.getsTitle());
				transposedList.add(map);
			}
		}
		
		for (Map<String, Object> row : originalAAData) {
			for (Entry<String, Object> entry : row.entrySet()) {
				String colName = entry.getKey();
				Object value = entry.getValue();
				for (int col = 1; col < transposedColumns.size(); col++) {
					DataTableColumn column = transposedColumns.get(col);
					for (int transRow = 0; transRow < transposedList.size(); transRow++) {
						Map<String, Object> t = transposedList.get(transRow);
						//put the value in the row of its original column, under the column of the row's key value
						if (colName.equals(transposedList.get(transRow).get(key.getmDataProp()))) {
							if (column.getmDataProp().equals(row.get(key.getmDataProp()))) {
								t.put(column.getmDataProp(), value);
							}
						}
					}
				}
			}
		}
		
		transposed.setAoColumns(transposedColumns);
		transposed.setAaData(transposedList);
		transposed.setiTotalRecords(transposedList.size());
		return transposed;
	}
	
	public static List<Object> getColumnValues(DataTableModel model, DataTableColumn col) {
		return getColumnValues(model, col, new DataFormatDefinition());
	}
	
	public static List<Object> getColumnValues(DataTableModel model, int col) {
		return getColumnValues(model, model.getAoColumns().get(col), new DataFormatDefinition());
	}
	
	public static List<Object> getColumnValues(DataTableModel model, DataTableColumn col, DataFormatDefinition definition) {
		List<Map<String, Object>> all = model.getAaData();
		List<Object> columnValues = new ArrayList<>();
		for (Map<String, Object> row : all) {
			Object obj = row.get(col.getmDataProp());
			ColumnTransformer t = getTransformer(definition, col.getmDataProp());
			if (t != null) {
				columnValues.add(t.transform(row, col.getmDataProp(), obj));
			} else {
				columnValues.add(obj);
			}
		}
		return columnValues;
	}
	
	public static ColumnTransformer getTransformer(DataFormatDefinition definition, String mDataProp) {
		for (ColumnTransformer c : definition.getTransformers()) {
			if (mDataProp.equals(definition.getMdataProp().getMDataProp(c.getColName()))) {
				return c;
			}
		}
		return null;
	}
	
	/**
	 * Splits a table model by a column. The key of the map will be
	 * each distinct value in the column, and the value of the map is all
	 * rows with this key.
	 * 
	 * @param model - the model to split
	 * @param column - the column to group/split by
	 * @param comparable - the order in which the rows should be sorted
	 * @return the parts, keyed by column value
	 */
	public static Map<Object, DataTableModel> split(DataTableModel model, String column, String comparable) {
		return split(model, column, comparable, new DataFormatDefinition());
	}
	
	/**
	 * Splits a table model by a column. The key of the map will be
	 * each distinct value in the column, and the value of the map is all
	 * rows with this key.
	 * 
	 * @param model - the model to split
	 * @param column - the column to group/split by
	 * @param comparable - the order in which the rows should be sorted
	 * @return the parts, keyed by column value
	 */
	public static Map<Object, DataTableModel> split(DataTableModel model, String column, final String comparable, final DataFormatDefinition definition) {
		List<Map<String, Object>> rows = model.getAaData();
		Map<Object, List<Map<String, Object>>> intermediate = new TreeMap<Object, List<Map<String,Object>>>();
		for (Object obj : rows) {
			if ((obj instanceof Map)) {
				Map<String, Object> map = (Map<String, Object>) obj;
				Object key = map.get(definition.getMdataProp().getMDataProp(column));
				List<Map<String, Object>> bucket;
				if ((intermediate.containsKey(key))) {
					bucket = intermediate.get(key);
				} else {
					bucket = new ArrayList<>();
					intermediate.put(key, bucket);
				}
				bucket.add(map);
			}
		}
		
		Comparator<Map<String, Object>> cmp = new Comparator<Map<String, Object>>() {
			@Override
			public int compare(Map<String, Object> arg0,
					Map<String, Object> arg1) {
				Object o1 = arg0.get(definition.getMdataProp().getMDataProp(comparable));
				Object o2 = arg1.get(definition.getMdataProp().getMDataProp(comparable));
				if (o1 instanceof Comparable) {
					return ((Comparable)o1).compareTo(o2);
				}
				return o1.toString().compareTo(o2.toString());
			}
		};
		
		Iterator<Entry<Object, List<Map<String, Object>>>> it = intermediate.entrySet().iterator();
		Map<Object, DataTableModel> parts = new TreeMap<>();
		while (it.hasNext()) {
			Entry<Object, List<Map<String, Object>>> entry = it.next();
			Object key = entry.getKey();
			List<Map<String, Object>> value = entry.getValue();
			Collections.sort(value, cmp);
			
			DataTableModel part = new DataTableModel();
			part.setAoColumns(model.getAoColumns());
			part.setAaData(value);
			part.setiTotalRecords(value.size());
			parts.put(key, part);
		}
		
		return parts;
	}

}
