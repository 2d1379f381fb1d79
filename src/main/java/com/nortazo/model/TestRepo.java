/*
 * Describes a batch of tests decoded by Gson: a numeric flag, the highest sync id, and a list of
 * TestData rows. Each row holds one test's identity, status, timing and scoring figures. Fields
 * use boxed types, so any key that is missing or JSON null stays null and must be checked before
 * unboxing. @Expose only takes effect when the Gson instance is built to exclude unannotated
 * fields; with that setting, the TestData fields from "positive_mark" onward, which lack @Expose,
 * would be neither read nor written.
 */
package com.nortazo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestRepo {

        @SerializedName("flag")
        @Expose
        public Integer flag;
        /**
         * A Long holds ids beyond the int range; toString wraps it in quotes even though it is a
         * number.
         */
        @SerializedName("max_test_sync_id")
        @Expose
        public Long maxTestSyncId;
        @SerializedName("test_data")
        @Expose
        public List<TestData> testData = null;

        public Integer getFlag() {
            return flag;
        }

        public void setFlag(Integer flag) {
            this.flag = flag;
        }

        /**
         * Returns the boxed value, so comparing two ids with == compares references; use equals
         * instead.
         */
        public Long getMaxTestSyncId() {
            return maxTestSyncId;
        }

        public void setMaxTestSyncId(Long maxTestSyncId) {
            this.maxTestSyncId = maxTestSyncId;
        }

        public List<TestData> getTestData() {
            return testData;
        }

        public void setTestData(List<TestData> testData) {
            this.testData = testData;
        }

        @Override
        public String toString() {
            // Meant for logging only; the output is not in a form that can be parsed back.
            return "TestRepo{" +
                    "flag=" + flag +
                    ", maxTestSyncId='" + maxTestSyncId + '\'' +
                    ", testData=" + testData +
                    '}';
        }

        /**
         * Declared static so Gson can deserialize each row on its own. Gson does not automatically
         * build non-static inner classes, because their constructor needs the enclosing object.
         */
        public static class TestData {

            @SerializedName("test_hash")
            @Expose
            public String testHash;
            /**
             * testId is a String while examId is an Integer, so each must be matched against ids
             * of the same type; "1" and 1 do not compare equal.
             */
            @SerializedName("test_id")
            @Expose
            public String testId;
            @SerializedName("exam_id")
            @Expose
            public Integer examId;
            /**
             * An Integer code whose meaning is set by the JSON source, as are isNotify and
             * isAttempted; compare it with equals, or unbox it only after a null check.
             */
            @SerializedName("test_status")
            @Expose
            public Integer testStatus;
            @SerializedName("test_name")
            @Expose
            public String testName;
            /**
             * The question count and total time arrive as Strings and need parsing before any
             * arithmetic.
             */
            @SerializedName("total_ques")
            @Expose
            public String totalQues;
            @SerializedName("total_time")
            @Expose
            public String totalTime;
            @SerializedName("test_desc")
            @Expose
            public String testDesc;
            @SerializedName("test_sequence_no")
            @Expose
            public Integer sequenceNo;
            @SerializedName("is_notify")
            @Expose
            public Integer isNotify;
            /**
             * The add date is kept as the raw string, with no parsing or format check.
             */
            @SerializedName("add_date")
            @Expose
            public String testAddDate;
            @SerializedName("is_attempted")
            @Expose
            public Integer isAttempted;
            /**
             * Marks per answer are stored as Doubles exactly as read, so any sign convention for
             * negative_mark comes from the JSON.
             */
            @SerializedName("positive_mark")
            public Double positiveMarks;
            @SerializedName("negative_mark")
            public Double negativeMarks;
            /**
             * totalMarks is a String while markObtain is a Double, so computing a share needs
             * parsing first; for example, totalMarks "50" with markObtain 40.0 gives 80 percent
             * only after Double.parseDouble("50").
             */
            @SerializedName("total_mark")
            public String totalMarks;
            @SerializedName("mark_obtain")
            public Double markObtain;
            @SerializedName("percentage")
            public Double percentage;
            @SerializedName("test_tag")
            public String testTag;
            /**
             * requiredPercentage is a String while percentage is a Double, so comparing them needs
             * parsing first, for example Double.parseDouble("40") against 62.5.
             */
            @SerializedName("test_req_per")
            public String requiredPercentage;

            /**
             * The accessors below only read or assign the fields, with no validation or copying.
             */
            public String getTestHash() {
                return testHash;
            }

            public void setTestHash(String testHash) {
                this.testHash = testHash;
            }

            public String getTestId() {
                return testId;
            }

            public void setTestId(String testId) {
                this.testId = testId;
            }

            public Integer getExamId() {
                return examId;
            }

            public void setExamId(Integer examId) {
                this.examId = examId;
            }

            public Integer getTestStatus() {
                return testStatus;
            }

            public void setTestStatus(Integer testStatus) {
                this.testStatus = testStatus;
            }

            public String getTestName() {
                return testName;
            }

            public void setTestName(String testName) {
                this.testName = testName;
            }

            public String getTotalQues() {
                return totalQues;
            }

            public void setTotalQues(String totalQues) {
                this.totalQues = totalQues;
            }

            public String getTotalTime() {
                return totalTime;
            }

            public void setTotalTime(String totalTime) {
                this.totalTime = totalTime;
            }

            public String getTestDesc() {
                return testDesc;
            }

            public void setTestDesc(String testDesc) {
                this.testDesc = testDesc;
            }

            public Integer getSequenceNo() {
                return sequenceNo;
            }

            public void setSequenceNo(Integer sequenceNo) {
                this.sequenceNo = sequenceNo;
            }

            public Integer getIsNotify() {
                return isNotify;
            }

            public void setIsNotify(Integer isNotify) {
                this.isNotify = isNotify;
            }

            public String getTestAddDate() {
                return testAddDate;
            }

            public void setTestAddDate(String testAddDate) {
                this.testAddDate = testAddDate;
            }

            public Integer getIsAttempted() {
                return isAttempted;
            }

            public void setIsAttempted(Integer isAttempted) {
                this.isAttempted = isAttempted;
            }

            public Double getPositiveMarks() {
                return positiveMarks;
            }

            public void setPositiveMarks(Double positiveMarks) {
                this.positiveMarks = positiveMarks;
            }

            public Double getNegativeMarks() {
                return negativeMarks;
            }

            public void setNegativeMarks(Double negativeMarks) {
                this.negativeMarks = negativeMarks;
            }

            public String getTotalMarks() {
                return totalMarks;
            }

            public void setTotalMarks(String totalMarks) {
                this.totalMarks = totalMarks;
            }

            public Double getMarkObtain() {
                return markObtain;
            }

            public void setMarkObtain(Double markObtain) {
                this.markObtain = markObtain;
            }

            public Double getPercentage() {
                return percentage;
            }

            public void setPercentage(Double percentage) {
                this.percentage = percentage;
            }

            public String getTestTag() {
                return testTag;
            }

            public void setTestTag(String testTag) {
                this.testTag = testTag;
            }

            public String getRequiredPercentage() {
                return requiredPercentage;
            }

            public void setRequiredPercentage(String requiredPercentage) {
                this.requiredPercentage = requiredPercentage;
            }

            @Override
            public String toString() {
                // Some numeric fields, such as positiveMarks, are wrapped in quotes while others
                // print bare; the text is for logging, not for parsing back.
                return "TestData{" +
                        "testHash='" + testHash + '\'' +
                        ", testId=" + testId +
                        ", examId=" + examId +
                        ", testStatus=" + testStatus +
                        ", testName='" + testName + '\'' +
                        ", totalQues='" + totalQues + '\'' +
                        ", totalTime='" + totalTime + '\'' +
                        ", testDesc='" + testDesc + '\'' +
                        ", sequenceNo=" + sequenceNo +
                        ", isNotify=" + isNotify +
                        ", testAddDate='" + testAddDate + '\'' +
                        ", isAttempted=" + isAttempted +
                        ", positiveMarks='" + positiveMarks + '\'' +
                        ", negetiveMarks='" + negativeMarks + '\'' +
                        ", totalMarks='" + totalMarks + '\'' +
                        ", markObtain=" + markObtain +
                        ", percentage=" + percentage +
                        ", testTag='" + testTag + '\'' +
                        ", requiredPercentage='" + requiredPercentage + '\'' +
                        '}';
            }

        }
}
