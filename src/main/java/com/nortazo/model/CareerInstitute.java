/*
 * Holds the display data for one institute profile as Gson reads it. This covers the name and
 * hash, two titles, a logo, three count texts, country, state and city, and five tab name and text
 * pairs. Every field is a plain String filled from its snake_case key, and each accessor only
 * reads or writes one field. The five tabs are separate fields rather than a list, so code that
 * walks the tabs must name each pair, tab1Name with tab1Text up to tab5Name with tab5Text. A tab
 * whose keys are absent stays null.
 */
package com.nortazo.model;

import com.google.gson.annotations.SerializedName;

public class CareerInstitute {

        /**
         * Read from inst_hash. Nothing here checks its format or that it is unique across
         * institutes.
         */
        @SerializedName("inst_hash")
        public String instHash;

        @SerializedName("inst_name")
        public String instName;

        /**
         * title1 and title2 come from title_1 and title_2 and are independent, so either can be
         * null while the other is set.
         */
        @SerializedName("title_1")
        public String title1;

        @SerializedName("title_2")
        public String title2;


        /**
         * Holds the logo string exactly as the server sends it, with no check of its contents.
         */
        @SerializedName("logo")
        public String logo;

        /**
         * The three counts are text, read from count_text_1 to count_text_3. A JSON number such as
         * 1200 is stored as "1200", so any arithmetic needs Integer.parseInt or similar first,
         * which throws on non-numeric text.
         */
        @SerializedName("count_text_1")
        public String count1;

        @SerializedName("count_text_2")
        public String count2;

        @SerializedName("count_text_3")
        public String count3;

        /**
         * Country, state and city are separate strings. No field ties them together or checks that
         * they agree.
         */
        @SerializedName("country")
        public String country;

        @SerializedName("state")
        public String state;

        @SerializedName("city")
        public String city;

        /**
         * Each tab is a name field plus a text field with the same number. A name with a null
         * text, or the reverse, is possible when the server sends only one of the two keys.
         */
        @SerializedName("tab_1_name")
        public String tab1Name;

        @SerializedName("tab_1_text")
        public String tab1Text;

        @SerializedName("tab_2_name")
        public String tab2Name;

        @SerializedName("tab_2_text")
        public String tab2Text;

        @SerializedName("tab_3_name")
        public String tab3Name;

        @SerializedName("tab_3_text")
        public String tab3Text;

        @SerializedName("tab_4_name")
        public String tab4Name;

        @SerializedName("tab_4_text")
        public String tab4Text;

        @SerializedName("tab_5_name")
        public String tab5Name;

        @SerializedName("tab_5_text")
        public String tab5Text;

        public String getCity() {
            return city;
        }

        public String getCount1() {
            return count1;
        }

        public String getCount2() {
            return count2;
        }

        public String getCount3() {
            return count3;
        }

        public String getCountry() {
            return country;
        }

        public String getInstHash() {
            return instHash;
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

        /**
         * getTab1Name through getTab5Text each return one raw field. There is no indexed accessor,
         * so a loop over the tabs must call each getter by name.
         */
        public String getTab1Name() {
            return tab1Name;
        }

        public String getTab1Text() {
            return tab1Text;
        }

        public String getTab2Name() {
            return tab2Name;
        }

        public String getTab2Text() {
            return tab2Text;
        }

        public String getTab3Name() {
            return tab3Name;
        }

        public String getTab3Text() {
            return tab3Text;
        }

        public String getTab4Name() {
            return tab4Name;
        }

        public String getTab4Text() {
            return tab4Text;
        }

        public String getTab5Name() {
            return tab5Name;
        }

        public String getTab5Text() {
            return tab5Text;
        }

        public String getTitle1() {
            return title1;
        }

        public String getTitle2() {
            return title2;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCount1(String count1) {
            this.count1 = count1;
        }

        public void setCount2(String count2) {
            this.count2 = count2;
        }

        public void setCount3(String count3) {
            this.count3 = count3;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setInstHash(String instHash) {
            this.instHash = instHash;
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

        public void setTab1Name(String tab1Name) {
            this.tab1Name = tab1Name;
        }

        public void setTab1Text(String tab1Text) {
            this.tab1Text = tab1Text;
        }

        public void setTab2Name(String tab2Name) {
            this.tab2Name = tab2Name;
        }

        public void setTab2Text(String tab2Text) {
            this.tab2Text = tab2Text;
        }

        public void setTab3Name(String tab3Name) {
            this.tab3Name = tab3Name;
        }

        public void setTab3Text(String tab3Text) {
            this.tab3Text = tab3Text;
        }

        public void setTab4Name(String tab4Name) {
            this.tab4Name = tab4Name;
        }

        public void setTab4Text(String tab4Text) {
            this.tab4Text = tab4Text;
        }

        public void setTab5Name(String tab5Name) {
            this.tab5Name = tab5Name;
        }

        public void setTab5Text(String tab5Text) {
            this.tab5Text = tab5Text;
        }

        public void setTitle1(String title1) {
            this.title1 = title1;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        @Override
        public String toString() {
            // The first label prints with a space, as instHash =, so a log search for instHash='
            // will not match it.
            return "CareerInstitute{" +
                    "instHash ='" + instHash + '\'' +
                    ", instName='" + instName + '\'' +
                    ", title1='" + title1 + '\'' +
                    ", title2='" + title2 + '\'' +
                    ", logo='" + logo + '\'' +
                    ", count1='" + count1 + '\'' +
                    ", count2='" + count2 + '\'' +
                    ", count3='" + count3 + '\'' +
                    ", country='" + country + '\'' +
                    ", state='" + state + '\'' +
                    ", city='" + city + '\'' +
                    ", tab1Name='" + tab1Name + '\'' +
                    ", tab1Text='" + tab1Text + '\'' +
                    ", tab2Name='" + tab2Name + '\'' +
                    ", tab2Text='" + tab2Text + '\'' +
                    ", tab3Name='" + tab3Name + '\'' +
                    ", tab3Text='" + tab3Text + '\'' +
                    ", tab4Name='" + tab4Name + '\'' +
                    ", tab4Text='" + tab4Text + '\'' +
                    ", tab5Name='" + tab5Name + '\'' +
                    ", tab5Text='" + tab5Text + '\'' +
                    '}';
        }
}
