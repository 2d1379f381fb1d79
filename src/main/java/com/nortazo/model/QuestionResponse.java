/*
 * Wraps a questions response as Gson decodes it: a String flag, a boxed studentTestStatus that
 * stays null when absent, and the list of Question objects.
 */
package com.nortazo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionResponse {

    @SerializedName("flag")
    @Expose
    public String flag;
    @SerializedName("student_test_status")
    @Expose
    public Boolean studentTestStatus;
    /**
     * This is null rather than empty when the questions key is missing, so callers of
     * getQuestions() must check before iterating.
     */
    @SerializedName("questions")
    @Expose
    public List<Question> questions = null;

    public String getFlag() {
        return flag;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public Boolean getStudentTestStatus() {
        return studentTestStatus;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public void setStudentTestStatus(Boolean studentTestStatus) {
        this.studentTestStatus = studentTestStatus;
    }

    @Override
    public String toString() {
        return "QuestionResponse{" +
                "flag='" + flag + '\'' +
                ", studentTestStatus=" + studentTestStatus +
                ", questions=" + questions +
                '}';
    }
}
