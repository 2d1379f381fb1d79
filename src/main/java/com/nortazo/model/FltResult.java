/*
 * Gson-mapped result reply combining an integer flag, a Result summary of a scored attempt and a
 * list of per-question entries typed as QuestionRepo.FltQuestion. Result keeps every count and
 * mark as a string, so callers parse numbers themselves. The one exception is scoredPercentage,
 * typed as Object, which Gson fills according to the JSON type it meets. Both toString methods
 * build their output with commons-lang ToStringBuilder, which nests the Result and list contents
 * inside the outer text.
 */
package com.nortazo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class FltResult {

@SerializedName("flag")
@Expose
public Integer flag;
@SerializedName("result")
@Expose
public Result result;
/**
 * Null when question_data is absent; element binding follows FltQuestion's own annotations.
 */
@SerializedName("question_data")
@Expose
public List<QuestionRepo.FltQuestion> questionData = null;

public Integer getFlag() {
return flag;
}

public List<QuestionRepo.FltQuestion> getQuestionData() {
return questionData;
}

public Result getResult() {
return result;
}

public void setFlag(Integer flag) {
this.flag = flag;
}

public void setQuestionData(List<QuestionRepo.FltQuestion> questionData) {
this.questionData = questionData;
}

public void setResult(Result result) {
this.result = result;
}

@Override
public String toString() {
// In the default ToStringBuilder style the output starts with the class name and identity hash,
// followed by bracketed name=value pairs in the order appended.
return new ToStringBuilder(this)
        .append("flag", flag)
        .append("result", result)
        .append("questionData", questionData)
        .toString();
}

/**
 * Non-static inner class, so creating one with new needs an enclosing FltResult; Gson fills it
 * from the result object.
 */
public class Result {

@SerializedName("res_id")
@Expose
public String resId;
/**
 * Like the other res_ values below, it stays a string, so arithmetic on marks or counts needs
 * explicit parsing, and a malformed value fails only at that point.
 */
@SerializedName("res_req_per")
@Expose
public String resReqPer;
@SerializedName("res_correct_ans")
@Expose
public String resCorrectAns;
@SerializedName("res_wrong_ans")
@Expose
public String resWrongAns;
@SerializedName("res_positive_mark")
@Expose
public String resPositiveMark;
@SerializedName("res_negative_mark")
@Expose
public String resNegativeMark;
@SerializedName("res_marks_obtain")
@Expose
public String resMarksObtain;

/**
 * As an Object, Gson stores a JSON number as a Double (72 becomes 72.0), a JSON string as a
 * String, a nested object as a map, and null as null; readers must check the runtime type before
 * casting.
 */
@SerializedName("scored_percentage")
@Expose
public Object scoredPercentage;

@SerializedName("res_created")
@Expose
public String resCreated;

public String getResCorrectAns() {
return resCorrectAns;
}

public String getResCreated() {
return resCreated;
}

public String getResId() {
return resId;
}

public String getResMarksObtain() {
return resMarksObtain;
}

public String getResNegativeMark() {
return resNegativeMark;
}

public String getResPositiveMark() {
return resPositiveMark;
}

public String getResReqPer() {
return resReqPer;
}

public String getResWrongAns() {
return resWrongAns;
}

public Object getScoredPercentage() {
return scoredPercentage;
}

public void setResCorrectAns(String resCorrectAns) {
this.resCorrectAns = resCorrectAns;
}

public void setResCreated(String resCreated) {
this.resCreated = resCreated;
}

public void setResId(String resId) {
this.resId = resId;
}

public void setResMarksObtain(String resMarksObtain) {
this.resMarksObtain = resMarksObtain;
}

public void setResNegativeMark(String resNegativeMark) {
this.resNegativeMark = resNegativeMark;
}

public void setResPositiveMark(String resPositiveMark) {
this.resPositiveMark = resPositiveMark;
}

public void setResReqPer(String resReqPer) {
this.resReqPer = resReqPer;
}

public void setResWrongAns(String resWrongAns) {
this.resWrongAns = resWrongAns;
}

public void setScoredPercentage(Object scoredPercentage) {
this.scoredPercentage = scoredPercentage;
}

@Override
public String toString() {
// Lists scoredPercentage right after resReqPer rather than in declaration order.
return new ToStringBuilder(this)
        .append("resId", resId)
        .append("resReqPer", resReqPer)
        .append("scoredPercentage", scoredPercentage)
        .append("resCorrectAns", resCorrectAns)
        .append("resWrongAns", resWrongAns)
        .append("resPositiveMark", resPositiveMark)
        .append("resNegativeMark", resNegativeMark)
        .append("resMarksObtain", resMarksObtain)
        .append("resCreated", resCreated)
        .toString();
}
}
}
