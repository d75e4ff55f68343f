/*
 * Callbacks that report whether a bind attempt succeeded or failed.
 */
package com.renbetix.doufan.comp.user.model.listener;

public interface UserTaobaoSidBindActionListener {

    void onBindSucceeded();

    void onBindFailed();

}
