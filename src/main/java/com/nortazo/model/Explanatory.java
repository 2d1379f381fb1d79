/*
 * Gson-mapped explanatory entry with a title, detail text, a pdf reference and an added date, all
 * kept as unparsed strings exactly as received.
 */
package com.nortazo.model;

import com.google.gson.annotations.SerializedName;

public class Explanatory {

@SerializedName("title")
public String title;
@SerializedName("detail")
public String detail;
@SerializedName("pdf")
public String pdf;
/**
 * Bound to the JSON key added_date; the Java name differs from the key.
 */
@SerializedName("added_date")
public String addDate;

public String getAddDate() {
return addDate;
}

public String getDetail() {
return detail;
}

public String getPdf() {
return pdf;
}

public String getTitle() {
return title;
}

public void setAddDate(String addDate) {
this.addDate = addDate;
}

public void setDetail(String detail) {
this.detail = detail;
}

public void setPdf(String pdf) {
this.pdf = pdf;
}

public void setTitle(String title) {
this.title = title;
}

@Override
public String toString() {
return "Explanatory{" +
        "title='" + title + '\'' +
        ", detail='" + detail + '\'' +
        ", pdf='" + pdf + '\'' +
        ", addDate='" + addDate + '\'' +
        '}';
}
}
