/*
 * Serializable holder that groups one HouseTO with several lists and three ints (code, ownType,
 * collection), each exposed through a plain getter and setter. Lists are stored by reference, so a
 * caller that changes a list after setting it also changes what this object holds.
 */
package com.dorletro.sbanoffice.entry;

import java.io.Serializable;
import java.util.List;

public class EditHouseOldData implements Serializable{

	/**
	 * A fixed serialVersionUID keeps streams written earlier readable after recompiling, and
	 * changing it makes deserialization of those streams fail with InvalidClassException.
	 * Serializing also needs houseTO and every list element to be serializable.
	 */
	private static final long serialVersionUID = -3288270029772754486L;
	private int code;
	private HouseTO houseTO;
	private List<HouseImgHu> houseImgHu;
	private int ownType;
	private List<HouseImg> houseImg;
	private int collection;
	private List<HousePriceList> housePriceList;
	private List<BrokerBuildingList> brokerBuildingList;
	public void setCode(int code){
		this.code = code;
	}
	public int getCode(){
		return this.code;
	}
	public void setHouseTO(HouseTO houseTO){
		this.houseTO = houseTO;
	}
	public HouseTO getHouseTO(){
		return this.houseTO;
	}
	public void setHouseImgHu(List<HouseImgHu> houseImgHu){
		this.houseImgHu = houseImgHu;
	}
	public List<HouseImgHu> getHouseImgHu(){
		return this.houseImgHu;
	}
	public void setOwnType(int ownType){
		this.ownType = ownType;
	}
	public int getOwnType(){
		return this.ownType;
	}
	public void setHouseImg(List<HouseImg> houseImg){
		this.houseImg = houseImg;
	}
	public List<HouseImg> getHouseImg(){
		return this.houseImg;
	}
	public void setCollection(int collection){
		this.collection = collection;
	}
	public int getCollection(){
		return this.collection;
	}
	public void setHousePriceList(List<HousePriceList> housePriceList){
		this.housePriceList = housePriceList;
	}
	public List<HousePriceList> getHousePriceList(){
		return this.housePriceList;
	}
	public void setBrokerBuildingList(List<BrokerBuildingList> brokerBuildingList){
		this.brokerBuildingList = brokerBuildingList;
	}
	public List<BrokerBuildingList> getBrokerBuildingList(){
		return this.brokerBuildingList;
	}
}
