package com.eldero.android.complat.database;

import com.eldero.android.complat.db.BaseDao;

import org.greenrobot.greendao.AbstractDao;

/**
 * 一张表的读写：实现 getAbstractDao 给出 greenDAO 的 Dao。
 */
public abstract class DBManager<M, K> extends BaseDao<M, K> {

    public abstract AbstractDao<M, K> getAbstractDao();

    @Override
    public AbstractDao<M, K> getDao() {
        return getAbstractDao();
    }
}
