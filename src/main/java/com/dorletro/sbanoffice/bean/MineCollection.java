package com.dorletro.sbanoffice.bean;

import com.dorletro.sbanoffice.entry.CallRecords;

/**
 * The collected houses answer; the same shape (code, houseList) as CallRecords.
 */
public class MineCollection extends CallRecords {
}
