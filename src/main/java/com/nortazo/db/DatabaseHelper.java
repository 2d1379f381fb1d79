/*
 * Defines the app's local SQLite schema as string constants and creates or rebuilds the database
 * through the SQLiteOpenHelper callbacks. Each table has a name constant, one constant per column,
 * and a CREATE TABLE statement built from those constants, so code that builds queries with the
 * same constants stays in step with the DDL. The framework calls onCreate when the database is
 * first created and onUpgrade when the stored version is lower than DATABASE_VERSION. onUpgrade
 * either rebuilds the question table alone or drops every table and calls onCreate again. The
 * class keeps no state of its own beyond what the superclass holds.
 */
package com.nortazo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import timber.log.Timber;

/**
 * Callers get connections through the inherited getReadableDatabase or getWritableDatabase. Those
 * calls are the point where onCreate or onUpgrade actually run, not construction.
 */
public class DatabaseHelper extends SQLiteOpenHelper
{

    /**
     * The framework stores this number in the database file's user_version. Raising it makes the
     * next open call onUpgrade with the stored value as oldVersion. Lowering it below a device's
     * stored value makes the default onDowngrade throw, because this class does not override it.
     * Example: a device holding version 24 that opens with 25 takes the question-only branch in
     * onUpgrade.
     */
    public static final int DATABASE_VERSION = 25;

    //App_reading 01
    public static final String TABLE_APP_READING = "app_reading";
    /**
     * Several SQL names here, such as sequence_no, is_notify and category, also name columns in
     * other tables. The constants are separate per table, so renaming one does not rename the
     * other. This table has no primary key, so the same post_hash can be inserted more than once
     * unless the writing code prevents it.
     */
    public static final String COLUMN_APP_READING_HASH = "post_hash";
    public static final String COLUMN_APP_READING_TITLE = "title";
    public static final String COLUMN_APP_READING_ADD_DATE = "add_date";
    public static final String COLUMN_APP_READING_URL = "url";
    public static final String COLUMN_APP_READING_CATEGORY = "category";
    public static final String COLUMN_APP_READING_SUBCATEGORY = "subcategory";
    public static final String COLUMN_APP_READING_TYPE = "type";
    public static final String COLUMN_APP_READING_SEQUENCE_NO = "sequence_no";
    public static final String COLUMN_APP_READING_IS_NOTIFY = "is_notify";
    public static final String COLUMN_APP_READING_CONTENT = "content";
    public static final String COLUMN_APP_READING_BOOKMARK = "bookmark";
    /**
     * SQLite treats the tab characters as ordinary whitespace, so "\tTEXT" and " TEXT" declare the
     * same type. The column order written here is the order a SELECT * returns.
     */
    public static final String CREATE_TABLE_APP_READING = "CREATE TABLE " + TABLE_APP_READING + " (" +
            COLUMN_APP_READING_HASH + " TEXT," +
            COLUMN_APP_READING_TITLE + "\tTEXT," +
            COLUMN_APP_READING_ADD_DATE + " \tTEXT," +
            COLUMN_APP_READING_URL + " \tTEXT," +
            COLUMN_APP_READING_CATEGORY + " \tTEXT," +
            COLUMN_APP_READING_SUBCATEGORY + " \tTEXT," +
            COLUMN_APP_READING_TYPE + " \tTEXT," +
            COLUMN_APP_READING_SEQUENCE_NO + " \tINTEGER," +
            COLUMN_APP_READING_IS_NOTIFY + " \tINTEGER," +
            COLUMN_APP_READING_CONTENT + " \tTEXT,\t" +
            COLUMN_APP_READING_BOOKMARK + " \tINTEGER)";


    //Exam 02
    public static final String TABLE_EXAM = "exam";
    /**
     * exam_id is a plain INTEGER with no key or uniqueness constraint, and test.exam_id uses the
     * same SQL name. No foreign key links them, so deleting an exam leaves its test rows in place.
     */
    public static final String COLUMN_EXAM_ID = "exam_id";
    public static final String COLUMN_EXAM_NAME = "exam_name";
    public static final String COLUMN_EXAM_SEQUENCE_NO = "sequence_no";
    public static final String COLUMN_EXAM_STATUS = "status";
    public static final String COLUMN_EXAM_TAG = "tag";
    public static final String COLUMN_EXAM_TITLE1 = "title1";
    public static final String COLUMN_EXAM_TITLE2 = "title2";
    /**
     * This column is stored as TEXT, so ORDER BY on it compares strings, not dates. It sorts
     * chronologically only if every writer uses one fixed-width format with the largest unit
     * first.
     */
    public static final String COLUMN_EXAM_LAST_OPEN_DATE = "last_open_date";
    /**
     * Declared types are only SQLite affinities, and no CHECK constraint exists. INTEGER columns
     * such as status therefore still accept any value the writer supplies.
     */
    public static final String CREATE_TABLE_EXAM = "CREATE TABLE " + TABLE_EXAM + " (" +
            COLUMN_EXAM_ID + "\tINTEGER," +
            COLUMN_EXAM_NAME + "\tTEXT," +
            COLUMN_EXAM_SEQUENCE_NO + "\tINTEGER," +
            COLUMN_EXAM_STATUS + "\tINTEGER," +
            COLUMN_EXAM_TAG + "\tTEXT, " +
            COLUMN_EXAM_TITLE1 + "\tTEXT," +
            COLUMN_EXAM_TITLE2 + "\tTEXT," +
            COLUMN_EXAM_LAST_OPEN_DATE + "\tTEXT )";


    //Home Element 03
    public static final String TABLE_HOME_ELEMENT = "home_element";
    /**
     * element_id has no uniqueness constraint. Reloading home elements without clearing the table
     * first can leave duplicate rows for the same id.
     */
    public static final String COLUMN_HOME_ELEMENT_ID = "element_id";
    public static final String COLUMN_HOME_ELEMENT_STATUS = "status";
    public static final String COLUMN_HOME_ELEMENT_TITLE1 = "title1";
    public static final String COLUMN_HOME_ELEMENT_TITLE2 = "title2";
    public static final String COLUMN_HOME_ELEMENT_SEQUENCE_NO = "sequence_no";
    /**
     * The "\t" before the closing parenthesis is whitespace only, so the statement ends with
     * "sequence_no\tINTEGER\t)".
     */
    public static final String CREATE_TABLE_HOME_ELEMENT = "CREATE TABLE " + TABLE_HOME_ELEMENT + " (" +
            COLUMN_HOME_ELEMENT_ID + "\tINTEGER," +
            COLUMN_HOME_ELEMENT_STATUS + "\tINTEGER," +
            COLUMN_HOME_ELEMENT_TITLE1 + "\tTEXT," +
            COLUMN_HOME_ELEMENT_TITLE2 + "\tTEXT," +
            COLUMN_HOME_ELEMENT_SEQUENCE_NO + "\tINTEGER\t" +
            ")";


    //Test 04
    public static final String TABLE_TEST = "test";
    /**
     * test_hash is TEXT with no key. Questions point to a test through question.ques_test_id,
     * which is also TEXT, so matching the two needs the same string form on both sides.
     */
    public static final String COLUMN_TEST_HASH = "test_hash";
    public static final String COLUMN_TEST_EXAM_ID = "exam_id";
    public static final String COLUMN_TEST_NAME = "test_name";
    /**
     * total_question and total_time are declared TEXT. A plain ORDER BY on them compares strings,
     * so "10" sorts before "9" unless the query casts the values.
     */
    public static final String COLUMN_TEST_TOTAL_QUESTION = "total_question";
    public static final String COLUMN_TEST_TOTAL_TIME = "total_time";
    public static final String COLUMN_TEST_DESCRIPTION = "test_description";
    public static final String COLUMN_TEST_ADD_DATE = "test_add_date";
    public static final String COLUMN_TEST_STATUS = "test_status";
    public static final String COLUMN_TEST_IS_ATTEMPTED = "is_attempted";
    public static final String COLUMN_TEST_SEQUENCE_NO = "sequence_no";
    public static final String COLUMN_TEST_IS_NOTIFY = "is_notify";
    public static final String COLUMN_TEST_TAG = "tag";


    /**
     * test_positive_mark, test_negative_mark, mark_obtain and percentage are written as literals
     * with no constants, so any query using them must spell the names exactly as here. Their REAL
     * affinity keeps fractions, so a mark of 0.25 is stored as 0.25 rather than truncated.
     */
    public static final String CREATE_TABLE_TEST = "CREATE TABLE " + TABLE_TEST + " (" +
            COLUMN_TEST_HASH + " TEXT, " +
            COLUMN_TEST_EXAM_ID + " INTEGER, " +
            COLUMN_TEST_NAME + " TEXT, " +
            COLUMN_TEST_TOTAL_QUESTION + " TEXT," +
            COLUMN_TEST_TOTAL_TIME + " TEXT, " +
            COLUMN_TEST_DESCRIPTION + " TEXT," +
            COLUMN_TEST_ADD_DATE + " TEXT, " +
            COLUMN_TEST_STATUS + " INTEGER, " +
            COLUMN_TEST_IS_ATTEMPTED + " INTEGER, " +
            COLUMN_TEST_SEQUENCE_NO + " INTEGER," +
            COLUMN_TEST_IS_NOTIFY + " INTEGER, " +
            "test_positive_mark REAL," +
            "test_negative_mark REAL, " +
            "mark_obtain REAL," +
            "percentage REAL," +
            COLUMN_TEST_TAG + " TEXT" +
            ")";

    //Question 05
    public static final String TABLE_QUESTION = "question";
    /**
     * ques_id is the only declared primary key in the schema. A second insert with the same
     * ques_id fails with a constraint error unless the caller uses a conflict strategy such as
     * replace.
     */
    public static final String COLUMN_QUESTION_ID = "ques_id";
    public static final String COLUMN_QUESTION_TEST_ID = "ques_test_id";
    public static final String COLUMN_QUESTION_DESCRIPTION = "ques_desc";
    public static final String COLUMN_QUESTION_EXPLANATION = "ques_explanation";
    public static final String COLUMN_QUESTION_SECTION_ID = "section_id";
    public static final String COLUMN_QUESTION_SECTION_NAME = "section_name";
    public static final String COLUMN_QUESTION_OPTION1 = "option1";
    public static final String COLUMN_QUESTION_OPTION2 = "option2";
    public static final String COLUMN_QUESTION_OPTION3 = "option3";
    public static final String COLUMN_QUESTION_OPTION4 = "option4";
    public static final String COLUMN_QUESTION_OPTION5 = "option5";
    public static final String COLUMN_QUESTION_CORRECT_ANS = "correct_ans";
    /**
     * user_ans defaults to '' and ques_time defaults to '0'. An insert that omits them therefore
     * yields an empty response and a zero time rather than NULL, but an explicit NULL in the
     * insert still stores NULL.
     */
    public static final String COLUMN_QUESTION_USER_RESPONSE = "user_ans";
    public static final String COLUMN_QUESTION_STATUS = "ques_status";
    public static final String COLUMN_QUESTION_TIME_TAKEN = "ques_time";
    /**
     * The ans_key and option1_key to option5_key columns sit beside option1..option5 and
     * correct_ans as separate TEXT columns. Any change to them reaches devices at version 24 only
     * through the question-only rebuild in onUpgrade.
     */
    public static final String COLUMN_QUESTION_CORRECT_ANS_KEY = "ans_key";
    public static final String COLUMN_QUESTION_OPTION1_KEY = "option1_key";
    public static final String COLUMN_QUESTION_OPTION2_KEY = "option2_key";
    public static final String COLUMN_QUESTION_OPTION3_KEY = "option3_key";
    public static final String COLUMN_QUESTION_OPTION4_KEY = "option4_key";
    public static final String COLUMN_QUESTION_OPTION5_KEY = "option5_key";
    /**
     * A primary key on a TEXT column is not an alias for rowid, so each row still carries its own
     * hidden rowid. The comma after option5_key is followed by the PRIMARY KEY clause, which keeps
     * the column list valid.
     */
    public static final String CREATE_TABLE_QUESTION = "CREATE TABLE " + TABLE_QUESTION + " (" +
            COLUMN_QUESTION_ID + "\tTEXT," +
            COLUMN_QUESTION_TEST_ID + "\tTEXT," +
            COLUMN_QUESTION_DESCRIPTION + "\tTEXT," +
            COLUMN_QUESTION_EXPLANATION + "\tTEXT," +
            COLUMN_QUESTION_SECTION_ID + "\tTEXT," +
            COLUMN_QUESTION_SECTION_NAME + "\tTEXT," +
            COLUMN_QUESTION_OPTION1 + "\tTEXT," +
            COLUMN_QUESTION_OPTION2 + "\tTEXT," +
            COLUMN_QUESTION_OPTION3 + "\tTEXT," +
            COLUMN_QUESTION_OPTION4 + "\tTEXT," +
            COLUMN_QUESTION_OPTION5 + "\tTEXT," +
            COLUMN_QUESTION_CORRECT_ANS + "\tTEXT," +
            COLUMN_QUESTION_USER_RESPONSE + "\tTEXT DEFAULT ''," +
            COLUMN_QUESTION_STATUS + "\tTEXT," +
            COLUMN_QUESTION_TIME_TAKEN + "\tTEXT DEFAULT '0'," +
            COLUMN_QUESTION_CORRECT_ANS_KEY + "\tTEXT ," +
            COLUMN_QUESTION_OPTION1_KEY + "\tTEXT ," +
            COLUMN_QUESTION_OPTION2_KEY + "\tTEXT ," +
            COLUMN_QUESTION_OPTION3_KEY + "\tTEXT ," +
            COLUMN_QUESTION_OPTION4_KEY + "\tTEXT ," +
            COLUMN_QUESTION_OPTION5_KEY + "\tTEXT , " +
            "PRIMARY KEY (" + COLUMN_QUESTION_ID + ") " +
            ")";


    //Table Menu Element  06
    public static final String TABLE_MENU_ELEMENT = "menu_element";
    /**
     * Shares the SQL names status, title1, title2 and sequence_no with home_element and exam, and
     * category with app_reading.
     */
    public static final String COLUMN_MENU_ELEMENT_ID = "menu_id";
    public static final String COLUMN_MENU_ELEMENT_STATUS = "status";
    public static final String COLUMN_MENU_ELEMENT_TITLE1 = "title1";
    public static final String COLUMN_MENU_ELEMENT_TITLE2 = "title2";
    public static final String COLUMN_MENU_ELEMENT_SEQUENCE_NO = "sequence_no";
    public static final String COLUMN_MENU_ELEMENT_CATEGORY = "category";
    /**
     * Columns are created in a different order from the constants above, with category before
     * status. This matters only to code that reads cursor columns by position instead of through
     * getColumnIndex.
     */
    public static final String CREATE_TABLE_MENU_ELEMENT = "CREATE TABLE " + TABLE_MENU_ELEMENT + " (" +
            COLUMN_MENU_ELEMENT_ID + "\tINTEGER," +
            COLUMN_MENU_ELEMENT_TITLE1 + "\tTEXT," +
            COLUMN_MENU_ELEMENT_TITLE2 + "\tTEXT," +
            COLUMN_MENU_ELEMENT_CATEGORY + "\tTEXT," +
            COLUMN_MENU_ELEMENT_STATUS + "\tINTEGER," +
            COLUMN_MENU_ELEMENT_SEQUENCE_NO + "\tINTEGER\t" +
            ")";


    //Table Community 07
    public static final String TABLE_COMMUNITY = "community";

    //community_id,tag,about,post_count,follower_count,status,hashtag
    public static final String COLUMN_COMMUNITY_ID = "community_id";
    /**
     * post has a tag column with the same SQL name, and post also stores post_community_id and
     * community_hashtag. No constraint ties a post row to a community row.
     */
    public static final String COLUMN_COMMUNITY_TAG = "tag";
    public static final String COLUMN_COMMUNITY_ABOUT = "about";
    public static final String COLUMN_COMMUNITY_POST_COUNT = "post_count";
    public static final String COLUMN_COMMUNITY_FOLLOWER_COUNT = "follower_count";
    public static final String COLUMN_COMMUNITY_STATUS = "status";
    public static final String COLUMN_COMMUNITY_HASHTAG = "hashtag";

    //create community table
    public static final String CREATE_TABLE_COMMUNITY = "CREATE TABLE " + TABLE_COMMUNITY + " (" +
            COLUMN_COMMUNITY_ID + " TEXT, " +
            COLUMN_COMMUNITY_TAG + " TEXT, " +
            COLUMN_COMMUNITY_ABOUT + " TEXT, " +
            COLUMN_COMMUNITY_POST_COUNT + " INTEGER," +
            COLUMN_COMMUNITY_FOLLOWER_COUNT + " INTEGER," +
            COLUMN_COMMUNITY_STATUS + " INTEGER," +
            COLUMN_COMMUNITY_HASHTAG + " TEXT" +
            ")";


    //Table Post 08
    public static final String TABLE_POST = "post";

    /**
     * post_id is INTEGER with no key, so the same post can be stored twice. The author's name,
     * organisation, job title, city and image are stored on each post row. Changing one user's
     * details therefore means updating every row with that user_id.
     */
    public static final String COLUMN_POST_ID = "post_id";
    public static final String COLUMN_POST_COMMUNITY_ID = "post_community_id";
    public static final String COLUMN_POST_TITLE = "post_title";
    public static final String COLUMN_POST_DESCRIPTION = "post_description";
    public static final String COLUMN_POST_USER_ID = "user_id";
    public static final String COLUMN_POST_USER_FNAME = "fname";
    public static final String COLUMN_POST_USER_LNAME = "lname";
    public static final String COLUMN_POST_USER_ORG = "user_org";
    public static final String COLUMN_POST_USER_JOB_TITLE = "user_job_title";
    public static final String COLUMN_POST_USER_CITY = "city";
    public static final String COLUMN_POST_USER_IMAGE = "user_image";
    public static final String COLUMN_POST_TYPE = "post_type";
    public static final String COLUMN_POST_DATE = "post_date";
    public static final String COLUMN_POST_IMAGE = "post_image";
    public static final String COLUMN_POST_VIDEO_URL = "video_url";
    public static final String COLUMN_POST_COMMENT_COUNT = "comment_count";
    public static final String COLUMN_POST_VIEW_COUNT = "view_count";
    public static final String COLUMN_POST_UPVOTE_COUNT = "upvote_count";
    public static final String COLUMN_POST_SPAM_COUNT = "spam_count";
    /**
     * upvote_flag, is_user_post, is_notify, is_question_correct and question_attempt_flag are
     * INTEGER columns with no CHECK constraint. Nothing limits them to 0 and 1.
     */
    public static final String COLUMN_POST_UPVOTE_FLAG = "upvote_flag";
    public static final String COLUMN_POST_COMMUNITY_TAG = "tag";
    public static final String COLUMN_POST_STATUS = "status";
    public static final String COLUMN_POST_QUESTION_REWARD = "question_reward";
    public static final String COLUMN_POST_CORRECT_RESPONSE = "correct_response";
    public static final String COLUMN_POST_IS_USER_POST = "is_user_post";
    public static final String COLUMN_POST_IS_NOTIFY = "is_notify";
    public static final String COLUMN_POST_QUESTION_ATTEMPT_MESSAGE = "question_attempt_message";
    public static final String COLUMN_POST_IS_QUESTION_CORRECT = "is_question_correct";
    public static final String COLUMN_POST_QUESTION_ATTEMPT_FLAG = "question_attempt_flag";
    public static final String COLUMN_POST_APP_ID = "app_id";
    /**
     * In the CREATE statement, reserve1 comes right after app_id and community_hashtag comes after
     * it, the reverse of the order of these constants.
     */
    public static final String COLUMN_POST_COMMUNITY_HASH = "community_hashtag";
    /**
     * is_read defaults to 0, so a post inserted without it counts as unread. It is the only post
     * column with a default.
     */
    public static final String COLUMN_POST_IS_READ = "is_read";
    public static final String COLUMN_POST_RESERVE1 = "reserve1";

    //create post table
    public static final String CREATE_TABLE_POST = "CREATE TABLE " + TABLE_POST + " (" +
            COLUMN_POST_ID + " INTEGER, " +
            COLUMN_POST_COMMUNITY_ID + " TEXT, " +
            COLUMN_POST_TITLE + " TEXT, " +
            COLUMN_POST_DESCRIPTION + " TEXT, " +
            COLUMN_POST_USER_ID + " TEXT, " +
            COLUMN_POST_USER_FNAME + " TEXT, " +
            COLUMN_POST_USER_LNAME + " TEXT, " +
            COLUMN_POST_USER_ORG + " TEXT, " +
            COLUMN_POST_USER_JOB_TITLE + " TEXT, " +
            COLUMN_POST_USER_CITY + " TEXT, " +
            COLUMN_POST_USER_IMAGE + " TEXT, " +
            COLUMN_POST_TYPE + " TEXT," +
            COLUMN_POST_DATE + " TEXT," +
            COLUMN_POST_IMAGE + " TEXT," +
            COLUMN_POST_VIDEO_URL + " TEXT," +
            COLUMN_POST_COMMENT_COUNT + " INTEGER, " +
            COLUMN_POST_VIEW_COUNT + " INTEGER," +
            COLUMN_POST_UPVOTE_COUNT + " INTEGER," +
            COLUMN_POST_SPAM_COUNT + " INTEGER," +
            COLUMN_POST_UPVOTE_FLAG + " INTEGER," +
            COLUMN_POST_COMMUNITY_TAG + " TEXT," +
            COLUMN_POST_STATUS + " TEXT," +
            COLUMN_POST_QUESTION_REWARD + " TEXT," +
            COLUMN_POST_CORRECT_RESPONSE + " TEXT," +
            COLUMN_POST_IS_USER_POST + " INTEGER," +
            COLUMN_POST_IS_NOTIFY + " INTEGER," +
            COLUMN_POST_QUESTION_ATTEMPT_MESSAGE + " TEXT," +
            COLUMN_POST_IS_QUESTION_CORRECT + " INTEGER," +
            COLUMN_POST_QUESTION_ATTEMPT_FLAG + " INTEGER," +
            COLUMN_POST_APP_ID + " TEXT," +
            COLUMN_POST_RESERVE1 + " TEXT," +
            COLUMN_POST_COMMUNITY_HASH + " TEXT," +
            COLUMN_POST_IS_READ + " INTEGER DEFAULT 0 " +
            ")";


    //table career exchange 10


    public static final String TABLE_CAREER_EXCHANGE = "career_exchange";

    /**
     * comment_id is INTEGER with no key. comment_date and server_date are separate TEXT columns
     * with no defaults, so each must be supplied on insert or it stays NULL.
     */
    public static final String COLUMN_CAREER_COMMENT_ID = "comment_id";
    public static final String COLUMN_CAREER_COMMENT = "comment";
    /**
     * post_user_id and user_id are separate columns. user_id has the same SQL name as
     * post.user_id, but no constraint links the two tables.
     */
    public static final String COLUMN_CAREER_POST_USER_ID = "post_user_id";
    public static final String COLUMN_CAREER_USER_ID = "user_id";
    public static final String COLUMN_CAREER_USER_FNAME = "first_name";
    public static final String COLUMN_CAREER_USER_LNAME = "last_name";
    public static final String COLUMN_CAREER_USER_TYPE = "user_type";
    public static final String COLUMN_CAREER_USER_IMAGE_URL = "user_image_url";
    public static final String COLUMN_CAREER_COMMENT_DATE = "comment_date";
    public static final String COLUMN_CAREER_SERVER_DATE = "server_date";
    public static final String COLUMN_CAREER_COMMENT_TYPE = "comment_type";
    public static final String COLUMN_CAREER_COMMENT_KEY = "comment_key";
    public static final String COLUMN_CAREER_COMMENT_TAG = "comment_tag";

    //create career exchange table
    public static final String CREATE_TABLE_CAREER_EXCHANGE = "CREATE TABLE " + TABLE_CAREER_EXCHANGE + " (" +
            COLUMN_CAREER_COMMENT_ID + " INTEGER, " +
            COLUMN_CAREER_COMMENT + " TEXT, " +
            COLUMN_CAREER_POST_USER_ID + " TEXT, " +
            COLUMN_CAREER_USER_ID + " TEXT, " +
            COLUMN_CAREER_USER_FNAME + " TEXT, " +
            COLUMN_CAREER_USER_LNAME + " TEXT," +
            COLUMN_CAREER_USER_TYPE + " TEXT," +
            COLUMN_CAREER_USER_IMAGE_URL + " TEXT," +
            COLUMN_CAREER_COMMENT_DATE + " TEXT," +
            COLUMN_CAREER_SERVER_DATE + " TEXT ," +
            COLUMN_CAREER_COMMENT_TYPE + " TEXT," +
            COLUMN_CAREER_COMMENT_KEY + " TEXT," +
            COLUMN_CAREER_COMMENT_TAG + " TEXT )";


    //***********************************Career Advice Institue Table*********************************

    public static final String TABLE_CAREER_INSTITUTE = "career_institute";

    /**
     * inst_id is declared TEXT, unlike the INTEGER ids of exam, home_element and menu_element.
     */
    public static final String COLUMN_CAREER_INST_ID = "inst_id";
    public static final String COLUMN_CAREER_INST_NAME = "inst_name";
    public static final String COLUMN_CAREER_INST_TITLE1 = "title1";
    public static final String COLUMN_CAREER_INST_TITLE2 = "title2";
    /**
     * count1 to count3 are TEXT, so sorting or comparing them numerically needs a cast in the
     * query.
     */
    public static final String COLUMN_CAREER_INST_COUNT1 = "count1";
    public static final String COLUMN_CAREER_INST_COUNT2 = "count2";
    public static final String COLUMN_CAREER_INST_COUNT3 = "count3";
    public static final String COLUMN_CAREER_INST_CITY = "city";
    public static final String COLUMN_CAREER_INST_STATE = "state";
    public static final String COLUMN_CAREER_INST_COUNTRY = "country";

    /**
     * The five tabs are held as fixed name/text column pairs. A sixth tab would need two new
     * constants, two entries in the CREATE statement, and a version bump so onUpgrade rebuilds the
     * table.
     */
    public static final String COLUMN_CAREER_INST_TAB1_NAME = "tab1_name";
    public static final String COLUMN_CAREER_INST_TAB1_TEXT = "tab1_text";
    public static final String COLUMN_CAREER_INST_TAB2_NAME = "tab2_name";
    public static final String COLUMN_CAREER_INST_TAB2_TEXT = "tab2_text";
    public static final String COLUMN_CAREER_INST_TAB3_NAME = "tab3_name";
    public static final String COLUMN_CAREER_INST_TAB3_TEXT = "tab3_text";
    public static final String COLUMN_CAREER_INST_TAB4_NAME = "tab4_name";
    public static final String COLUMN_CAREER_INST_TAB4_TEXT = "tab4_text";
    public static final String COLUMN_CAREER_INST_TAB5_NAME = "tab5_name";
    public static final String COLUMN_CAREER_INST_TAB5_TEXT = "tab5_text";
    public static final String COLUMN_CAREER_INST_LOGO = "logo";


    /**
     * SQLite keywords are case-insensitive and need no space before the parenthesis. The lowercase
     * "create table" form therefore behaves like the other statements.
     */
    public static final String CREATE_TABLE_CAREER_INSTITUTE = "create table " + TABLE_CAREER_INSTITUTE + "(" +
            COLUMN_CAREER_INST_ID + " TEXT , " +
            COLUMN_CAREER_INST_NAME + " TEXT ," +
            COLUMN_CAREER_INST_TITLE1 + " TEXT, " +
            COLUMN_CAREER_INST_TITLE2 + " TEXT," +
            COLUMN_CAREER_INST_COUNT1 + " TEXT ," +
            COLUMN_CAREER_INST_COUNT2 + " TEXT ," +
            COLUMN_CAREER_INST_COUNT3 + " TEXT ," +
            COLUMN_CAREER_INST_CITY + " TEXT ," +
            COLUMN_CAREER_INST_STATE + " TEXT ," +
            COLUMN_CAREER_INST_COUNTRY + " TEXT ," +
            COLUMN_CAREER_INST_TAB1_NAME + " TEXT ," +
            COLUMN_CAREER_INST_TAB1_TEXT + " TEXT ," +
            COLUMN_CAREER_INST_TAB2_NAME + " TEXT ," +
            COLUMN_CAREER_INST_TAB2_TEXT + " TEXT ," +
            COLUMN_CAREER_INST_TAB3_NAME + " TEXT ," +
            COLUMN_CAREER_INST_TAB3_TEXT + " TEXT ," +
            COLUMN_CAREER_INST_TAB4_NAME + " TEXT ," +
            COLUMN_CAREER_INST_TAB4_TEXT + " TEXT ," +
            COLUMN_CAREER_INST_TAB5_NAME + " TEXT ," +
            COLUMN_CAREER_INST_TAB5_TEXT + " TEXT ," +
            COLUMN_CAREER_INST_LOGO + " TEXT )";


    //Ad Table
    public static final String TABLE_AD = "ad";
    /**
     * The ad table has no id or sequence column. Rows have no defined order beyond rowid, and only
     * their content tells one ad from another.
     */
    public static final String COLUMN_AD_TITLE = "ad_title";
    public static final String COLUMN_AD_DETAIL = "ad_detail";
    public static final String COLUMN_AD_URL = "ad_url";
    public static final String COLUMN_AD_IMAGE = "ad_image";
    public static final String COLUMN_AD_VIDEO = "ad_video";
    public static final String CREATE_TABLE_AD = "CREATE TABLE " + TABLE_AD + " (" +
            COLUMN_AD_TITLE + "\tTEXT," +
            COLUMN_AD_DETAIL + "\tTEXT," +
            COLUMN_AD_URL + "\tTEXT," +
            COLUMN_AD_IMAGE + "\tTEXT," +
            COLUMN_AD_VIDEO + "\tTEXT )";



    /**
     * Opens or creates "NortaZo.db" in the app's database directory. The null factory means
     * default cursors are used.
     */
    public DatabaseHelper(Context context)
    {
        // The framework compares the version passed here with the stored one on the first open.
        // The constructor does no disk work; the file is opened or created lazily when a database
        // is first requested.
        super(context, "NortaZo.db", null, DATABASE_VERSION);
        // Logs at debug level on every construction, so repeated log lines mean several helper
        // instances, each holding its own connection.
        Timber.d("Created");
    }

    /**
     * Runs only when the database is newly created, inside a transaction opened by the framework.
     * If any statement throws, the whole creation is rolled back and no version is recorded, so
     * the next open tries again.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Timber.d("onCreate");
        // No table references another, so these statements can run in any order. Every table added
        // to the schema needs a line here and a matching DROP in onUpgrade. These are plain CREATE
        // TABLE statements without IF NOT EXISTS, so calling this method while any of these tables
        // still exists throws.
        sqLiteDatabase.execSQL(CREATE_TABLE_APP_READING);
        sqLiteDatabase.execSQL(CREATE_TABLE_EXAM);
        sqLiteDatabase.execSQL(CREATE_TABLE_HOME_ELEMENT);
        sqLiteDatabase.execSQL(CREATE_TABLE_TEST);
        sqLiteDatabase.execSQL(CREATE_TABLE_QUESTION);
        sqLiteDatabase.execSQL(CREATE_TABLE_MENU_ELEMENT);
        sqLiteDatabase.execSQL(CREATE_TABLE_COMMUNITY);
        sqLiteDatabase.execSQL(CREATE_TABLE_POST);
        sqLiteDatabase.execSQL(CREATE_TABLE_CAREER_EXCHANGE);
        sqLiteDatabase.execSQL(CREATE_TABLE_CAREER_INSTITUTE);
        sqLiteDatabase.execSQL(CREATE_TABLE_AD);

    }

    /**
     * The framework calls this inside a transaction when the stored version is below
     * DATABASE_VERSION. Both branches discard data: the question branch loses stored responses and
     * times, and the other branch loses every table's rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
    {
        Timber.d("onUpgrade");

        // Always true when the framework calls this method, since it calls onDowngrade for the
        // opposite case. The check only has an effect when onUpgrade is invoked directly.
        if (newVersion > oldVersion)
        {
            // From version 24 only the question table is rebuilt; other versions rebuild everything
            if (oldVersion == 24)
            {
                // The drop must come first because CREATE_TABLE_QUESTION has no IF NOT EXISTS.
                // Example: with DATABASE_VERSION at 25, a device at 24 keeps its tests and posts.
                // If the constant is raised to 26, a device at 24 still takes only this branch,
                // while a device at 25 takes the full rebuild.
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_QUESTION);
                sqLiteDatabase.execSQL(CREATE_TABLE_QUESTION);
            }
            else
            {
                // IF EXISTS lets this run against an older schema that may lack some of these
                // tables, for example a device at version 23 opening with 25. Each table created
                // in onCreate must also appear in this list, or onCreate below fails on the table
                // that was not dropped.
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_APP_READING);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_EXAM);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_HOME_ELEMENT);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_TEST);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_QUESTION);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_MENU_ELEMENT);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMUNITY);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_POST);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_CAREER_EXCHANGE);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_CAREER_INSTITUTE);
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_AD);

                // Recreating through onCreate makes the rebuilt schema identical to a fresh
                // install. It runs inside the same upgrade transaction, so a failure here also
                // rolls back the drops above.
                onCreate(sqLiteDatabase);
            }
        }
    }

}
