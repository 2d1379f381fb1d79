/*
 * Wraps one SQLiteOpenHelper in a process-wide singleton that App creates at launch. openDatabase
 * and closeDatabase are reference-counted, so several callers can share one writable connection.
 * Callers bracket their work with openDatabase and closeDatabase, because every read and write
 * method uses the connection stored by the last open. Reads map cursor columns by index into model
 * objects; writes copy model fields into ContentValues and insert them into the named tables.
 * Small status and count helpers answer flag and existence checks by binding the id as a query
 * parameter.
 */
package com.nortazo.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nortazo.model.Ad;
import com.nortazo.model.AppReading;
import com.nortazo.model.CareerComment;
import com.nortazo.model.Post;
import com.nortazo.model.Question;
import com.nortazo.model.TestRepo;

import java.util.ArrayList;
import java.util.List;

import static com.nortazo.db.DatabaseHelper.*;

/**
 * The app's one database connection. openDatabase and closeDatabase are counted, so the
 * connection closes when the last user closes it; every query and write takes its values as
 * parameters.
 */
public class DatabaseManager {

    /**
     * Set by initializeInstance; each call replaces it with a fresh manager whose counter starts
     * at zero.
     */
    private static DatabaseManager instance;
    private final SQLiteOpenHelper databaseHelper;
    /**
     * The number of openDatabase calls not yet matched by closeDatabase; the connection closes
     * only when it falls back to zero.
     */
    private int openCounter;
    /**
     * The last connection the helper handed out. It stays referenced after closing, which is why
     * openDatabase checks isOpen and not only null.
     */
    private SQLiteDatabase database;

    private DatabaseManager(SQLiteOpenHelper helper) {
        databaseHelper = helper;
    }

    /**
     * Calling this again drops the previous manager together with its open count and connection
     * reference.
     */
    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        instance = new DatabaseManager(helper);
    }

    /**
     * Throws instead of returning null, so a call before App has initialized the manager fails at
     * once with a clear message.
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DatabaseManager is not initialized, call initializeInstance first");
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        // The caller is counted before the connection is checked, so every open must be paired
        // with a close even when the returned database goes unused.
        openCounter++;
        // Reopens after an earlier close brought the count to zero. For example, open, close, open
        // yields a new connection at count 1.
        if (database == null || !database.isOpen()) {
            database = databaseHelper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        // A close at count zero does nothing, so the count never goes negative. Open, open, close
        // leaves the count at 1 and the connection open.
        if (openCounter > 0 && --openCounter == 0) {
            database.close();
        }
    }

    /**
     * Reads one status column from the row whose id matches. No matching row, or any value other
     * than 1, gives false; if ids repeat, only the first row returned is looked at.
     */
    private boolean statusOf(String table, String statusColumn, String idColumn, String id) {
        try (Cursor cursor = database.query(table, new String[]{statusColumn}, idColumn + "=?",
                new String[]{id}, null, null, null)) {
            return cursor.moveToFirst() && cursor.getInt(0) == 1;
        }
    }

    /**
     * queryNumEntries runs a COUNT(*). A null selection counts every row, and the argument array
     * may be empty when the selection has no placeholders, as in the attempted-test count.
     */
    private long count(String table, String selection, String... args) {
        return DatabaseUtils.queryNumEntries(database, table, selection, args);
    }

    public boolean getHomeElementStatus(String elementId) {
        return statusOf(TABLE_HOME_ELEMENT, COLUMN_HOME_ELEMENT_STATUS, COLUMN_HOME_ELEMENT_ID, elementId);
    }

    public boolean getExamStatus(String examId) {
        return statusOf(TABLE_EXAM, COLUMN_EXAM_STATUS, COLUMN_EXAM_ID, examId);
    }

    public boolean isCommunityChecked(String communityId) {
        return statusOf(TABLE_COMMUNITY, COLUMN_COMMUNITY_STATUS, COLUMN_COMMUNITY_ID, communityId);
    }

    /**
     * Returns the row count itself rather than a yes or no, so callers can tell one copy from
     * several.
     */
    public long getContentCountByHash(String hash) {
        return count(TABLE_APP_READING, COLUMN_APP_READING_HASH + "=?", hash);
    }

    public boolean isTestAvailable(String testHash) {
        return count(TABLE_TEST, COLUMN_TEST_HASH + "=?", testHash) > 0;
    }

    public boolean isPostAvailable(String postId) {
        return count(TABLE_POST, COLUMN_POST_ID + "=?", postId) > 0;
    }

    /**
     * Counts every test row, attempted or not; with getAttemptedTestCount this gives a progress
     * pair such as 3 of 10.
     */
    public long getTestCount() {
        return count(TABLE_TEST, null);
    }

    /**
     * Matches only rows storing exactly 1, so any other value for the flag counts as not
     * attempted.
     */
    public long getAttemptedTestCount() {
        return count(TABLE_TEST, COLUMN_TEST_IS_ATTEMPTED + "=1");
    }

    public void insertAppReadingData(AppReading appReading) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_APP_READING_HASH, appReading.hash);
        values.put(COLUMN_APP_READING_TITLE, appReading.title);
        values.put(COLUMN_APP_READING_ADD_DATE, appReading.addDate);
        values.put(COLUMN_APP_READING_URL, appReading.url);
        values.put(COLUMN_APP_READING_CATEGORY, appReading.category);
        values.put(COLUMN_APP_READING_SUBCATEGORY, appReading.subcategory);
        values.put(COLUMN_APP_READING_TYPE, appReading.type);
        values.put(COLUMN_APP_READING_SEQUENCE_NO, appReading.sequenceNo);
        values.put(COLUMN_APP_READING_IS_NOTIFY, appReading.isNotify);
        values.put(COLUMN_APP_READING_CONTENT, appReading.content);
        // SQLiteDatabase.insert returns -1 instead of throwing when a row breaks a constraint, and
        // that value is not read here, so such a row is skipped without notice.
        database.insert(TABLE_APP_READING, null, values);
    }

    public void insertTestData(TestRepo.TestData test) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_TEST_HASH, test.testHash);
        values.put(COLUMN_TEST_EXAM_ID, test.examId);
        values.put(COLUMN_TEST_NAME, test.testName);
        values.put(COLUMN_TEST_TOTAL_QUESTION, test.totalQues);
        values.put(COLUMN_TEST_TOTAL_TIME, test.totalTime);
        values.put(COLUMN_TEST_DESCRIPTION, test.testDesc);
        values.put(COLUMN_TEST_ADD_DATE, test.testAddDate);
        values.put(COLUMN_TEST_STATUS, test.testStatus);
        values.put(COLUMN_TEST_IS_ATTEMPTED, test.isAttempted);
        values.put(COLUMN_TEST_SEQUENCE_NO, test.sequenceNo);
        values.put(COLUMN_TEST_IS_NOTIFY, test.isNotify);
        // These four columns are named by literal strings rather than shared constants, so they
        // must match the table's column names exactly.
        values.put("test_positive_mark", test.positiveMarks);
        values.put("test_negative_mark", test.negativeMarks);
        values.put("mark_obtain", test.markObtain);
        values.put("percentage", test.percentage);
        values.put(COLUMN_TEST_TAG, test.testTag);
        database.insert(TABLE_TEST, null, values);
    }

    public void insertPost(Post post) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_POST_ID, post.postId);
        values.put(COLUMN_POST_COMMUNITY_ID, post.communityId);
        values.put(COLUMN_POST_TITLE, post.postTitle);
        values.put(COLUMN_POST_DESCRIPTION, post.postDescription);
        values.put(COLUMN_POST_USER_ID, post.userId);
        values.put(COLUMN_POST_USER_FNAME, post.fname);
        values.put(COLUMN_POST_USER_LNAME, post.lname);
        values.put(COLUMN_POST_USER_ORG, post.userOrgName);
        values.put(COLUMN_POST_USER_JOB_TITLE, post.jobTitle);
        values.put(COLUMN_POST_USER_CITY, post.cityName);
        values.put(COLUMN_POST_USER_IMAGE, post.userImage);
        values.put(COLUMN_POST_TYPE, post.postType);
        values.put(COLUMN_POST_DATE, post.postDate);
        values.put(COLUMN_POST_IMAGE, post.postImage);
        values.put(COLUMN_POST_VIDEO_URL, post.videoUrl);
        values.put(COLUMN_POST_COMMENT_COUNT, post.commentCount);
        values.put(COLUMN_POST_VIEW_COUNT, post.viewCount);
        values.put(COLUMN_POST_UPVOTE_COUNT, post.upvoteCount);
        values.put(COLUMN_POST_SPAM_COUNT, post.spamCount);
        values.put(COLUMN_POST_UPVOTE_FLAG, post.upvoteFlag);
        values.put(COLUMN_POST_COMMUNITY_TAG, post.tag);
        values.put(COLUMN_POST_STATUS, post.status);
        values.put(COLUMN_POST_QUESTION_REWARD, post.questionReward);
        values.put(COLUMN_POST_CORRECT_RESPONSE, post.correctResponse);
        values.put(COLUMN_POST_IS_USER_POST, post.isUserPost);
        values.put(COLUMN_POST_IS_NOTIFY, post.isNotify);
        values.put(COLUMN_POST_QUESTION_ATTEMPT_MESSAGE, post.attemptMessage);
        values.put(COLUMN_POST_IS_QUESTION_CORRECT, post.isQuesCorrect);
        values.put(COLUMN_POST_QUESTION_ATTEMPT_FLAG, post.quesAttemptFlag);
        values.put(COLUMN_POST_APP_ID, post.appId);
        values.put(COLUMN_POST_RESERVE1, post.reserve1);
        values.put(COLUMN_POST_COMMUNITY_HASH, post.communityHashTag);
        database.insert(TABLE_POST, null, values);
    }

    public void deletePostById(int postId) {
        // The int id is bound as a parameter; an id with no row deletes nothing and raises no
        // error.
        database.delete(TABLE_POST, COLUMN_POST_ID + "=?", new String[]{String.valueOf(postId)});
    }

    /**
     * The stored posts that carry an image, newest first.
     */
    public List<Post> getPostsWithImage() {
        List<Post> posts = new ArrayList<>();
        // The filter drops empty images and the literal text "null". Rows whose image is SQL NULL
        // drop out too, since comparing NULL with <> is never true. Only the id and image are
        // read, so every other field of each Post keeps its default.
        try (Cursor cursor = database.query(TABLE_POST, new String[]{COLUMN_POST_ID, COLUMN_POST_IMAGE},
                COLUMN_POST_IMAGE + "<>'' AND " + COLUMN_POST_IMAGE + "<>'null'", null, null, null,
                COLUMN_POST_ID + " DESC")) {
            while (cursor.moveToNext()) {
                Post post = new Post();
                post.postId = cursor.getInt(0);
                post.postImage = cursor.getString(1);
                posts.add(post);
            }
        }
        return posts;
    }

    public Ad getRandomAd() {
        try (Cursor cursor = database.query(TABLE_AD, new String[]{COLUMN_AD_TITLE, COLUMN_AD_DETAIL,
                COLUMN_AD_URL, COLUMN_AD_IMAGE, COLUMN_AD_VIDEO}, null, null, null, null, "RANDOM()", "1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Ad ad = new Ad();
            ad.setAdTitle(cursor.getString(0));
            ad.setAdDetail(cursor.getString(1));
            ad.setAdUrl(cursor.getString(2));
            ad.setAdImage(cursor.getString(3));
            ad.setAdVideo(cursor.getString(4));
            return ad;
        }
    }

    public void deleteAllQuestionsByTest(String testId) {
        database.delete(TABLE_QUESTION, COLUMN_QUESTION_TEST_ID + "=?", new String[]{testId});
    }

    /**
     * Position i here, position i in questionValues and the getString(i) reads in
     * getQuestionsByTest must all name the same column. For example, 18 is the user response in
     * all three, so adding or moving a column means changing all three together.
     */
    private static final String[] QUESTION_COLUMNS = {COLUMN_QUESTION_ID, COLUMN_QUESTION_TEST_ID,
            COLUMN_QUESTION_DESCRIPTION, COLUMN_QUESTION_EXPLANATION, COLUMN_QUESTION_SECTION_ID,
            COLUMN_QUESTION_SECTION_NAME, COLUMN_QUESTION_OPTION1, COLUMN_QUESTION_OPTION2,
            COLUMN_QUESTION_OPTION3, COLUMN_QUESTION_OPTION4, COLUMN_QUESTION_OPTION5,
            COLUMN_QUESTION_OPTION1_KEY, COLUMN_QUESTION_OPTION2_KEY, COLUMN_QUESTION_OPTION3_KEY,
            COLUMN_QUESTION_OPTION4_KEY, COLUMN_QUESTION_OPTION5_KEY, COLUMN_QUESTION_CORRECT_ANS,
            COLUMN_QUESTION_CORRECT_ANS_KEY, COLUMN_QUESTION_USER_RESPONSE, COLUMN_QUESTION_STATUS,
            COLUMN_QUESTION_TIME_TAKEN};

    private static String[] questionValues(Question q) {
        return new String[]{q.quesId, q.testId, q.quesDescription, q.quesExplanation, q.sectionId,
                q.sectionName, q.option1, q.option2, q.option3, q.option4, q.option5, q.option1Key,
                q.option2Key, q.option3Key, q.option4Key, q.option5Key, q.correctOption,
                q.correctAnsKey, q.userResponse, q.quesStatus, q.quesTime};
    }

    /**
     * Replaces a question with the same id; values left null take the column defaults.
     */
    public void insertQuestion(Question question) {
        ContentValues values = new ContentValues();
        String[] columnValues = questionValues(question);
        // Both arrays have the same length, 21, so index i pairs each value with its column name.
        for (int i = 0; i < QUESTION_COLUMNS.length; i++) {
            if (columnValues[i] != null) {
                values.put(QUESTION_COLUMNS[i], columnValues[i]);
            }
        }
        // A REPLACE conflict deletes the old row before inserting, so a stored user response is
        // lost if the new question object carries none.
        database.insertWithOnConflict(TABLE_QUESTION, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The stored questions of one test, in the order they were stored.
     */
    public List<Question> getQuestionsByTest(String testId) {
        List<Question> questions = new ArrayList<>();
        try (Cursor c = database.query(TABLE_QUESTION, QUESTION_COLUMNS, COLUMN_QUESTION_TEST_ID + "=?",
                new String[]{testId}, null, null, "rowid")) {
            while (c.moveToNext()) {
                Question q = new Question();
                q.quesId = c.getString(0);
                q.testId = c.getString(1);
                q.quesDescription = c.getString(2);
                q.quesExplanation = c.getString(3);
                q.sectionId = c.getString(4);
                q.sectionName = c.getString(5);
                q.option1 = c.getString(6);
                q.option2 = c.getString(7);
                q.option3 = c.getString(8);
                q.option4 = c.getString(9);
                q.option5 = c.getString(10);
                q.option1Key = c.getString(11);
                q.option2Key = c.getString(12);
                q.option3Key = c.getString(13);
                q.option4Key = c.getString(14);
                q.option5Key = c.getString(15);
                q.correctOption = c.getString(16);
                q.correctAnsKey = c.getString(17);
                q.userResponse = c.getString(18);
                q.quesStatus = c.getString(19);
                q.quesTime = c.getString(20);
                questions.add(q);
            }
        }
        return questions;
    }

    public void insertCareerComment(CareerComment comment) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_CAREER_COMMENT_ID, comment.commentId);
        values.put(COLUMN_CAREER_COMMENT, comment.comment);
        values.put(COLUMN_CAREER_POST_USER_ID, comment.postUserId);
        values.put(COLUMN_CAREER_USER_ID, comment.userId);
        values.put(COLUMN_CAREER_USER_FNAME, comment.fname);
        values.put(COLUMN_CAREER_USER_LNAME, comment.lname);
        values.put(COLUMN_CAREER_USER_TYPE, comment.userType);
        values.put(COLUMN_CAREER_USER_IMAGE_URL, comment.userImage);
        values.put(COLUMN_CAREER_COMMENT_DATE, comment.date);
        values.put(COLUMN_CAREER_SERVER_DATE, comment.serverdate);
        values.put(COLUMN_CAREER_COMMENT_TYPE, comment.commentType);
        values.put(COLUMN_CAREER_COMMENT_KEY, comment.commentKey);
        values.put(COLUMN_CAREER_COMMENT_TAG, comment.commentTag);
        // A plain insert with no conflict rule; BackgroundSync calls this once per comment within
        // a single open and close pair.
        database.insert(TABLE_CAREER_EXCHANGE, null, values);
    }
}
