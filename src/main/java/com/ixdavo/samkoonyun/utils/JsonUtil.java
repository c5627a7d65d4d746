package com.ixdavo.samkoonyun.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the envelope of a cloud reply: {"code":0,"desc":"ok","data":{...}} on success, and
 * {"code":<non-zero>,"desc":"<message>"} on failure.
 */
public final class JsonUtil {
  private JsonUtil() {
  }

  /**
   * Whether the reply reports success.
   *
   * @throws JSONException when the reply is not a JSON object with a code
   */
  public static boolean check(String reply) throws JSONException {
    return new JSONObject(reply).getInt("code") == 0;
  }

  /**
   * Hands the failure message of the reply to the callback.
   *
   * @throws JSONException when the reply is not a JSON object
   */
  public static void returnFailureMessage(String reply, FailureCallback callback) throws JSONException {
    callback.onFailure(new JSONObject(reply).optString("desc"));
  }

  public interface FailureCallback {
    void onFailure(String message);
  }
}
