package com.hp.eos.prepkg.reader.model;

import java.util.List;

/**
 * An app in the prepackage file: its name, its paths shared by every skin and its skins.
 */
public class MobilityApp {

	private final String appName;

	private final List<String> fixedPaths;

	private final List<MobilityAppSkin> skins;

	public MobilityApp(String appName, List<String> fixedPaths, List<MobilityAppSkin> skins) {
		this.appName = appName;
		this.fixedPaths = fixedPaths;
		this.skins = skins;
	}

	public String getAppName() {
		return appName;
	}

	public List<String> getFixedPaths() {
		return fixedPaths;
	}

	public List<MobilityAppSkin> getSkins() {
		return skins;
	}
}
