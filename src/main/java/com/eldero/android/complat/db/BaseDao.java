/*
 * Wraps a greenDAO data access object that subclasses supply through getDao, and turns each write
 * into a boolean result: true when the call returns and false when it throws SQLiteException.
 * Other runtime exceptions are not caught and reach the caller. Reads such as queryBuilder,
 * loadAll and isEmpty go straight to the same object and are not guarded.
 */
package com.eldero.android.complat.db;

import android.database.sqlite.SQLiteException;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public abstract class BaseDao<M, K> implements DaoSession<M, K> {

    /**
     * Called on every operation, so it must return a usable DAO each time.
     */
    public abstract AbstractDao<M, K> getDao();



    @Override
    public boolean insertAll(List<M> models) {
        try {
            // insertInTx writes the whole list in one transaction, so a failure partway leaves
            // none of it stored and the method returns false.
            getDao().insertInTx(models);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    @Override
    public boolean insertOrReplaceAll(List<M> models) {
        try {
            // Rows whose key already exists are replaced instead of failing as duplicates.
            getDao().insertOrReplaceInTx(models);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    @Override
    public boolean insert(M model) {
        try {
            getDao().insert(model);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    @Override
    public boolean insertOrReplace(M model) {
        try {
            getDao().insertOrReplace(model);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    @Override
    public boolean update(M model) {
        try {
            getDao().update(model);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    @Override
    public boolean delete(M model) {
        try {
            getDao().delete(model);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    @Override
    public boolean deleteByKey(K key) {
        try {
            getDao().deleteByKey(key);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    @Override
    public boolean updateAll(List<M> models) {
        try {
            getDao().updateInTx(models);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    @SafeVarargs
    @Override
    public final boolean updateAll(M... models) {
        try {
            getDao().updateInTx(models);
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    @Override
    public QueryBuilder<M> queryBuilder() {
        return getDao().queryBuilder();
    }

    @Override
    public boolean deleteAll() {
        try {
            getDao().deleteAll();
            return true;
        } catch (SQLiteException e) {
            return false;
        }
    }

    @Override
    public List<M> loadAll() {
        return getDao().loadAll();
    }

    public boolean isEmpty() {
        return getDao().count() == 0;
    }
}
