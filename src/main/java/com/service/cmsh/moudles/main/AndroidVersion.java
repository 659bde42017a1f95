/*
 * Plain bean that MainPresent.parse_getNewVersion fills from the reply's "data" string through
 * GsonUtil.jsonStr2Obj. That method reads only downloadPath, versionShortName, updateDesc and
 * upWay, then passes them on to the view. The other fields are filled the same way but are not
 * read by the shown code.
 */
package com.service.cmsh.moudles.main;

public class AndroidVersion {

	//下载路径
	private String downloadPath;
	//id
	private Integer id;
	//包名
	private String packageName;
	//状态
	private Integer status;
	//升级方式
	private Integer upWay;
	//更新说明
	private String updateDesc;
	//上传时间
	private String uploadTime;
	//版本号 int
	private Integer versionCode;
	//完整版本号
	private String versionName;
	//版本简称
	private String versionShortName;
	//类型
	private Integer versionType;
	
	/**
	 * May be null. MainPresent passes it through StringUtil.parseStr before handing it to the
	 * view.
	 */
	public String getDownloadPath() {
		return downloadPath;
	}
	public Integer getId() {
		return id;
	}
	public String getPackageName() {
		return packageName;
	}
	public Integer getStatus() {
		return status;
	}
	/**
	 * Boxed Integer, so it may be null when the reply omits it. MainPresent forwards it to the
	 * view unchanged.
	 */
	public Integer getUpWay() {
		return upWay;
	}
	/**
	 * Raw text that MainPresent.transdiscribe turns into one line per semicolon-separated item.
	 */
	public String getUpdateDesc() {
		return updateDesc;
	}
	public String getUploadTime() {
		return uploadTime;
	}
	public Integer getVersionCode() {
		return versionCode;
	}
	public String getVersionName() {
		return versionName;
	}
	/**
	 * This short name, not versionName, is what MainPresent passes to the view as the version
	 * name.
	 */
	public String getVersionShortName() {
		return versionShortName;
	}
	public Integer getVersionType() {
		return versionType;
	}
	public void setDownloadPath(String downloadPath) {
		this.downloadPath = downloadPath;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setUpWay(Integer upWay) {
		this.upWay = upWay;
	}
	public void setUpdateDesc(String updateDesc) {
		this.updateDesc = updateDesc;
	}
	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}
	public void setVersionCode(Integer versionCode) {
		this.versionCode = versionCode;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	public void setVersionShortName(String versionShortName) {
		this.versionShortName = versionShortName;
	}
	public void setVersionType(Integer versionType) {
		this.versionType = versionType;
	}
}
