/*
 * Keeps per-day step counts in one SQLite table behind a static database handle. createDb must run
 * first, since the query and save methods use the handle it opens.
 */
package com.example.administrator.hua_young.view.jibu;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存步数（StepData 一天一行，最近的一天在前）
 */
public class DbUtils {

    private static SQLiteDatabase liteOrm;

    public static SQLiteDatabase getLiteOrm() {
        return liteOrm;
    }

    public static void createDb(Context context, String name) {
        liteOrm = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        // today is the primary key, so each day has at most one row.
        liteOrm.execSQL("CREATE TABLE IF NOT EXISTS step (today TEXT PRIMARY KEY, step TEXT)");
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> getQueryAll(Class<T> cls) {
        List<T> list = new ArrayList<>();
        // today is sorted as text, which matches date order for zero-padded, year-first strings.
        try (Cursor cursor = liteOrm.rawQuery("SELECT today, step FROM step ORDER BY today DESC", null)) {
            while (cursor.moveToNext()) {
                StepData data = new StepData();
                data.setToday(cursor.getString(0));
                data.setStep(cursor.getString(1));
                // cls only sets T; every row is built as StepData, so T must be StepData or a
                // supertype.
                list.add((T) data);
            }
        }
        return list;
    }

    //保存某天的步数，已有这一天时覆盖
    public static void save(StepData data) {
        ContentValues values = new ContentValues();
        values.put("today", data.getToday());
        values.put("step", data.getStep());
        liteOrm.insertWithOnConflict("step", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
