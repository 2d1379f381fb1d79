/*
 * Holds one test question that Gson decodes from JSON, with all 21 fields kept as Strings. These
 * are five option texts, five matching answer keys, the correct option and answer key, an
 * explanation, the user's response, a status, and section and time data. The class is Parcelable
 * so a question can pass between Android components. writeToParcel writes the strings in one fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that order. No
 * field carries @Expose, so a Gson instance built to require it would leave every field null.
 */
package com.nortazo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Question implements Parcelable {

    @SerializedName("ques_id")
    public String quesId;

    @SerializedName("ques_desc")
    public String quesDescription;

    @SerializedName("test_id")
    public String testId;

    /**
     * The options are five fixed fields rather than a list, and a key missing from the JSON leaves
     * its slot null. Code that shows them therefore meets null for any absent option instead of an
     * empty string.
     */
    @SerializedName("opt_1")
    public String option1;

    @SerializedName("opt_2")
    public String option2;

    @SerializedName("opt_3")
    public String option3;

    @SerializedName("opt_4")
    public String option4;

    @SerializedName("opt_5")
    public String option5;

    /**
     * Each ans_keyN pairs with opt_N only by the shared digit, and no list links them. A sixth
     * option would need a new field, getter, setter and Parcel slot on both the write and the read
     * side.
     */
    @SerializedName("ans_key1")
    public String option1Key;

    @SerializedName("ans_key2")
    public String option2Key;

    @SerializedName("ans_key3")
    public String option3Key;

    @SerializedName("ans_key4")
    public String option4Key;

    @SerializedName("ans_key5")
    public String option5Key;


    /**
     * correctOption and correctAnsKey are kept as separate Strings, and nothing in this class
     * compares either one with userResponse.
     */
    @SerializedName("correct_opt")
    public String correctOption;

    @SerializedName("ans_key")
    public String correctAnsKey;

    @SerializedName("ques_expl")
    public String quesExplanation;

    @SerializedName("user_response")
    public String userResponse;

    @SerializedName("ques_status")
    public String quesStatus;

    @SerializedName("section_name")
    public String sectionName;

    @SerializedName("section_id")
    public String sectionId;

    /**
     * Ids and times are Strings like every other field here. Gson accepts either a JSON string or
     * a number for a String field, and any arithmetic needs the caller to parse the value first.
     */
    @SerializedName("ques_time")
    public String quesTime;


    /**
     * All fields start null, because none has an initializer.
     */
    public Question() {
    }

    /**
     * Reads the 21 strings in the same order writeToParcel writes them, which here matches
     * declaration order. readString returns null where null was written, so unset fields survive
     * the round trip. Swapping two lines on one side only would silently swap those values, since
     * every slot is a String and no cast would catch it.
     */
    public Question(Parcel in) {
        quesId = in.readString();
        quesDescription = in.readString();
        testId = in.readString();
        option1 = in.readString();
        option2 = in.readString();
        option3 = in.readString();
        option4 = in.readString();
        option5 = in.readString();
        option1Key = in.readString();
        option2Key = in.readString();
        option3Key = in.readString();
        option4Key = in.readString();
        option5Key = in.readString();
        correctOption = in.readString();
        correctAnsKey = in.readString();
        quesExplanation = in.readString();
        userResponse = in.readString();
        quesStatus = in.readString();
        sectionName = in.readString();
        sectionId = in.readString();
        quesTime = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild a Question from a Parcel. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    /**
     * The getters and setters read and write the public fields unchanged, with no copy or default.
     * They are listed alphabetically, not in Parcel order.
     */
    public String getCorrectAnsKey() {
        return correctAnsKey;
    }

    public String getCorrectOption() {
        return correctOption;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption1Key() {
        return option1Key;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption2Key() {
        return option2Key;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption3Key() {
        return option3Key;
    }

    public String getOption4() {
        return option4;
    }

    public String getOption4Key() {
        return option4Key;
    }

    public String getOption5() {
        return option5;
    }

    public String getOption5Key() {
        return option5Key;
    }

    public String getQuesDescription() {
        return quesDescription;
    }

    public String getQuesExplanation() {
        return quesExplanation;
    }

    public String getQuesId() {
        return quesId;
    }

    public String getQuesStatus() {
        return quesStatus;
    }

    public String getQuesTime() {
        return quesTime;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getTestId() {
        return testId;
    }

    public String getUserResponse() {
        return userResponse;
    }

    public void setCorrectAnsKey(String correctAnsKey) {
        this.correctAnsKey = correctAnsKey;
    }

    public void setCorrectOption(String correctOption) {
        this.correctOption = correctOption;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public void setOption1Key(String option1Key) {
        this.option1Key = option1Key;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public void setOption2Key(String option2Key) {
        this.option2Key = option2Key;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public void setOption3Key(String option3Key) {
        this.option3Key = option3Key;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public void setOption4Key(String option4Key) {
        this.option4Key = option4Key;
    }

    public void setOption5(String option5) {
        this.option5 = option5;
    }

    public void setOption5Key(String option5Key) {
        this.option5Key = option5Key;
    }

    public void setQuesDescription(String quesDescription) {
        this.quesDescription = quesDescription;
    }

    public void setQuesExplanation(String quesExplanation) {
        this.quesExplanation = quesExplanation;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    public void setQuesStatus(String quesStatus) {
        this.quesStatus = quesStatus;
    }

    public void setQuesTime(String quesTime) {
        this.quesTime = quesTime;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public void setUserResponse(String userResponse) {
        this.userResponse = userResponse;
    }

    /**
     * Lists all 21 fields in declaration order, each one quoted. A null field therefore shows as
     * 'null' and cannot be told apart from the literal text null.
     */
    @Override
    public String toString() {
        return "Question{" +
                "quesId='" + quesId + '\'' +
                ", quesDescription='" + quesDescription + '\'' +
                ", testId='" + testId + '\'' +
                ", option1='" + option1 + '\'' +
                ", option2='" + option2 + '\'' +
                ", option3='" + option3 + '\'' +
                ", option4='" + option4 + '\'' +
                ", option5='" + option5 + '\'' +
                ", option1Key='" + option1Key + '\'' +
                ", option2Key='" + option2Key + '\'' +
                ", option3Key='" + option3Key + '\'' +
                ", option4Key='" + option4Key + '\'' +
                ", option5Key='" + option5Key + '\'' +
                ", correctOption='" + correctOption + '\'' +
                ", correctAnsKey='" + correctAnsKey + '\'' +
                ", quesExplanation='" + quesExplanation + '\'' +
                ", userResponse='" + userResponse + '\'' +
                ", quesStatus='" + quesStatus + '\'' +
                ", sectionName='" + sectionName + '\'' +
                ", sectionId='" + sectionId + '\'' +
                ", quesTime='" + quesTime + '\'' +
                '}';
    }

    /**
     * Returns 0 because every field is a String, so no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the layout the Parcel constructor reads back. flags is not consulted,
     * and writeString accepts null for any unset field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(quesId);
        dest.writeString(quesDescription);
        dest.writeString(testId);
        dest.writeString(option1);
        dest.writeString(option2);
        dest.writeString(option3);
        dest.writeString(option4);
        dest.writeString(option5);
        dest.writeString(option1Key);
        dest.writeString(option2Key);
        dest.writeString(option3Key);
        dest.writeString(option4Key);
        dest.writeString(option5Key);
        dest.writeString(correctOption);
        dest.writeString(correctAnsKey);
        dest.writeString(quesExplanation);
        dest.writeString(userResponse);
        dest.writeString(quesStatus);
        dest.writeString(sectionName);
        dest.writeString(sectionId);
        dest.writeString(quesTime);
    }
}
