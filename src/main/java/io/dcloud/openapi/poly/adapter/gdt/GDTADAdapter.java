/*
 * Chooses an ad loader for a slot from its numeric type, passes personalization and privacy
 * settings to the shared GDTInit singleton, reports SDK and adapter versions, and declines x86
 * devices.
 */
package io.dcloud.openapi.poly.adapter.gdt;

import android.app.Activity;
import android.os.Build;

import com.qq.e.comm.managers.status.SDKStatus;

import io.dcloud.openapi.core.DCloudAOLManager;
import io.dcloud.openapi.core.adapter.IAdAdapter;
import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;

public class GDTADAdapter implements IAdAdapter {

	
	public DCBaseAOLLoader getAd(Activity activity, DCloudAOLSlot dcloudAOLSlot) {
		// Some type codes share a loader: 4 and 5 both build a feed loader, while 7 and 15 both
		// build a full-screen one.
		switch (dcloudAOLSlot.getType()) {
		case 4:
		case 5:
			return new GDTFeedAOLLoader(dcloudAOLSlot, activity);
		case 7:
		case 15:
			return new GDTFullScreenAOL(dcloudAOLSlot, activity);
		case 10:
			return new GDTDrawAOLLoader(dcloudAOLSlot, activity);
		case 9:
			return new GDTRewardAOL(dcloudAOLSlot, activity);
		case 1:
			return new GDTSplashAOL(dcloudAOLSlot, activity);
		}
		// Any other type code yields null, so callers must handle a missing loader.
		return null;
	}

	@Override
	public void setPersonalAd(boolean enable) {
		GDTInit.getInstance().setPersonalAd(enable);
	}

	@Override
	public boolean isSupport() {

		// Only an exact, case-insensitive "x86" match is refused; "x86_64" still returns true.
		if (android.os.Build.CPU_ABI.equalsIgnoreCase("x86")) {
			return false;
		}
		return true;
	}

	//获取广点通SDK版本号
	@Override
	public String getSDKVersion() {
		return SDKStatus.getSDKVersion();
	}

	//获取广点通adapter版本号
	@Override
	public String getAdapterSDKVersion() {
		return "6.5.0";
	}

	@Override
	public void updatePrivacyConfig(DCloudAOLManager.PrivacyConfig config) {
		GDTInit.getInstance().setCustomPermission(config);
	}

}
