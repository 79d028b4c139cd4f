/*
 * Builds one greenDAO session holding a DAO for each of three entities: ModeBean, ShortcutBean and
 * BlockProgramBean. Each DAO gets its own copy of the shared configuration, with an identity scope
 * of the requested type. Each DAO is also registered under its entity class, so generic session
 * calls can find it.
 */
package com.robot.td.db.newauto;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.robot.td.bean.dbbean.BlockProgramBean;
import com.robot.td.bean.dbbean.ModeBean;
import com.robot.td.bean.dbbean.ShortcutBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig modeBeanDaoConfig;
    private final DaoConfig shortcutBeanDaoConfig;
    private final DaoConfig blockProgramBeanDaoConfig;

    private final ModeBeanDao modeBeanDao;
    private final ShortcutBeanDao shortcutBeanDao;
    private final BlockProgramBeanDao blockProgramBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each DAO class; a missing one makes get return null and
        // clone throw. Cloning keeps this session's identity scope separate from other sessions
        // built from the same map.
        modeBeanDaoConfig = daoConfigMap.get(ModeBeanDao.class).clone();
        modeBeanDaoConfig.initIdentityScope(type);

        shortcutBeanDaoConfig = daoConfigMap.get(ShortcutBeanDao.class).clone();
        shortcutBeanDaoConfig.initIdentityScope(type);

        blockProgramBeanDaoConfig = daoConfigMap.get(BlockProgramBeanDao.class).clone();
        blockProgramBeanDaoConfig.initIdentityScope(type);

        modeBeanDao = new ModeBeanDao(modeBeanDaoConfig, this);
        shortcutBeanDao = new ShortcutBeanDao(shortcutBeanDaoConfig, this);
        blockProgramBeanDao = new BlockProgramBeanDao(blockProgramBeanDaoConfig, this);

        // Registering by entity class lets session-level insert, load and delete calls route to
        // the right DAO.
        registerDao(ModeBean.class, modeBeanDao);
        registerDao(ShortcutBean.class, shortcutBeanDao);
        registerDao(BlockProgramBean.class, blockProgramBeanDao);
    }

    public ModeBeanDao getModeBeanDao() {
        return modeBeanDao;
    }

    public ShortcutBeanDao getShortcutBeanDao() {
        return shortcutBeanDao;
    }

    public BlockProgramBeanDao getBlockProgramBeanDao() {
        return blockProgramBeanDao;
    }

}
