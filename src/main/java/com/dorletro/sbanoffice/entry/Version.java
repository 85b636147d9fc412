/*
 * Wraps an int code and a VersionTO object with getters and setters; Java serialization of it
 * succeeds only when versionTO is null or itself serializable.
 */
package com.dorletro.sbanoffice.entry;

import java.io.Serializable;

public class Version implements Serializable {
	private static final long serialVersionUID = 1L;
	private int code;
	private VersionTO versionTO;


	public void setVersionTO(VersionTO versionTO) {
		this.versionTO = versionTO;
	}

	public VersionTO getVersionTO() {
		return versionTO;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

}
