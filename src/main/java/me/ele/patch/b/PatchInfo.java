/*
 * Plain data holder for a patch description, filled by Gson from the JSON keys named in each
 * SerializedName annotation or through the setters. The getters and setters store and return
 * fields without validation or conversion. Fields absent from the JSON keep Java defaults: null
 * for the strings and 0 for releaseDate.
 */
package me.ele.patch.b;

import com.google.gson.annotations.SerializedName;

public class PatchInfo {

	@SerializedName("url")
	private String url;
	@SerializedName("version")
	private String version;
	@SerializedName("patchType")
	private String patchType;
	/**
	 * releaseDate is read as a number, while size is kept as a string and never parsed here.
	 */
	@SerializedName("releaseDate")
	private long releaseDate;
	@SerializedName("size")
	private String size;
	@SerializedName("releaseNotes")
	private String releaseNotes;
	/**
	 * veriType and veriCode are only carried as strings; nothing in this class checks or
	 * interprets them.
	 */
	@SerializedName("veriType")
	private String veriType;
	@SerializedName("veriCode")
	private String veriCode;
	@SerializedName("patchFileName")
	private String patchFileName;

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setPatchType(String type) {
		this.patchType = type;
	}

	public void setReleaseDate(long releaseDate) {
		this.releaseDate = releaseDate;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setReleaseNotes(String releaseNote) {
		this.releaseNotes = releaseNote;
	}

	public void setVeriType(String veriType) {
		this.veriType = veriType;
	}

	public void setVeriCode(String veriCode) {
		this.veriCode = veriCode;
	}

	public void setPatchFileName(String patchFileName) {
		this.patchFileName = patchFileName;
	}

	public String getUrl() {
		return url;
	}

	public String getVersion() {
		return version;
	}

	public String getPatchType() {
		return patchType;
	}

	public long getReleaseDate() {
		return releaseDate;
	}

	public String getSize() {
		return size;
	}

	public String getReleaseNotes() {
		return releaseNotes;
	}

	public String getVeriType() {
		return veriType;
	}

	public String getVeriCode() {
		return veriCode;
	}

	public String getPatchFileName() {
		return patchFileName;
	}

	/**
	 * The labels here differ from the JSON keys (type, issueDate, releaseNote, verifyType,
	 * verifyCode), so log output does not line up with the serialized field names.
	 */
	@Override
	public String toString() {
		return "PatchInfo{" + "url='" + url + '\'' + ", version='" + version + '\'' + ", type='" + patchType + '\''
				+ ", issueDate=" + releaseDate + ", size='" + size + '\'' + ", releaseNote='" + releaseNotes + '\''
				+ ", verifyType='" + veriType + '\'' + ", verifyCode='" + veriCode + '\'' + ", patchFileName='"
				+ patchFileName + '\'' + '}';
	}
}
