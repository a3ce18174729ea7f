/*
 * Table access base for greenDAO. A subclass supplies the AbstractDao, and getDao returns it to
 * BaseDao. The batch methods pass whole collections to the Dao's transactional insert,
 * insert-or-replace, update and delete.
 */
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
        // getAbstractDao is called on every use, so it must return a usable Dao each time.
        return getAbstractDao();
    }

    public void insertInTx(Iterable<M> models) {
        getDao().insertInTx(models);
    }

    public void insertOrReplaceInTx(Iterable<M> models) {
        getDao().insertOrReplaceInTx(models);
    }

    public void updateInTx(Iterable<M> models) {
        getDao().updateInTx(models);
    }

    public void deleteInTx(Iterable<M> models) {
        getDao().deleteInTx(models);
    }
}
