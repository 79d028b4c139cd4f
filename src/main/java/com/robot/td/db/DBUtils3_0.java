/*
 * Gives static access, through a single greenDAO session, to three tables: modes, shortcuts and
 * block programs, each looked up by its Name property. initDatabase must run before any other
 * method, because every method dereferences daoSession. Mode and block-program lookups and deletes
 * act only on the first row with a matching name. Shortcut methods act on every matching row and
 * take lists.
 */
package com.robot.td.db;

import android.database.sqlite.SQLiteDatabase;

import com.robot.td.bean.dbbean.BlockProgramBean;
import com.robot.td.bean.dbbean.ModeBean;
import com.robot.td.bean.dbbean.ShortcutBean;
import com.robot.td.db.newauto.BlockProgramBeanDao;
import com.robot.td.db.newauto.DaoMaster;
import com.robot.td.db.newauto.DaoSession;
import com.robot.td.db.newauto.ModeBeanDao;
import com.robot.td.db.newauto.ShortcutBeanDao;
import com.robot.td.utils.LogUtils;
import com.robot.td.utils.Utils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class DBUtils3_0 {

    private DBUtils3_0() {

    }

    /**
     * The one shared session, created by initDatabase and used by every method below.
     */
    private static DaoSession daoSession;

    //初始化数据库，创建数据库连接
    public static void initDatabase() {

        // The outer check skips the lock once the session exists. The inner check stops a thread
        // that waited on the lock from opening a second helper.
        if (daoSession == null) {
            synchronized (DBUtils3_0.class) {
                if (daoSession == null) {
                    //创建Helper对象
                    UpdateHelper3_0 devOpenHelper = new UpdateHelper3_0(Utils.getContext(), "db_tudao", null);
                    //获取SQGLiteDatabase对象
                    SQLiteDatabase database = devOpenHelper.getWritableDatabase();

                    //创建DaoMaster对象
                    DaoMaster daoMaster = new DaoMaster(database);
                    //获取DaoSession对象
                    daoSession = daoMaster.newSession();
                }
            }
        }
        if (daoSession == null) {
            LogUtils.log("数据库初始化失败");
        }
    }

    public static void insertMode(ModeBean modeBean) {
        daoSession.getModeBeanDao().insert(modeBean);
    }

    /**
     * Deletes only the first row with this name. Other rows with the same name stay, and no match
     * means nothing is deleted.
     */
    public static void deleteMode(String name) {
        WhereCondition condition = ModeBeanDao.Properties.Name.eq(name);
        List<ModeBean> list = daoSession.getModeBeanDao().queryBuilder().where(condition).build().list();
        if (list != null && list.size() > 0) {
            ModeBean modeBean = list.get(0);
            if (modeBean != null) {
                daoSession.getModeBeanDao().delete(modeBean);
            }
        }
    }

    /**
     * greenDAO matches the row by the entity's key, not by its name.
     */
    public static void updateMode(ModeBean modeBean) {
        daoSession.getModeBeanDao().update(modeBean);
    }

    public static List<ModeBean> loadAllModes() {
        return daoSession.getModeBeanDao().queryBuilder().build().list();
    }

    /**
     * Returns the first row with this name, or null when there is none.
     */
    public static ModeBean findMode(String name) {
        WhereCondition condition = ModeBeanDao.Properties.Name.eq(name);
        List<ModeBean> list = daoSession.getModeBeanDao().queryBuilder().where(condition).build().list();
        return (list != null && list.size() > 0) ? list.get(0) : null;
    }


    /**
     * Each element is inserted separately, not in one transaction, so a failure partway leaves the
     * earlier rows stored.
     */
    public static void insertShortcuts(List<ShortcutBean> shortcuts) {
        for (int i = 0; i < shortcuts.size(); i++) {
            daoSession.getShortcutBeanDao().insert(shortcuts.get(i));
        }
    }

    /**
     * Unlike deleteMode, this removes every row with the name.
     */
    public static void deleteShortcuts(String name) {
        WhereCondition condition = ShortcutBeanDao.Properties.Name.eq(name);
        List<ShortcutBean> list = daoSession.getShortcutBeanDao().queryBuilder().where(condition).build().list();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ShortcutBean shortcutBean = list.get(i);
                if (shortcutBean != null) {
                    daoSession.getShortcutBeanDao().delete(shortcutBean);
                }
            }
        }
    }

    public static void updateShortcuts(List<ShortcutBean> shortcuts) {
        for (int i = 0; i < shortcuts.size(); i++) {
            daoSession.getShortcutBeanDao().update(shortcuts.get(i));
        }
    }

    /**
     * Returns all rows with this name, as an empty list when none match.
     */
    public static List<ShortcutBean> findShortcuts(String name) {
        WhereCondition condition = ShortcutBeanDao.Properties.Name.eq(name);
        return daoSession.getShortcutBeanDao().queryBuilder().where(condition).build().list();
    }

    public static void insertBlockProgram(BlockProgramBean blockProgramBean) {
        daoSession.getBlockProgramBeanDao().insert(blockProgramBean);
    }

    /**
     * As in deleteMode, only the first matching row is removed.
     */
    public static void deleteBlockProgram(String name) {
        WhereCondition condition = BlockProgramBeanDao.Properties.Name.eq(name);
        List<BlockProgramBean> list = daoSession.getBlockProgramBeanDao().queryBuilder().where(condition).build().list();
        if (list != null && list.size() > 0) {
            BlockProgramBean blockProgramBean = list.get(0);
            if (blockProgramBean != null) {
                daoSession.getBlockProgramBeanDao().delete(blockProgramBean);
            }
        }
    }

    public static void updateBlockProgram(BlockProgramBean blockProgramBean) {
        daoSession.getBlockProgramBeanDao().update(blockProgramBean);
    }

    public static List<BlockProgramBean> loadAllBlockPrograms() {
        return daoSession.getBlockProgramBeanDao().queryBuilder().build().list();
    }

    /**
     * Returns the first match, or null.
     */
    public static BlockProgramBean findBlockProgram(String name) {
        WhereCondition condition = BlockProgramBeanDao.Properties.Name.eq(name);
        List<BlockProgramBean> list = daoSession.getBlockProgramBeanDao().queryBuilder().where(condition).build().list();
        return (list != null && list.size() > 0) ? list.get(0) : null;
    }
}
