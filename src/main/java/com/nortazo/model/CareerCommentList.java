/*
 * Wraps one career-comments response: a sync counter string, a list of CareerComment items from
 * career_comments and a list of CareerInstitute items from inst_arr. Each getter returns the
 * stored list itself, or null when its key is absent.
 */
package com.nortazo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * There is no toString override, so logging an instance prints the class name and hash code rather
 * than the lists.
 */
public class CareerCommentList {

        /**
         * Kept as text, so two counters compared as strings order "10" before "9". Convert them to
         * numbers before any comparison.
         */
        @SerializedName("sync_counter")
        public String syncCounter;

        @SerializedName("career_comments")
        public List<CareerComment> careerCommentList;

        @SerializedName("inst_arr")
        public List<CareerInstitute> careerInstituteList;

        public List<CareerComment> getCareerCommentList() {
            return careerCommentList;
        }

        public List<CareerInstitute> getCareerInstituteList() {
            return careerInstituteList;
        }

        public String getSyncCounter() {
            return syncCounter;
        }

        public void setCareerCommentList(List<CareerComment> careerCommentList) {
            this.careerCommentList = careerCommentList;
        }

        public void setCareerInstituteList(List<CareerInstitute> careerInstituteList) {
            this.careerInstituteList = careerInstituteList;
        }

        public void setSyncCounter(String syncCounter) {
            this.syncCounter = syncCounter;
        }
}
