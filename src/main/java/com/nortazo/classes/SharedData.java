/*
 * Keeps app-wide lists and one result string in static fields, so any screen can read what another
 * screen stored. Every getter returns the live object, which any caller may change. The values
 * last as long as the process and are shared without any locking.
 */
package com.nortazo.classes;

import com.nortazo.model.AppReading;
import com.nortazo.model.BatchDetails;
import com.nortazo.model.Question;
import com.nortazo.model.StudyZoneData;

import java.util.ArrayList;
import java.util.List;

public class SharedData {
    public static List<AppReading> appReadingList = new ArrayList<>();
    public static List<BatchDetails> batchDetailsList = new ArrayList<>();
    public static List<Question> questionsList = new ArrayList<>();
    public static List<Question> resultList = new ArrayList<>();
    /**
     * expResult starts as null and clearExpResult sets it back to null, so callers of getExpResult
     * must handle null.
     */
    public static String expResult;

    public static List<StudyZoneData> pdfStudyZoneData = new ArrayList<>();

    public static List<AppReading> getAppReadingList() {
        return appReadingList;
    }

    /**
     * The list passed in is stored by reference, so later clear calls empty that same list object
     * wherever else it is held.
     */
    public static void setAppReadingList(List<AppReading> appReadings) {
        appReadingList = appReadings;
    }

    public static void clearAppReadingList() {
        appReadingList.clear();
    }

    /**
     * clear empties the current list in place, so a screen still holding this list sees it empty
     * too, unlike a setter that swaps in a new list.
     */
    public static void clearQuestionList(){
        questionsList.clear();
    }
    public static void clearResultList(){ resultList.clear();}

    public static void clearExpResult(){expResult = null;}

    public static List<BatchDetails> getBatchDetailsList() {
        return batchDetailsList;
    }

    public static void setBatchDetailsList(List<BatchDetails> batchDetailsList) {
        SharedData.batchDetailsList = batchDetailsList;
    }

    public static void clearBatchData() {
        batchDetailsList.clear();
    }

    public static List<StudyZoneData> getPdfStudyZoneData() {
        return pdfStudyZoneData;
    }

    public static void setPdfStudyZoneData(List<StudyZoneData> pdfStudyZoneData) {
        SharedData.pdfStudyZoneData = pdfStudyZoneData;
    }

    public static void clearPdfData() {
        pdfStudyZoneData.clear();
    }

    public static List<Question> getQuestions() {
        return questionsList;
    }

    public static void setQuestions(List<Question> questions) {
        questionsList = questions;
    }

    public static List<Question> getResultList() {
        return resultList;
    }

    public static void setResultList(List<Question> resultList) {
        SharedData.resultList = resultList;
    }

    public static String getExpResult() {
        return expResult;
    }

    public static void setExpResult(String resultData){
        SharedData.expResult = resultData;
    }
}
