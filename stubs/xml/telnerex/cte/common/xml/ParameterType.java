// Stand-in for the maker's XML library (telnerex.cte.common.xml), which no registry serves.
package telnerex.cte.common.xml;

public enum ParameterType {
	STRING
}
