/*
 * Gson-mapped menu entry with an id, a status, a category, two title lines and a sequence number.
 * The boxed Integers are null when their keys are missing, and no toString is defined, so logging
 * an instance shows only its class name and hash.
 */
package com.nortazo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuElement {


/**
 * Read from the JSON key univ_id, not from any key named after menus.
 */
@SerializedName("univ_id")
@Expose
public Integer menuId;
@SerializedName("status")
@Expose
public Integer status;
@SerializedName("category")
@Expose
public String category;
@SerializedName("title_1")
@Expose
public String title1;
@SerializedName("title_2")
@Expose
public String title2;
/**
 * Bound to the JSON key seq_no, the same key HomeElement uses for its ordering field.
 */
@SerializedName("seq_no")
@Expose
public Integer sequenceNo;



public String getCategory() {
return category;
}

public Integer getMenuId() {
return menuId;
}

public Integer getSequenceNo() {
return sequenceNo;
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

public void setCategory(String category) {
this.category = category;
}

public void setMenuId(Integer menuId) {
this.menuId = menuId;
}

public void setSequenceNo(Integer sequenceNo) {
this.sequenceNo = sequenceNo;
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


}
