/*
 * Scanner screen that hands each decoded code's text to the CheckManager singleton and closes
 * after one scan.
 */
package com.alnevex.nutil.check;

import com.google.zxing.Result;
import com.alnevex.nutil.comm.qrcode.CaptureActivity;

public class GciCheckActivity extends CaptureActivity {

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void handleResult(Result scanResult) {
		CheckManager.getInstance().submitCode(scanResult.getText());
		finish();
	}
}
