/*
 * Runs each screen except Game under Robolectric: menu navigation, the character list and the Game
 * intent it starts, Finish's result counters in default SharedPreferences, and Statistics showing
 * and resetting them. Activities are built with setup(), so onCreate and the later lifecycle steps
 * have run before assertions.
 */
package com.teldania.littleponystar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * getNextStartedActivity removes the Intent it returns, so consecutive calls check each
	 * started activity in order.
	 */
	private Intent assertStarted(Activity from, Class<?> expected) {
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), started.getComponent().getClassName());
		return started;
	}

	@Test
	public void mainMenuOpensSelectPlayerAndStatistics() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btnPlay).performClick();
		assertStarted(main, SelectPlayer.class);
		main.findViewById(R.id.btnStatistics).performClick();
		assertStarted(main, Statistics.class);
	}

	@Test
	public void selectPlayerListsEveryCharacterAndStartsGameAgainstAnother() {
		SelectPlayer select = Robolectric.buildActivity(SelectPlayer.class).setup().get();
		ListView list = select.findViewById(R.id.list);
		// The list holds three characters, and row 2 is bound through BinderData with its name
		// text and a picture drawable.
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("Clover", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.picture)).getDrawable());

		// Clicking position 1 picks the character whose picture is pony_moon; the enemy extra must
		// name some other character.
		list.performItemClick(null, 1, 1);
		Intent game = shadowOf(select).getNextStartedActivity();
		assertEquals(Game.class.getName(), game.getComponent().getClassName());
		assertEquals("pony_moon", game.getStringExtra("player"));
		assertNotNull(game.getStringExtra("enemy"));
		assertNotEquals("pony_moon", game.getStringExtra("enemy"));
	}

	private ActivityController<Finish> finish(String winner) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Finish.class)
				.putExtra("winner", winner).putExtra("player", "pony_sun").putExtra("enemy", "pony_moon");
		return Robolectric.buildActivity(Finish.class, intent).setup();
	}

	@Test
	public void finishCountsEachResultAndReturnsToMenu() {
		// recreate() rebuilds the activity from the same Intent, so the win count of 1 asserted
		// below checks that a recreated Finish does not count its result again.
		finish("pony_sun").recreate();
		finish("pony_moon");
		// The winner extra decides the counter: the player's picture adds to win, the enemy's to
		// lost, and "empate" to draw.
		Finish draw = finish("empate").get();
		assertEquals(1, preferences().getInt("win", 0));
		assertEquals(1, preferences().getInt("lost", 0));
		assertEquals(1, preferences().getInt("draw", 0));
		assertEquals("DRAW !!!", ((TextView) draw.findViewById(R.id.textView)).getText().toString());
		assertNotNull(((ImageView) draw.findViewById(R.id.imgWinner)).getDrawable());

		draw.findViewById(R.id.finishButton).performClick();
		assertStarted(draw, MainActivity.class);
	}

	@Test
	public void statisticsShowsAndResetsCounters() {
		// commit() writes synchronously, so the counters are stored before Statistics reads them
		// while it is built.
		preferences().edit().putInt("win", 3).putInt("lost", 2).putInt("draw", 1).commit();
		Statistics statistics = Robolectric.buildActivity(Statistics.class).setup().get();
		assertEquals("3", statistics.txtWin.getText().toString());
		assertEquals("2", statistics.txtLost.getText().toString());
		assertEquals("1", statistics.txtDraw.getText().toString());

		statistics.findViewById(R.id.btnReset).performClick();
		// The default of -1 tells a stored 0 apart from a removed key.
		assertEquals(0, preferences().getInt("win", -1));
		assertEquals(0, preferences().getInt("lost", -1));
		assertEquals(0, preferences().getInt("draw", -1));
		// Comparing the whole flags value means the menu Intent carries FLAG_ACTIVITY_CLEAR_TOP
		// and no other flag.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, assertStarted(statistics, MainActivity.class).getFlags());
	}
}
