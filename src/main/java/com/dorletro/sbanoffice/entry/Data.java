/*
 * Holds a flat record of ints and two longs with plain getters and setters, no constructor logic
 * and no checks.
 */
package com.dorletro.sbanoffice.entry;

public class Data{
	/**
	 * createdTime and updatedTime are long while the other fields are int, so they keep values
	 * past Integer.MAX_VALUE (2147483647) that an int would overflow. Nothing here checks that one
	 * comes after the other.
	 */
	private long createdTime;
	private int day;
	/**
	 * houseFail and houseSuccess are stored separately and are not summed or compared here. number
	 * is its own field and is not derived from them.
	 */
	private int houseFail;
	private int houseSuccess;
	private int id;
	private int inviteCode;
	private int inviteCodeOther;
	private int number;
	private int status;
	private long updatedTime;
	public void setCreatedTime(long createdTime){
		this.createdTime = createdTime;
	}
	public long getCreatedTime(){
		return this.createdTime;
	}
	public void setDay(int day){
		this.day = day;
	}
	public int getDay(){
		return this.day;
	}
	public void setHouseFail(int houseFail){
		this.houseFail = houseFail;
	}
	public int getHouseFail(){
		return this.houseFail;
	}
	public void setHouseSuccess(int houseSuccess){
		this.houseSuccess = houseSuccess;
	}
	public int getHouseSuccess(){
		return this.houseSuccess;
	}
	public void setId(int id){
		this.id = id;
	}
	public int getId(){
		return this.id;
	}
	public void setInviteCode(int inviteCode){
		this.inviteCode = inviteCode;
	}
	public int getInviteCode(){
		return this.inviteCode;
	}
	public void setInviteCodeOther(int inviteCodeOther){
		this.inviteCodeOther = inviteCodeOther;
	}
	public int getInviteCodeOther(){
		return this.inviteCodeOther;
	}
	public void setNumber(int number){
		this.number = number;
	}
	public int getNumber(){
		return this.number;
	}
	public void setStatus(int status){
		this.status = status;
	}
	public int getStatus(){
		return this.status;
	}
	public void setUpdatedTime(long updatedTime){
		this.updatedTime = updatedTime;
	}
	public long getUpdatedTime(){
		return this.updatedTime;
	}
}
