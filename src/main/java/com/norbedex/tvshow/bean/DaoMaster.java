/*
 * Creates and drops the schema's one table and builds DAO sessions over an open greenDAO database.
 * The constructor registers UserRefreshBeanDao, which puts its config into daoConfigMap. Both
 * newSession methods hand that map to DaoSession. OpenHelper creates the table when the database
 * file is first made. DevOpenHelper answers any version change by dropping and recreating the
 * table, so the cached user row is lost on upgrade.
 */
package com.norbedex.tvshow.bean;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of schema version 1, shaped as greenDAO's generator makes it.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The master and the open helpers both use this value, so raising it sends an existing
     * database through onUpgrade on its next open.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        UserRefreshBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        UserRefreshBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserRefreshBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The no-argument form uses session-scoped identity; the other form lets the caller pick
        // the scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /**
     * For development: an upgrade drops all tables and creates them anew.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops with IF EXISTS first, so a database that never had the table still upgrades
            // without error.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
