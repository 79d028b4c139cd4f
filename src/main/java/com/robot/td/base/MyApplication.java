/*
 * Runs once per process before any activity, initialising the global and utility helpers and then
 * the database.
 */
package com.robot.td.base;

import android.app.Application;

import com.robot.td.db.DBUtils3_0;
import com.robot.td.utils.Global;
import com.robot.td.utils.Utils;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Global.init(this);
        Utils.init(this);
        DBUtils3_0.initDatabase();
    }
}
