/*
 * Gson-mapped home screen element carrying an id, a status, two title lines and a sequence number.
 * The Integer fields are boxed and end up null when their keys are absent, so ordering by seqNo or
 * filtering by status needs null handling first.
 */
package com.nortazo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeElement {


@SerializedName("home_element_id")
@Expose
public Integer homeElementId;
@SerializedName("status")
@Expose
public Integer status;
@SerializedName("title_1")
@Expose
public String title1;
@SerializedName("title_2")
@Expose
public String title2;
/**
 * Bound to the JSON key seq_no.
 */
@SerializedName("seq_no")
@Expose
public Integer seqNo;


public Integer getHomeElementId() {
return homeElementId;
}

public Integer getSeqNo() {
return seqNo;
}

public Integer getStatus() {
return status;
}

public String getTitle1() {
return title1;
}

public String getTitle2() {
return title2;
}

public void setHomeElementId(Integer homeElementId) {
this.homeElementId = homeElementId;
}

public void setSeqNo(Integer seqNo) {
this.seqNo = seqNo;
}

public void setStatus(Integer status) {
this.status = status;
}

public void setTitle1(String title1) {
this.title1 = title1;
}

public void setTitle2(String title2) {
this.title2 = title2;
}


@Override
public String toString() {
// Prints all five fields, quoting the two titles and printing null for any missing value.
return "HomeElement{" +
        "homeElementId=" + homeElementId +
        ", status=" + status +
        ", title1='" + title1 + '\'' +
        ", title2='" + title2 + '\'' +
        ", seqNo=" + seqNo +
        '}';
}
}
