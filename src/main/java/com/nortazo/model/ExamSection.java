/*
 * Gson-mapped container for one reply holding three parallel lists: exams, sections and tests.
 * Each list stays null when its key is absent, so callers must null-check before iterating. Exam
 * is a separate top-level model, while Section and Test are inner classes holding only a string id
 * and a name.
 */
package com.nortazo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamSection {

@SerializedName("exams")
public List<Exam> examList = null;
@SerializedName("sections")
public List<Section> sectionList = null;
@SerializedName("tests")
public List<Test> testList = null;

public List<Exam> getExamList() {
return examList;
}

public List<Section> getSectionList() {
return sectionList;
}

public List<Test> getTestList() {
return testList;
}

public void setExamList(List<Exam> examList) {
this.examList = examList;
}

public void setSectionList(List<Section> sectionList) {
this.sectionList = sectionList;
}

public void setTestList(List<Test> testList) {
this.testList = testList;
}

@Override
public String toString() {
// Exam elements print through Exam.toString, but Section and Test define none, so their entries
// appear as class name plus hash code.
return "ExamSection{" +
        "examList=" + examList +
        ", sectionList=" + sectionList +
        ", testList=" + testList +
        '}';
}

/**
 * Ids here are strings, unlike Exam's Integer examId, so comparisons across the two need a
 * conversion.
 */
public class Section {

@SerializedName("section_id")
public String sectionId;
@SerializedName("section_name")
public String sectionName;

public String getSectionId() {
return sectionId;
}

public String getSectionName() {
return sectionName;
}

public void setSectionId(String sectionId) {
this.sectionId = sectionId;
}

public void setSectionName(String sectionName) {
this.sectionName = sectionName;
}
}

/**
 * Non-static inner class like Section; instances created with new need an enclosing ExamSection.
 */
public class Test {

@SerializedName("test_id")
public String testId;
@SerializedName("test_name")
public String testName;

public String getTestId() {
return testId;
}

public String getTestName() {
return testName;
}

public void setTestId(String testId) {
this.testId = testId;
}

public void setTestName(String testName) {
this.testName = testName;
}
}


}
