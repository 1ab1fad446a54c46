/*
 * Maps UserRefreshBean to and from rows of USER_REFRESH_BEAN. DaoMaster calls createTable and
 * dropTable; the other methods are hooks that AbstractDao calls on insert, update and load. The
 * column order is fixed as _id, CODE, MSG, DATA. bindValues fills statement slots 1 to 4 in that
 * order, readEntity reads cursor columns offset to offset+3, and Properties carries ordinals 0 to
 * 3, so all three must change together.
 */
package com.norbedex.tvshow.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_REFRESH_BEAN", shaped as greenDAO's generator makes it.
 */
public class UserRefreshBeanDao extends AbstractDao<UserRefreshBean, Long> {

    public static final String TABLENAME = "USER_REFRESH_BEAN";

    /**
     * Properties of entity UserRefreshBean; read by DaoConfig by reflection.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, int.class, "code", false, "CODE");
        public final static Property Msg = new Property(2, String.class, "msg", false, "MSG");
        /**
         * Typed String rather than DataBean because the column holds the converted JSON text.
         */
        public final static Property Data = new Property(3, String.class, "data", false, "DATA");
    }

    /**
     * One converter instance shared by bindValues and both readEntity methods.
     */
    private final UserRefreshBean.DataConverter dataConverter = new UserRefreshBean.DataConverter();

    public UserRefreshBeanDao(DaoConfig config) {
        super(config);
    }

    public UserRefreshBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it does
        // nothing on an existing table. DaoMaster's onCreate passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_REFRESH_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CODE\" INTEGER NOT NULL ," +
                "\"MSG\" TEXT," +
                "\"DATA\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_REFRESH_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserRefreshBean entity) {
        // Cleared first because a null id, msg or data leaves its slot unbound. On a reused
        // statement that slot would otherwise keep the previous entity's value instead of going in
        // as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, so an insert lets AUTOINCREMENT choose the id.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCode());
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(3, msg);
        }
        UserRefreshBean.DataBean data = entity.getData();
        if (data != null) {
            stmt.bindString(4, dataConverter.convertToDatabaseValue(data));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserRefreshBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public UserRefreshBean readEntity(Cursor cursor, int offset) {
        // CODE is read without a null check because the column is NOT NULL. The other three
        // columns become null when NULL.
        return new UserRefreshBean(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : dataConverter.convertToEntityProperty(cursor.getString(offset + 3)));
    }

    @Override
    public void readEntity(Cursor cursor, UserRefreshBean entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setCode(cursor.getInt(offset + 1));
        entity.setMsg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : dataConverter.convertToEntityProperty(cursor.getString(offset + 3)));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserRefreshBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserRefreshBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserRefreshBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
