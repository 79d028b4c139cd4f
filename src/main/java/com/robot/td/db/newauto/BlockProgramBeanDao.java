/*
 * Maps BlockProgramBean to the BLOCK_PROGRAM_BEAN table for greenDAO. The column order id, name,
 * icon, program is fixed in four places: the Properties ordinals, the CREATE TABLE statement, the
 * 1-based bind indexes and the 0-based cursor offsets. All four must change together. Null fields
 * are left unbound and are stored as SQL NULL. A null id lets SQLite assign the row id, which
 * updateKeyAfterInsert copies back into the entity.
 */
package com.robot.td.db.newauto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.robot.td.bean.dbbean.BlockProgramBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BLOCK_PROGRAM_BEAN".
 */
public class BlockProgramBeanDao extends AbstractDao<BlockProgramBean, Long> {

    public static final String TABLENAME = "BLOCK_PROGRAM_BEAN";

    /**
     * Properties of entity BlockProgramBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * id maps to the "_id" column rather than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property Program = new Property(3, String.class, "program", false, "PROGRAM");
    }


    public BlockProgramBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on an
        // existing database does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLOCK_PROGRAM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ICON\" TEXT," + // 2: icon
                "\"PROGRAM\" TEXT);"); // 3: program
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOCK_PROGRAM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BlockProgramBean entity) {
        // Clearing first matters because statements are reused: without it a null field would keep
        // the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Bind indexes start at 1, one above the cursor offset of the same column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
 
        String program = entity.getProgram();
        if (program != null) {
            stmt.bindString(4, program);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BlockProgramBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
 
        String program = entity.getProgram();
        if (program != null) {
            stmt.bindString(4, program);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so column i is read at offset
        // + i.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BlockProgramBean readEntity(Cursor cursor, int offset) {
        // Every column is null-checked so NULL values come back as null rather than 0 or an empty
        // string.
        BlockProgramBean entity = new BlockProgramBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // program
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BlockProgramBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProgram(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BlockProgramBean entity, long rowId) {
        // Copies the id SQLite assigned on insert into the entity, so it can be updated or deleted
        // by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BlockProgramBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls on this entity type.
        return true;
    }
    
}
