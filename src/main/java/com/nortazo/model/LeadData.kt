/*
 * Models an institute record and its leads as Gson reads them from JSON. The outer LeadData holds
 * the institute fields and a List of nested Lead objects, one for each element of the leads array.
 * Every field is a nullable private var reached through its getter and setter, and is null until
 * it is set or parsed. LeadData.toString prints the list, which calls toString on each Lead, so
 * one call prints the whole tree.
 */
package com.nortazo.model

import com.google.gson.annotations.SerializedName

class LeadData {
    @SerializedName("name")
    private var name: String? = null

    /**
     * The Kotlin name hash reads from institute_hash, and id reads from inst_id, so a search for
     * the JSON key finds only these annotations.
     */
    @SerializedName("institute_hash")
    private var hash: String? = null

    @SerializedName("inst_id")
    private var id: String? = null

    @SerializedName("desc")
    private var desc: String? = null

    @SerializedName("logo")
    private var logo: String? = null

    /**
     * This is null when the JSON has no leads key and empty when the array is empty, so callers
     * must handle both cases.
     */
    @SerializedName("leads")
    private var leads: List<Lead>? = null

    fun getName(): String? {
        return name
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun getHash(): String? {
        return hash
    }

    fun setHash(hash: String?) {
        this.hash = hash
    }

    fun getId(): String? {
        return id
    }

    fun setId(id: String?) {
        this.id = id
    }

    fun getDesc(): String? {
        return desc
    }

    fun setDesc(desc: String?) {
        this.desc = desc
    }

    fun getLogo(): String? {
        return logo
    }

    fun setLogo(logo: String?) {
        this.logo = logo
    }

    fun getLeads(): List<Lead>? {
        return leads
    }

    fun setLeads(leads: List<Lead>?) {
        this.leads = leads
    }

    override fun toString(): String {
        return "LeadData(name=$name, hash=$hash, id=$id, desc=$desc, logo=$logo, leads=$leads)"
    }

    /**
     * Lead is nested, not inner, so Gson can create it without a LeadData instance. Its type and
     * value are kept as raw strings with no checks.
     */
    class Lead {
        @SerializedName("lead_id")
        private var leadId: String? = null

        @SerializedName("type")
        private var type: String? = null

        @SerializedName("value")
        private var value: String? = null

        @SerializedName("title")
        private var title: String? = null

        @SerializedName("sub_title")
        private var subTitle: String? = null

        fun getLeadId(): String? {
            return leadId
        }

        fun setLeadId(leadId: String?) {
            this.leadId = leadId
        }

        fun getType(): String? {
            return type
        }

        fun setType(type: String?) {
            this.type = type
        }

        fun getValue(): String? {
            return value
        }

        fun setValue(value: String?) {
            this.value = value
        }

        fun getTitle(): String? {
            return title
        }

        fun setTitle(title: String?) {
            this.title = title
        }

        fun getSubTitle(): String? {
            return subTitle
        }

        fun setSubTitle(subTitle: String?) {
            this.subTitle = subTitle
        }

        override fun toString(): String {
            return "Lead(leadId=$leadId, type=$type, value=$value, title=$title, subTitle=$subTitle)"
        }
    }
}
