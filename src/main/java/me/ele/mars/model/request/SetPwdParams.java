/*
 * Request body made of one string field named pwd.
 */
package me.ele.mars.model.request;

public class SetPwdParams {
    private String pwd;

}
