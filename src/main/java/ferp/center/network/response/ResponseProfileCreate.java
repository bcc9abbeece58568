/*
 * Carries the id of a created profile; its only constructor is marked @Keep so code shrinking does
 * not remove it.
 */
package ferp.center.network.response;

import androidx.annotation.Keep;

@SuppressWarnings("unused")
public class ResponseProfileCreate
{
  @Keep
  public ResponseProfileCreate(long i) { id = i; } // ResponseProfileCreate.ResponseProfileCreate

  public long id;
} // ResponseProfileCreate
