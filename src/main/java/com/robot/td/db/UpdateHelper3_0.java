/*
 * Opens the database with an onUpgrade that creates the tables added in later schema versions and
 * leaves existing tables untouched.
 */
package com.robot.td.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.robot.td.db.newauto.BlockProgramBeanDao;
import com.robot.td.db.newauto.DaoMaster;
import com.robot.td.db.newauto.ShortcutBeanDao;

import org.greenrobot.greendao.database.Database;

public class UpdateHelper3_0 extends DaoMaster.DevOpenHelper {

    public UpdateHelper3_0(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        //按版本逐步创建新增的表
        for (; oldVersion < newVersion; oldVersion++) {
            switch (oldVersion) {
                case 1:
                    ShortcutBeanDao.createTable(db, false);
                    break;
                case 2:
                    BlockProgramBeanDao.createTable(db, false);
                    break;
                default:
                    break;
            }
        }
    }
}
