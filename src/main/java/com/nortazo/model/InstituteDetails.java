/*
 * Gson-mapped institute record with an id, name, hash, city, state and logo, all kept as strings.
 * The class also implements Serializable, so instances can pass through Java object serialization
 * besides JSON.
 */
package com.nortazo.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java computes one from the class shape, so adding or removing
 * a field makes previously serialized instances fail to deserialize.
 */
public class InstituteDetails implements Serializable {

@SerializedName("id")
public String instId;
@SerializedName("name")
public String instName;
/**
 * Bound to the JSON key hash and held as an opaque string.
 */
@SerializedName("hash")
public String instHash;
@SerializedName("city")
public String city;
@SerializedName("state")
public String state;
@SerializedName("logo")
public String logo;

public String getCity() {
return city;
}

public String getInstHash() {
return instHash;
}

public String getInstId() {
return instId;
}

public String getInstName() {
return instName;
}

public String getLogo() {
return logo;
}

public String getState() {
return state;
}

public void setCity(String city) {
this.city = city;
}

public void setInstHash(String instHash) {
this.instHash = instHash;
}

public void setInstId(String instId) {
this.instId = instId;
}

public void setInstName(String instName) {
this.instName = instName;
}

public void setLogo(String logo) {
this.logo = logo;
}

public void setState(String state) {
this.state = state;
}

@Override
public String toString() {
// Includes instHash alongside the other fields, so anything that logs this output also records the
// hash.
return "InstituteDetails{" +
        "instId='" + instId + '\'' +
        ", instName='" + instName + '\'' +
        ", instHash='" + instHash + '\'' +
        ", city='" + city + '\'' +
        ", state='" + state + '\'' +
        ", logo='" + logo + '\'' +
        '}';
}
}
