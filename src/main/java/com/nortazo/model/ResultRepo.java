/*
 * Holds one scored result decoded by Gson, pairing the question list with its totals. Each field's
 * @SerializedName gives the JSON key it is read from and written to, so a Java field can be
 * renamed safely, but changing an annotation string breaks the mapping. Getters and setters only
 * read or assign the fields, without copying or checking.
 */
package com.nortazo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultRepo
{
    @SerializedName("ques")
    public List<Question> questionList;
    /**
     * The percentage and the three counts are kept as Strings, exactly as the JSON supplies them;
     * callers must parse them before doing arithmetic, and get null when a key is absent.
     */
    @SerializedName("percentage")
    public String percentage;
    /**
     * Unlike the other totals this is a primitive double, so a missing or null "mark_obtain" key
     * leaves it at 0.0 rather than null.
     */
    @SerializedName("mark_obtain")
    public double markObtain;
    @SerializedName("totIncorrect")
    public String totalIncorrect;
    @SerializedName("notAttempt")
    public String notAttempt;
    @SerializedName("totCorrect")
    public String totalCorrect;
    /**
     * Stored as a String here, whereas TestRepo and User hold their "flag" as Integer.
     */
    @SerializedName("flag")
    public String flag;


    public String getFlag() {
        return flag;
    }

    public double getMarkObtain() {
        return markObtain;
    }

    public String getNotAttempt() {
        return notAttempt;
    }

    public String getPercentage() {
        return percentage;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    public String getTotalCorrect() {
        return totalCorrect;
    }

    public String getTotalIncorrect() {
        return totalIncorrect;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMarkObtain(double markObtain) {
        this.markObtain = markObtain;
    }

    public void setNotAttempt(String notAttempt) {
        this.notAttempt = notAttempt;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setQuestionList(List<Question> questionList) {
        this.questionList = questionList;
    }

    public void setTotalCorrect(String totalCorrect) {
        this.totalCorrect = totalCorrect;
    }

    public void setTotalIncorrect(String totalIncorrect) {
        this.totalIncorrect = totalIncorrect;
    }

    @Override
    public String toString() {
        // The question list is rendered by List.toString, which calls each Question's own toString
        // in turn.
        return "ResultRepo{" +
                "questionList=" + questionList +
                ", percentage='" + percentage + '\'' +
                ", totalCorrect='" + totalCorrect + '\'' +
                ", totalIncorrect='" + totalIncorrect + '\'' +
                ", notAttempt='" + notAttempt + '\'' +
                ", markObtain=" + markObtain +
                ", flag='" + flag + '\'' +
                '}';
    }
}
