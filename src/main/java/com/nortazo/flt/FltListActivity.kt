/*
 * Shows a list of tests fetched from a remote API for a fixed exam and subcategory, and lets the
 * user either start a test not yet attempted or reload the stored result of one already taken.
 * onCreate sets up the list, fills the exam fields, starts the list request and then a separate
 * request whose answer is only logged. A successful list response installs a TestRecyclerAdapter,
 * whose click handler either opens TestActivity or calls getResult. getResult fetches the saved
 * answers, rewrites the test's questions in the local database inside one transaction, then opens
 * FltResultActivity with the server's totals.
 */
package com.nortazo.flt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nortazo.R
import com.nortazo.classes.NetworkUtils
import com.nortazo.classes.Utils
import com.nortazo.constants.URL
import com.nortazo.db.DatabaseManager
import com.nortazo.model.FltResult
import com.nortazo.model.Question
import com.nortazo.model.QuestionRepo
import com.nortazo.model.RestApi
import com.nortazo.model.TestRepo
import com.nortazo.test.TestActivity
import com.google.gson.JsonObject

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import kotlinx.android.synthetic.main.recycler_list.*

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class FltListActivity: AppCompatActivity()  {

    /**
     * Assigned only inside the list callback when the response succeeds with flag 1; reading it
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var testList : List<TestRepo.TestData>
    /**
     * These three lateinit fields are set only by initData, so initData must run before
     * fetchTestList reads examId and subCategory.
     */
    lateinit var examId : String
    lateinit var examName : String
    lateinit var subCategory : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recycler_list)
        // The layout manager is attached right away, while the adapter only arrives later from the
        // asynchronous list callback.
        recycler_view.layoutManager = LinearLayoutManager(this@FltListActivity)
        // Order matters: initData fills the lateinit fields that fetchTestList sends, so swapping
        // these two calls would throw when the request is built.
        initData()
        fetchTestList()
        // Runs independently of the list request; nothing on screen depends on its outcome.
        testLocalIp()

    }

    /**
     * Reloads the stored answers of an attempted test, rebuilds its Question rows locally and then
     * opens the result screen; called from the adapter's click handler. Missing preference values
     * are sent as empty strings.
     */
    fun getResult(test : TestRepo.TestData){
        // The progress view is shown here and hidden in both callbacks, so it disappears whether
        // the request fails or returns.
        avi!!.visibility = View.VISIBLE
        avi!!.show()

        val sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE)
        val userId = sharedPreferences.getString("user_id", "")
        val hash_key = sharedPreferences.getString("user_hash", "")

        val retrofit = NetworkUtils.initRetrofit(URL.BASEURL_HOME.url)
        val restApi = retrofit.create(RestApi::class.java)

        // enqueue is asynchronous, so this method returns before any database work or navigation
        // happens.
        restApi.getFltResult(userId, hash_key, test.testId).enqueue(object : Callback<FltResult> {

            override fun onFailure(call: Call<FltResult>, t: Throwable) {
                Timber.w("onFailure: syncTestList : %s", t.message)
                avi!!.hide()
            }

            override fun onResponse(call: Call<FltResult>, response: Response<FltResult>) {
                Timber.d("onResponse: SyncTest")
                avi!!.hide()
                if (response.isSuccessful) {
                    // Only flag 1 leads to the database update and navigation; any other flag just
                    // logs. The body is force-unwrapped, so a successful response with no body
                    // throws here.
                    if (response.body()!!.flag == 1) {

                        val result : FltResult  = response.body()!!
                        val questionList : List<QuestionRepo.FltQuestion> = result.questionData

                        // The test's stored questions are deleted before the loop inserts the new
                        // set, so the inserts replace the test's questions rather than adding to
                        // them.
                        DatabaseManager.getInstance().openDatabase()
                        DatabaseManager.getInstance().deleteAllQuestionsByTest(test.testId)

                        // All inserts share one transaction: setTransactionSuccessful is reached
                        // only if the loop finishes, and endTransaction in the finally block
                        // commits in that case or rolls the inserts back if an exception escapes.
                        DatabaseManager.getInstance().openDatabase().beginTransaction()
                        try {
                            for (fltQuestion in questionList) {
                                val question = Question()
                                question.testId = test.testId
                                question.quesId = fltQuestion.getQuesId()
                                question.quesDescription = fltQuestion.getQuesDesc()
                                question.quesExplanation = fltQuestion.getQuesExpl()
                                // Defaults that hold when options is null or no option carries a
                                // user response: an empty userResponse and the status "not
                                // attempt".
                                question.userResponse = ""
                                question.quesStatus = "not attempt"

                                val options = fltQuestion.getOptions()

                                if (options != null){
                                    // The option at index i fills slot i + 1; only indexes 0 to 4
                                    // are stored and any further options fall into the empty else
                                    // branch. If several options are marked correct or chosen, the
                                    // last one wins.
                                    for (i in 0 until options.size){

                                        val answer = options.get(i)

                                        when(i){
                                            0 -> {
                                                question.option1 = answer.getOptionDesc()
                                                question.option1Key = answer.getAnsKey()
                                                // isCorrect is compared as the string "1", while the
                                                // user response below is compared as the integer 1.
                                                if (answer.getIsCorrect() == "1") {
                                                    question.correctOption = "1"
                                                    question.correctAnsKey = answer.getAnsKey()
                                                }
                                                if (answer.getUserResponse() == 1) {
                                                    question.userResponse = "1"
                                                }
                                            }

                                            1 -> {
                                                question.option2 = answer.getOptionDesc()
                                                question.option2Key = answer.getAnsKey()
                                                if (answer.getIsCorrect() == "1") {
                                                    question.correctOption = "2"
                                                    question.correctAnsKey = answer.getAnsKey()
                                                }

                                                if (answer.getUserResponse() == 1)
                                                    question.userResponse = "2"
                                            }

                                            2 -> {
                                                question.option3 = answer.getOptionDesc()
                                                question.option3Key = answer.getAnsKey()
                                                if (answer.getIsCorrect() == "1") {
                                                    question.correctOption = "3"
                                                    question.correctAnsKey = answer.getAnsKey()
                                                }
                                                if (answer.getUserResponse() == 1)
                                                    question.userResponse = "3"

                                            }

                                            3 -> {
                                                question.option4 = answer.getOptionDesc()
                                                question.option4Key = answer.getAnsKey()
                                                if (answer.getIsCorrect() == "1") {
                                                    question.correctOption = "4"
                                                    question.correctAnsKey = answer.getAnsKey()
                                                }
                                                if (answer.getUserResponse() == 1)
                                                    question.userResponse = "4"
                                            }

                                            4 -> {
                                                question.option5 = answer.getOptionDesc()
                                                question.option5Key = answer.getAnsKey()
                                                if (answer.getIsCorrect() == "1") {
                                                    question.correctOption = "5"
                                                    question.correctAnsKey = answer.getAnsKey()
                                                }
                                                if (answer.getUserResponse() == 1) {
                                                    question.userResponse = "5"
                                                }
                                            }

                                            else -> {}
                                        }
                                    }

                                    // Example: correct option at index 2 and user response at
                                    // index 2 give "3" and "3", so the status is "correct"; a user
                                    // response at index 0 gives "1", which is not empty and
                                    // differs, so "incorrect"; no response leaves "" and the
                                    // status stays "not attempt".
                                    if (question.correctOption.equals(question.userResponse)) {
                                        question.quesStatus = "correct"
                                    } else if (!question.userResponse.equals("")) {
                                        question.quesStatus = "incorrect"
                                    }
                                }
                                // Inserted even when options is null, so every question returned
                                // by the server gets a row.
                                DatabaseManager.getInstance().insertQuestion(question)
                            }

                            DatabaseManager.getInstance().openDatabase().setTransactionSuccessful()
                        } finally {
                            DatabaseManager.getInstance().openDatabase().endTransaction()
                        }
                        // Closed only after the transaction has ended.
                        DatabaseManager.getInstance().closeDatabase()

                        // The totals come straight from the server's result object; they are not
                        // recomputed from the questions just stored.
                        val resultData : FltResult.Result = result.result

                        val intent = Intent(this@FltListActivity, FltResultActivity::class.java)
                        // tot_ques is sent as a String built by concatenation, while marks is
                        // converted to Double, so the receiving activity must read each extra with
                        // the matching type.
                        intent.putExtra("tot_ques", "" + test.totalQues)
                        intent.putExtra("tot_time", test.totalTime)
                        intent.putExtra("tot_correct", resultData.resCorrectAns)
                        intent.putExtra("tot_wrong", resultData.resWrongAns)
                        intent.putExtra("marks", resultData.resMarksObtain.toDouble())
                        intent.putExtra("test_id", test.testId)
                        // tag and src are passed on from the intent that launched this activity;
                        // they are null when that intent lacks them.
                        intent.putExtra("tag", this@FltListActivity.intent.getStringExtra("tag"))
                        intent.putExtra("src", this@FltListActivity.intent.getStringExtra("src"))
                        startActivity(intent)
                        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out)

                    } else {
                        Timber.d("onResponse: No test data found")

                    }
                } else {
                    Timber.w("onResponse: unsuccessful for sync test %d, %s", response.code(), response.message())
                }
            }
        })
    }

    /**
     * Returns the MD5 digest of the input's bytes as lowercase hex of exactly 32 characters.
     * input.toByteArray() uses UTF-8, so the digest depends on that encoding.
     */
    private fun getMd5(input:String):String{
        try {

            // Static getInstance method is called with hashing MD5
            val md = MessageDigest.getInstance("MD5")

            // digest() method is called to calculate message digest
            //  of an input digest() return array of byte
            val digestByte = md.digest(input.toByteArray())

            // Convert byte array into signum representation
            val bigInt = BigInteger(1, digestByte)

            // Convert message digest into hex value
            var digest = bigInt.toString(16)

            // toString(16) drops leading zero digits; for example, a digest whose first byte is
            // 0x0a prints as 31 characters, so one "0" is prepended here.
            while (digest.length < 32){
                digest = "0$digest"
            }
            // Add leading 0s to make it 32 hex digits

            // return the HashText
            return digest
        }

        // For specifying wrong message digest algorithms
        catch (e:NoSuchAlgorithmException) {
            // Rethrown as an unchecked exception, so callers need no try/catch.
            throw RuntimeException(e)
        }
    }

    /**
     * Fills the exam fields with fixed values; only examName is shown, in center_text2, while
     * examId and subCategory feed the list request.
     */
    private fun initData(){
        examId = "5"
        examName = "ssds"
        subCategory = "sfsdfs"
        center_text2.text = examName
    }

    /**
     * Without network the method shows a dialog and sends nothing, so the list stays empty until
     * the activity is created again.
     */
    private fun fetchTestList(){

        // The progress view is shown only when a request is actually sent, and each callback hides
        // it.
        if (Utils.isNetworkAvailable(this)) {
            avi!!.visibility = View.VISIBLE
            avi!!.show()

            val sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE)
            val USER_ID = sharedPreferences.getString("user_id", "")
            val HASH_KEY = sharedPreferences.getString("user_hash", "")

            val retrofit = NetworkUtils.initRetrofit(URL.BASEURL_HOME.url)
            val getTestListService = retrofit.create(RestApi::class.java)

            // Arguments are sent in this order: user id, hash key, examId, subCategory.
            getTestListService.getFltTestList(USER_ID, HASH_KEY,examId, subCategory).enqueue(object : Callback<TestRepo> {

                override fun onFailure(call: Call<TestRepo>, t: Throwable) {
                    Timber.w("onFailure: fetchTestList : %s", t.message)
                    avi!!.hide()
                }

                override fun onResponse(call: Call<TestRepo>, response: Response<TestRepo>) {
                    Timber.d("onResponse: fetchTestList")
                    avi!!.hide()
                    if (response.isSuccessful) {
                        if (response.body()!!.flag == 1) {

                            testList = response.body()!!.testData
                            // For an empty list no adapter is set, so the screen shows no rows and
                            // only a log line records it.
                            if (!testList.isEmpty()) {
                                Timber.d("onResponse: test size %d", testList.size)
                                // The adapter is an inner class, so its click handler can call
                                // getResult and the activity's transitions directly.
                                recycler_view.adapter = TestRecyclerAdapter(testList as MutableList<TestRepo.TestData>, this@FltListActivity)
                            } else {
                                Timber.d("onResponse: No record found")
                            }

                        } else {
                            Timber.d("onResponse: No test data found")

                        }
                    } else {
                        Timber.w("onResponse: unsuccessful for sync test %d, %s", response.code(), response.message())
                    }
                }
            })
        } else {
            // A dialog stands in for the request, and the progress view is never shown on this
            // path.
            Utils.showAlertDialog(this, getString(R.string.network), getString(R.string.no_network_Connection), false)
            Timber.d("No network available")

        }

    }

    // Sends a sample request to a local test server
    private fun testLocalIp(){
        // Builds a fixed JSON body and posts it with testLocalhost; both callbacks only log, so
        // nothing on screen changes.
        Timber.d("testLocalIp")
        val sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE)
        sharedPreferences.getString("user_id", "")
        sharedPreferences.getString("user_hash", "")
        val userHash = getMd5("user")

        // Body fields: user_id as an integer, test_id as a string, and question_data as the
        // 32-character hex string from getMd5.
        val parent = JSONObject()
        parent.put("user_id", 2)
        parent.put("test_id", "3")
        parent.put("question_data", userHash)

        // The request goes to the local test server of the setting nortazo.local_test_url (by
        // default a fixed private-network address) over plain HTTP, and the result is only logged.
        val url = System.getProperty("nortazo.local_test_url", "http://192.168.0.2/test/")

        // A separate Retrofit instance is built for this URL, apart from the one used for the list
        // and result requests.
        val retrofit = NetworkUtils.initRetrofit(url)
        val restApi = retrofit.create(RestApi::class.java)

        restApi.testLocalhost(parent).enqueue(object : Callback<JsonObject> {

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Timber.e("onFailure :%s", t.message)
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                Timber.d("onResponse")
            }
        })
    }

    /**
     * Binds one card per test and decides what a tap does: start the test or reload its result.
     */
    inner class TestRecyclerAdapter(val testList: MutableList<TestRepo.TestData>, val context: Context) : RecyclerView.Adapter<TestRecyclerAdapter.ViewHolder>() {

        /**
         * Holds the position of the last tapped card; the listener sets it from the position
         * captured when the row was bound.
         */
        var pos = 0

        override fun getItemCount(): Int {
            return testList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_test_list, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            viewHolder.testName.text = testList[position].testName
            // The counts are joined with fixed labels by string concatenation.
            viewHolder.totalQuestion.text = "" + testList[position].totalQues + " Question"
            viewHolder.totalTime.text = "" + testList[position].totalTime + " Minutes"
            val desc = testList[position].testDesc
            // Only the text before the first newline of testDesc is shown; if that first line is
            // empty the explanation view is hidden.
            val descLines = desc.split("\n").toTypedArray()

            if (descLines.isNotEmpty()) {
                if (descLines.get(0).isEmpty()) {

                    viewHolder.explanation.visibility = View.GONE
                } else {
                    viewHolder.explanation.visibility = View.VISIBLE
                    viewHolder.explanation.text = descLines.get(0)
                }

            } else
                viewHolder.explanation.visibility = View.GONE

            // A test counts as not attempted only when isAttempted is exactly 0; null or any other
            // value gets the attempted styling, and the click handler below uses the same test.
            if (testList[position].isAttempted != null && testList[position].isAttempted!! == 0) {
                viewHolder.testName.setTextColor(ContextCompat.getColor(context, R.color.test_not_attempted))
                viewHolder.totalTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.time_icon02, 0, 0, 0)
                viewHolder.resultDescription.visibility = View.GONE
            }
            else{
                viewHolder.testName.setTextColor(ContextCompat.getColor(context, R.color.test_attempted))
                viewHolder.totalTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.time_icon01, 0, 0, 0)
                viewHolder.resultDescription.visibility = View.VISIBLE

                // A null or 0.0 percentage hides the view, so a score of exactly zero is not
                // displayed; markObtain below follows the same rule.
                if (testList[position].percentage != null && testList[position].percentage != 0.0) {
                    viewHolder.percentage.visibility = View.VISIBLE
                    viewHolder.percentage.text = testList[position].percentage.toString()
                } else {
                    viewHolder.percentage.visibility = View.GONE
                }
                if (testList[position].markObtain != null && testList[position].markObtain != 0.0) {
                    viewHolder.markObtain.visibility = View.VISIBLE
                    viewHolder.markObtain.text = testList[position].markObtain.toString() + " Marks"
                } else {
                    viewHolder.markObtain.visibility = View.GONE
                }
            }

            // The click uses the position captured when this row was bound.
            viewHolder.cv.setOnClickListener{
                pos = position
                val sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE)
                if (testList[position].isAttempted != null && testList[position].isAttempted!! == 0) {
                    // Starting a test requires "profile_percentage" to be exactly 100; a missing
                    // value reads as 0 and shows the complete-profile dialog instead.
                    if (sharedPreferences.getInt("profile_percentage",0) == 100) {
                        val intent = Intent(context, TestActivity::class.java)
                        intent.putExtra("test_id", testList[position].testId)
                        intent.putExtra("test_name", testList[position].testName)
                        intent.putExtra("question", testList[position].totalQues)
                        intent.putExtra("time", testList[position].totalTime)
                        intent.putExtra("positive_mark", testList[position].positiveMarks)
                        intent.putExtra("negative_mark", testList[position].negativeMarks)
                        intent.putExtra("activity", "FltListActivity")
                        intent.putExtra("src", "FltListActivity" )
                        // exam_id is converted to a String, while the other numeric extras keep
                        // their own types.
                        intent.putExtra("exam_id", testList[position].examId.toString())
                        intent.putExtra("required_percentage", testList[position].requiredPercentage)
                        context.startActivity(intent)
                        // Called on the enclosing activity, which is also the context passed to
                        // this adapter.
                        overridePendingTransition(R.anim.slide_for_in, R.anim.slide_for_out)
                    } else {
                        Utils.showCompleteProfileAlertMessageDialog(this@FltListActivity, context.getString(R.string.alert), context.getString(R.string.complete_your_profile))
                    }
                } else {
                    pos = position
                    //check network availability
                    if (Utils.isNetworkAvailable(context)) {
                        // The toast appears as soon as the request is queued, before any result
                        // arrives; navigation happens later in getResult's callback.
                        getResult(testList[pos])
                        Toast.makeText(context, R.string.test_already_taken, Toast.LENGTH_SHORT).show()
                    } else {
                        Utils.showAlertDialog(this@FltListActivity, context.getString(R.string.network), context.getString(R.string.no_network_Connection), false)
                    }
                }
            }
        }

        /**
         * Looks up each card's views once when the holder is created, so binding only sets text,
         * colors and visibility.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            var testName: TextView
            var totalQuestion: TextView
            var totalTime: TextView
            var explanation: TextView
            var resultDescription: RelativeLayout
            var newTest: TextView
            var percentage: TextView
            var markObtain: TextView
            var cv: CardView

            init {

                testName = itemView.findViewById(R.id.testname)
                totalQuestion = itemView.findViewById(R.id.totalquestion)
                totalTime = itemView.findViewById(R.id.totaltime)
                explanation = itemView.findViewById(R.id.explanation)
                resultDescription = itemView.findViewById(R.id.rlResultDesc)
                newTest = itemView.findViewById(R.id.tvNewTest)
                percentage = itemView.findViewById(R.id.total_percentage)
                markObtain = itemView.findViewById(R.id.tvMarkObtain)

                // The whole card is the click target set up in onBindViewHolder.
                cv = itemView.findViewById(R.id.cv_list_item)

            }
        }
    }
}
