/*
 * Maps ModeBean objects to rows of the SQLite table MODE_BEAN through greenDAO's AbstractDao,
 * which calls the hooks defined here. Properties gives each field an ordinal, and that ordinal
 * ties everything together: createTable declares the columns in ordinal order, both bindValues
 * overloads write field N to statement parameter N + 1, and both readEntity methods read field N
 * from cursor column offset + N. After an insert the base class passes SQLite's row id to
 * updateKeyAfterInsert, which copies it into the entity's id. Adding, removing or reordering a
 * column therefore means changing Properties, createTable, both bindValues methods and both
 * readEntity methods together.
 */
package com.robot.td.db.newauto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.robot.td.bean.dbbean.ModeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MODE_BEAN".
*/
public class ModeBeanDao extends AbstractDao<ModeBean, Long> {

    /**
     * Table name exposed to callers; createTable and dropTable below spell the same quoted name
     * out literally instead of using this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "MODE_BEAN";

    /**
     * Properties of entity ModeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key; it maps to the column "_id",
         * declared INTEGER PRIMARY KEY in createTable. A null Long means the entity has no row id
         * yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each ordinal is the column's position in createTable and its cursor offset in
         * readEntity, and one less than its bind index in bindValues, so name (ordinal 1) is read
         * from column offset + 1 and bound at parameter 2.
         */
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * The three icon fields are Integer and stored in INTEGER columns; bindValues widens them
         * to long and readEntity reads them back with getInt.
         */
        public final static Property Icon = new Property(2, Integer.class, "icon", false, "ICON");
        public final static Property LeftIcon = new Property(3, Integer.class, "leftIcon", false, "LEFT_ICON");
        public final static Property RightIcon = new Property(4, Integer.class, "rightIcon", false, "RIGHT_ICON");
        public final static Property InterMode1 = new Property(5, String.class, "interMode1", false, "INTER_MODE1");
        public final static Property InterOrient1 = new Property(6, String.class, "interOrient1", false, "INTER_ORIENT1");
        /**
         * Boolean properties are stored in INTEGER columns as 1 for true and 0 for false;
         * readEntity treats any nonzero value as true and a NULL column as null.
         */
        public final static Property InterSwitch1 = new Property(7, Boolean.class, "interSwitch1", false, "INTER_SWITCH1");
        public final static Property InterMode2 = new Property(8, String.class, "interMode2", false, "INTER_MODE2");
        public final static Property InterOrient2 = new Property(9, String.class, "interOrient2", false, "INTER_ORIENT2");
        public final static Property InterSwitch2 = new Property(10, Boolean.class, "interSwitch2", false, "INTER_SWITCH2");
        public final static Property InterMode3 = new Property(11, String.class, "interMode3", false, "INTER_MODE3");
        public final static Property InterOrient3 = new Property(12, String.class, "interOrient3", false, "INTER_ORIENT3");
        public final static Property InterSwitch3 = new Property(13, Boolean.class, "interSwitch3", false, "INTER_SWITCH3");
        public final static Property InterMode4 = new Property(14, String.class, "interMode4", false, "INTER_MODE4");
        public final static Property InterOrient4 = new Property(15, String.class, "interOrient4", false, "INTER_ORIENT4");
        public final static Property InterSwitch4 = new Property(16, Boolean.class, "interSwitch4", false, "INTER_SWITCH4");
        /**
         * TotalSwitch follows the four numbered groups, each taking three ordinals (mode, orient,
         * switch): group 1 is 5 to 7, group 4 is 14 to 16, so this lands at 17.
         */
        public final static Property TotalSwitch = new Property(17, Boolean.class, "totalSwitch", false, "TOTAL_SWITCH");
        /**
         * The right-hand fields repeat the layout of ordinals 5 to 17 at 18 to 30, offset by 13:
         * InterMode1 is 5 and InterModeRight1 is 18, InterSwitch4 is 16 and InterSwitchRight4 is
         * 29.
         */
        public final static Property InterModeRight1 = new Property(18, String.class, "interModeRight1", false, "INTER_MODE_RIGHT1");
        public final static Property InterOrientRight1 = new Property(19, String.class, "interOrientRight1", false, "INTER_ORIENT_RIGHT1");
        public final static Property InterSwitchRight1 = new Property(20, Boolean.class, "interSwitchRight1", false, "INTER_SWITCH_RIGHT1");
        public final static Property InterModeRight2 = new Property(21, String.class, "interModeRight2", false, "INTER_MODE_RIGHT2");
        public final static Property InterOrientRight2 = new Property(22, String.class, "interOrientRight2", false, "INTER_ORIENT_RIGHT2");
        public final static Property InterSwitchRight2 = new Property(23, Boolean.class, "interSwitchRight2", false, "INTER_SWITCH_RIGHT2");
        public final static Property InterModeRight3 = new Property(24, String.class, "interModeRight3", false, "INTER_MODE_RIGHT3");
        public final static Property InterOrientRight3 = new Property(25, String.class, "interOrientRight3", false, "INTER_ORIENT_RIGHT3");
        public final static Property InterSwitchRight3 = new Property(26, Boolean.class, "interSwitchRight3", false, "INTER_SWITCH_RIGHT3");
        public final static Property InterModeRight4 = new Property(27, String.class, "interModeRight4", false, "INTER_MODE_RIGHT4");
        public final static Property InterOrientRight4 = new Property(28, String.class, "interOrientRight4", false, "INTER_ORIENT_RIGHT4");
        public final static Property InterSwitchRight4 = new Property(29, Boolean.class, "interSwitchRight4", false, "INTER_SWITCH_RIGHT4");
        /**
         * Last ordinal is 30, so the table has 31 columns and each bindValues overload fills bind
         * parameters 1 through 31.
         */
        public final static Property TotalSwitchRight = new Property(30, Boolean.class, "totalSwitchRight", false, "TOTAL_SWITCH_RIGHT");
    }

    /**
     * Column metadata and the session both come from the caller and are handed straight to
     * AbstractDao; this class keeps no state of its own.
     */
    public ModeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " keeps the concatenated SQL well formed; with
        // ifNotExists false an existing table makes the statement fail instead of being skipped.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must equal the Property ordinals. "_id" as INTEGER PRIMARY KEY is
        // SQLite's row id alias, so inserting NULL there gets a new id assigned. No column is NOT
        // NULL, which matches the nullable wrapper types used for every field.
        db.execSQL("CREATE TABLE " + constraint + "\"MODE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ICON\" INTEGER," + // 2: icon
                "\"LEFT_ICON\" INTEGER," + // 3: leftIcon
                "\"RIGHT_ICON\" INTEGER," + // 4: rightIcon
                "\"INTER_MODE1\" TEXT," + // 5: interMode1
                "\"INTER_ORIENT1\" TEXT," + // 6: interOrient1
                "\"INTER_SWITCH1\" INTEGER," + // 7: interSwitch1
                "\"INTER_MODE2\" TEXT," + // 8: interMode2
                "\"INTER_ORIENT2\" TEXT," + // 9: interOrient2
                "\"INTER_SWITCH2\" INTEGER," + // 10: interSwitch2
                "\"INTER_MODE3\" TEXT," + // 11: interMode3
                "\"INTER_ORIENT3\" TEXT," + // 12: interOrient3
                "\"INTER_SWITCH3\" INTEGER," + // 13: interSwitch3
                "\"INTER_MODE4\" TEXT," + // 14: interMode4
                "\"INTER_ORIENT4\" TEXT," + // 15: interOrient4
                "\"INTER_SWITCH4\" INTEGER," + // 16: interSwitch4
                "\"TOTAL_SWITCH\" INTEGER," + // 17: totalSwitch
                "\"INTER_MODE_RIGHT1\" TEXT," + // 18: interModeRight1
                "\"INTER_ORIENT_RIGHT1\" TEXT," + // 19: interOrientRight1
                "\"INTER_SWITCH_RIGHT1\" INTEGER," + // 20: interSwitchRight1
                "\"INTER_MODE_RIGHT2\" TEXT," + // 21: interModeRight2
                "\"INTER_ORIENT_RIGHT2\" TEXT," + // 22: interOrientRight2
                "\"INTER_SWITCH_RIGHT2\" INTEGER," + // 23: interSwitchRight2
                "\"INTER_MODE_RIGHT3\" TEXT," + // 24: interModeRight3
                "\"INTER_ORIENT_RIGHT3\" TEXT," + // 25: interOrientRight3
                "\"INTER_SWITCH_RIGHT3\" INTEGER," + // 26: interSwitchRight3
                "\"INTER_MODE_RIGHT4\" TEXT," + // 27: interModeRight4
                "\"INTER_ORIENT_RIGHT4\" TEXT," + // 28: interOrientRight4
                "\"INTER_SWITCH_RIGHT4\" INTEGER," + // 29: interSwitchRight4
                "\"TOTAL_SWITCH_RIGHT\" INTEGER);"); // 30: totalSwitchRight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error
        // rather than doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODE_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ModeBean entity) {
        // A statement may be bound for several entities in turn; clearing first resets every
        // parameter to NULL, so a null field below, which is simply not bound, stores NULL instead
        // of the previous entity's value.
        stmt.clearBindings();
 
        // Leaving a null id unbound sends NULL to the INTEGER PRIMARY KEY column, so on insert
        // SQLite picks the row id, which updateKeyAfterInsert later copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            // Bind parameters are 1-based, so every index here is the field's ordinal plus one:
            // name has ordinal 1 and goes to parameter 2.
            stmt.bindString(2, name);
        }
 
        Integer icon = entity.getIcon();
        if (icon != null) {
            // The Integer is unboxed and widened to long, because the statement binds all integer
            // values as long.
            stmt.bindLong(3, icon);
        }
 
        Integer leftIcon = entity.getLeftIcon();
        if (leftIcon != null) {
            stmt.bindLong(4, leftIcon);
        }
 
        Integer rightIcon = entity.getRightIcon();
        if (rightIcon != null) {
            stmt.bindLong(5, rightIcon);
        }
 
        String interMode1 = entity.getInterMode1();
        if (interMode1 != null) {
            stmt.bindString(6, interMode1);
        }
 
        String interOrient1 = entity.getInterOrient1();
        if (interOrient1 != null) {
            stmt.bindString(7, interOrient1);
        }
 
        Boolean interSwitch1 = entity.getInterSwitch1();
        if (interSwitch1 != null) {
            // true becomes 1L and false becomes 0L; readEntity reverses this with getShort(...) !=
            // 0.
            stmt.bindLong(8, interSwitch1 ? 1L: 0L);
        }
 
        String interMode2 = entity.getInterMode2();
        if (interMode2 != null) {
            stmt.bindString(9, interMode2);
        }
 
        String interOrient2 = entity.getInterOrient2();
        if (interOrient2 != null) {
            stmt.bindString(10, interOrient2);
        }
 
        Boolean interSwitch2 = entity.getInterSwitch2();
        if (interSwitch2 != null) {
            stmt.bindLong(11, interSwitch2 ? 1L: 0L);
        }
 
        String interMode3 = entity.getInterMode3();
        if (interMode3 != null) {
            stmt.bindString(12, interMode3);
        }
 
        String interOrient3 = entity.getInterOrient3();
        if (interOrient3 != null) {
            stmt.bindString(13, interOrient3);
        }
 
        Boolean interSwitch3 = entity.getInterSwitch3();
        if (interSwitch3 != null) {
            stmt.bindLong(14, interSwitch3 ? 1L: 0L);
        }
 
        String interMode4 = entity.getInterMode4();
        if (interMode4 != null) {
            stmt.bindString(15, interMode4);
        }
 
        String interOrient4 = entity.getInterOrient4();
        if (interOrient4 != null) {
            stmt.bindString(16, interOrient4);
        }
 
        Boolean interSwitch4 = entity.getInterSwitch4();
        if (interSwitch4 != null) {
            stmt.bindLong(17, interSwitch4 ? 1L: 0L);
        }
 
        Boolean totalSwitch = entity.getTotalSwitch();
        if (totalSwitch != null) {
            // totalSwitch, ordinal 17, binds at 18, just after the fourth left group at 15 to 17.
            stmt.bindLong(18, totalSwitch ? 1L: 0L);
        }
 
        String interModeRight1 = entity.getInterModeRight1();
        if (interModeRight1 != null) {
            // The right-hand group starts here at parameter 19, which is ordinal 18 plus one, and
            // runs in the same mode, orient, switch pattern up to 31.
            stmt.bindString(19, interModeRight1);
        }
 
        String interOrientRight1 = entity.getInterOrientRight1();
        if (interOrientRight1 != null) {
            stmt.bindString(20, interOrientRight1);
        }
 
        Boolean interSwitchRight1 = entity.getInterSwitchRight1();
        if (interSwitchRight1 != null) {
            stmt.bindLong(21, interSwitchRight1 ? 1L: 0L);
        }
 
        String interModeRight2 = entity.getInterModeRight2();
        if (interModeRight2 != null) {
            stmt.bindString(22, interModeRight2);
        }
 
        String interOrientRight2 = entity.getInterOrientRight2();
        if (interOrientRight2 != null) {
            stmt.bindString(23, interOrientRight2);
        }
 
        Boolean interSwitchRight2 = entity.getInterSwitchRight2();
        if (interSwitchRight2 != null) {
            stmt.bindLong(24, interSwitchRight2 ? 1L: 0L);
        }
 
        String interModeRight3 = entity.getInterModeRight3();
        if (interModeRight3 != null) {
            stmt.bindString(25, interModeRight3);
        }
 
        String interOrientRight3 = entity.getInterOrientRight3();
        if (interOrientRight3 != null) {
            stmt.bindString(26, interOrientRight3);
        }
 
        Boolean interSwitchRight3 = entity.getInterSwitchRight3();
        if (interSwitchRight3 != null) {
            stmt.bindLong(27, interSwitchRight3 ? 1L: 0L);
        }
 
        String interModeRight4 = entity.getInterModeRight4();
        if (interModeRight4 != null) {
            stmt.bindString(28, interModeRight4);
        }
 
        String interOrientRight4 = entity.getInterOrientRight4();
        if (interOrientRight4 != null) {
            stmt.bindString(29, interOrientRight4);
        }
 
        Boolean interSwitchRight4 = entity.getInterSwitchRight4();
        if (interSwitchRight4 != null) {
            stmt.bindLong(30, interSwitchRight4 ? 1L: 0L);
        }
 
        Boolean totalSwitchRight = entity.getTotalSwitchRight();
        if (totalSwitchRight != null) {
            // Parameter 31 is the last one and matches the 31 columns in createTable; a statement
            // with a different column count would not line up with these indexes.
            stmt.bindLong(31, totalSwitchRight ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ModeBean entity) {
        // This is the same mapping as the DatabaseStatement overload above, written for Android's
        // SQLiteStatement, with identical indexes and null handling. Any column change has to be
        // made in both overloads the same way.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer icon = entity.getIcon();
        if (icon != null) {
            stmt.bindLong(3, icon);
        }
 
        Integer leftIcon = entity.getLeftIcon();
        if (leftIcon != null) {
            stmt.bindLong(4, leftIcon);
        }
 
        Integer rightIcon = entity.getRightIcon();
        if (rightIcon != null) {
            stmt.bindLong(5, rightIcon);
        }
 
        String interMode1 = entity.getInterMode1();
        if (interMode1 != null) {
            stmt.bindString(6, interMode1);
        }
 
        String interOrient1 = entity.getInterOrient1();
        if (interOrient1 != null) {
            stmt.bindString(7, interOrient1);
        }
 
        Boolean interSwitch1 = entity.getInterSwitch1();
        if (interSwitch1 != null) {
            stmt.bindLong(8, interSwitch1 ? 1L: 0L);
        }
 
        String interMode2 = entity.getInterMode2();
        if (interMode2 != null) {
            stmt.bindString(9, interMode2);
        }
 
        String interOrient2 = entity.getInterOrient2();
        if (interOrient2 != null) {
            stmt.bindString(10, interOrient2);
        }
 
        Boolean interSwitch2 = entity.getInterSwitch2();
        if (interSwitch2 != null) {
            stmt.bindLong(11, interSwitch2 ? 1L: 0L);
        }
 
        String interMode3 = entity.getInterMode3();
        if (interMode3 != null) {
            stmt.bindString(12, interMode3);
        }
 
        String interOrient3 = entity.getInterOrient3();
        if (interOrient3 != null) {
            stmt.bindString(13, interOrient3);
        }
 
        Boolean interSwitch3 = entity.getInterSwitch3();
        if (interSwitch3 != null) {
            stmt.bindLong(14, interSwitch3 ? 1L: 0L);
        }
 
        String interMode4 = entity.getInterMode4();
        if (interMode4 != null) {
            stmt.bindString(15, interMode4);
        }
 
        String interOrient4 = entity.getInterOrient4();
        if (interOrient4 != null) {
            stmt.bindString(16, interOrient4);
        }
 
        Boolean interSwitch4 = entity.getInterSwitch4();
        if (interSwitch4 != null) {
            stmt.bindLong(17, interSwitch4 ? 1L: 0L);
        }
 
        Boolean totalSwitch = entity.getTotalSwitch();
        if (totalSwitch != null) {
            stmt.bindLong(18, totalSwitch ? 1L: 0L);
        }
 
        String interModeRight1 = entity.getInterModeRight1();
        if (interModeRight1 != null) {
            stmt.bindString(19, interModeRight1);
        }
 
        String interOrientRight1 = entity.getInterOrientRight1();
        if (interOrientRight1 != null) {
            stmt.bindString(20, interOrientRight1);
        }
 
        Boolean interSwitchRight1 = entity.getInterSwitchRight1();
        if (interSwitchRight1 != null) {
            stmt.bindLong(21, interSwitchRight1 ? 1L: 0L);
        }
 
        String interModeRight2 = entity.getInterModeRight2();
        if (interModeRight2 != null) {
            stmt.bindString(22, interModeRight2);
        }
 
        String interOrientRight2 = entity.getInterOrientRight2();
        if (interOrientRight2 != null) {
            stmt.bindString(23, interOrientRight2);
        }
 
        Boolean interSwitchRight2 = entity.getInterSwitchRight2();
        if (interSwitchRight2 != null) {
            stmt.bindLong(24, interSwitchRight2 ? 1L: 0L);
        }
 
        String interModeRight3 = entity.getInterModeRight3();
        if (interModeRight3 != null) {
            stmt.bindString(25, interModeRight3);
        }
 
        String interOrientRight3 = entity.getInterOrientRight3();
        if (interOrientRight3 != null) {
            stmt.bindString(26, interOrientRight3);
        }
 
        Boolean interSwitchRight3 = entity.getInterSwitchRight3();
        if (interSwitchRight3 != null) {
            stmt.bindLong(27, interSwitchRight3 ? 1L: 0L);
        }
 
        String interModeRight4 = entity.getInterModeRight4();
        if (interModeRight4 != null) {
            stmt.bindString(28, interModeRight4);
        }
 
        String interOrientRight4 = entity.getInterOrientRight4();
        if (interOrientRight4 != null) {
            stmt.bindString(29, interOrientRight4);
        }
 
        Boolean interSwitchRight4 = entity.getInterSwitchRight4();
        if (interSwitchRight4 != null) {
            stmt.bindLong(30, interSwitchRight4 ? 1L: 0L);
        }
 
        Boolean totalSwitchRight = entity.getTotalSwitchRight();
        if (totalSwitchRight != null) {
            stmt.bindLong(31, totalSwitchRight ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first field of the row, at column offset + 0; a NULL there yields
        // null rather than 0, because getLong alone would return 0 for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ModeBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 31 consecutive columns starting at offset, passing them to the
        // constructor in ordinal order. A nonzero offset lets the row begin later in the cursor:
        // with offset 4, name is read from column 5 and totalSwitchRight from column 34. Every
        // value checks isNull first so that NULL stays null instead of becoming 0, false or a
        // default.
        ModeBean entity = new ModeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // icon
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // leftIcon
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // rightIcon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // interMode1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // interOrient1
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // interSwitch1
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // interMode2
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // interOrient2
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // interSwitch2
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // interMode3
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // interOrient3
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // interSwitch3
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // interMode4
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // interOrient4
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // interSwitch4
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // totalSwitch
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // interModeRight1
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // interOrientRight1
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // interSwitchRight1
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // interModeRight2
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // interOrientRight2
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // interSwitchRight2
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // interModeRight3
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // interOrientRight3
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // interSwitchRight3
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // interModeRight4
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // interOrientRight4
            cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0, // interSwitchRight4
            cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0 // totalSwitchRight
        );
        // The entity is built entirely from the cursor, so its id is the stored key, or null if
        // that column is NULL.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ModeBean entity, int offset) {
        // Fills an existing entity in place with the same column-to-field mapping as the
        // constructor-based readEntity. Every field is overwritten, and a NULL column sets the
        // field to null rather than leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLeftIcon(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRightIcon(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setInterMode1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInterOrient1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Booleans are decoded as getShort(...) != 0, so a stored 1 becomes true, 0 becomes false,
        // and NULL stays null.
        entity.setInterSwitch1(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setInterMode2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInterOrient2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInterSwitch2(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setInterMode3(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setInterOrient3(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setInterSwitch3(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setInterMode4(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setInterOrient4(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setInterSwitch4(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setTotalSwitch(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setInterModeRight1(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setInterOrientRight1(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setInterSwitchRight1(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setInterModeRight2(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setInterOrientRight2(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setInterSwitchRight2(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setInterModeRight3(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setInterOrientRight3(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setInterSwitchRight3(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setInterModeRight4(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setInterOrientRight4(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setInterSwitchRight4(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        // Last column, at offset + 30; it must stay in step with ordinal 30 in Properties and
        // parameter 31 in bindValues.
        entity.setTotalSwitchRight(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ModeBean entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes, which
        // look up the row through getKey, find the newly inserted row; the same value is returned
        // as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ModeBean entity) {
        // Null-safe key lookup: a null entity gives null, and so does an entity that has not been
        // inserted yet, since its id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Always true; consistent with this class writing into existing ModeBean instances through
        // setters in the in-place readEntity and in updateKeyAfterInsert.
        return true;
    }

}
