/*
 * Holds one app version record as a serializable bean with an id, a status int, created and
 * updated times stored as long, the upgrade text, the version string, the download address and a
 * force-update int. Every field is read and written through a plain getter and setter pair with no
 * checks. Fields that are never set keep Java defaults: 0 for the numbers and null for the
 * strings.
 */
package com.dorletro.sbanoffice.entry;

import java.io.Serializable;

public class VersionTO implements Serializable {
	/**
	 * The UID is fixed at 1 rather than computed by the JVM. Serialized copies therefore still
	 * load after compatible edits such as adding a field, instead of failing with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private int id;			//id
	private int status;		//状态 是否有效
	private long createdTime;		//创建时间
	private long updatedTime;		//更新时间
	private String content;		//APP升级信息
	private String phoneversion;		//版本号
	private String apkhttp;		//下载地址
	private int forceupdate;		//是否强制升级 1 是  0否
	
	
	
	public void setApkhttp(String apkhttp) {
		this.apkhttp = apkhttp;
	}
	
	public String getApkhttp() {
		return apkhttp;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getContent() {
		return content;
	}
	
	public void setCreatedTime(long createdTime) {
		this.createdTime = createdTime;
	}
	
	public long getCreatedTime() {
		return createdTime;
	}
	
	public void setForceupdate(int forceupdate) {
		this.forceupdate = forceupdate;
	}
	
	public int getForceupdate() {
		return forceupdate;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public int getId() {
		return id;
	}
	
	public void setPhoneversion(String phoneversion) {
		this.phoneversion = phoneversion;
	}
	
	public String getPhoneversion() {
		return phoneversion;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setUpdatedTime(long updatedTime) {
		this.updatedTime = updatedTime;
	}
	
	public long getUpdatedTime() {
		return updatedTime;
	}
}
