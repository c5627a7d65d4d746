/*
 * Builds the SQLite side of ProfileDatabase. It provides an open helper whose callback creates or
 * drops the single profiles table and checks the stored schema identity. It also provides an
 * invalidation tracker that watches that table, a wipe of all rows, and a DAO that is made lazily
 * once and shared.
 */
package com.ralmerio.avnc.model.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * What Room's annotation processor would write for ProfileDatabase (no such step runs in this
 * build): creates the profiles table with the columns that ServerProfileDao_Impl binds and reads,
 * and hands the DAO out.
 */
public final class ProfileDatabase_Impl extends ProfileDatabase {
  /** Identity of the schema that Room checks on open: the MD5 of the CREATE statement below. */
  private static final String IDENTITY_HASH = "748fb39bbbe235661494f00e0ab84ad6";

  /**
   * Volatile so that a DAO assigned inside the synchronized block is seen fully built by threads
   * that read it outside the lock in getServerProfileDao.
   */
  private volatile ServerProfileDao _serverProfileDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version and has to match the version declared on
    // ProfileDatabase, 1.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Types follow Room's mapping: Boolean and Int become INTEGER, Float becomes REAL and
        // String becomes TEXT. Every column is NOT NULL because every ServerProfile property is
        // non-null. Any column change must alter the identity hash and the version together.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `host` TEXT NOT NULL, `port` INTEGER NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `securityType` INTEGER NOT NULL, `channelType` INTEGER NOT NULL, `colorLevel` INTEGER NOT NULL, `imageQuality` INTEGER NOT NULL, `useRawEncoding` INTEGER NOT NULL, `zoom1` REAL NOT NULL, `zoom2` REAL NOT NULL, `viewOnly` INTEGER NOT NULL, `useLocalCursor` INTEGER NOT NULL, `keyCompatMode` INTEGER NOT NULL, `gestureStyle` TEXT NOT NULL, `useRepeater` INTEGER NOT NULL, `idOnRepeater` INTEGER NOT NULL, `sshHost` TEXT NOT NULL, `sshPort` INTEGER NOT NULL, `sshUsername` TEXT NOT NULL, `sshAuthType` INTEGER NOT NULL, `sshPassword` TEXT NOT NULL, `sshPrivateKey` TEXT NOT NULL, `sshPrivateKeyPassword` TEXT NOT NULL)");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `profiles`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the opened database for RoomDatabase and starts table tracking before any query
        // runs on it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Names the table whose writes make the DAO's LiveData queries run again.
    return new InvalidationTracker(this, "profiles");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the delete blocks until it is done.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `profiles`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  @NonNull
  public ServerProfileDao getServerProfileDao() {
    // Double-checked locking: the outer test skips the lock once the DAO exists, and the inner
    // test stops two threads that both saw null from making two DAOs.
    if (_serverProfileDao == null) {
      synchronized (this) {
        if (_serverProfileDao == null) {
          _serverProfileDao = new ServerProfileDao_Impl(this);
        }
      }
    }
    return _serverProfileDao;
  }
}
