/*
 * Gives each session its own copy of every DAO config, each with an identity scope of the
 * requested type. It builds one DAO per config, bound to this session, and registers each DAO
 * under its entity class so the base session can route calls that are given only an entity. The
 * configs come from the map that DaoMaster fills when it registers DAO classes; they are cloned so
 * that different sessions never share cached entities. clear empties every identity scope, and the
 * getters hand out the DAOs built in the constructor.
 */
package com.torsato.zhaopin.db.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.torsato.zhaopin.db.entity.AuthInfo;
import com.torsato.zhaopin.db.entity.AuthPhotos;
import com.torsato.zhaopin.db.entity.BaseAuthInfo;
import com.torsato.zhaopin.db.entity.ChargeInfo;
import com.torsato.zhaopin.db.entity.DriverInfo;
import com.torsato.zhaopin.db.entity.DriverItem;
import com.torsato.zhaopin.db.entity.Naccsinfo;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.db.entity.OrderTemplate;
import com.torsato.zhaopin.db.entity.RecruitInfo;
import com.torsato.zhaopin.db.entity.TaskInfo;
import com.torsato.zhaopin.db.entity.UsedCarInfo;
import com.torsato.zhaopin.db.entity.UserInfo;
import com.torsato.zhaopin.db.entity.VehicleInfo;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones of the master's configs; each holds this session's identity scope, which
     * clear empties.
     */
    private final DaoConfig authInfoDaoConfig;
    private final DaoConfig authPhotosDaoConfig;
    private final DaoConfig baseAuthInfoDaoConfig;
    private final DaoConfig chargeInfoDaoConfig;
    private final DaoConfig driverInfoDaoConfig;
    private final DaoConfig driverItemDaoConfig;
    private final DaoConfig naccsinfoDaoConfig;
    private final DaoConfig orderInfoDaoConfig;
    private final DaoConfig orderTemplateDaoConfig;
    private final DaoConfig recruitInfoDaoConfig;
    private final DaoConfig taskInfoDaoConfig;
    private final DaoConfig usedCarInfoDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig vehicleInfoDaoConfig;

    /**
     * Each DAO is created once in the constructor and shared by every caller of the matching
     * getter.
     */
    private final AuthInfoDao authInfoDao;
    private final AuthPhotosDao authPhotosDao;
    private final BaseAuthInfoDao baseAuthInfoDao;
    private final ChargeInfoDao chargeInfoDao;
    private final DriverInfoDao driverInfoDao;
    private final DriverItemDao driverItemDao;
    private final NaccsinfoDao naccsinfoDao;
    private final OrderInfoDao orderInfoDao;
    private final OrderTemplateDao orderTemplateDao;
    private final RecruitInfoDao recruitInfoDao;
    private final TaskInfoDao taskInfoDao;
    private final UsedCarInfoDao usedCarInfoDao;
    private final UserInfoDao userInfoDao;
    private final VehicleInfoDao vehicleInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's map untouched, so two sessions built from it get separate
        // identity scopes; a DAO class missing from the map would fail here with a null pointer.
        authInfoDaoConfig = daoConfigMap.get(AuthInfoDao.class).clone();
        // Must run before the DAO is built on this config, because the DAO picks up the config's
        // identity scope when it is constructed.
        authInfoDaoConfig.initIdentityScope(type);

        authPhotosDaoConfig = daoConfigMap.get(AuthPhotosDao.class).clone();
        authPhotosDaoConfig.initIdentityScope(type);

        baseAuthInfoDaoConfig = daoConfigMap.get(BaseAuthInfoDao.class).clone();
        baseAuthInfoDaoConfig.initIdentityScope(type);

        chargeInfoDaoConfig = daoConfigMap.get(ChargeInfoDao.class).clone();
        chargeInfoDaoConfig.initIdentityScope(type);

        driverInfoDaoConfig = daoConfigMap.get(DriverInfoDao.class).clone();
        driverInfoDaoConfig.initIdentityScope(type);

        driverItemDaoConfig = daoConfigMap.get(DriverItemDao.class).clone();
        driverItemDaoConfig.initIdentityScope(type);

        naccsinfoDaoConfig = daoConfigMap.get(NaccsinfoDao.class).clone();
        naccsinfoDaoConfig.initIdentityScope(type);

        orderInfoDaoConfig = daoConfigMap.get(OrderInfoDao.class).clone();
        orderInfoDaoConfig.initIdentityScope(type);

        orderTemplateDaoConfig = daoConfigMap.get(OrderTemplateDao.class).clone();
        orderTemplateDaoConfig.initIdentityScope(type);

        recruitInfoDaoConfig = daoConfigMap.get(RecruitInfoDao.class).clone();
        recruitInfoDaoConfig.initIdentityScope(type);

        taskInfoDaoConfig = daoConfigMap.get(TaskInfoDao.class).clone();
        taskInfoDaoConfig.initIdentityScope(type);

        usedCarInfoDaoConfig = daoConfigMap.get(UsedCarInfoDao.class).clone();
        usedCarInfoDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        vehicleInfoDaoConfig = daoConfigMap.get(VehicleInfoDao.class).clone();
        vehicleInfoDaoConfig.initIdentityScope(type);

        // Passing this lets each DAO attach the session to the entities it handles, as
        // ChargeInfoDao does in attachEntity.
        authInfoDao = new AuthInfoDao(authInfoDaoConfig, this);
        authPhotosDao = new AuthPhotosDao(authPhotosDaoConfig, this);
        baseAuthInfoDao = new BaseAuthInfoDao(baseAuthInfoDaoConfig, this);
        chargeInfoDao = new ChargeInfoDao(chargeInfoDaoConfig, this);
        driverInfoDao = new DriverInfoDao(driverInfoDaoConfig, this);
        driverItemDao = new DriverItemDao(driverItemDaoConfig, this);
        naccsinfoDao = new NaccsinfoDao(naccsinfoDaoConfig, this);
        orderInfoDao = new OrderInfoDao(orderInfoDaoConfig, this);
        orderTemplateDao = new OrderTemplateDao(orderTemplateDaoConfig, this);
        recruitInfoDao = new RecruitInfoDao(recruitInfoDaoConfig, this);
        taskInfoDao = new TaskInfoDao(taskInfoDaoConfig, this);
        usedCarInfoDao = new UsedCarInfoDao(usedCarInfoDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        vehicleInfoDao = new VehicleInfoDao(vehicleInfoDaoConfig, this);

        // Maps each entity class to its DAO, so that session-level operations given only an entity
        // object can find the matching DAO.
        registerDao(AuthInfo.class, authInfoDao);
        registerDao(AuthPhotos.class, authPhotosDao);
        registerDao(BaseAuthInfo.class, baseAuthInfoDao);
        registerDao(ChargeInfo.class, chargeInfoDao);
        registerDao(DriverInfo.class, driverInfoDao);
        registerDao(DriverItem.class, driverItemDao);
        registerDao(Naccsinfo.class, naccsinfoDao);
        registerDao(OrderInfo.class, orderInfoDao);
        registerDao(OrderTemplate.class, orderTemplateDao);
        registerDao(RecruitInfo.class, recruitInfoDao);
        registerDao(TaskInfo.class, taskInfoDao);
        registerDao(UsedCarInfo.class, usedCarInfoDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(VehicleInfo.class, vehicleInfoDao);
    }
    
    /**
     * Empties every identity scope, so entities cached by this session are forgotten and later
     * loads build fresh objects from the database; the rows in the tables are not touched.
     */
    public void clear() {
        authInfoDaoConfig.clearIdentityScope();
        authPhotosDaoConfig.clearIdentityScope();
        baseAuthInfoDaoConfig.clearIdentityScope();
        chargeInfoDaoConfig.clearIdentityScope();
        driverInfoDaoConfig.clearIdentityScope();
        driverItemDaoConfig.clearIdentityScope();
        naccsinfoDaoConfig.clearIdentityScope();
        orderInfoDaoConfig.clearIdentityScope();
        orderTemplateDaoConfig.clearIdentityScope();
        recruitInfoDaoConfig.clearIdentityScope();
        taskInfoDaoConfig.clearIdentityScope();
        usedCarInfoDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        vehicleInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance built in the constructor and never a new one, so all
     * callers of one session share the same DAO and its identity scope.
     */
    public AuthInfoDao getAuthInfoDao() {
        return authInfoDao;
    }

    public AuthPhotosDao getAuthPhotosDao() {
        return authPhotosDao;
    }

    public BaseAuthInfoDao getBaseAuthInfoDao() {
        return baseAuthInfoDao;
    }

    public ChargeInfoDao getChargeInfoDao() {
        return chargeInfoDao;
    }

    public DriverInfoDao getDriverInfoDao() {
        return driverInfoDao;
    }

    public DriverItemDao getDriverItemDao() {
        return driverItemDao;
    }

    public NaccsinfoDao getNaccsinfoDao() {
        return naccsinfoDao;
    }

    public OrderInfoDao getOrderInfoDao() {
        return orderInfoDao;
    }

    public OrderTemplateDao getOrderTemplateDao() {
        return orderTemplateDao;
    }

    public RecruitInfoDao getRecruitInfoDao() {
        return recruitInfoDao;
    }

    public TaskInfoDao getTaskInfoDao() {
        return taskInfoDao;
    }

    public UsedCarInfoDao getUsedCarInfoDao() {
        return usedCarInfoDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public VehicleInfoDao getVehicleInfoDao() {
        return vehicleInfoDao;
    }

}
