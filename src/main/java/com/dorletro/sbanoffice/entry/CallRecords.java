package com.dorletro.sbanoffice.entry;

import java.util.List;

public class CallRecords {
    private int code;
    /**
     * HouseList comes from the com.dorletro.sbanoffice.bean package, named in full. The setter stores
     * the list reference without copying it.
     */
    private List<com.dorletro.sbanoffice.bean.HouseList> houseList;
    private int pageSize;
    public void setCode(int code){
        this.code = code;
    }
    public int getCode(){
        return this.code;
    }
    public void setHouseList(List<com.dorletro.sbanoffice.bean.HouseList> houseList){
        this.houseList = houseList;
    }
    public List<com.dorletro.sbanoffice.bean.HouseList> getHouseList(){
        return this.houseList;
    }
    public void setPageSize(int pageSize){
        this.pageSize = pageSize;
    }
    public int getPageSize(){
        return this.pageSize;
    }
}
