/*
 * Declares the database contract for one entity type: reading an entity from the current cursor
 * row, and insert, delete, update and query of one entity on a SQLiteDatabase the caller passes
 * in.
 */
package com.eltetor.integrate.sdk.common.intf.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eltetor.integrate.sdk.common.entity.Entity;

public interface BaseDao<E extends Entity> {
    public E getEntityFromCursor(Cursor cursor);
    public boolean insert(E entity, SQLiteDatabase mDb);
    public boolean delete(E entity,SQLiteDatabase db);
    public boolean update(E entity, SQLiteDatabase mDb);
    public Cursor query(E entity, SQLiteDatabase db);
}
