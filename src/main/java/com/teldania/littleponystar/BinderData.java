package com.teldania.littleponystar;

import android.content.Context;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Binds each character of players.xml to a player_row: its picture, name and team.
 */
public class BinderData extends SimpleAdapter {

	public BinderData(Context context, List<HashMap<String, String>> data) {
		// The keys and view ids pair by position: picture to R.id.picture, name to R.id.name, team
		// to R.id.team.
		super(context, data, R.layout.player_row,
				new String[] { SelectPlayer.KEY_PICTURE, SelectPlayer.KEY_NAME, SelectPlayer.KEY_TEAM },
				new int[] { R.id.picture, R.id.name, R.id.team });
	}

	// The picture is a drawable's name, looked up as Finish does.
	@Override
	public void setViewImage(ImageView v, String value) {
		Context context = v.getContext();
		// getIdentifier gives 0 when no drawable has that name, so the value must match a
		// drawable's file name exactly.
		v.setImageResource(context.getResources().getIdentifier(value, "drawable", context.getPackageName()));
	}
}
