/*
 * Maps FunctionInfor objects to the FUNCTION_INFOR table of three TEXT columns: module key, module
 * flag and group key. bindValues copies non-null fields to bind indexes 1 to 3, after clearing old
 * bindings. readEntity reads the same fields from cursor columns offset + 0 to offset + 2. The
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

import com.lorrovex.hzn.genBean.FunctionInfor;

// Written by hand in the form greenDAO 3.3.0 generates (its generator does not run in this build).
/** 
 * DAO for table "FUNCTION_INFOR".
*/
public class FunctionInforDao extends AbstractDao<FunctionInfor, Void> {

    public static final String TABLENAME = "FUNCTION_INFOR";

    /**
     * Properties of entity FunctionInfor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 here matches bind index 1 and cursor column offset + 0; the false flag marks
         * it as not a primary key.
         */
        public final static Property ModuleKey = new Property(0, String.class, "moduleKey", false, "MODULE_KEY");
        public final static Property ModuleFlag = new Property(1, String.class, "moduleFlag", false, "MODULE_FLAG");
        /**
         * GROUP_KEY is an ordinary TEXT column; the table below declares no key or reference for
         * it.
         */
        public final static Property GroupKey = new Property(2, String.class, "groupKey", false, "GROUP_KEY");
    }


    public FunctionInforDao(DaoConfig config) {
        super(config);
    }
    
    public FunctionInforDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "FUNCTION_INFOR"
        // (...), so repeating it is harmless; with false a second run fails.
        db.execSQL("CREATE TABLE " + constraint + "\"FUNCTION_INFOR\" (" + //
                "\"MODULE_KEY\" TEXT," + // 0: moduleKey
                "\"MODULE_FLAG\" TEXT," + // 1: moduleFlag
                "\"GROUP_KEY\" TEXT);"); // 2: groupKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Builds DROP TABLE IF EXISTS "FUNCTION_INFOR" when ifExists is true, so a missing table
        // is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUNCTION_INFOR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FunctionInfor entity) {
        // Without this reset, a reused statement would keep the last entity's moduleFlag when the
        // next entity's moduleFlag is null.
        stmt.clearBindings();
 
        String moduleKey = entity.getModuleKey();
        if (moduleKey != null) {
            stmt.bindString(1, moduleKey);
        }
 
        String moduleFlag = entity.getModuleFlag();
        if (moduleFlag != null) {
            stmt.bindString(2, moduleFlag);
        }
 
        String groupKey = entity.getGroupKey();
        if (groupKey != null) {
            // Example: moduleKey and groupKey set with moduleFlag null binds indexes 1 and 3, and
            // the row stores NULL in MODULE_FLAG.
            stmt.bindString(3, groupKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FunctionInfor entity) {
        // Same binding as the overload above, for the Android SQLiteStatement type; both must
        // change together.
        stmt.clearBindings();
 
        String moduleKey = entity.getModuleKey();
        if (moduleKey != null) {
            stmt.bindString(1, moduleKey);
        }
 
        String moduleFlag = entity.getModuleFlag();
        if (moduleFlag != null) {
            stmt.bindString(2, moduleFlag);
        }
 
        String groupKey = entity.getGroupKey();
        if (groupKey != null) {
            stmt.bindString(3, groupKey);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public FunctionInfor readEntity(Cursor cursor, int offset) {
        // offset lets the row start mid-cursor; with offset 4 this reads columns 4, 5 and 6.
        FunctionInfor entity = new FunctionInfor( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // moduleKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // moduleFlag
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // groupKey
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FunctionInfor entity, int offset) {
        // Overwrites all three fields of the given object, including setting them to null where
        // the column is NULL.
        entity.setModuleKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setModuleFlag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(FunctionInfor entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(FunctionInfor entity) {
        // Void key type: no entity has a key, so this returns null for every entity.
        return null;
    }

    @Override
    public boolean hasKey(FunctionInfor entity) {
        // TODO
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
