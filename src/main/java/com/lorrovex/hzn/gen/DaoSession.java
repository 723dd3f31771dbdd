/*
 * Gives access to the six DAOs over one database with one identity scope type. The constructor
 * takes the configuration map built by DaoMaster and clones each DAO's DaoConfig. It gives each
 * clone an identity scope of the requested type, builds the DAO on that clone, and registers the
 * DAO against its entity class with the base session. The getters then return these same DAO
 * instances for the life of the session.
 */
package com.lorrovex.hzn.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.lorrovex.hzn.genBean.UserInfor;
import com.lorrovex.hzn.genBean.FunctionInfor;
import com.lorrovex.hzn.genBean.EnterpriseInfor;
import com.lorrovex.hzn.genBean.PersonSet;
import com.lorrovex.hzn.genBean.FunctionGroup;
import com.lorrovex.hzn.genBean.HomeFunctionFlags;

import com.lorrovex.hzn.gen.UserInforDao;
import com.lorrovex.hzn.gen.FunctionInforDao;
import com.lorrovex.hzn.gen.EnterpriseInforDao;
import com.lorrovex.hzn.gen.PersonSetDao;
import com.lorrovex.hzn.gen.FunctionGroupDao;
import com.lorrovex.hzn.gen.HomeFunctionFlagsDao;

// Written by hand in the form greenDAO 3.3.0 generates (its generator does not run in this build).

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Cloned per session, so the identity scope set on it belongs to this session alone and the
     * shared map in DaoMaster stays untouched.
     */
    private final DaoConfig userInforDaoConfig;
    private final DaoConfig functionInforDaoConfig;
    private final DaoConfig enterpriseInforDaoConfig;
    private final DaoConfig personSetDaoConfig;
    private final DaoConfig functionGroupDaoConfig;
    private final DaoConfig homeFunctionFlagsDaoConfig;

    /**
     * Built once in the constructor; every getter call returns this same instance.
     */
    private final UserInforDao userInforDao;
    private final FunctionInforDao functionInforDao;
    private final EnterpriseInforDao enterpriseInforDao;
    private final PersonSetDao personSetDao;
    private final FunctionGroupDao functionGroupDao;
    private final HomeFunctionFlagsDao homeFunctionFlagsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null, and this line throws NullPointerException, if UserInforDao is not in
        // the map; DaoMaster's constructor registers all six classes.
        userInforDaoConfig = daoConfigMap.get(UserInforDao.class).clone();
        // Must run before the DAO is built on this config, since the DAO takes its identity scope
        // from the config when constructed.
        userInforDaoConfig.initIdentityScope(type);

        functionInforDaoConfig = daoConfigMap.get(FunctionInforDao.class).clone();
        functionInforDaoConfig.initIdentityScope(type);

        enterpriseInforDaoConfig = daoConfigMap.get(EnterpriseInforDao.class).clone();
        enterpriseInforDaoConfig.initIdentityScope(type);

        personSetDaoConfig = daoConfigMap.get(PersonSetDao.class).clone();
        personSetDaoConfig.initIdentityScope(type);

        functionGroupDaoConfig = daoConfigMap.get(FunctionGroupDao.class).clone();
        functionGroupDaoConfig.initIdentityScope(type);

        homeFunctionFlagsDaoConfig = daoConfigMap.get(HomeFunctionFlagsDao.class).clone();
        homeFunctionFlagsDaoConfig.initIdentityScope(type);

        // Each DAO receives its own cloned config together with this session.
        userInforDao = new UserInforDao(userInforDaoConfig, this);
        functionInforDao = new FunctionInforDao(functionInforDaoConfig, this);
        enterpriseInforDao = new EnterpriseInforDao(enterpriseInforDaoConfig, this);
        personSetDao = new PersonSetDao(personSetDaoConfig, this);
        functionGroupDao = new FunctionGroupDao(functionGroupDaoConfig, this);
        homeFunctionFlagsDao = new HomeFunctionFlagsDao(homeFunctionFlagsDaoConfig, this);

        // Maps the entity class to its DAO so the base session's generic methods, such as insert
        // or load by entity class, find the right DAO.
        registerDao(UserInfor.class, userInforDao);
        registerDao(FunctionInfor.class, functionInforDao);
        registerDao(EnterpriseInfor.class, enterpriseInforDao);
        registerDao(PersonSet.class, personSetDao);
        registerDao(FunctionGroup.class, functionGroupDao);
        registerDao(HomeFunctionFlags.class, homeFunctionFlagsDao);
    }

    public UserInforDao getUserInforDao() {
        return userInforDao;
    }

    public FunctionInforDao getFunctionInforDao() {
        return functionInforDao;
    }

    public EnterpriseInforDao getEnterpriseInforDao() {
        return enterpriseInforDao;
    }

    public PersonSetDao getPersonSetDao() {
        return personSetDao;
    }

    public FunctionGroupDao getFunctionGroupDao() {
        return functionGroupDao;
    }

    public HomeFunctionFlagsDao getHomeFunctionFlagsDao() {
        return homeFunctionFlagsDao;
    }

}
