/*
 * Holds an integer code, a total score and a list of Score entries, each read as stored.
 */
package com.dorletro.sbanoffice.entry;

import java.util.List;

public class ScoreInfo {
    private int code;
    /**
     * Set independently of the list; this class never sums the entries, so the total need not
     * match them.
     */
    private int totalScore;
    private List<Score> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public List<Score> getList() {
        return list;
    }

    public void setList(List<Score> list) {
        this.list = list;
    }
}
