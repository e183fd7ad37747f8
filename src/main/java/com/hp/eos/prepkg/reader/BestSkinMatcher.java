package com.hp.eos.prepkg.reader;

import com.hp.eos.prepkg.reader.model.DeviceInfo;
import com.hp.eos.prepkg.reader.model.MobilityAppSkin;

import java.util.List;

/**
 * Chooses the skin made for the screen closest to the device: the smallest difference in width,
 * then in height. The short side of the device is compared with the skin's small width.
 */
public class BestSkinMatcher {

	private final DeviceInfo deviceInfo;

	public BestSkinMatcher(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	/**
	 * Null for an empty list.
	 */
	public MobilityAppSkin match(List<MobilityAppSkin> skins) {
		if (skins == null || skins.isEmpty()) {
			return null;
		}
		int deviceSmall = Math.min(deviceInfo.getWidth(), deviceInfo.getHeight());
		MobilityAppSkin best = null;
		long bestScore = Long.MAX_VALUE;
		for (MobilityAppSkin skin : skins) {
			long score = (long) Math.abs(skin.getSmallWidth() - deviceSmall) * 100000L
					+ Math.abs(skin.getWidth() - deviceInfo.getWidth()) + Math.abs(skin.getHeight() - deviceInfo.getHeight());
			if (score < bestScore) {
				bestScore = score;
				best = skin;
			}
		}
		return best;
	}
}
