/*
 * Checks that LearnRecordOpenHelper at version 6 creates the learnrecord table in
 * whatylearnrecord.db with its time, flag and date columns. It also checks that opening an older
 * database adds the columns missing for its version. The upgrade cases build a bare three-column
 * table by hand and stamp it with an older user_version before the helper opens it.
 * SQLiteOpenHelper then runs onUpgrade instead of onCreate. Each case also checks that the row
 * inserted beforehand is still present.
 */
package com.jalnorio.wtyvideoplayerkit.learnrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LearnRecordOpenHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static List<String> columns(SQLiteDatabase db) {
        // limit 0 returns no rows but the cursor still carries the table's column names.
        try (Cursor cursor = db.rawQuery("select * from learnrecord limit 0", null)) {
            return Arrays.asList(cursor.getColumnNames());
        }
    }

    @Test
    public void createsLearnRecordTable() {
        SQLiteDatabase db = new LearnRecordOpenHelper(context, 6).getWritableDatabase();
        // The insert writes to the new columns, so it fails if any of them is missing.
        db.execSQL("insert into learnrecord (id, loginid, itemid, saveStudyTimeFlag, produceTime) values (1, 'u', 'i', '1', '2026')");
        assertTrue(context.getDatabasePath("whatylearnrecord.db").exists());
        assertTrue(columns(db).containsAll(Arrays.asList("starttime", "endtime", "totaltime", "saveStudyTimeFlag", "produceTime")));
        db.close();
    }

    @Test
    public void upgradeAddsTheMissingColumnAndKeepsRows() {
        // Each case is an old version followed by the columns it must gain: from 5 only
        // produceTime, from 1 also saveStudyTimeFlag.
        String[][] cases = {{"5", "produceTime"}, {"1", "saveStudyTimeFlag", "produceTime"}};
        for (String[] oldVersionAndColumns : cases) {
            // Deleting first makes each case start from a fresh file rather than from the previous
            // case's upgraded one.
            context.deleteDatabase("whatylearnrecord.db");
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("whatylearnrecord.db"), null);
            old.execSQL("create table learnrecord (id int primary key,loginid varchar(20),itemid varchar(20))");
            old.execSQL("insert into learnrecord (id, loginid, itemid) values (1, 'u', 'i')");
            // setVersion writes the user_version that the helper compares with 6 to decide on an
            // upgrade.
            old.setVersion(Integer.parseInt(oldVersionAndColumns[0]));
            old.close();

            SQLiteDatabase db = new LearnRecordOpenHelper(context, 6).getWritableDatabase();
            assertTrue(columns(db).containsAll(Arrays.asList(oldVersionAndColumns).subList(1, oldVersionAndColumns.length)));
            // The single row inserted before the upgrade must still be there.
            assertEquals(1, db.rawQuery("select * from learnrecord", null).getCount());
            db.close();
        }
    }
}
