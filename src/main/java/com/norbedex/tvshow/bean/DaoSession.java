/*
 * Holds the DAO for the cached user table. It is built from a copy of the master's config, so each
 * session gets its own identity scope of the given type. DaoMaster must have registered
 * UserRefreshBeanDao first, or the map lookup returns null and the clone cannot be made.
 */
package com.norbedex.tvshow.bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one session, shaped as greenDAO's generator makes it.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userRefreshBeanDaoConfig;
    private final UserRefreshBeanDao userRefreshBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so that initIdentityScope below changes only this session's copy and not the
        // master's shared config.
        userRefreshBeanDaoConfig = daoConfigMap.get(UserRefreshBeanDao.class).clone();
        userRefreshBeanDaoConfig.initIdentityScope(type);
        userRefreshBeanDao = new UserRefreshBeanDao(userRefreshBeanDaoConfig, this);
        registerDao(UserRefreshBean.class, userRefreshBeanDao);
    }

    public UserRefreshBeanDao getUserRefreshBeanDao() {
        return userRefreshBeanDao;
    }
}
