/*
 * Holds one score entry: a time string and a type string, both kept as given, and an int score.
 */
package com.dorletro.sbanoffice.entry;

public class Score {
    private String formatTime;
    private String formatType;
    /**
     * A plain int with no bounds check, so negative values are stored unchanged; it defaults to 0.
     */
    private int score;

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public String getFormatType() {
        return formatType;
    }

    public void setFormatType(String formatType) {
        this.formatType = formatType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
