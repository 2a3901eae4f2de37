/*
 * Opens the learning-record SQLite database through SQLiteOpenHelper. On a first open, onCreate
 * builds the learnrecord table. When the caller's version is higher than the one stored in the
 * file, onUpgrade adds columns, starting from the case that matches the old version. Both run when
 * the database is first fetched from the helper, not when it is constructed.
 */
package com.jalnorio.wtyvideoplayerkit.learnrecord;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.whatyplugin.imooc.logic.db.MoocContentProvider;

public class LearnRecordOpenHelper extends SQLiteOpenHelper {

    /**
     * Database file name; every instance of this helper opens the same file, so they all share one
     * stored schema version.
     */
    private static final String DB_NAME = "whatylearnrecord.db";

    /**
     * The caller supplies the schema version, and the framework compares it with the stored one to
     * decide between onCreate and onUpgrade.
     */
    public LearnRecordOpenHelper(Context context, int version) {
        super(context, DB_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 学习记录表
        String LEARNRECORD_TABLE_CREATE = "create table if not exists learnrecord (id int primary key,loginid varchar(20),courseid varchar(20),itemid varchar(20),recordid int,starttime long default 0,endtime long default 0,totaltime long default 0,saveStudyTimeFlag varchar(20),produceTime varchar(20))";
        // Because of if not exists, this statement does nothing when the table already exists.
        db.execSQL(LEARNRECORD_TABLE_CREATE);
    }

    /**
     * 版本变化数据库同时更新
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	// Cases fall through: each case also runs the statements of the cases below it
    	switch (oldVersion) {
		// Example: with oldVersion 5, only the produceTime step runs, and control then falls into
		// default and stops.
		case 5:
			// Each ALTER sits in its own try, so a failure such as the column already existing is
			// only printed and the later steps still run.
			try {
				db.execSQL("ALTER TABLE "
						+ MoocContentProvider.HOMEWORK_LearnRecord_NAME
						+ " ADD produceTime type VARCHAR ;");
			} catch (Exception e) {
				e.printStackTrace();
			}
		case 4:
			try {
				db.execSQL("ALTER TABLE "
						+ MoocContentProvider.HOMEWORK_LearnRecord_NAME
						+ " ADD saveStudyTimeFlag type VARCHAR ;");
			} catch (Exception e) {
				e.printStackTrace();
			}
		case 3:
			try {
				db.execSQL("ALTER TABLE "
						+ MoocContentProvider.HOMEWORK_LearnRecord_NAME
						+ " ADD saveStudyTimeFlag type VARCHAR ;");
			} catch (Exception e) {
				e.printStackTrace();
			}
		case 2:
			try {
				db.execSQL("ALTER TABLE "
						+ MoocContentProvider.HOMEWORK_LearnRecord_NAME
						+ " ADD saveStudyTimeFlag type VARCHAR ;");
			} catch (Exception e) {
				e.printStackTrace();
			}
		case 1:
			try {
				db.execSQL("ALTER TABLE "
						+ MoocContentProvider.HOMEWORK_LearnRecord_NAME
						+ " ADD saveStudyTimeFlag type VARCHAR ;");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				db.execSQL("ALTER TABLE "
						+ MoocContentProvider.HOMEWORK_LearnRecord_NAME
						+ " ADD produceTime type VARCHAR ;");
			} catch (Exception e) {
				e.printStackTrace();
			}

		// An oldVersion of 0, or of 6 and above, matches no case, so nothing is altered.
		default:
			break;
		}
    }
}
