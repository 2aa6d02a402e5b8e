/*
 * Registers itself as click listener on both buttons in onCreate, and onClick starts an activity
 * by the clicked view's id.
 */
package com.teldania.littleponystar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Main menu: one button opens SelectPlayer, the other Statistics.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		findViewById(R.id.btnPlay).setOnClickListener(this);
		findViewById(R.id.btnStatistics).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any id other than the two buttons falls through with nothing started.
		switch(v.getId()){
		case R.id.btnPlay:
			startActivity(new Intent(this, SelectPlayer.class));
			break;
		case R.id.btnStatistics:
			startActivity(new Intent(this, Statistics.class));
			break;
		}
	}
}
