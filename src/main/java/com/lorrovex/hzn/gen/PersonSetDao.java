/*
 * Maps PersonSet objects to the PERSON_SET table for greenDAO: two nullable columns, TYPE as text
 * and ISCECK as an integer flag, and no primary key, so the key methods return null or false.
 * bindValues writes the Boolean as 1 or 0 and leaves it NULL when absent. readEntity turns it back
 * into true, false or null, so all three states survive a round trip.
 */
package com.lorrovex.hzn.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lorrovex.hzn.genBean.PersonSet;

// Written by hand in the form greenDAO 3.3.0 generates (its generator does not run in this build).
/** 
 * DAO for table "PERSON_SET".
*/
public class PersonSetDao extends AbstractDao<PersonSet, Void> {

    public static final String TABLENAME = "PERSON_SET";

    /**
     * Properties of entity PersonSet.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Positions 0 and 1 match the column order in createTable, bind indexes 1 and 2, and
         * cursor offsets offset + 0 and offset + 1.
         */
        public final static Property Type = new Property(0, String.class, "type", false, "TYPE");
        public final static Property Isceck = new Property(1, Boolean.class, "isceck", false, "ISCECK");
    }


    public PersonSetDao(DaoConfig config) {
        super(config);
    }
    
    public PersonSetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PERSON_SET\" (" + //
                "\"TYPE\" TEXT," + // 0: type
                "\"ISCECK\" INTEGER);"); // 1: isceck
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERSON_SET\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PersonSet entity) {
        // Clearing first makes a null field bind as NULL rather than reuse the previous entity's
        // value on this reused statement.
        stmt.clearBindings();
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(1, type);
        }
 
        Boolean isceck = entity.getIsceck();
        if (isceck != null) {
            // true is stored as 1 and false as 0; a null isceck stays unbound and so is stored as
            // NULL, not as false.
            stmt.bindLong(2, isceck ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PersonSet entity) {
        stmt.clearBindings();
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(1, type);
        }
 
        Boolean isceck = entity.getIsceck();
        if (isceck != null) {
            stmt.bindLong(2, isceck ? 1L: 0L);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public PersonSet readEntity(Cursor cursor, int offset) {
        // Any nonzero stored value reads as true, so 1 gives true, 0 gives false and NULL gives
        // null; offset shifts both columns, so offset 2 reads type from 2 and isceck from 3.
        PersonSet entity = new PersonSet( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // type
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0 // isceck
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PersonSet entity, int offset) {
        entity.setType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIsceck(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
     }
    
    /**
     * There is no key column, so the rowid from the insert is dropped.
     */
    @Override
    protected final Void updateKeyAfterInsert(PersonSet entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(PersonSet entity) {
        return null;
    }

    @Override
    public boolean hasKey(PersonSet entity) {
        // TODO
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
