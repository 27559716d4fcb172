/*
 * Offers a screen of preset buttons. Tapping one writes a fixed pair into shared preferences, a
 * string under "nombreicono" and a float under "potencia", and then the screen closes. Each tap
 * overwrites both keys, so only the last choice is kept. The cancel button writes nothing, but it
 * still closes the screen through the same onClick.
 */
package jalterex.fgewr.efetsvxljou;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Defaultdevices extends Activity implements View.OnClickListener {

	private Button BT_cancelar;
	/**
	 * These twelve buttons are held as Button; the eight on the next line are held as View.
	 */
	private Button recurso1,recurso2,recurso3,recurso4,recurso5,recurso6,recurso7,recurso8,recurso11,recurso12,recurso13,recurso18;
	/**
	 * These are typed as View, so only View methods are used on them. onCreate still casts each
	 * one to Button, which throws ClassCastException if the layout element is not a Button.
	 */
	private View recurso9,recurso10,recurso14,recurso15,recurso16,recurso17,recurso19,recurso20;
	private SharedPreferences versionBD;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.defaultdevices);

		// Uses the same preferences file as DatePickerer.
		versionBD = getSharedPreferences("versionInstaladaDataBase", MODE_PRIVATE);
		
		BT_cancelar = (Button) findViewById(R.id.BT_cancelar);
		// Cancel shares this activity's onClick; no branch matches its id, so it goes straight to
		// the final finish().
		BT_cancelar.setOnClickListener(this);
		
		// All twenty preset buttons are wired to the same listener, and onClick tells them apart
		// by view id.
		recurso1 = (Button) findViewById(R.id.recurso1);
		recurso1.setOnClickListener(this);
		recurso2 = (Button) findViewById(R.id.recurso2);
		recurso2.setOnClickListener(this);
		recurso3 = (Button) findViewById(R.id.recurso3);
		recurso3.setOnClickListener(this);
		recurso4 = (Button) findViewById(R.id.recurso4);
		recurso4.setOnClickListener(this);
		recurso5 = (Button) findViewById(R.id.recurso5);
		recurso5.setOnClickListener(this);
		recurso6 = (Button) findViewById(R.id.recurso6);
		recurso6.setOnClickListener(this);
		recurso7 = (Button) findViewById(R.id.recurso7);
		recurso7.setOnClickListener(this);
		recurso8 = (Button) findViewById(R.id.recurso8);
		recurso8.setOnClickListener(this);
		recurso9 = (Button) findViewById(R.id.recurso9);
		recurso9.setOnClickListener(this);
		recurso10 = (Button) findViewById(R.id.recurso10);
		recurso10.setOnClickListener(this);
		recurso11 = (Button) findViewById(R.id.recurso11);
		recurso11.setOnClickListener(this);
		recurso12 = (Button) findViewById(R.id.recurso12);
		recurso12.setOnClickListener(this);
		recurso13 = (Button) findViewById(R.id.recurso13);
		recurso13.setOnClickListener(this);
		recurso14 = (Button) findViewById(R.id.recurso14);
		recurso14.setOnClickListener(this);		
		recurso15 = (Button) findViewById(R.id.recurso15);
		recurso15.setOnClickListener(this);	
		recurso16 = (Button) findViewById(R.id.recurso16);
		recurso16.setOnClickListener(this);	
		recurso17 = (Button) findViewById(R.id.recurso17);
		recurso17.setOnClickListener(this);	
		recurso18 = (Button) findViewById(R.id.recurso18);
		recurso18.setOnClickListener(this);
		recurso19 = (Button) findViewById(R.id.recurso19);
		recurso19.setOnClickListener(this);		
		recurso20 = (Button) findViewById(R.id.recurso20);
		recurso20.setOnClickListener(this);			


	}


	@Override
	public void onClick(View v) {


		// The checks are separate ifs rather than else-if, but the ids are distinct, so at most
		// one branch runs per click. Each branch opens its own editor and commits both keys
		// together, so the pair is written as one change.
		if (v.getId() == R.id.recurso1)
		{
			SharedPreferences.Editor editor = versionBD.edit();
			editor.putString("nombreicono", "dtv");
			// putFloat widens the int literal to float, so 156 is stored as 156.0.
			editor.putFloat("potencia", 156);

			editor.commit();
		}
		if (v.getId() == R.id.recurso2)
		{
			SharedPreferences.Editor editor = versionBD.edit();
			editor.putString("nombreicono", "dplay");
			editor.putFloat("potencia", 194);

			editor.commit();
		}
		if (v.getId() == R.id.recurso3)
		{
			SharedPreferences.Editor editor = versionBD.edit();
			editor.putString("nombreicono", "dmac");
			editor.putFloat("potencia", 90);

			editor.commit();
		}
		if (v.getId() == R.id.recurso4)
		{
			SharedPreferences.Editor editor = versionBD.edit();
			editor.putString("nombreicono", "diphone");
			// This is the only preset with a fractional value, which is why the literal has the f
			// suffix. Without it, 4.83 would be a double and would not compile against putFloat.
			editor.putFloat("potencia", 4.83f);

			editor.commit();
		}
		if (v.getId() == R.id.recurso5)
		{
			SharedPreferences.Editor editor = versionBD.edit();
			editor.putString("nombreicono", "dbombilla");
			editor.putFloat("potencia", 100);

			editor.commit();
		}
		if (v.getId() == R.id.recurso6)
		{
			SharedPreferences.Editor editor = versionBD.edit();
			editor.putString("nombreicono", "dsecador");
			editor.putFloat("potencia", 1600);

			editor.commit();
		}
		if (v.getId() == R.id.recurso7)
		{
			SharedPreferences.Editor editor = versionBD.edit();
			editor.putString("nombreicono", "dnevera");
			editor.putFloat("potencia", 220);

			editor.commit();

		}

		if (v.getId() == R.id.recurso8)
		{
			SharedPreferences.Editor editor = versionBD.edit();
			editor.putString("nombreicono", "dmicro");
			editor.putFloat("potencia", 1000);

			editor.commit();
		}


		if (v.getId() == R.id.recurso9)
		{
			SharedPreferences.Editor editor = versionBD.edit();
			editor.putString("nombreicono", "daire");
			editor.putFloat("potencia", 1350);

			editor.commit();
		}


		if (v.getId() == R.id.recurso10)
		{
			SharedPreferences.Editor editor = versionBD.edit();
			editor.putString("nombreicono", "dradiador");
			// This preset stores the same value as recurso13; the two differ only in their string.
			editor.putFloat("potencia", 1500);

			editor.commit();
		}
		if (v.getId() == R.id.recurso11)
		{
			SharedPreferences.Editor editor = versionBD.edit();
			editor.putString("nombreicono", "dlavavaillas");
			editor.putFloat("potencia", 980);

			editor.commit();
		}

		if (v.getId() == R.id.recurso12)
		{
			SharedPreferences.Editor editor = versionBD.edit();
			editor.putString("nombreicono", "dcocina");
			editor.putFloat("potencia", 3000);

			editor.commit();
		}
		if (v.getId() == R.id.recurso13)
		{
			SharedPreferences.Editor editor = versionBD.edit();
			editor.putString("nombreicono", "dcalentadordeagua");
			editor.putFloat("potencia", 1500);

			editor.commit();
		}
		if (v.getId() == R.id.recurso14)
		{
			SharedPreferences.Editor editor = versionBD.edit();
			editor.putString("nombreicono", "dlicuadora");
			// This preset stores the same value as recurso16; the two differ only in their string.
			editor.putFloat("potencia", 200);

			editor.commit();
		}
		if (v.getId() == R.id.recurso15)
		{
			SharedPreferences.Editor editor = versionBD.edit();
			editor.putString("nombreicono", "dtostador");
			editor.putFloat("potencia", 500);

			editor.commit();
		}
		if (v.getId() == R.id.recurso16)
		{
			SharedPreferences.Editor editor = versionBD.edit();
			editor.putString("nombreicono", "ddvd");
			editor.putFloat("potencia", 200);

			editor.commit();
		}

		if (v.getId() == R.id.recurso17)
		{
			SharedPreferences.Editor editor = versionBD.edit();
			editor.putString("nombreicono", "dhorno");
			editor.putFloat("potencia", 1040);

			editor.commit();
		}		

		if (v.getId() == R.id.recurso18)
		{
			SharedPreferences.Editor editor = versionBD.edit();
			editor.putString("nombreicono", "dbase");
			editor.putFloat("potencia", 25);

			editor.commit();
		}		



		if (v.getId() == R.id.recurso19)
		{
			SharedPreferences.Editor editor = versionBD.edit();
			editor.putString("nombreicono", "dplancha");
			editor.putFloat("potencia", 1200);

			editor.commit();
		}		



		if (v.getId() == R.id.recurso20)
		{
			SharedPreferences.Editor editor = versionBD.edit();
			editor.putString("nombreicono", "delavadora");
			editor.putFloat("potencia", 350);

			// commit returns a boolean that is ignored, so finish still runs if the write fails.
			editor.commit();
		}
		// This runs after the matching branch has committed, so the write is done before the
		// activity closes.
		finish();
	}
}
