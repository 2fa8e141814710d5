/*
 * Serializable holder of three public strings: loginname, password and systype.
 */
package me.ele.mars.model;

import java.io.Serializable;

public class UserModel implements Serializable{

	public String loginname;
	public String password;
	public String systype;

}
