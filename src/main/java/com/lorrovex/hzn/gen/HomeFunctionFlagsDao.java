/*
 * Maps HomeFunctionFlags objects to the HOME_FUNCTION_FLAGS table for greenDAO. createTable and
 * dropTable manage the schema. Both bindValues overloads copy an entity into statement parameters
 * 1 to 3, and both readEntity overloads copy a cursor row back, starting at a given offset. The
 * table has no primary key, so readKey, getKey and updateKeyAfterInsert return null and hasKey
 * returns false.
 */
package com.lorrovex.hzn.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lorrovex.hzn.genBean.HomeFunctionFlags;

// Written by hand in the form greenDAO 3.3.0 generates (its generator does not run in this build).
/** 
 * DAO for table "HOME_FUNCTION_FLAGS".
*/
public class HomeFunctionFlagsDao extends AbstractDao<HomeFunctionFlags, Void> {

    public static final String TABLENAME = "HOME_FUNCTION_FLAGS";

    /**
     * Properties of entity HomeFunctionFlags.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its position, and it must equal the column's place in
         * createTable, its bind index minus one and its cursor offset; for example, Order is 2,
         * bound at 3 and read at offset + 2.
         */
        public final static Property RelKey = new Property(0, String.class, "relKey", false, "REL_KEY");
        public final static Property ModelFlag = new Property(1, String.class, "modelFlag", false, "MODEL_FLAG");
        public final static Property Order = new Property(2, int.class, "order", false, "ORDER");
    }


    public HomeFunctionFlagsDao(DaoConfig config) {
        super(config);
    }
    
    public HomeFunctionFlagsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ORDER is quoted like every name because it is an SQL keyword, and unquoted it would make
        // the CREATE statement fail; with no primary key, identical rows can coexist.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_FUNCTION_FLAGS\" (" + //
                "\"REL_KEY\" TEXT," + // 0: relKey
                "\"MODEL_FLAG\" TEXT," + // 1: modelFlag
                "\"ORDER\" INTEGER NOT NULL);"); // 2: order
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_FUNCTION_FLAGS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeFunctionFlags entity) {
        // Statements are reused across entities, and clearing first makes a skipped null field
        // bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String relKey = entity.getRelKey();
        if (relKey != null) {
            stmt.bindString(1, relKey);
        }
 
        String modelFlag = entity.getModelFlag();
        if (modelFlag != null) {
            stmt.bindString(2, modelFlag);
        }
        // order is a primitive int, so it is always bound, which satisfies the NOT NULL column; an
        // entity built with the no-argument constructor stores 0.
        stmt.bindLong(3, entity.getOrder());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeFunctionFlags entity) {
        stmt.clearBindings();
 
        String relKey = entity.getRelKey();
        if (relKey != null) {
            stmt.bindString(1, relKey);
        }
 
        String modelFlag = entity.getModelFlag();
        if (modelFlag != null) {
            stmt.bindString(2, modelFlag);
        }
        stmt.bindLong(3, entity.getOrder());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public HomeFunctionFlags readEntity(Cursor cursor, int offset) {
        // Reads columns from offset on, so with offset 3 relKey comes from column 3, modelFlag
        // from 4 and order from 5; a NULL text column becomes null, while order is read without an
        // isNull check because its column is NOT NULL.
        HomeFunctionFlags entity = new HomeFunctionFlags( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // relKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // modelFlag
            cursor.getInt(offset + 2) // order
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HomeFunctionFlags entity, int offset) {
        entity.setRelKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setModelFlag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrder(cursor.getInt(offset + 2));
     }
    
    /**
     * The table has no key, so the rowid SQLite returns is dropped and the entity is left
     * unchanged.
     */
    @Override
    protected final Void updateKeyAfterInsert(HomeFunctionFlags entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(HomeFunctionFlags entity) {
        return null;
    }

    @Override
    public boolean hasKey(HomeFunctionFlags entity) {
        // TODO
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
