/*
 * Gathers positive query ids and an optional collection query string.
 */
package telnerex.web.creconn.dto;

import java.util.ArrayList;
import java.util.List;

public class QueryResponse {

	private final List<Integer> queryId = new ArrayList<Integer>();
	private String collectionQuery;

	public void addQueryId(int queryId) {
		// Zero and negative ids are dropped, so addQueryId(0) leaves the list unchanged. Duplicate
		// ids are kept.
		if(queryId > 0){
			this.queryId.add(queryId);
		}
	}
	
	public List<Integer> getQueryId() {
		return queryId;
	}

	public String getCollectionQuery() {
		return collectionQuery;
	}

	public void setCollectionQuery(String collectionQuery) {
		this.collectionQuery = collectionQuery;
	}

}
