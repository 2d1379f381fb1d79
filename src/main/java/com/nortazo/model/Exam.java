/*
 * Gson-mapped exam entry carrying an id, a name, a tag, a sequence number, a status and two title
 * lines, plus a date string. The numeric fields are boxed Integers and come out null when their
 * keys are absent, so callers must check before unboxing. Unlike the other models here, no field
 * carries @Expose, which matters only if Gson is built to require that annotation.
 */
package com.nortazo.model;

import com.google.gson.annotations.SerializedName;

public class Exam {

@SerializedName("exam_id")
public Integer examId;
@SerializedName("exam_name")
public String examName;
@SerializedName("tag")
public String tag;
@SerializedName("sequence_no")
public Integer sequenceNo;
@SerializedName("status")
public Integer status;
@SerializedName("exam_title_1")
public String examTitle1;
@SerializedName("exam_title_2")
public String examTitle2;

public String date;



public String getDate() {
return date;
}

public Integer getExamId() {
return examId;
}

public String getExamName() {
return examName;
}

public String getExamTitle1() {
return examTitle1;
}

public String getExamTitle2() {
return examTitle2;
}

public Integer getSequenceNo() {
return sequenceNo;
}

public Integer getStatus() {
return status;
}

public String getTag() {
return tag;
}

public void setDate(String date) {
this.date = date;
}

public void setExamId(Integer examId) {
this.examId = examId;
}

public void setExamName(String examName) {
this.examName = examName;
}

public void setExamTitle1(String examTitle1) {
this.examTitle1 = examTitle1;
}

public void setExamTitle2(String examTitle2) {
this.examTitle2 = examTitle2;
}

public void setSequenceNo(Integer sequenceNo) {
this.sequenceNo = sequenceNo;
}

public void setStatus(Integer status) {
this.status = status;
}

public void setTag(String tag) {
this.tag = tag;
}

@Override
public String toString() {
// Prints every field, including date, with string values wrapped in single quotes and nulls
// printed as the word null.
return "Exam{" +
        "examId=" + examId +
        ", examName='" + examName + '\'' +
        ", tag='" + tag + '\'' +
        ", sequenceNo=" + sequenceNo +
        ", status=" + status +
        ", examTitle1='" + examTitle1 + '\'' +
        ", examTitle2='" + examTitle2 + '\'' +
        ", date='" + date + '\'' +
        '}';
}
}
