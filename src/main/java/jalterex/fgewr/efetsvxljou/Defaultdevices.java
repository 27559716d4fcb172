package jalterex.fgewr.efetsvxljou;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Preset picker. Each button writes one icon name and one "potencia" value to the shared
 * preferences, then closes the screen.
 */
public class Defaultdevices extends Activity implements android.view.View.OnClickListener {

	private Button BT_cancelar;
	private Button recurso1,recurso2,recurso3,recurso4,recurso5,recurso6,recurso7,recurso8,recurso11,recurso12,recurso13,recurso18;
	/**
	 * These are typed as View, but the casts below require the layout elements to be Buttons (or
	 * subclasses). Any other widget type throws ClassCastException.
	 */
	private View recurso9,recurso10,recurso14,recurso15,recurso16,recurso17,recurso19,recurso20;
	private SharedPreferences versionBD;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.defaultdevices);

		// Uses the same preferences file as DatePickerer. Mode 0 is MODE_PRIVATE.
		versionBD = getSharedPreferences("versionInstaladaDataBase", 0);
		
		BT_cancelar = (Button) findViewById(R.id.BT_cancelar);
		BT_cancelar.setOnClickListener(this);
		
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


		// The ifs are independent rather than else-if. The ids are distinct, so at most one branch
		// runs per click.
		if (v.getId() == R.id.recurso1)
		{
			// Both keys go through one editor, so the commit stores the name and value together. A
			// later pick overwrites both.
			SharedPreferences.Editor editor3 = versionBD.edit();
			editor3.putString("nombreicono", "dtv");
			editor3.putFloat("potencia", (float)156);

			editor3.commit();
		}
		if (v.getId() == R.id.recurso2)
		{
			SharedPreferences.Editor editor3 = versionBD.edit();
			editor3.putString("nombreicono", "dplay");
			editor3.putFloat("potencia", (float)194);

			editor3.commit();
		}
		if (v.getId() == R.id.recurso3)
		{
			SharedPreferences.Editor editor3 = versionBD.edit();
			editor3.putString("nombreicono", "dmac");
			editor3.putFloat("potencia", (float)90);

			editor3.commit();
		}
		if (v.getId() == R.id.recurso4)
		{
			SharedPreferences.Editor editor3 = versionBD.edit();
			editor3.putString("nombreicono", "diphone");
			// The literal is narrowed to float, so the stored value is the nearest float to 4.83,
			// not exactly 4.83.
			editor3.putFloat("potencia", (float)4.83);

			editor3.commit();
		}
		if (v.getId() == R.id.recurso5)
		{
			SharedPreferences.Editor editor3 = versionBD.edit();
			editor3.putString("nombreicono", "dbombilla");
			editor3.putFloat("potencia", (float)100);

			editor3.commit();
		}
		if (v.getId() == R.id.recurso6)
		{
			SharedPreferences.Editor editor3 = versionBD.edit();
			editor3.putString("nombreicono", "dsecador");
			editor3.putFloat("potencia", (float)1600);

			editor3.commit();
		}
		if (v.getId() == R.id.recurso7)
		{
			SharedPreferences.Editor editor3 = versionBD.edit();
			editor3.putString("nombreicono", "dnevera");
			editor3.putFloat("potencia", (float)220);

			editor3.commit();

		}

		if (v.getId() == R.id.recurso8)
		{
			SharedPreferences.Editor editor3 = versionBD.edit();
			editor3.putString("nombreicono", "dmicro");
			editor3.putFloat("potencia", (float)1000);

			editor3.commit();
		}


		if (v.getId() == R.id.recurso9)
		{
			SharedPreferences.Editor editor3 = versionBD.edit();
			editor3.putString("nombreicono", "daire");
			editor3.putFloat("potencia", (float)1350);

			editor3.commit();
		}


		if (v.getId() == R.id.recurso10)
		{
			SharedPreferences.Editor editor3 = versionBD.edit();
			editor3.putString("nombreicono", "dradiador");
			editor3.putFloat("potencia", (float)1500);

			editor3.commit();
		}
		if (v.getId() == R.id.recurso11)
		{
			SharedPreferences.Editor editor3 = versionBD.edit();
			editor3.putString("nombreicono", "dlavavaillas");
			editor3.putFloat("potencia", (float)980);

			editor3.commit();
		}

		if (v.getId() == R.id.recurso12)
		{
			SharedPreferences.Editor editor3 = versionBD.edit();
			editor3.putString("nombreicono", "dcocina");
			editor3.putFloat("potencia", (float)3000);

			editor3.commit();
		}
		if (v.getId() == R.id.recurso13)
		{
			SharedPreferences.Editor editor3 = versionBD.edit();
			editor3.putString("nombreicono", "dcalentadordeagua");
			editor3.putFloat("potencia", (float)1500);

			editor3.commit();
		}
		if (v.getId() == R.id.recurso14)
		{
			SharedPreferences.Editor editor3 = versionBD.edit();
			editor3.putString("nombreicono", "dlicuadora");
			editor3.putFloat("potencia", (float)200);

			editor3.commit();
		}
		if (v.getId() == R.id.recurso15)
		{
			SharedPreferences.Editor editor3 = versionBD.edit();
			editor3.putString("nombreicono", "dtostador");
			editor3.putFloat("potencia", (float)500);

			editor3.commit();
		}
		if (v.getId() == R.id.recurso16)
		{
			SharedPreferences.Editor editor3 = versionBD.edit();
			editor3.putString("nombreicono", "ddvd");
			editor3.putFloat("potencia", (float)200);

			editor3.commit();
		}

		if (v.getId() == R.id.recurso17)
		{
			SharedPreferences.Editor editor3 = versionBD.edit();
			editor3.putString("nombreicono", "dhorno");
			editor3.putFloat("potencia", (float)1040);

			editor3.commit();
		}		

		if (v.getId() == R.id.recurso18)
		{
			SharedPreferences.Editor editor3 = versionBD.edit();
			editor3.putString("nombreicono", "dbase");
			editor3.putFloat("potencia", (float)25);

			editor3.commit();
		}		



		if (v.getId() == R.id.recurso19)
		{
			SharedPreferences.Editor editor3 = versionBD.edit();
			editor3.putString("nombreicono", "dplancha");
			editor3.putFloat("potencia", (float)1200);

			editor3.commit();
		}		



		if (v.getId() == R.id.recurso20)
		{
			SharedPreferences.Editor editor3 = versionBD.edit();
			editor3.putString("nombreicono", "delavadora");
			editor3.putFloat("potencia", (float)350);

			editor3.commit();
		}
		// This runs for every click. Cancel matches no branch above, so it closes the screen
		// without writing anything and leaves any earlier pick in place.
		finish();
	}
}
