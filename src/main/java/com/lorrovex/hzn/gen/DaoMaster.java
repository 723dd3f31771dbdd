/*
 * Entry point to the greenDAO schema for six entity tables at schema version 1. Its static methods
 * create or drop every table through each DAO's createTable or dropTable. The constructor
 * registers the six DAO classes so their configurations land in daoConfigMap, which newSession
 * hands to a DaoSession. OpenHelper creates all tables on first open; DevOpenHelper answers a
 * version change by dropping and recreating them, which discards stored rows.
 */
package com.lorrovex.hzn.gen;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


// Written by hand in the form greenDAO 3.3.0 generates (its generator does not run in this build).
/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper; raising it sends an existing database through
     * onUpgrade, which for DevOpenHelper drops every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        UserInforDao.createTable(db, ifNotExists);
        FunctionInforDao.createTable(db, ifNotExists);
        EnterpriseInforDao.createTable(db, ifNotExists);
        PersonSetDao.createTable(db, ifNotExists);
        FunctionGroupDao.createTable(db, ifNotExists);
        HomeFunctionFlagsDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        UserInforDao.dropTable(db, ifExists);
        FunctionInforDao.dropTable(db, ifExists);
        EnterpriseInforDao.dropTable(db, ifExists);
        PersonSetDao.dropTable(db, ifExists);
        FunctionGroupDao.dropTable(db, ifExists);
        HomeFunctionFlagsDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets a DaoConfig in daoConfigMap; DaoSession reads one per DAO, so
        // a class left out here makes the session constructor fail.
        registerDaoClass(UserInforDao.class);
        registerDaoClass(FunctionInforDao.class);
        registerDaoClass(EnterpriseInforDao.class);
        registerDaoClass(PersonSetDao.class);
        registerDaoClass(FunctionGroupDao.class);
        registerDaoClass(HomeFunctionFlagsDao.class);
    }

    public DaoSession newSession() {
        // Session scope means each session keeps its own identity cache of loaded entities.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a new database, where none of
            // the tables exist yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Recreates the tables just dropped, so the database ends up empty at the new version.
            onCreate(db);
        }
    }

}
