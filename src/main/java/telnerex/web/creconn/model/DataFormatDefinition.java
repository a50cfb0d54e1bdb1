/*
 * Bundles a list of ColumnTransformer objects, an MDataProp name mapping and a list of column
 * names, with fallbacks when any of them is unset. Unset lists read as new empty lists, and an
 * unset mapping reads as one that returns the name unchanged.
 */
package telnerex.web.creconn.model;

import java.util.ArrayList;
import java.util.List;

public class DataFormatDefinition {
	List<ColumnTransformer> transformers;
	MDataProp mdataProp;
	List<String> doNotShowColumnNames;

	public DataFormatDefinition(List<ColumnTransformer> transformers,
			MDataProp mdataProp) {
		super();
		this.transformers = transformers;
		this.mdataProp = mdataProp;
	}

	public DataFormatDefinition(List<ColumnTransformer> transformers) {
		super();
		this.transformers = transformers;
	}

	public DataFormatDefinition() {
		super();
	}

	public DataFormatDefinition(MDataProp mdataProp) {
		super();
		this.mdataProp = mdataProp;
	}

	public List<ColumnTransformer> getTransformers() {
		// The fallback list is not stored, so items added to it are lost; use setTransformers to
		// keep a list.
		if (this.transformers == null)
			return new ArrayList<ColumnTransformer>();
		return transformers;
	}

	public void setTransformers(List<ColumnTransformer> transformers) {
		this.transformers = transformers;
	}

	public MDataProp getMdataProp() {
		// Unlike the list fallbacks, this identity mapping is stored, so every later call returns
		// the same object.
		if (mdataProp == null) {
			mdataProp = new MDataProp() {

				@Override
				public String getMDataProp(String colName) {
					return colName;
				}
			};
		}
		return mdataProp;
	}

	public void setMdataProp(MDataProp mdataProp) {
		this.mdataProp = mdataProp;
	}

	public List<String> getDoNotShowColumnNames() {
		if (this.doNotShowColumnNames == null)
			return new ArrayList<String>();
		return doNotShowColumnNames;
	}

	public void setDoNotShowColumnNames(List<String> doNotShowColumnNames) {
		this.doNotShowColumnNames = doNotShowColumnNames;
	}
	
	

	public static DataFormatDefinition buildCleanColPropDefinition()
	{
		DataFormatDefinition defn = new DataFormatDefinition();
		defn.setMdataProp(new MDataProp() {
			
			@Override
			public String getMDataProp(String colName) {
				// Strips everything from the first '<' to the last '>' (the pattern is greedy),
				// then removes every dot. For example, "a.b<x>c<y>" first becomes "a.b" and then
				// "ab".
				return colName.replaceAll("<.+>", "").replace(".", "");
			}
		});
		return defn;
	}

}
