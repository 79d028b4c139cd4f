/*
 * Stores ShortcutBean objects as rows of the SHORTCUT_BEAN SQLite table through greenDAO's
 * AbstractDao, with a Long key held in the "_id" column. createTable and dropTable make and remove
 * the table. The Properties descriptors give each column's ordinal, Java type and column name.
 * Both bindValues methods copy an entity's fields into statement parameters 1 to 20, in the same
 * order as the columns. The two readEntity methods rebuild an entity from a cursor row in that
 * same order. Booleans are stored as INTEGER 0 or 1, null fields become SQL NULL and come back as
 * null, and after an insert the new row id is written back into the entity.
 */
package com.robot.td.db.newauto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.robot.td.bean.dbbean.ShortcutBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHORTCUT_BEAN".
 */
public class ShortcutBeanDao extends AbstractDao<ShortcutBean, Long> {

    /**
     * The same table name is written again as a literal in the createTable and dropTable SQL, so a
     * rename has to change all three places.
     */
    public static final String TABLENAME = "SHORTCUT_BEAN";

    /**
     * Properties of entity ShortcutBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is both its column position in createTable and its cursor offset
         * in readEntity, while its statement parameter index is ordinal + 1, because SQLite
         * parameters are 1-based. The true flag marks Id as the primary key, mapped to the "_id"
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(2, Integer.class, "icon", false, "ICON");
        /**
         * The Boolean properties have no boolean column type behind them: createTable declares
         * them INTEGER, and the bind and read code converts them to and from 0 or 1.
         */
        public final static Property TotalSwitch = new Property(3, Boolean.class, "totalSwitch", false, "TOTAL_SWITCH");
        /**
         * The four gear, orient, duration and switch groups repeat in blocks of four ordinals
         * starting at 4. For example, group 3 starts at 4 + (3 - 1) * 4 = 12, so InterGear3 is 12
         * and its parameter index is 13.
         */
        public final static Property InterGear1 = new Property(4, Integer.class, "interGear1", false, "INTER_GEAR1");
        public final static Property InterOrient1 = new Property(5, Boolean.class, "interOrient1", false, "INTER_ORIENT1");
        public final static Property Duration1 = new Property(6, Integer.class, "duration1", false, "DURATION1");
        public final static Property InterSwitch1 = new Property(7, Boolean.class, "interSwitch1", false, "INTER_SWITCH1");
        public final static Property InterGear2 = new Property(8, Integer.class, "interGear2", false, "INTER_GEAR2");
        public final static Property InterOrient2 = new Property(9, Boolean.class, "interOrient2", false, "INTER_ORIENT2");
        public final static Property Duration2 = new Property(10, Integer.class, "duration2", false, "DURATION2");
        public final static Property InterSwitch2 = new Property(11, Boolean.class, "interSwitch2", false, "INTER_SWITCH2");
        public final static Property InterGear3 = new Property(12, Integer.class, "interGear3", false, "INTER_GEAR3");
        public final static Property InterOrient3 = new Property(13, Boolean.class, "interOrient3", false, "INTER_ORIENT3");
        public final static Property Duration3 = new Property(14, Integer.class, "duration3", false, "DURATION3");
        public final static Property InterSwitch3 = new Property(15, Boolean.class, "interSwitch3", false, "INTER_SWITCH3");
        public final static Property InterGear4 = new Property(16, Integer.class, "interGear4", false, "INTER_GEAR4");
        public final static Property InterOrient4 = new Property(17, Boolean.class, "interOrient4", false, "INTER_ORIENT4");
        public final static Property Duration4 = new Property(18, Integer.class, "duration4", false, "DURATION4");
        public final static Property InterSwitch4 = new Property(19, Boolean.class, "interSwitch4", false, "INTER_SWITCH4");
    }


    /**
     * The config and session are handed to AbstractDao, which uses them for the table's column
     * metadata and its statements.
     */
    public ShortcutBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is skipped instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, "_id" INTEGER PRIMARY KEY is an alias of the rowid, so an insert that leaves
        // it NULL gets a new id from SQLite. No column has NOT NULL, so every field, the key
        // included, may be stored as NULL. The column order here must match the Properties
        // ordinals and the readEntity offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"SHORTCUT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ICON\" INTEGER," + // 2: icon
                "\"TOTAL_SWITCH\" INTEGER," + // 3: totalSwitch
                "\"INTER_GEAR1\" INTEGER," + // 4: interGear1
                "\"INTER_ORIENT1\" INTEGER," + // 5: interOrient1
                "\"DURATION1\" INTEGER," + // 6: duration1
                "\"INTER_SWITCH1\" INTEGER," + // 7: interSwitch1
                "\"INTER_GEAR2\" INTEGER," + // 8: interGear2
                "\"INTER_ORIENT2\" INTEGER," + // 9: interOrient2
                "\"DURATION2\" INTEGER," + // 10: duration2
                "\"INTER_SWITCH2\" INTEGER," + // 11: interSwitch2
                "\"INTER_GEAR3\" INTEGER," + // 12: interGear3
                "\"INTER_ORIENT3\" INTEGER," + // 13: interOrient3
                "\"DURATION3\" INTEGER," + // 14: duration3
                "\"INTER_SWITCH3\" INTEGER," + // 15: interSwitch3
                "\"INTER_GEAR4\" INTEGER," + // 16: interGear4
                "\"INTER_ORIENT4\" INTEGER," + // 17: interOrient4
                "\"DURATION4\" INTEGER," + // 18: duration4
                "\"INTER_SWITCH4\" INTEGER);"); // 19: interSwitch4
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHORTCUT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShortcutBean entity) {
        // Clearing first matters because a statement can be reused for several entities. A null
        // field is simply not bound, so without this a null would pick up the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null the key stays unbound, so an insert stores NULL and SQLite assigns
            // the rowid. updateKeyAfterInsert then copies that rowid back into the entity.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            // The name is the only text column. All other fields are bound as longs.
            stmt.bindString(2, name);
        }
 
        Integer icon = entity.getIcon();
        if (icon != null) {
            // The Integer is unboxed and widened to long, since SQLite stores every integer column
            // as a 64-bit value.
            stmt.bindLong(3, icon);
        }
 
        Boolean totalSwitch = entity.getTotalSwitch();
        if (totalSwitch != null) {
            // true is bound as 1 and false as 0. readEntity turns any nonzero value back into
            // true.
            stmt.bindLong(4, totalSwitch ? 1L: 0L);
        }
 
        Integer interGear1 = entity.getInterGear1();
        if (interGear1 != null) {
            stmt.bindLong(5, interGear1);
        }
 
        Boolean interOrient1 = entity.getInterOrient1();
        if (interOrient1 != null) {
            stmt.bindLong(6, interOrient1 ? 1L: 0L);
        }
 
        Integer duration1 = entity.getDuration1();
        if (duration1 != null) {
            stmt.bindLong(7, duration1);
        }
 
        Boolean interSwitch1 = entity.getInterSwitch1();
        if (interSwitch1 != null) {
            stmt.bindLong(8, interSwitch1 ? 1L: 0L);
        }
 
        Integer interGear2 = entity.getInterGear2();
        if (interGear2 != null) {
            stmt.bindLong(9, interGear2);
        }
 
        Boolean interOrient2 = entity.getInterOrient2();
        if (interOrient2 != null) {
            stmt.bindLong(10, interOrient2 ? 1L: 0L);
        }
 
        Integer duration2 = entity.getDuration2();
        if (duration2 != null) {
            stmt.bindLong(11, duration2);
        }
 
        Boolean interSwitch2 = entity.getInterSwitch2();
        if (interSwitch2 != null) {
            stmt.bindLong(12, interSwitch2 ? 1L: 0L);
        }
 
        Integer interGear3 = entity.getInterGear3();
        if (interGear3 != null) {
            stmt.bindLong(13, interGear3);
        }
 
        Boolean interOrient3 = entity.getInterOrient3();
        if (interOrient3 != null) {
            stmt.bindLong(14, interOrient3 ? 1L: 0L);
        }
 
        Integer duration3 = entity.getDuration3();
        if (duration3 != null) {
            stmt.bindLong(15, duration3);
        }
 
        Boolean interSwitch3 = entity.getInterSwitch3();
        if (interSwitch3 != null) {
            stmt.bindLong(16, interSwitch3 ? 1L: 0L);
        }
 
        Integer interGear4 = entity.getInterGear4();
        if (interGear4 != null) {
            stmt.bindLong(17, interGear4);
        }
 
        Boolean interOrient4 = entity.getInterOrient4();
        if (interOrient4 != null) {
            stmt.bindLong(18, interOrient4 ? 1L: 0L);
        }
 
        Integer duration4 = entity.getDuration4();
        if (duration4 != null) {
            stmt.bindLong(19, duration4);
        }
 
        Boolean interSwitch4 = entity.getInterSwitch4();
        if (interSwitch4 != null) {
            // Index 20 is the last parameter, ordinal 19 + 1. A new column would need a new
            // parameter here and in the SQLiteStatement overload, in the same position.
            stmt.bindLong(20, interSwitch4 ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShortcutBean entity) {
        // This overload does the same work for Android's SQLiteStatement that the other does for
        // greenDAO's DatabaseStatement. Both must bind the same index to the same field, or the
        // two statement paths would write different rows.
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
 
        Boolean totalSwitch = entity.getTotalSwitch();
        if (totalSwitch != null) {
            stmt.bindLong(4, totalSwitch ? 1L: 0L);
        }
 
        Integer interGear1 = entity.getInterGear1();
        if (interGear1 != null) {
            stmt.bindLong(5, interGear1);
        }
 
        Boolean interOrient1 = entity.getInterOrient1();
        if (interOrient1 != null) {
            stmt.bindLong(6, interOrient1 ? 1L: 0L);
        }
 
        Integer duration1 = entity.getDuration1();
        if (duration1 != null) {
            stmt.bindLong(7, duration1);
        }
 
        Boolean interSwitch1 = entity.getInterSwitch1();
        if (interSwitch1 != null) {
            stmt.bindLong(8, interSwitch1 ? 1L: 0L);
        }
 
        Integer interGear2 = entity.getInterGear2();
        if (interGear2 != null) {
            stmt.bindLong(9, interGear2);
        }
 
        Boolean interOrient2 = entity.getInterOrient2();
        if (interOrient2 != null) {
            stmt.bindLong(10, interOrient2 ? 1L: 0L);
        }
 
        Integer duration2 = entity.getDuration2();
        if (duration2 != null) {
            stmt.bindLong(11, duration2);
        }
 
        Boolean interSwitch2 = entity.getInterSwitch2();
        if (interSwitch2 != null) {
            stmt.bindLong(12, interSwitch2 ? 1L: 0L);
        }
 
        Integer interGear3 = entity.getInterGear3();
        if (interGear3 != null) {
            stmt.bindLong(13, interGear3);
        }
 
        Boolean interOrient3 = entity.getInterOrient3();
        if (interOrient3 != null) {
            stmt.bindLong(14, interOrient3 ? 1L: 0L);
        }
 
        Integer duration3 = entity.getDuration3();
        if (duration3 != null) {
            stmt.bindLong(15, duration3);
        }
 
        Boolean interSwitch3 = entity.getInterSwitch3();
        if (interSwitch3 != null) {
            stmt.bindLong(16, interSwitch3 ? 1L: 0L);
        }
 
        Integer interGear4 = entity.getInterGear4();
        if (interGear4 != null) {
            stmt.bindLong(17, interGear4);
        }
 
        Boolean interOrient4 = entity.getInterOrient4();
        if (interOrient4 != null) {
            stmt.bindLong(18, interOrient4 ? 1L: 0L);
        }
 
        Integer duration4 = entity.getDuration4();
        if (duration4 != null) {
            stmt.bindLong(19, duration4);
        }
 
        Boolean interSwitch4 = entity.getInterSwitch4();
        if (interSwitch4 != null) {
            stmt.bindLong(20, interSwitch4 ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public ShortcutBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so field i is read at offset +
        // i. A query that places these columns after others still maps correctly. The
        // constructor's arguments must follow the Properties ordinal order, because it takes them
        // by position.
        ShortcutBean bean = new ShortcutBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // icon
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // totalSwitch
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // interGear1
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // interOrient1
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // duration1
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // interSwitch1
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // interGear2
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // interOrient2
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // duration2
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // interSwitch2
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // interGear3
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // interOrient3
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // duration3
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // interSwitch3
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // interGear4
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // interOrient4
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // duration4
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0 // interSwitch4
        );
        // The returned bean is newly built, and every field, including id, may be null when its
        // column is NULL.
        return bean;
    }
     
    @Override
    public void readEntity(Cursor cursor, ShortcutBean bean, int offset) {
        // This overload fills an existing bean in place instead of creating one. It uses the same
        // offset + i mapping as the constructor form, so the two must stay in step when columns
        // change.
        bean.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        bean.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        bean.setIcon(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        // Same short-to-Boolean rule as above: nonzero gives true, and NULL clears the field to
        // null.
        bean.setTotalSwitch(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        bean.setInterGear1(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        bean.setInterOrient1(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        bean.setDuration1(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        bean.setInterSwitch1(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        bean.setInterGear2(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        bean.setInterOrient2(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        bean.setDuration2(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        bean.setInterSwitch2(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        bean.setInterGear3(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        bean.setInterOrient3(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        bean.setDuration3(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        bean.setInterSwitch3(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        bean.setInterGear4(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        bean.setInterOrient4(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        bean.setDuration4(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        // The last column, offset + 19, fills the final field. A missing column here would leave
        // the bean's old value in place, because this method only overwrites fields it sets.
        bean.setInterSwitch4(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ShortcutBean bean, long rowId) {
        // rowId is the id SQLite returned for the insert. Storing it in the bean means an entity
        // inserted with a null id carries its real key afterwards, and the same value is returned
        // to AbstractDao.
        bean.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from offset + 0, the "_id" column, without building the whole entity.
        // NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ShortcutBean bean) {
        // A null bean or a bean that was never saved, with a null id, gives a null key.
        return bean != null ? bean.getId() : null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that existing rows of this entity may be updated by
        // key, and not only inserted or deleted.
        return true;
    }
    
}
