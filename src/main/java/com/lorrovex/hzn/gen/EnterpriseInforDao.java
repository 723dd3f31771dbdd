/*
 * Maps EnterpriseInfor objects to the ENTERPRISE_INFOR table, which has two TEXT columns and no
 * key. createTable and dropTable manage the table. The bindValues overloads write an entity's
 * fields into a statement, and the readEntity overloads turn a cursor row back into an entity.
 * Position ties them together: ordinal 0 is bind index 1 and cursor column offset + 0, and ordinal
 * 1 is bind index 2 and offset + 1.
 */
package com.lorrovex.hzn.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lorrovex.hzn.genBean.EnterpriseInfor;

// Written by hand in the form greenDAO 3.3.0 generates (its generator does not run in this build).
/** 
 * DAO for table "ENTERPRISE_INFOR".
*/
public class EnterpriseInforDao extends AbstractDao<EnterpriseInfor, Void> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ENTERPRISE_INFOR";

    /**
     * Properties of entity EnterpriseInfor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, whether it is the primary key, and column
         * name; false because the table has no key.
         */
        public final static Property EnterpriseNO = new Property(0, String.class, "enterpriseNO", false, "ENTERPRISE_NO");
        public final static Property EnterpriseName = new Property(1, String.class, "enterpriseName", false, "ENTERPRISE_NAME");
    }


    public EnterpriseInforDao(DaoConfig config) {
        super(config);
    }
    
    public EnterpriseInforDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
        // "ENTERPRISE_INFOR", so running it against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ENTERPRISE_INFOR\" (" + //
                "\"ENTERPRISE_NO\" TEXT," + // 0: enterpriseNO
                "\"ENTERPRISE_NAME\" TEXT);"); // 1: enterpriseName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENTERPRISE_INFOR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EnterpriseInfor entity) {
        // Clears earlier bindings first, since a reused statement would otherwise keep the
        // previous entity's value where this entity's field is null; skipped fields therefore go
        // in as SQL NULL.
        stmt.clearBindings();
 
        String enterpriseNO = entity.getEnterpriseNO();
        if (enterpriseNO != null) {
            stmt.bindString(1, enterpriseNO);
        }
 
        String enterpriseName = entity.getEnterpriseName();
        if (enterpriseName != null) {
            stmt.bindString(2, enterpriseName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EnterpriseInfor entity) {
        stmt.clearBindings();
 
        String enterpriseNO = entity.getEnterpriseNO();
        if (enterpriseNO != null) {
            stmt.bindString(1, enterpriseNO);
        }
 
        String enterpriseName = entity.getEnterpriseName();
        if (enterpriseName != null) {
            stmt.bindString(2, enterpriseName);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Void key type: there is no key column to read, so this returns null.
        return null;
    }    

    @Override
    public EnterpriseInfor readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: with offset 0 it reads columns 0
        // and 1, with offset 3 it reads columns 3 and 4.
        EnterpriseInfor entity = new EnterpriseInfor( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // enterpriseNO
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // enterpriseName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EnterpriseInfor entity, int offset) {
        entity.setEnterpriseNO(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEnterpriseName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(EnterpriseInfor entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(EnterpriseInfor entity) {
        return null;
    }

    @Override
    public boolean hasKey(EnterpriseInfor entity) {
        // TODO
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
