/*
 * Stores, reads and deletes server connection profiles in the SQLite table profiles through Room,
 * as the implementation of ServerProfileDao. The constructor builds reusable statement helpers
 * over one shared RoomDatabase: an insert adapter, a delete-by-ID adapter, an update-by-ID adapter
 * and a statement that deletes every row. Each write method runs its helper inside its own
 * transaction through CoroutinesRoom and hands the result back via the caller's Continuation. Each
 * read walks a cursor and rebuilds each row as a ServerProfile, or as a LoginInfo for credentials,
 * with booleans kept as 0/1 integers and floats as doubles. Three of the reads return LiveData
 * that requeries whenever the profiles table changes, while getList runs its query once as a
 * suspend call.
 */
package com.ralmerio.avnc.model.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralmerio.avnc.model.LoginInfo;
import com.ralmerio.avnc.model.ServerProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The only state is the database and the four statement helpers, all created once in the
 * constructor and reused by every call on this instance.
 */
public final class ServerProfileDao_Impl implements ServerProfileDao {
  /**
   * Every adapter, query and transaction in this class goes through this database, so all writes
   * here share its transaction handling and all reads see its invalidation tracking.
   */
  private final RoomDatabase __db;

  /**
   * Writes all 26 columns of a profile; used both by the single insert, which returns the new row
   * ID, and by the batch insert.
   */
  private final EntityInsertionAdapter<ServerProfile> __insertionAdapterOfServerProfile;

  /**
   * Matches rows on ID alone, so every other field of the profile passed to delete is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ServerProfile> __deletionAdapterOfServerProfile;

  /**
   * Rewrites all columns of the row whose ID equals the profile's ID, binding 27 parameters in
   * total.
   */
  private final EntityDeletionOrUpdateAdapter<ServerProfile> __updateAdapterOfServerProfile;

  /**
   * One compiled DELETE of every row, acquired and released around each deleteAll call so the
   * compiled form is reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the adapters once; they only prepare SQL text and binding code here, so constructing
   * the DAO does not touch the table.
   */
  public ServerProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery and bind must agree: bind fills the 26 placeholders strictly by position, in the
    // same order as the column list in the INSERT.
    this.__insertionAdapterOfServerProfile = new EntityInsertionAdapter<ServerProfile>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets SQLite assign a new ID when the profile's ID is 0
        return "INSERT OR ABORT INTO `profiles` (`ID`,`name`,`host`,`port`,`username`,`password`,`securityType`,`channelType`,`colorLevel`,`imageQuality`,`useRawEncoding`,`zoom1`,`zoom2`,`viewOnly`,`useLocalCursor`,`keyCompatMode`,`gestureStyle`,`useRepeater`,`idOnRepeater`,`sshHost`,`sshPort`,`sshUsername`,`sshAuthType`,`sshPassword`,`sshPrivateKey`,`sshPrivateKeyPassword`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerProfile value) {
        // The ID lands in the nullif placeholder. Example: a profile with ID 0 binds 0, nullif
        // turns it into NULL and SQLite picks the ID; a profile with ID 7 stays 7, and
        // insertAndReturnId then reports 7.
        stmt.bindLong(1, value.getID());
        // Nullable text fields need an explicit bindNull; the else branch binds the string itself,
        // so a NULL column later reads back as null, not as an empty string.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getHost() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHost());
        }
        // Port and the other int fields are primitives, so they are bound directly and never
        // stored as NULL.
        stmt.bindLong(4, value.getPort());
        if (value.getUsername() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUsername());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPassword());
        }
        // Security type, channel type, color level and image quality are plain integers here; any
        // meaning they carry lives outside this class.
        stmt.bindLong(7, value.getSecurityType());
        stmt.bindLong(8, value.getChannelType());
        stmt.bindLong(9, value.getColorLevel());
        stmt.bindLong(10, value.getImageQuality());
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; the
        // read side turns any nonzero value back into true.
        final int _tmp = value.getUseRawEncoding() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // Float zoom values widen to double for binding; reading with getFloat narrows them again,
        // so a float such as 1.5f comes back unchanged.
        stmt.bindDouble(12, value.getZoom1());
        stmt.bindDouble(13, value.getZoom2());
        final int _tmp_1 = value.getViewOnly() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2 = value.getUseLocalCursor() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3 = value.getKeyCompatMode() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        // Gesture style is stored as text and may be NULL.
        if (value.getGestureStyle() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGestureStyle());
        }
        // The repeater flag follows the same 1/0 encoding as the other booleans.
        final int _tmp_4 = value.getUseRepeater() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        stmt.bindLong(19, value.getIdOnRepeater());
        // The SSH text fields (host, username, password, private key and its password) each bind
        // NULL when absent, exactly like the main login fields.
        if (value.getSshHost() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSshHost());
        }
        // SSH port and SSH auth type are primitives and always bound as numbers.
        stmt.bindLong(21, value.getSshPort());
        if (value.getSshUsername() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSshUsername());
        }
        stmt.bindLong(23, value.getSshAuthType());
        if (value.getSshPassword() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSshPassword());
        }
        if (value.getSshPrivateKey() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSshPrivateKey());
        }
        if (value.getSshPrivateKeyPassword() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSshPrivateKeyPassword());
        }
      }
    };
    // Deleting by key alone means a profile object built with only the right ID is enough to
    // remove its row.
    this.__deletionAdapterOfServerProfile = new EntityDeletionOrUpdateAdapter<ServerProfile>(__db) {
      @Override
      public String createQuery() {
        // The single placeholder receives the profile's ID; if no row has that ID the statement
        // changes nothing and raises no error.
        return "DELETE FROM `profiles` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerProfile value) {
        // Only the ID is read from the profile, so unsaved edits to other fields make no
        // difference to which row is removed.
        stmt.bindLong(1, value.getID());
      }
    };
    // Uses UPDATE OR ABORT, so a constraint failure stops the statement with an exception instead
    // of silently replacing or skipping rows.
    this.__updateAdapterOfServerProfile = new EntityDeletionOrUpdateAdapter<ServerProfile>(__db) {
      @Override
      public String createQuery() {
        // ID appears both in SET and in WHERE; both receive the same value, so the key of the row
        // never changes during an update, and a profile whose ID has no row updates nothing
        // without error.
        return "UPDATE OR ABORT `profiles` SET `ID` = ?,`name` = ?,`host` = ?,`port` = ?,`username` = ?,`password` = ?,`securityType` = ?,`channelType` = ?,`colorLevel` = ?,`imageQuality` = ?,`useRawEncoding` = ?,`zoom1` = ?,`zoom2` = ?,`viewOnly` = ?,`useLocalCursor` = ?,`keyCompatMode` = ?,`gestureStyle` = ?,`useRepeater` = ?,`idOnRepeater` = ?,`sshHost` = ?,`sshPort` = ?,`sshUsername` = ?,`sshAuthType` = ?,`sshPassword` = ?,`sshPrivateKey` = ?,`sshPrivateKeyPassword` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerProfile value) {
        // Parameters 1 to 26 mirror the insert binding one for one, so a column added to one list
        // must be added at the same position in both.
        stmt.bindLong(1, value.getID());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getHost() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHost());
        }
        stmt.bindLong(4, value.getPort());
        if (value.getUsername() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUsername());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPassword());
        }
        stmt.bindLong(7, value.getSecurityType());
        stmt.bindLong(8, value.getChannelType());
        stmt.bindLong(9, value.getColorLevel());
        stmt.bindLong(10, value.getImageQuality());
        final int _tmp = value.getUseRawEncoding() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        stmt.bindDouble(12, value.getZoom1());
        stmt.bindDouble(13, value.getZoom2());
        final int _tmp_1 = value.getViewOnly() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2 = value.getUseLocalCursor() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3 = value.getKeyCompatMode() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        if (value.getGestureStyle() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGestureStyle());
        }
        final int _tmp_4 = value.getUseRepeater() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        stmt.bindLong(19, value.getIdOnRepeater());
        if (value.getSshHost() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSshHost());
        }
        stmt.bindLong(21, value.getSshPort());
        if (value.getSshUsername() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSshUsername());
        }
        stmt.bindLong(23, value.getSshAuthType());
        if (value.getSshPassword() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSshPassword());
        }
        if (value.getSshPrivateKey() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSshPrivateKey());
        }
        if (value.getSshPrivateKeyPassword() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSshPrivateKeyPassword());
        }
        // Same value as parameter 1: the row is located by the ID it already has, which is what
        // keeps the key stable.
        stmt.bindLong(27, value.getID());
      }
    };
    // Shared statements are compiled once and reused; acquire and release must be paired, as
    // deleteAll does.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every profile row is removed in one statement.
        final String _query = "DELETE FROM profiles";
        return _query;
      }
    };
  }

  /**
   * Inserts one profile in a transaction and resumes the caller with the row ID SQLite assigned or
   * kept.
   */
  @Override
  public Object insert(final ServerProfile profile, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction begins inside the Callable so it runs on the same thread as the insert
        // it wraps.
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the row ID of the new row, which for a profile with ID 0 is
          // the fresh ID chosen by SQLite.
          final Long _result = __insertionAdapterOfServerProfile.insertAndReturnId(profile);
          // Marked successful only after the insert returned; if it threw, this line is skipped
          // and endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Always ends the transaction, committing when marked successful and rolling back
          // otherwise, so a failed insert never leaves it open.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts a whole list in one transaction, so either every profile is stored or, if any insert
   * throws, none are.
   */
  @Override
  public Object insert(final List<ServerProfile> profiles, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is bound and run on the reused insert statement; an empty list inserts
          // nothing and commits an empty transaction.
          __insertionAdapterOfServerProfile.insert(profiles);
          // Reached only after the last element was inserted, which is what makes the batch
          // all-or-nothing.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes the row whose ID equals the profile's ID inside a transaction and resumes the caller
   * with Unit.
   */
  @Override
  public Object delete(final ServerProfile profile, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted, but the count is discarded, so the caller
          // cannot tell whether the profile existed.
          __deletionAdapterOfServerProfile.handle(profile);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes every field of the profile over the row with the same ID inside a transaction.
   */
  @Override
  public Object update(final ServerProfile profile, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A profile whose ID matches no row leaves the table unchanged; the affected-row count
          // is discarded here as well.
          __updateAdapterOfServerProfile.handle(profile);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Empties the profiles table inside a transaction.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in the finally
        // block after it ends, so it is returned to the shared holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, which is ignored.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction so the statement is not handed to another caller
          // while this transaction may still be rolling back.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns live data holding every profile in the order SQLite yields rows, since the query has
   * no ORDER BY.
   */
  @Override
  public LiveData<List<ServerProfile>> getLiveList() {
    final String _sql = "SELECT * FROM profiles";
    // The query takes no arguments, hence the 0; the same query object serves every rerun of this
    // LiveData and is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only the profiles table; after any write to it, including the insert, update and
    // delete methods above, the Callable runs again and the LiveData receives a fresh list. The
    // false argument means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"profiles"}, false, new Callable<List<ServerProfile>>() {
      @Override
      public List<ServerProfile> call() throws Exception {
        // The cursor is used directly and without a cancellation signal, since a LiveData rerun
        // has no coroutine to cancel.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name rather than position because SELECT * gives no fixed
          // order; a missing column throws here before any row is read.
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "securityType");
          final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channelType");
          final int _cursorIndexOfColorLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "colorLevel");
          final int _cursorIndexOfImageQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "imageQuality");
          final int _cursorIndexOfUseRawEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "useRawEncoding");
          final int _cursorIndexOfZoom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom1");
          final int _cursorIndexOfZoom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom2");
          final int _cursorIndexOfViewOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "viewOnly");
          final int _cursorIndexOfUseLocalCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "useLocalCursor");
          final int _cursorIndexOfKeyCompatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "keyCompatMode");
          final int _cursorIndexOfGestureStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "gestureStyle");
          final int _cursorIndexOfUseRepeater = CursorUtil.getColumnIndexOrThrow(_cursor, "useRepeater");
          final int _cursorIndexOfIdOnRepeater = CursorUtil.getColumnIndexOrThrow(_cursor, "idOnRepeater");
          final int _cursorIndexOfSshHost = CursorUtil.getColumnIndexOrThrow(_cursor, "sshHost");
          final int _cursorIndexOfSshPort = CursorUtil.getColumnIndexOrThrow(_cursor, "sshPort");
          final int _cursorIndexOfSshUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "sshUsername");
          final int _cursorIndexOfSshAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "sshAuthType");
          final int _cursorIndexOfSshPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "sshPassword");
          final int _cursorIndexOfSshPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sshPrivateKey");
          final int _cursorIndexOfSshPrivateKeyPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "sshPrivateKeyPassword");
          // Capacity is preset to the row count; an empty table yields an empty list, never null.
          final List<ServerProfile> _result = new ArrayList<ServerProfile>(_cursor.getCount());
          // moveToNext starts before the first row, so each row is visited exactly once and a
          // table with no rows skips the loop.
          while (_cursor.moveToNext()) {
            final ServerProfile _item;
            final long _tmpID;
            // ID is read as a long, matching the bindLong used on insert and update.
            _tmpID = _cursor.getLong(_cursorIndexOfID);
            final String _tmpName;
            // Checking isNull first keeps a NULL name as null instead of relying on what getString
            // returns for NULL.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final int _tmpPort;
            // Port is read with getInt; values are stored from an int, so they fit without loss.
            _tmpPort = _cursor.getInt(_cursorIndexOfPort);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final int _tmpSecurityType;
            _tmpSecurityType = _cursor.getInt(_cursorIndexOfSecurityType);
            final int _tmpChannelType;
            _tmpChannelType = _cursor.getInt(_cursorIndexOfChannelType);
            final int _tmpColorLevel;
            _tmpColorLevel = _cursor.getInt(_cursorIndexOfColorLevel);
            final int _tmpImageQuality;
            _tmpImageQuality = _cursor.getInt(_cursorIndexOfImageQuality);
            final boolean _tmpUseRawEncoding;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUseRawEncoding);
            // Any nonzero integer counts as true. Example: a stored 1 or 2 gives true, 0 gives
            // false.
            _tmpUseRawEncoding = _tmp != 0;
            final float _tmpZoom1;
            // getFloat narrows the stored double back to the float that was written.
            _tmpZoom1 = _cursor.getFloat(_cursorIndexOfZoom1);
            final float _tmpZoom2;
            _tmpZoom2 = _cursor.getFloat(_cursorIndexOfZoom2);
            final boolean _tmpViewOnly;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfViewOnly);
            _tmpViewOnly = _tmp_1 != 0;
            final boolean _tmpUseLocalCursor;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUseLocalCursor);
            _tmpUseLocalCursor = _tmp_2 != 0;
            final boolean _tmpKeyCompatMode;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfKeyCompatMode);
            _tmpKeyCompatMode = _tmp_3 != 0;
            final String _tmpGestureStyle;
            if (_cursor.isNull(_cursorIndexOfGestureStyle)) {
              _tmpGestureStyle = null;
            } else {
              _tmpGestureStyle = _cursor.getString(_cursorIndexOfGestureStyle);
            }
            final boolean _tmpUseRepeater;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfUseRepeater);
            // The repeater flag uses the same nonzero test as the other booleans.
            _tmpUseRepeater = _tmp_4 != 0;
            final int _tmpIdOnRepeater;
            _tmpIdOnRepeater = _cursor.getInt(_cursorIndexOfIdOnRepeater);
            final String _tmpSshHost;
            if (_cursor.isNull(_cursorIndexOfSshHost)) {
              _tmpSshHost = null;
            } else {
              _tmpSshHost = _cursor.getString(_cursorIndexOfSshHost);
            }
            final int _tmpSshPort;
            _tmpSshPort = _cursor.getInt(_cursorIndexOfSshPort);
            final String _tmpSshUsername;
            if (_cursor.isNull(_cursorIndexOfSshUsername)) {
              _tmpSshUsername = null;
            } else {
              _tmpSshUsername = _cursor.getString(_cursorIndexOfSshUsername);
            }
            final int _tmpSshAuthType;
            _tmpSshAuthType = _cursor.getInt(_cursorIndexOfSshAuthType);
            final String _tmpSshPassword;
            if (_cursor.isNull(_cursorIndexOfSshPassword)) {
              _tmpSshPassword = null;
            } else {
              _tmpSshPassword = _cursor.getString(_cursorIndexOfSshPassword);
            }
            final String _tmpSshPrivateKey;
            if (_cursor.isNull(_cursorIndexOfSshPrivateKey)) {
              _tmpSshPrivateKey = null;
            } else {
              _tmpSshPrivateKey = _cursor.getString(_cursorIndexOfSshPrivateKey);
            }
            final String _tmpSshPrivateKeyPassword;
            if (_cursor.isNull(_cursorIndexOfSshPrivateKeyPassword)) {
              _tmpSshPrivateKeyPassword = null;
            } else {
              _tmpSshPrivateKeyPassword = _cursor.getString(_cursorIndexOfSshPrivateKeyPassword);
            }
            // Constructor arguments are positional, so this order must match the ServerProfile
            // constructor's parameter order; swapping two fields of the same type would compile
            // and silently mix values.
            _item = new ServerProfile(_tmpID,_tmpName,_tmpHost,_tmpPort,_tmpUsername,_tmpPassword,_tmpSecurityType,_tmpChannelType,_tmpColorLevel,_tmpImageQuality,_tmpUseRawEncoding,_tmpZoom1,_tmpZoom2,_tmpViewOnly,_tmpUseLocalCursor,_tmpKeyCompatMode,_tmpGestureStyle,_tmpUseRepeater,_tmpIdOnRepeater,_tmpSshHost,_tmpSshPort,_tmpSshUsername,_tmpSshAuthType,_tmpSshPassword,_tmpSshPrivateKey,_tmpSshPrivateKeyPassword);
            _result.add(_item);
          }
          // Returns a new list on every run, so the LiveData never shares one list instance
          // between emissions.
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a conversion throws.
          _cursor.close();
        }
      }

      // The query object is held for the lifetime of the Callable, which lives as long as the
      // LiveData, so it can only be returned to Room's pool once the Callable is garbage
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same as getLiveList, except that rows come back ordered by name.
   */
  @Override
  public LiveData<List<ServerProfile>> getSortedLiveList() {
    // NOCASE compares ASCII letters case-insensitively. Example: names "beta", "Alpha" and "Carl"
    // sort as Alpha, beta, Carl, whereas the default binary order would put "beta" last. NULL
    // names sort before all others in this ascending order.
    final String _sql = "SELECT * FROM profiles ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Like getLiveList, this reruns on every change to profiles, so the sorted order is recomputed
    // after each write.
    return __db.getInvalidationTracker().createLiveData(new String[] {"profiles"}, false, new Callable<List<ServerProfile>>() {
      @Override
      public List<ServerProfile> call() throws Exception {
        // The ORDER BY is applied by SQLite, so the loop below only copies rows in the order they
        // arrive.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name lookups again decouple this mapping from the physical column order of the table.
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "securityType");
          final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channelType");
          final int _cursorIndexOfColorLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "colorLevel");
          final int _cursorIndexOfImageQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "imageQuality");
          final int _cursorIndexOfUseRawEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "useRawEncoding");
          final int _cursorIndexOfZoom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom1");
          final int _cursorIndexOfZoom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom2");
          final int _cursorIndexOfViewOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "viewOnly");
          final int _cursorIndexOfUseLocalCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "useLocalCursor");
          final int _cursorIndexOfKeyCompatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "keyCompatMode");
          final int _cursorIndexOfGestureStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "gestureStyle");
          final int _cursorIndexOfUseRepeater = CursorUtil.getColumnIndexOrThrow(_cursor, "useRepeater");
          final int _cursorIndexOfIdOnRepeater = CursorUtil.getColumnIndexOrThrow(_cursor, "idOnRepeater");
          final int _cursorIndexOfSshHost = CursorUtil.getColumnIndexOrThrow(_cursor, "sshHost");
          final int _cursorIndexOfSshPort = CursorUtil.getColumnIndexOrThrow(_cursor, "sshPort");
          final int _cursorIndexOfSshUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "sshUsername");
          final int _cursorIndexOfSshAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "sshAuthType");
          final int _cursorIndexOfSshPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "sshPassword");
          final int _cursorIndexOfSshPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sshPrivateKey");
          final int _cursorIndexOfSshPrivateKeyPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "sshPrivateKeyPassword");
          // Empty table gives an empty list, as in the unsorted variant.
          final List<ServerProfile> _result = new ArrayList<ServerProfile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ServerProfile _item;
            final long _tmpID;
            _tmpID = _cursor.getLong(_cursorIndexOfID);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final int _tmpPort;
            _tmpPort = _cursor.getInt(_cursorIndexOfPort);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final int _tmpSecurityType;
            _tmpSecurityType = _cursor.getInt(_cursorIndexOfSecurityType);
            final int _tmpChannelType;
            _tmpChannelType = _cursor.getInt(_cursorIndexOfChannelType);
            final int _tmpColorLevel;
            _tmpColorLevel = _cursor.getInt(_cursorIndexOfColorLevel);
            final int _tmpImageQuality;
            _tmpImageQuality = _cursor.getInt(_cursorIndexOfImageQuality);
            final boolean _tmpUseRawEncoding;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUseRawEncoding);
            _tmpUseRawEncoding = _tmp != 0;
            final float _tmpZoom1;
            _tmpZoom1 = _cursor.getFloat(_cursorIndexOfZoom1);
            final float _tmpZoom2;
            _tmpZoom2 = _cursor.getFloat(_cursorIndexOfZoom2);
            final boolean _tmpViewOnly;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfViewOnly);
            _tmpViewOnly = _tmp_1 != 0;
            final boolean _tmpUseLocalCursor;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUseLocalCursor);
            _tmpUseLocalCursor = _tmp_2 != 0;
            final boolean _tmpKeyCompatMode;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfKeyCompatMode);
            _tmpKeyCompatMode = _tmp_3 != 0;
            final String _tmpGestureStyle;
            if (_cursor.isNull(_cursorIndexOfGestureStyle)) {
              _tmpGestureStyle = null;
            } else {
              _tmpGestureStyle = _cursor.getString(_cursorIndexOfGestureStyle);
            }
            final boolean _tmpUseRepeater;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfUseRepeater);
            _tmpUseRepeater = _tmp_4 != 0;
            final int _tmpIdOnRepeater;
            _tmpIdOnRepeater = _cursor.getInt(_cursorIndexOfIdOnRepeater);
            final String _tmpSshHost;
            if (_cursor.isNull(_cursorIndexOfSshHost)) {
              _tmpSshHost = null;
            } else {
              _tmpSshHost = _cursor.getString(_cursorIndexOfSshHost);
            }
            final int _tmpSshPort;
            _tmpSshPort = _cursor.getInt(_cursorIndexOfSshPort);
            final String _tmpSshUsername;
            if (_cursor.isNull(_cursorIndexOfSshUsername)) {
              _tmpSshUsername = null;
            } else {
              _tmpSshUsername = _cursor.getString(_cursorIndexOfSshUsername);
            }
            final int _tmpSshAuthType;
            _tmpSshAuthType = _cursor.getInt(_cursorIndexOfSshAuthType);
            final String _tmpSshPassword;
            if (_cursor.isNull(_cursorIndexOfSshPassword)) {
              _tmpSshPassword = null;
            } else {
              _tmpSshPassword = _cursor.getString(_cursorIndexOfSshPassword);
            }
            final String _tmpSshPrivateKey;
            if (_cursor.isNull(_cursorIndexOfSshPrivateKey)) {
              _tmpSshPrivateKey = null;
            } else {
              _tmpSshPrivateKey = _cursor.getString(_cursorIndexOfSshPrivateKey);
            }
            final String _tmpSshPrivateKeyPassword;
            if (_cursor.isNull(_cursorIndexOfSshPrivateKeyPassword)) {
              _tmpSshPrivateKeyPassword = null;
            } else {
              _tmpSshPrivateKeyPassword = _cursor.getString(_cursorIndexOfSshPrivateKeyPassword);
            }
            // Same positional constructor call as in getLiveList; any change to ServerProfile's
            // parameters must be applied to all three reads.
            _item = new ServerProfile(_tmpID,_tmpName,_tmpHost,_tmpPort,_tmpUsername,_tmpPassword,_tmpSecurityType,_tmpChannelType,_tmpColorLevel,_tmpImageQuality,_tmpUseRawEncoding,_tmpZoom1,_tmpZoom2,_tmpViewOnly,_tmpUseLocalCursor,_tmpKeyCompatMode,_tmpGestureStyle,_tmpUseRepeater,_tmpIdOnRepeater,_tmpSshHost,_tmpSshPort,_tmpSshUsername,_tmpSshAuthType,_tmpSshPassword,_tmpSshPrivateKey,_tmpSshPrivateKeyPassword);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only at garbage collection, for the same reason as in getLiveList.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every profile once and resumes the caller with the list; unlike the LiveData variants it
   * does not watch for later changes.
   */
  @Override
  public Object getList(final Continuation<? super List<ServerProfile>> continuation) {
    final String _sql = "SELECT * FROM profiles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Ties the SQLite query to the coroutine, so cancelling the caller's coroutine can cancel a
    // query still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs the read outside a transaction; the cancellation signal is passed to
    // CoroutinesRoom rather than to the query call below.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ServerProfile>>() {
      @Override
      public List<ServerProfile> call() throws Exception {
        // The query runs once per call; there is no invalidation tracking here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same name-based column lookup as the LiveData reads; a missing column throws and the
          // finally block still cleans up.
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "securityType");
          final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channelType");
          final int _cursorIndexOfColorLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "colorLevel");
          final int _cursorIndexOfImageQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "imageQuality");
          final int _cursorIndexOfUseRawEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "useRawEncoding");
          final int _cursorIndexOfZoom1 = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom1");
          final int _cursorIndexOfZoom2 = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom2");
          final int _cursorIndexOfViewOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "viewOnly");
          final int _cursorIndexOfUseLocalCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "useLocalCursor");
          final int _cursorIndexOfKeyCompatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "keyCompatMode");
          final int _cursorIndexOfGestureStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "gestureStyle");
          final int _cursorIndexOfUseRepeater = CursorUtil.getColumnIndexOrThrow(_cursor, "useRepeater");
          final int _cursorIndexOfIdOnRepeater = CursorUtil.getColumnIndexOrThrow(_cursor, "idOnRepeater");
          final int _cursorIndexOfSshHost = CursorUtil.getColumnIndexOrThrow(_cursor, "sshHost");
          final int _cursorIndexOfSshPort = CursorUtil.getColumnIndexOrThrow(_cursor, "sshPort");
          final int _cursorIndexOfSshUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "sshUsername");
          final int _cursorIndexOfSshAuthType = CursorUtil.getColumnIndexOrThrow(_cursor, "sshAuthType");
          final int _cursorIndexOfSshPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "sshPassword");
          final int _cursorIndexOfSshPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sshPrivateKey");
          final int _cursorIndexOfSshPrivateKeyPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "sshPrivateKeyPassword");
          // An empty table resumes the caller with an empty list.
          final List<ServerProfile> _result = new ArrayList<ServerProfile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ServerProfile _item;
            final long _tmpID;
            _tmpID = _cursor.getLong(_cursorIndexOfID);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final int _tmpPort;
            _tmpPort = _cursor.getInt(_cursorIndexOfPort);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            final int _tmpSecurityType;
            _tmpSecurityType = _cursor.getInt(_cursorIndexOfSecurityType);
            final int _tmpChannelType;
            _tmpChannelType = _cursor.getInt(_cursorIndexOfChannelType);
            final int _tmpColorLevel;
            _tmpColorLevel = _cursor.getInt(_cursorIndexOfColorLevel);
            final int _tmpImageQuality;
            _tmpImageQuality = _cursor.getInt(_cursorIndexOfImageQuality);
            final boolean _tmpUseRawEncoding;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUseRawEncoding);
            _tmpUseRawEncoding = _tmp != 0;
            final float _tmpZoom1;
            _tmpZoom1 = _cursor.getFloat(_cursorIndexOfZoom1);
            final float _tmpZoom2;
            _tmpZoom2 = _cursor.getFloat(_cursorIndexOfZoom2);
            final boolean _tmpViewOnly;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfViewOnly);
            _tmpViewOnly = _tmp_1 != 0;
            final boolean _tmpUseLocalCursor;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUseLocalCursor);
            _tmpUseLocalCursor = _tmp_2 != 0;
            final boolean _tmpKeyCompatMode;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfKeyCompatMode);
            _tmpKeyCompatMode = _tmp_3 != 0;
            final String _tmpGestureStyle;
            if (_cursor.isNull(_cursorIndexOfGestureStyle)) {
              _tmpGestureStyle = null;
            } else {
              _tmpGestureStyle = _cursor.getString(_cursorIndexOfGestureStyle);
            }
            final boolean _tmpUseRepeater;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfUseRepeater);
            _tmpUseRepeater = _tmp_4 != 0;
            final int _tmpIdOnRepeater;
            _tmpIdOnRepeater = _cursor.getInt(_cursorIndexOfIdOnRepeater);
            final String _tmpSshHost;
            if (_cursor.isNull(_cursorIndexOfSshHost)) {
              _tmpSshHost = null;
            } else {
              _tmpSshHost = _cursor.getString(_cursorIndexOfSshHost);
            }
            final int _tmpSshPort;
            _tmpSshPort = _cursor.getInt(_cursorIndexOfSshPort);
            final String _tmpSshUsername;
            if (_cursor.isNull(_cursorIndexOfSshUsername)) {
              _tmpSshUsername = null;
            } else {
              _tmpSshUsername = _cursor.getString(_cursorIndexOfSshUsername);
            }
            final int _tmpSshAuthType;
            _tmpSshAuthType = _cursor.getInt(_cursorIndexOfSshAuthType);
            final String _tmpSshPassword;
            if (_cursor.isNull(_cursorIndexOfSshPassword)) {
              _tmpSshPassword = null;
            } else {
              _tmpSshPassword = _cursor.getString(_cursorIndexOfSshPassword);
            }
            final String _tmpSshPrivateKey;
            if (_cursor.isNull(_cursorIndexOfSshPrivateKey)) {
              _tmpSshPrivateKey = null;
            } else {
              _tmpSshPrivateKey = _cursor.getString(_cursorIndexOfSshPrivateKey);
            }
            final String _tmpSshPrivateKeyPassword;
            if (_cursor.isNull(_cursorIndexOfSshPrivateKeyPassword)) {
              _tmpSshPrivateKeyPassword = null;
            } else {
              _tmpSshPrivateKeyPassword = _cursor.getString(_cursorIndexOfSshPrivateKeyPassword);
            }
            // Same positional mapping as the other two full-row reads.
            _item = new ServerProfile(_tmpID,_tmpName,_tmpHost,_tmpPort,_tmpUsername,_tmpPassword,_tmpSecurityType,_tmpChannelType,_tmpColorLevel,_tmpImageQuality,_tmpUseRawEncoding,_tmpZoom1,_tmpZoom2,_tmpViewOnly,_tmpUseLocalCursor,_tmpKeyCompatMode,_tmpGestureStyle,_tmpUseRepeater,_tmpIdOnRepeater,_tmpSshHost,_tmpSshPort,_tmpSshUsername,_tmpSshAuthType,_tmpSshPassword,_tmpSshPrivateKey,_tmpSshPrivateKeyPassword);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query object is released, since the cursor was
          // produced from it.
          _cursor.close();
          // Released here rather than in finalize because this query object is used for exactly
          // one run.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns live data of name, host, username and password for every profile, refreshed whenever
   * the profiles table changes.
   */
  @Override
  public LiveData<List<LoginInfo>> getCredentials() {
    // Reading by position below depends on this exact column order; reordering the SELECT list
    // would shift every field.
    final String _sql = "SELECT name, host, username, password FROM profiles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the same profiles table as the other LiveData reads, so any profile write refreshes
    // the credential list too.
    return __db.getInvalidationTracker().createLiveData(new String[] {"profiles"}, false, new Callable<List<LoginInfo>>() {
      @Override
      public List<LoginInfo> call() throws Exception {
        // Only four columns are fetched, so the cursor holds no SSH or display settings.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Preset to the row count; no rows gives an empty list.
          final List<LoginInfo> _result = new ArrayList<LoginInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LoginInfo _item;
            final String _tmpDisplayName;
            // Index 0 is the name column, which becomes the LoginInfo display name.
            if (_cursor.isNull(0)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(0);
            }
            final String _tmpHost;
            // Index 1 is host; each column is checked for NULL so missing values stay null.
            if (_cursor.isNull(1)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(1);
            }
            final String _tmpUsername;
            // Index 2 is username.
            if (_cursor.isNull(2)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(2);
            }
            final String _tmpPassword;
            // Index 3 is password.
            if (_cursor.isNull(3)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(3);
            }
            // Positional constructor: display name, host, username, password, in the same order as
            // the SELECT.
            _item = new LoginInfo(_tmpDisplayName,_tmpHost,_tmpUsername,_tmpPassword);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor on every path, including when a read throws.
          _cursor.close();
        }
      }

      // Returns the query object to the pool once this Callable is garbage collected, as in the
      // other LiveData reads.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Every column maps directly to a long, int, float, boolean or String, so no type converters are
   * required and the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
