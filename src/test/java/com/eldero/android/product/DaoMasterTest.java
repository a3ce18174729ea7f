package com.eldero.android.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoMasterTest {

    /**
     * A fresh database gets every table; for each DAO a row written column by column is read into
     * its entity, stored again through the session (which finds the DAO by the entity's class) and
     * comes back with the same value in every column, each column also found by its Property.
     */
    @Test
    public void createsEveryTableAndEachEntityRoundTrips() {
        Database db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), null, null).getWritableDb();
        DaoSession session = new DaoMaster(db).newSession(IdentityScopeType.None);
        assertEquals(20, session.getAllDaos().size());
        roundTrip(db, session.getAllDaos(), session);
        // The other package's master: its own DAOs and the product ones it shares.
        Database db2 = new com.eldero.android.sdzwfw.activity.DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), null, null).getWritableDb();
        AbstractDaoSession session2 = new com.eldero.android.sdzwfw.activity.DaoMaster(db2).newSession(IdentityScopeType.None);
        assertEquals(16, session2.getAllDaos().size());
        roundTrip(db2, session2.getAllDaos(), session2);
    }

    @SuppressWarnings("unchecked")
    private static void roundTrip(Database db, java.util.Collection<AbstractDao<?, ?>> daos, AbstractDaoSession session) {
        for (AbstractDao<?, ?> dao : daos) {
            Property[] props = dao.getProperties();
            List<String> cols = new ArrayList<>();
            List<Object> values = new ArrayList<>();
            for (Property p : props) {
                cols.add("\"" + p.columnName + "\"");
                values.add(p.type == String.class ? "v" + p.ordinal : p.type == boolean.class ? 1 : 10 + p.ordinal);
            }
            db.execSQL("INSERT INTO \"" + dao.getTablename() + "\" (" + String.join(",", cols) + ") VALUES ("
                    + String.join(",", java.util.Collections.nCopies(cols.size(), "?")) + ")", values.toArray());
            Object entity = dao.loadAll().get(0);
            dao.deleteAll();
            session.insert(entity);
            Cursor c = db.rawQuery("SELECT * FROM \"" + dao.getTablename() + "\"", null);
            assertTrue(c.moveToFirst());
            for (Property p : props) {
                String where = dao.getTablename() + "." + p.name;
                assertEquals(where, String.valueOf(values.get(p.ordinal)), c.getString(c.getColumnIndexOrThrow(p.columnName)));
                assertEquals(where, 1, dao.queryBuilder().where(p.eq(values.get(p.ordinal))).count());
            }
            c.close();
            ((AbstractDao<Object, ?>) dao).delete(entity);
            assertEquals(dao.getTablename(), 0, dao.count());
        }
    }
}
