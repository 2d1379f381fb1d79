/*
 * Checks that DatabaseHelper creates the schema, how it upgrades from older versions, and how
 * DatabaseManager shares one connection. reopenFrom seeds one row each in post and question,
 * stamps an older version and reopens the file so the helper upgrades it to 25. From 24 only
 * question is emptied; from 23 both tables are, and there are still eleven tables afterwards. The
 * manager test shows that repeated opens return the same database, which stays open until every
 * open has been closed.
 */
package com.nortazo.db;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * Counts only the app's tables, leaving out android_metadata and sqlite_sequence, which are
     * not part of the app's schema.
     */
    private static long tables(SQLiteDatabase db) {
        return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM sqlite_master WHERE type='table'"
                + " AND name NOT IN ('android_metadata','sqlite_sequence')", null);
    }

    /** Opens the app's file as a database of the given version, so the next open upgrades it to 25. */
    private static SQLiteDatabase reopenFrom(int version) {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("INSERT INTO post(post_id) VALUES(1)");
        db.execSQL("INSERT INTO question(ques_id) VALUES('q1')");
        // setVersion writes SQLite's user_version, so the next helper finds an older file and runs
        // its upgrade.
        db.setVersion(version);
        db.close();
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    @Test
    public void newDatabaseHasElevenTablesAndUpgradesRebuildWhatTheVersionSays() {
        // The first open on a fresh file creates the schema.
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        assertEquals(11, tables(db));
        db.close();

        db = reopenFrom(24);
        assertEquals(25, db.getVersion());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "question"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "post"));
        db.close();

        db = reopenFrom(23);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "question"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "post"));
        assertEquals(11, tables(db));
        db.close();
    }

    @Test
    public void databaseStaysOpenUntilTheLastUserClosesIt() {
        DatabaseManager manager = DatabaseManager.getInstance();
        // Two opens need two closes: after the first close the database is still open, and after
        // the second a new open hands out an open database again.
        SQLiteDatabase first = manager.openDatabase();
        assertSame(first, manager.openDatabase());
        manager.closeDatabase();
        assertTrue(first.isOpen());
        manager.closeDatabase();
        assertFalse(first.isOpen());
        assertTrue(manager.openDatabase().isOpen());
        manager.closeDatabase();
    }
}
