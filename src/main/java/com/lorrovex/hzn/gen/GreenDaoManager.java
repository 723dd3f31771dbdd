/*
 * Opens "hzn.db" through greenDAO and shares one DaoSession on it. The synchronized getInstance
 * builds the manager once, and builds a new one, with a new session, whenever
 * HznApplication.getInstance() returns a different object from the stored one.
 */
package com.lorrovex.hzn.gen;

import com.lorrovex.hzn.HznApplication;

/** 本地数据库（greenDAO）的入口：登录用户、单位、功能模块、个人设置 */
public class GreenDaoManager {
    private static GreenDaoManager instance;
    private final HznApplication application;
    private final DaoSession session;

    private GreenDaoManager(HznApplication application) {
        this.application = application;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(application, "hzn.db");
        // getWritableDb() opens the database and creates the file if needed, so the first
        // getInstance() call does disk work on the calling thread.
        session = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized GreenDaoManager getInstance() {
        // One per Application: the database belongs to the Application that opened it.
        if (instance == null || instance.application != HznApplication.getInstance()) {
            instance = new GreenDaoManager(HznApplication.getInstance());
        }
        return instance;
    }

    public DaoSession getSession() {
        return session;
    }
}
