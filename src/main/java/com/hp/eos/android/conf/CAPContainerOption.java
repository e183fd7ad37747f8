package com.hp.eos.android.conf;

import java.io.File;

/**
 * 
 * 系统配置选项
 * 
 */
public class CAPContainerOption {

	public String app_name;

	public String app_version;

	public String app_bootstrap;

	/**
	 * http call timeout(ms)
	 */
	public int http_timeout = 240000;

	public String http_userAgentSuffix;

	public String httpProxyHost;

	public int httpProxyPort = 8080;

	/**
	 * Server address
	 */
	public String http_serverAddress;


	/**
	 * Home of storage. Empty by default.
	 */
	public String storage_home = "";

	/**
	 * The type of storage. sdcard.
	 */
	public String storage = "sdcard";

	/**
	 * The minimum of storage limit or free size(MB).
	 */
	public int storage_minlimit = 150;

	/**
	 * 启用storage调试的开关，默认为Release模式 。 Debug（手动调试时） ： 强制 inodefs， 可运行在/var目录下
	 * adbfs（断点调试）/ inodefs Release（部署到外网时） :固化 inodefs ， 只能在/var目录下运行
	 */
	public String storage_mode = "prod";

	/**
	 * runtime : on : 打开虚拟 runtime off : 不打开虚拟 runtime
	 */
	public String runtime = "off";

	/**
	 * [ dev | test | prod ] 部署在本地 dev ， 部署在内网 test, 部署在外网 prod
	 */
	public String env = "prod";


	public String imagesavedir ="capdownload";
	
	public String preInstallPackagePath;
	

	/**
	 * 
	 * 构造函数，初始化离线包存储路径（应用数据目录下的 lib/libapps.so）
	 * 
	 */
	public CAPContainerOption() {
		// CAPManager.initCAP must have set the context before this runs, or getContext() returns
		// null and construction throws. The path sits beside the files dir under the app data dir,
		// e.g. <data dir>/lib/libapps.so.
		File path = CAPManager.getContext().getFilesDir().getParentFile();
		path = new File(path, "lib");
		this.preInstallPackagePath = new File(path, "libapps.so").getAbsolutePath();
	}

	
}
