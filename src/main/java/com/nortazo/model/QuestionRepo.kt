/*
 * Models a question set as Gson reads it: QuestionRepo holds an Int flag and a list of
 * FltQuestion. Each FltQuestion holds its id, description, explanation and a list of
 * QuestionOption. Every field has Expose as well as SerializedName, so these classes still parse
 * when Gson is built to skip fields without Expose. All fields are nullable and stay null when
 * their keys are missing, and the setters let code change a parsed tree in place.
 */
package com.nortazo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class QuestionRepo {
    @SerializedName("question_data")
    @Expose
    private var questionData: List<FltQuestion>? = null

    /**
     * The flag is parsed as a boxed Int, so a missing key gives null, and a JSON value that is not
     * a number makes Gson fail the whole parse.
     */
    @SerializedName("flag")
    @Expose
    private var flag: Int? = null

    fun getQuestionData(): List<FltQuestion>? {
        return questionData
    }

    fun setQuestionData(questionData: List<FltQuestion>?) {
        this.questionData = questionData
    }

    fun getFlag(): Int? {
        return flag
    }

    fun setFlag(flag: Int?) {
        this.flag = flag
    }

    override fun toString(): String {
        return "QuestionRepo(questionData=$questionData, flag=$flag)"
    }

    class FltQuestion {
        @SerializedName("ques_id")
        @Expose
        private var quesId: String? = null

        @SerializedName("ques_desc")
        @Expose
        private var quesDesc: String? = null

        @SerializedName("ques_expl")
        @Expose
        private var quesExpl: String? = null

        /**
         * Each element of the options array becomes one QuestionOption, in the same order as in
         * the JSON.
         */
        @SerializedName("options")
        @Expose
        private var options: List<QuestionOption>? = null

        fun getQuesId(): String? {
            return quesId
        }

        fun setQuesId(quesId: String?) {
            this.quesId = quesId
        }

        fun getQuesDesc(): String? {
            return quesDesc
        }

        fun setQuesDesc(quesDesc: String?) {
            this.quesDesc = quesDesc
        }

        fun getQuesExpl(): String? {
            return quesExpl
        }

        fun setQuesExpl(quesExpl: String?) {
            this.quesExpl = quesExpl
        }

        fun getOptions(): List<QuestionOption>? {
            return options
        }

        fun setOptions(options: List<QuestionOption>?) {
            this.options = options
        }

        override fun toString(): String {
            return "FltQuestion(quesId=$quesId, quesDesc=$quesDesc, quesExpl=$quesExpl, options=$options)"
        }
    }

    class QuestionOption {
        @SerializedName("option_desc")
        @Expose
        private var optionDesc: String? = null

        @SerializedName("ans_key")
        @Expose
        private var ansKey: String? = null

        /**
         * isCorrect is a String while userResponse is an Int?, so comparing the two needs a
         * conversion. Neither field is checked here.
         */
        @SerializedName("is_correct")
        @Expose
        private var isCorrect: String? = null

        /**
         * setUserResponse changes only this parsed object; nothing in this class writes the value
         * back to JSON.
         */
        @SerializedName("user_response")
        @Expose
        private var userResponse: Int? = null

        fun getOptionDesc(): String? {
            return optionDesc
        }

        fun setOptionDesc(optionDesc: String?) {
            this.optionDesc = optionDesc
        }

        fun getAnsKey(): String? {
            return ansKey
        }

        fun setAnsKey(ansKey: String?) {
            this.ansKey = ansKey
        }

        fun getIsCorrect(): String? {
            return isCorrect
        }

        fun setIsCorrect(isCorrect: String?) {
            this.isCorrect = isCorrect
        }

        fun getUserResponse(): Int? {
            return userResponse
        }

        fun setUserResponse(userResponse: Int?) {
            this.userResponse = userResponse
        }

        override fun toString(): String {
            return "QuestionOption(optionDesc=$optionDesc, ansKey=$ansKey, isCorrect=$isCorrect, userResponse=$userResponse)"
        }
    }
}
