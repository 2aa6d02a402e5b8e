package com.teldania.littleponystar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Tic-tac-toe between the "player" and "enemy" pictures: the user taps a free cell, then the enemy
 * takes a random free one. Three in a row wins, a full board without one is a draw; either way
 * Finish is started with "winner" ("empate" for a draw), "player" and "enemy".
 */
public class Game extends Activity implements View.OnClickListener {

	static final int[] CELLS = { R.id.cell0, R.id.cell1, R.id.cell2, R.id.cell3, R.id.cell4,
			R.id.cell5, R.id.cell6, R.id.cell7, R.id.cell8 };
	static final int[][] LINES = { { 0, 1, 2 }, { 3, 4, 5 }, { 6, 7, 8 }, { 0, 3, 6 },
			{ 1, 4, 7 }, { 2, 5, 8 }, { 0, 4, 8 }, { 2, 4, 6 } };

	// Picture that holds each cell, null while it is free.
	final String[] board = new String[CELLS.length];
	Random rand = new Random();
	private String player, enemy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);

		Bundle extras = getIntent().getExtras();
		player = extras.getString("player");
		enemy = extras.getString("enemy");

		for (int id : CELLS) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.cell0: case R.id.cell1: case R.id.cell2:
		case R.id.cell3: case R.id.cell4: case R.id.cell5:
		case R.id.cell6: case R.id.cell7: case R.id.cell8:
			int cell = 0;
			// This always stops inside the array because only the nine cell ids reach this case.
			while (CELLS[cell] != v.getId()) {
				cell++;
			}
			// A taken cell is ignored. If the player's mark ends the game, the enemy does not
			// move, since Finish has already been started.
			if (board[cell] != null || mark(cell, player)) {
				break;
			}
			List<Integer> free = new ArrayList<Integer>();
			for (int i = 0; i < board.length; i++) {
				if (board[i] == null) {
					free.add(i);
				}
			}
			// free is never empty here, because mark returned false only while some cell was null.
			// For example, after the player's first tap 8 cells are free and nextInt(8) picks one
			// of them.
			mark(free.get(rand.nextInt(free.size())), enemy);
			break;
		}
	}

	// Puts the picture on the cell; returns true when that ends the game.
	private boolean mark(int cell, String picture) {
		board[cell] = picture;
		((ImageButton) findViewById(CELLS[cell])).setImageResource(
				getResources().getIdentifier(picture, "drawable", getPackageName()));

		String winner = "empate";
		for (int[] line : LINES) {
			if (picture.equals(board[line[0]]) && picture.equals(board[line[1]])
					&& picture.equals(board[line[2]])) {
				winner = picture;
			}
		}
		// A draw needs both no line and no free cell. Otherwise the game goes on.
		if (winner.equals("empate")) {
			for (String taken : board) {
				if (taken == null) {
					return false;
				}
			}
		}

		Intent i = new Intent(this, Finish.class);
		i.putExtra("winner", winner);
		i.putExtra("player", player);
		i.putExtra("enemy", enemy);
		startActivity(i);
		// Closing the game keeps Back from returning to a decided board.
		finish();
		return true;
	}
}
