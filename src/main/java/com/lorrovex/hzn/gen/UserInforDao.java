/*
 * Maps UserInfor objects to the USER_INFOR table for greenDAO. createTable lays out ten nullable
 * TEXT columns. Both bindValues overloads copy the ten fields into statement parameters 1 to 10,
 * and both readEntity overloads copy a cursor row back from a given offset. Each field keeps one
 * position throughout: its Property ordinal, its column place, its bind index minus one and its
 * cursor offset. The table has no primary key, so readKey, getKey and updateKeyAfterInsert return
 * null and hasKey returns false.
 */
package com.lorrovex.hzn.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lorrovex.hzn.genBean.UserInfor;

// Written by hand in the form greenDAO 3.3.0 generates (its generator does not run in this build).
/** 
 * DAO for table "USER_INFOR".
*/
public class UserInforDao extends AbstractDao<UserInfor, Void> {

    public static final String TABLENAME = "USER_INFOR";

    /**
     * Properties of entity UserInfor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 9 in column order. A new field must go at the same position here,
         * in createTable, in both bindValues, in both readEntity and in the UserInfor constructor.
         */
        public final static Property RelKey = new Property(0, String.class, "relKey", false, "REL_KEY");
        public final static Property TeaKey = new Property(1, String.class, "teaKey", false, "TEA_KEY");
        public final static Property TeaName = new Property(2, String.class, "teaName", false, "TEA_NAME");
        public final static Property TeaEnterpriseKey = new Property(3, String.class, "teaEnterpriseKey", false, "TEA_ENTERPRISE_KEY");
        public final static Property UserID = new Property(4, String.class, "userID", false, "USER_ID");
        public final static Property UserKey = new Property(5, String.class, "userKey", false, "USER_KEY");
        /**
         * The column name is HXPASSWORD, with no underscore inside the leading capitals, while
         * userID maps to USER_ID.
         */
        public final static Property HXPassword = new Property(6, String.class, "HXPassword", false, "HXPASSWORD");
        public final static Property UserName = new Property(7, String.class, "userName", false, "USER_NAME");
        public final static Property GroupKey = new Property(8, String.class, "groupKey", false, "GROUP_KEY");
        public final static Property EnterpriseName = new Property(9, String.class, "enterpriseName", false, "ENTERPRISE_NAME");
    }


    public UserInforDao(DaoConfig config) {
        super(config);
    }
    
    public UserInforDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is TEXT with no NOT NULL or key constraint, so any field may be null and
        // the same user can be stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFOR\" (" + //
                "\"REL_KEY\" TEXT," + // 0: relKey
                "\"TEA_KEY\" TEXT," + // 1: teaKey
                "\"TEA_NAME\" TEXT," + // 2: teaName
                "\"TEA_ENTERPRISE_KEY\" TEXT," + // 3: teaEnterpriseKey
                "\"USER_ID\" TEXT," + // 4: userID
                "\"USER_KEY\" TEXT," + // 5: userKey
                "\"HXPASSWORD\" TEXT," + // 6: HXPassword
                "\"USER_NAME\" TEXT," + // 7: userName
                "\"GROUP_KEY\" TEXT," + // 8: groupKey
                "\"ENTERPRISE_NAME\" TEXT);"); // 9: enterpriseName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFOR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfor entity) {
        // Clearing first makes each null field below bind as NULL rather than keep what the
        // previous entity bound on this reused statement.
        stmt.clearBindings();
 
        // The bind index is the ordinal plus one: relKey, ordinal 0, binds at 1, and
        // enterpriseName, ordinal 9, binds at 10.
        String relKey = entity.getRelKey();
        if (relKey != null) {
            stmt.bindString(1, relKey);
        }
 
        String teaKey = entity.getTeaKey();
        if (teaKey != null) {
            stmt.bindString(2, teaKey);
        }
 
        String teaName = entity.getTeaName();
        if (teaName != null) {
            stmt.bindString(3, teaName);
        }
 
        String teaEnterpriseKey = entity.getTeaEnterpriseKey();
        if (teaEnterpriseKey != null) {
            stmt.bindString(4, teaEnterpriseKey);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(5, userID);
        }
 
        String userKey = entity.getUserKey();
        if (userKey != null) {
            stmt.bindString(6, userKey);
        }
 
        String HXPassword = entity.getHXPassword();
        if (HXPassword != null) {
            stmt.bindString(7, HXPassword);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(8, userName);
        }
 
        String groupKey = entity.getGroupKey();
        if (groupKey != null) {
            stmt.bindString(9, groupKey);
        }
 
        String enterpriseName = entity.getEnterpriseName();
        if (enterpriseName != null) {
            stmt.bindString(10, enterpriseName);
        }
    }

    /**
     * These are the same ten bindings for Android's SQLiteStatement, and the two overloads must
     * stay identical or rows saved through one path would differ from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfor entity) {
        stmt.clearBindings();
 
        String relKey = entity.getRelKey();
        if (relKey != null) {
            stmt.bindString(1, relKey);
        }
 
        String teaKey = entity.getTeaKey();
        if (teaKey != null) {
            stmt.bindString(2, teaKey);
        }
 
        String teaName = entity.getTeaName();
        if (teaName != null) {
            stmt.bindString(3, teaName);
        }
 
        String teaEnterpriseKey = entity.getTeaEnterpriseKey();
        if (teaEnterpriseKey != null) {
            stmt.bindString(4, teaEnterpriseKey);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(5, userID);
        }
 
        String userKey = entity.getUserKey();
        if (userKey != null) {
            stmt.bindString(6, userKey);
        }
 
        String HXPassword = entity.getHXPassword();
        if (HXPassword != null) {
            stmt.bindString(7, HXPassword);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(8, userName);
        }
 
        String groupKey = entity.getGroupKey();
        if (groupKey != null) {
            stmt.bindString(9, groupKey);
        }
 
        String enterpriseName = entity.getEnterpriseName();
        if (enterpriseName != null) {
            stmt.bindString(10, enterpriseName);
        }
    }

    /**
     * There is no key column, so no key is ever read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public UserInfor readEntity(Cursor cursor, int offset) {
        // Arguments go to the ten-argument UserInfor constructor by position, so their order must
        // match its parameters; with offset 0, relKey comes from column 0 and enterpriseName from
        // column 9, and any NULL column becomes null.
        UserInfor entity = new UserInfor( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // relKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // teaKey
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // teaName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // teaEnterpriseKey
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userKey
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // HXPassword
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // groupKey
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // enterpriseName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfor entity, int offset) {
        // Refills an existing object instead of allocating one, reading the same offsets as the
        // constructor form above.
        entity.setRelKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTeaKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTeaName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTeaEnterpriseKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserKey(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHXPassword(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGroupKey(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEnterpriseName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /**
     * The rowid SQLite returns for the insert is dropped, because the entity carries no key to
     * update.
     */
    @Override
    protected final Void updateKeyAfterInsert(UserInfor entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(UserInfor entity) {
        return null;
    }

    /**
     * Without a key column the entity never reports having a key.
     */
    @Override
    public boolean hasKey(UserInfor entity) {
        // TODO
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
