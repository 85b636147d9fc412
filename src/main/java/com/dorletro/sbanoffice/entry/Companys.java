/*
 * Pairs an int code with a list of CompanyList entries in a Serializable holder. Serializing it
 * succeeds only if the list and each of its elements are serializable.
 */
package com.dorletro.sbanoffice.entry;

import java.io.Serializable;
import java.util.List;

public class Companys implements Serializable{
	private static final long serialVersionUID = -8596783722904057492L;
	private int code;
	private List<CompanyList> companyList;
	public void setCode(int code){
		this.code = code;
	}
	public int getCode(){
		return this.code;
	}
	public void setCompanyList(List<CompanyList> companyList){
		this.companyList = companyList;
	}
	public List<CompanyList> getCompanyList(){
		return this.companyList;
	}
}
