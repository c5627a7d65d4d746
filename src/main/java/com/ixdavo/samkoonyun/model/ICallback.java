package com.ixdavo.samkoonyun.model;

/**
 * The result of a request made through UserModel: the reply on success, or a message to show.
 */
public interface ICallback<T> {
    void onSuccess(T data);

    void onFailure(String msg);
}
