// Stand-in for Firebase Realtime Database's DatabaseError (not served here): the in-memory
// database refuses nothing, so it makes none; listeners still name the type.
package com.google.firebase.database;

public class DatabaseError {

  private final int code;
  private final String message;

  DatabaseError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  public DatabaseException toException() {
    return new DatabaseException(message);
  }
}
