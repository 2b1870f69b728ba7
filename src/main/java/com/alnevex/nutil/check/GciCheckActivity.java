package com.alnevex.nutil.check;

import com.a.c.m;
import com.alnevex.nutil.comm.qrcode.CaptureActivity;

public class GciCheckActivity extends CaptureActivity {

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void handleResult(m scanResult) {
		CheckManager.getInstance().submitCode(scanResult.getText());
		finish();
	}
}
