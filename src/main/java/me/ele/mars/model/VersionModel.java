/*
 * Reply whose data lists Version entries, each pairing a code string with a value string.
 */
package me.ele.mars.model;

import java.util.List;

public class VersionModel extends BaseModel{

	public VersionData data;

    public class VersionData {
		public List<Version> versionList;
    }

	/**
	 * This code field belongs to Version alone and is separate from the code inherited from
	 * BaseModel.
	 */
	public class Version {
		public String code;
		public String value;
	}
}
