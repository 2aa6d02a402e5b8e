package com.teldania.littleponystar;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Screen shown after a game ends: it reads the "winner", "player" and "enemy" extras, updates the
 * win/lost/draw counters and shows the winner's drawable.
 */
public class Finish extends Activity implements View.OnClickListener{

	private String winner;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finish);
    
        // Obtiene la sharedpreference y la actualiza.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit=preferences.edit();
        // Missing counters start at 0, so the first recorded result stores 1.
        int win= preferences.getInt("win", 0);
        int lost= preferences.getInt("lost", 0);
        int draw= preferences.getInt("draw", 0);
        
        // Escucha el boton
        Button btn = (Button) findViewById(R.id.finishButton);
		btn.setOnClickListener(this);
		  
        // Obtiene el intent con los mensajes   
		TextView txt=(TextView) findViewById(R.id.textView);
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			winner=extras.getString("winner");

			// "empate" marks a draw; winner is then swapped to "backg" so the image lookup below
			// still finds a drawable.
			if(winner.equals("empate")){
				txt.setText("DRAW !!!");
				winner="backg";	
				edit.putInt("draw", draw+1);
			} else{
				// A win and a loss are counted only when the winner matches the player or enemy
				// extra exactly; any other value leaves both counters unchanged.
				if (extras.getString("player").equals(winner)){
					edit.putInt("win", win+1);
				}
				if (extras.getString("enemy").equals(winner)){
					edit.putInt("lost", lost+1);
				}
			}
			
		}
	
		// Coloca la imagen del ganador.
		ImageView iv = (ImageView)findViewById(R.id.imgWinner);
		// getIdentifier returns 0 when no drawable has this name.
		iv.setImageResource(getResources().getIdentifier(winner,"drawable", getPackageName()));
	
		// commit writes the counters synchronously, after the intent has been handled, and only
		// on the first creation, so a recreated screen does not count the same game again.
		if (savedInstanceState == null) edit.commit();
    }

    
	@Override
	public void onClick(View v) {
			
			switch(v.getId()){
			case R.id.finishButton:
			    Intent i = new Intent(this, MainActivity.class);
			    // CLEAR_TOP reuses an existing MainActivity in the task and removes the screens
			    // above it.
			    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    finish();
			    startActivity(i);
				break;
			}
		}

}
