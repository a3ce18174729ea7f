/*
 * Declares create, read, update and delete operations on one table, with model type M and key type
 * K; each write returns a boolean, and custom queries start from queryBuilder.
 */
package com.eldero.android.complat.db;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 一张表的增删改查。
 */
public interface DaoSession<M, K> {

    boolean insert(M model);

    boolean insertOrReplace(M model);

    boolean insertAll(List<M> models);

    boolean insertOrReplaceAll(List<M> models);

    boolean update(M model);

    boolean updateAll(List<M> models);

    boolean updateAll(M... models);

    boolean delete(M model);

    boolean deleteByKey(K key);

    boolean deleteAll();

    List<M> loadAll();

    QueryBuilder<M> queryBuilder();
}
