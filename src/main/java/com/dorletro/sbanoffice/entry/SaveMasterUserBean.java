/*
 * Holds a message, a muId and an int code with plain getters and setters; nothing is validated,
 * and unset fields read null or 0.
 */
package com.dorletro.sbanoffice.entry;

public class SaveMasterUserBean {
	private String msg;
	private int muId;
	private int code;
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public int getMuId() {
		return muId;
	}
	public void setMuId(int muId) {
		this.muId = muId;
	}
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	
}
