/*
 * Gson-mapped pair of an exam id and an integer status from the keys exam_id and status; both are
 * boxed, so either is null when its key is missing.
 */
package com.nortazo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisableExam {

@SerializedName("exam_id")
@Expose
public Integer examId;
@SerializedName("status")
@Expose
public Integer status;

public Integer getExamId() {
return examId;
}

public Integer getStatus() {
return status;
}

public void setExamId(Integer examId) {
this.examId = examId;
}

public void setStatus(Integer status) {
this.status = status;
}

}
