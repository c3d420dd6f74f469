package com.fenrenix.camera.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrenix.camera.bean.AppDataBeans;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/** The stored app entries, each with the day it was stored (yyyy-MM-dd). */
public class DatabaseAdapter extends SQLiteOpenHelper {

    public DatabaseAdapter(Context context) {
        super(context, "apps.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE apps (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, package TEXT, date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Today's entries, in the order they were stored. */
    public ArrayList<AppDataBeans> getTodayAppData() {
        return query("date = ?");
    }

    /** The entries of any other day, in the order they were stored. */
    public ArrayList<AppDataBeans> getAppdata() {
        return query("date IS NOT ?");
    }

    private ArrayList<AppDataBeans> query(String where) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        ArrayList<AppDataBeans> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("apps", new String[]{"name", "package", "date"},
                where, new String[]{today}, null, null, "id");
        while (cursor.moveToNext()) {
            list.add(new AppDataBeans(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }
}
