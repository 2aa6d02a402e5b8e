/*
 * Drives Game under Robolectric with a rigged enemy, checking board contents, cell images and the
 * Intent handed to Finish, whose extras must always carry both pictures.
 */
package com.teldania.littleponystar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private Game game;

	// The enemy always takes the first free cell, so each game below is fixed.
	private Intent play(int... taps) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Game.class)
				.putExtra("player", "pony_sun").putExtra("enemy", "pony_moon");
		game = Robolectric.buildActivity(Game.class, intent).setup().get();
		// Replacing rand after setup still works because Game only draws from it while handling a
		// tap; nextInt returning 0 makes free.get(0) the lowest free index.
		game.rand = new Random() {
			@Override
			public int nextInt(int bound) {
				return 0;
			}
		};
		for (int cell : taps) {
			game.findViewById(Game.CELLS[cell]).performClick();
		}
		// Returns null while no game has ended.
		return shadowOf(game).getNextStartedActivity();
	}

	private void assertFinish(Intent finish, String winner) {
		assertTrue(game.isFinishing());
		assertEquals(Finish.class.getName(), finish.getComponent().getClassName());
		assertEquals(winner, finish.getStringExtra("winner"));
		assertEquals("pony_sun", finish.getStringExtra("player"));
		assertEquals("pony_moon", finish.getStringExtra("enemy"));
	}

	@Test
	public void tapMarksPlayerThenEnemyAndTakenCellIsIgnored() {
		assertNull(play(4));
		assertEquals("pony_sun", game.board[4]);
		assertEquals("pony_moon", game.board[0]);
		assertNotNull(((ImageButton) game.findViewById(R.id.cell4)).getDrawable());
		assertNotNull(((ImageButton) game.findViewById(R.id.cell0)).getDrawable());
		assertNull(((ImageButton) game.findViewById(R.id.cell1)).getDrawable());

		game.findViewById(R.id.cell0).performClick();
		assertEquals("pony_moon", game.board[0]);
		assertNull(game.board[1]);
		assertFalse(game.isFinishing());
	}

	@Test
	public void columnOrDiagonalWinsForPlayer() {
		// Enemy answers taps 0 and 3 with cells 1 and 2, so column 0,3,6 completes first; the
		// second play builds a fresh Game.
		assertFinish(play(0, 3, 6), "pony_sun");
		assertFinish(play(0, 4, 8), "pony_sun");
	}

	@Test
	public void rowWinsForEnemy() {
		// Enemy takes 0, 1 and then 2 after tap 5, completing row 0,1,2 before the player gets
		// 2,5,8.
		assertFinish(play(8, 7, 5), "pony_moon");
	}

	@Test
	public void fullBoardWithoutLineIsDraw() {
		// Enemy fills 0, 2, 5 and 7, so tap 8 fills the ninth cell with no line for either side.
		assertFinish(play(1, 3, 4, 6, 8), "empate");
	}
}
