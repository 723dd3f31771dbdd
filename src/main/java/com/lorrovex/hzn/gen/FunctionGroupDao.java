/*
 * Maps FunctionGroup objects to the FUNCTION_GROUP table of four TEXT columns: description, icon,
 * key and name. Writes go through the bindValues overloads, which copy each non-null field to its
 * 1-based bind index. Reads go through the readEntity overloads, which take columns offset + 0 to
 * offset + 3 in the same order. The table has no primary key, so every key method reports none and
 * the key type is Void.
 */
package com.lorrovex.hzn.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lorrovex.hzn.genBean.FunctionGroup;

// Written by hand in the form greenDAO 3.3.0 generates (its generator does not run in this build).
/** 
 * DAO for table "FUNCTION_GROUP".
*/
public class FunctionGroupDao extends AbstractDao<FunctionGroup, Void> {

    public static final String TABLENAME = "FUNCTION_GROUP";

    /**
     * Properties of entity FunctionGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; ordinals
         * 0 to 3 match column order and cursor offsets.
         */
        public final static Property GroupDescribe = new Property(0, String.class, "groupDescribe", false, "GROUP_DESCRIBE");
        public final static Property GroupIcon = new Property(1, String.class, "groupIcon", false, "GROUP_ICON");
        /**
         * Despite its name this is a plain TEXT column with the primary-key flag false; the table
         * declares no key or uniqueness on it.
         */
        public final static Property GroupKey = new Property(2, String.class, "groupKey", false, "GROUP_KEY");
        public final static Property GroupName = new Property(3, String.class, "groupName", false, "GROUP_NAME");
    }


    public FunctionGroupDao(DaoConfig config) {
        super(config);
    }
    
    public FunctionGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Four TEXT columns with no constraints, so duplicate rows and rows with every column NULL
        // are both accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"FUNCTION_GROUP\" (" + //
                "\"GROUP_DESCRIBE\" TEXT," + // 0: groupDescribe
                "\"GROUP_ICON\" TEXT," + // 1: groupIcon
                "\"GROUP_KEY\" TEXT," + // 2: groupKey
                "\"GROUP_NAME\" TEXT);"); // 3: groupName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUNCTION_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FunctionGroup entity) {
        // Reset first so a reused statement does not carry the previous entity's values into
        // columns this entity leaves null.
        stmt.clearBindings();
 
        String groupDescribe = entity.getGroupDescribe();
        if (groupDescribe != null) {
            stmt.bindString(1, groupDescribe);
        }
 
        String groupIcon = entity.getGroupIcon();
        if (groupIcon != null) {
            stmt.bindString(2, groupIcon);
        }
 
        String groupKey = entity.getGroupKey();
        if (groupKey != null) {
            // Example: a FunctionGroup with only groupKey set binds index 3 alone, and indexes 1,
            // 2 and 4 stay NULL after the reset.
            stmt.bindString(3, groupKey);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(4, groupName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FunctionGroup entity) {
        // Mirrors the DatabaseStatement overload for a plain SQLiteStatement; any column change
        // has to be made in both.
        stmt.clearBindings();
 
        String groupDescribe = entity.getGroupDescribe();
        if (groupDescribe != null) {
            stmt.bindString(1, groupDescribe);
        }
 
        String groupIcon = entity.getGroupIcon();
        if (groupIcon != null) {
            stmt.bindString(2, groupIcon);
        }
 
        String groupKey = entity.getGroupKey();
        if (groupKey != null) {
            stmt.bindString(3, groupKey);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(4, groupName);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public FunctionGroup readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; with offset 2 this reads columns 2 to 5 of
        // the row.
        FunctionGroup entity = new FunctionGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // groupDescribe
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupIcon
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupKey
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // groupName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FunctionGroup entity, int offset) {
        // Refreshes an existing object in place from the same columns, setting a field to null
        // where the column is NULL.
        entity.setGroupDescribe(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGroupIcon(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(FunctionGroup entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(FunctionGroup entity) {
        return null;
    }

    @Override
    public boolean hasKey(FunctionGroup entity) {
        // TODO
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
