/*
 * Gson-mapped reply holding a single boxed integer flag, null when the key is missing.
 */
package com.nortazo.model;

import com.google.gson.annotations.SerializedName;

public class Flag {

@SerializedName("flag")
public Integer flag;

public Integer getFlag() {
return flag;
}

public void setFlag(Integer flag) {
this.flag = flag;
}

}
