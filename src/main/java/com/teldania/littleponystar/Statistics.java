package com.teldania.littleponystar;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows the win, lost and draw counters saved by Finish and lets the user reset them.
 */
public class Statistics extends Activity implements View.OnClickListener {

    TextView txtWin, txtLost, txtDraw;
    SharedPreferences preferences;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.estadisticas);
        
        // Obtiene la shared preference
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
        // Obtiene los datos de la shared preference
		Integer win= preferences.getInt("win", 0);
        Integer lost= preferences.getInt("lost", 0);
        Integer draw= preferences.getInt("draw", 0);
        
		// Coloca los datos en cada caja de texto
		txtWin=(TextView)findViewById(R.id.txtwin);
		txtWin.setText(win.toString());
		txtLost=(TextView)findViewById(R.id.txtlost);
		txtLost.setText(lost.toString());
		txtDraw=(TextView)findViewById(R.id.txtdraw);
		txtDraw.setText(draw.toString());
		
		// Coloca el listener en los botones
		final Button btnReset = (Button) findViewById(R.id.btnReset);
		btnReset.setOnClickListener(this);
		
    }
    
	@Override
	public void onClick(View v) {
		// Obtiene las shared references
		SharedPreferences.Editor edit=preferences.edit();
		
		switch(v.getId()){
		// All three counters are set to zero in one editor and committed synchronously before
		// leaving.
		case R.id.btnReset:
			// Resetea las shared references
			edit.putInt("win", 0);
			edit.putInt("lost", 0);
			edit.putInt("draw", 0);
			edit.commit();
			// Limpia las cajas de texto
			txtDraw.setText("0");
			txtWin.setText("0");
			txtLost.setText("0");
			// Vuelve al layout principal
			Intent i = new Intent(this, MainActivity.class);
		    // Like Finish, CLEAR_TOP reuses the existing MainActivity instead of pushing another.
		    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    finish();
		    startActivity(i);
		    break;
		}
	}
}
