/*
 * Gson-mapped shape of a JSON reply that pairs an integer flag with a list of courses, each course
 * holding an id, a name and its own list of city, state and country entries. Every field is bound
 * to its JSON key through @SerializedName, so Java names can change freely while the annotation
 * values must match the payload.
 */
package com.nortazo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseCity {

@SerializedName("flag")
@Expose
public Integer flag;
@SerializedName("courses")
@Expose
public List<Course> courses = null;

public List<Course> getCourses() {
return courses;
}

public Integer getFlag() {
return flag;
}

public void setCourses(List<Course> courses) {
this.courses = courses;
}

public void setFlag(Integer flag) {
this.flag = flag;
}

/**
 * Non-static inner class, so building one with new needs an enclosing CourseCity instance; all
 * three values stay as raw strings.
 */
public class City {

@SerializedName("city")
@Expose
public String city;
@SerializedName("country")
@Expose
public String country;
@SerializedName("state")
@Expose
public String state;

public String getCity() {
return city;
}

public String getCountry() {
return country;
}

public String getState() {
return state;
}

public void setCity(String city) {
this.city = city;
}

public void setCountry(String country) {
this.country = country;
}

public void setState(String state) {
this.state = state;
}
}

public class Course {

@SerializedName("course_id")
@Expose
public String courseId;
@SerializedName("course_name")
@Expose
public String courseName;
/**
 * Stays null when the reply omits the city key; an empty JSON array gives an empty list instead.
 */
@SerializedName("city")
@Expose
public List<City> city = null;

public List<City> getCity() {
return city;
}

public String getCourseId() {
return courseId;
}

/**
 * Reads and writes the course_name value despite the plural in the accessor names.
 */
public String getCoursesName() {
return courseName;
}

public void setCity(List<City> city) {
this.city = city;
}

public void setCourseId(String courseId) {
this.courseId = courseId;
}

public void setCoursesName(String courseName) {
this.courseName = courseName;
}
}
}
