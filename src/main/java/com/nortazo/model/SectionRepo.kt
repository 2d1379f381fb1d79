/*
 * Models a list of sections and an Int flag as Gson reads them, with each Section holding only an
 * id and a name as strings. Both levels use Expose and SerializedName, and every field is nullable
 * and null until it is parsed or set.
 */
package com.nortazo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SectionRepo {
    @SerializedName("flag")
    @Expose
    private var flag: Int? = null

    /**
     * This is null when section_data is absent. Each array element becomes one Section in order,
     * and toString prints them through Section.toString.
     */
    @SerializedName("section_data")
    @Expose
    private var sectionData: List<Section>? = null

    fun getFlag(): Int? {
        return flag
    }

    fun setFlag(flag: Int?) {
        this.flag = flag
    }

    fun getSectionData(): List<Section>? {
        return sectionData
    }

    fun setSectionData(sectionData: List<Section>?) {
        this.sectionData = sectionData
    }

    override fun toString(): String {
        return "SectionRepo(flag=$flag, sectionData=$sectionData)"
    }

    class Section {
        @SerializedName("section_id")
        @Expose
        private var sectionId: String? = null

        @SerializedName("section_name")
        @Expose
        private var sectionName: String? = null

        fun getSectionId(): String? {
            return sectionId
        }

        fun setSectionId(sectionId: String?) {
            this.sectionId = sectionId
        }

        fun getSectionName(): String? {
            return sectionName
        }

        fun setSectionName(sectionName: String?) {
            this.sectionName = sectionName
        }

        override fun toString(): String {
            return "Section(sectionId=$sectionId, sectionName=$sectionName)"
        }
    }
}
