/*
 * Process-wide SQLite helper for a single download table keyed by game id. getInstanse builds the
 * one instance from the application context, so holding it does not keep an activity alive.
 * getDownloadList reads every row into a GameModel, with no ordering clause.
 */
package com.allerix.gamebox.view.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.allerix.gamebox.mode.mode.GameModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载记录数据库，status 1、2、3 为进行中的下载
 */
public class DatabaseUtils extends SQLiteOpenHelper {
    private static DatabaseUtils instance;

    private DatabaseUtils(Context context) {
        super(context, "gamebox.db", null, 1);
    }

    public static synchronized DatabaseUtils getInstanse(Context context) {
        if (instance == null) {
            instance = new DatabaseUtils(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A game_id declared INTEGER PRIMARY KEY becomes the rowid, so a second row with the same
        // id is rejected.
        db.execSQL("CREATE TABLE download (game_id INTEGER PRIMARY KEY, name TEXT, icon TEXT, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<GameModel> getDownloadList() {
        List<GameModel> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT game_id, name, icon, status FROM download", null);
        // Column indexes follow the SELECT list: 0 is id, 1 is name, 2 is icon and 3 is status. An
        // empty table gives an empty list.
        while (cursor.moveToNext()) {
            GameModel model = new GameModel();
            model.setGameId(cursor.getInt(0));
            model.setGameName(cursor.getString(1));
            model.setGameIcon(cursor.getString(2));
            model.setStatus(cursor.getInt(3));
            list.add(model);
        }
        cursor.close();
        return list;
    }
}
