/*
 * Lets the user pick a start or end time, chosen by the "cualhora" preference, and stores it
 * together with the number of minutes between the two times. onCreate presets the picker from the
 * stored hour and minute of the chosen pair. Saving writes the picked values back and then
 * recomputes "duracioneditando" from all four stored fields. All values live in the
 * "versionInstaladaDataBase" preferences shared with the screen that opened this one.
 */
package jalterex.fgewr.efetsvxljou;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TimePicker;

/*
 * Selección de la hora de inicio o de fin del elemento en edición.
 */
public class SetTime extends Activity implements OnClickListener {
	Button BT_guardar, BT_cancelar;
	TimePicker timep;
	private int horaprovisional, minutoprovisional;
	private SharedPreferences versionBD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settime);

		versionBD = getSharedPreferences("versionInstaladaDataBase",
				Context.MODE_PRIVATE);
		timep = (TimePicker) findViewById(R.id.timep);

		// Only the exact value "fin" selects the end time; any other value, or a missing key read
		// as "error", edits the start time.
		if (versionBD.getString("cualhora", "error").equals("fin")) {
			horaprovisional = versionBD.getInt("horafinal", 0);
			minutoprovisional = versionBD.getInt("minutofinal", 0);
		} else {
			horaprovisional = versionBD.getInt("horaini", 0);
			minutoprovisional = versionBD.getInt("minutoini", 0);
		}

		// Missing hour or minute keys read as 0, so the picker then opens at 0:00.
		timep.setCurrentHour(horaprovisional);
		timep.setCurrentMinute(minutoprovisional);
		// Carga los botones
		BT_guardar = (Button) findViewById(R.id.BT_guardar);
		BT_cancelar = (Button) findViewById(R.id.BT_cancelar);
		BT_guardar.setOnClickListener(this);
		BT_cancelar.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.BT_cancelar) {
			finish();
		}
		if (v.getId() == R.id.BT_guardar) {
			// Guarda los valores
			int hora = timep.getCurrentHour();
			int minuto = timep.getCurrentMinute();

			// The same test as in onCreate is made again, so the time is written back to the pair
			// it was loaded from.
			if (versionBD.getString("cualhora", "error").equals("fin")) {
				SharedPreferences.Editor editor = versionBD.edit();
				editor.putInt("horafinal", hora);
				editor.putInt("minutofinal", minuto);
				editor.commit();
			} else {
				SharedPreferences.Editor editorIni = versionBD.edit();
				editorIni.putInt("horaini", hora);
				editorIni.putInt("minutoini", minuto);
				editorIni.commit();
			}
			// Calcula el tiempo en minutos
			SharedPreferences.Editor editor = versionBD.edit();
			// Example: a start of 9:30 and an end of 11:10 give (11 - 9) * 60 + 10 - 30 = 100. An
			// end earlier than the start passes midnight, so 22:00 to 01:00 gives -1260 + 1440 = 180.
			int minutos = (versionBD.getInt("horafinal", 0) - versionBD
					.getInt("horaini", 0))
					* 60
					+ versionBD.getInt("minutofinal", 0)
					- versionBD.getInt("minutoini", 0);
			// Adding 1440 maps a negative difference into one day, so the result lies between 0
			// and 1439; equal start and end times give 0, not a full day.
			if (minutos < 0) minutos = minutos + 1440;
			editor.putInt("duracioneditando", minutos);

			editor.commit();
			finish();
		}

	}
}
