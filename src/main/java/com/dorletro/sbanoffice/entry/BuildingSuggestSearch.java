/*
 * Wraps a list of BuildingSuggest entries together with a string code. The list reference is
 * stored as given, and both fields stay null until set.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class BuildingSuggestSearch{

	private List<BuildingSuggest>building_suggest;
	private String code;
	public List<BuildingSuggest> getBuilding_suggest() {
		return building_suggest;
	}
	public void setBuilding_suggest(List<BuildingSuggest> building_suggest) {
		this.building_suggest = building_suggest;
	}
	public void setCode(String code){
		this.code = code;
	}
	public String getCode(){
		return this.code;
	}
}
