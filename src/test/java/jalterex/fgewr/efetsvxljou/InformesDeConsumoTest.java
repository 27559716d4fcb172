/*
 * Drives the monthly report screen and checks what its chart draws. Records and settings go into
 * the database through BaseDeDatos before the screen opens. The screen is then told a 480 by 320
 * surface exists, and each redraw's strings are read from SombraTextureView.textos, the shadow the
 * Config annotation installs. GraphC draws the month name and then the total last, so the final
 * two strings identify the month and its sum. The last test reaches two private helpers of the
 * screen through reflection.
 */
package jalterex.fgewr.efetsvxljou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SombraTextureView.class)
public class InformesDeConsumoTest {

	/**
	 * Indexed by Calendar.MONTH, so index 0 is enero and 11 is diciembre.
	 */
	private static final int[] MESES = {R.string.enero, R.string.febrero, R.string.marzo, R.string.abril,
			R.string.mayo, R.string.junio, R.string.julio, R.string.agosto, R.string.septiembre,
			R.string.octubre, R.string.noviembre, R.string.diciembre};

	/** Hora local fija, en la zona por defecto. */
	private static long t(int ano, int mes, int dia, int hora, int minuto) {
		Calendar c = Calendar.getInstance();
		// clear() zeroes seconds and milliseconds so equal arguments give equal instants; months
		// count from zero, so 5 is June.
		c.clear();
		c.set(ano, mes, dia, hora, minuto);
		return c.getTimeInMillis();
	}

	/** Un aparato de 1000 W (consumo 1.0) usado 60 minutos al dia, de hi a hf. */
	private static ObjetoRegistro registro(long hi, long hf, int cantidad, long desde, long hasta, int... d) {
		// Only times, range and quantity vary; the seven flags in d start on Monday.
		return new ObjetoRegistro("dradiador", "Calentador", hi, hf, 60, 1f, cantidad, desde, hasta,
				d[0], d[1], d[2], d[3], d[4], d[5], d[6]);
	}

	private static void guarda(ObjetoConfiguracion conf, ObjetoRegistro... registros) {
		BaseDeDatos base = new BaseDeDatos(RuntimeEnvironment.getApplication()).abrir();
		for (ObjetoRegistro r : registros) base.Agregarvalor(r);
		base.GuardarConfiguracion(conf);
		base.cerrar();
	}

	/** Lo que Android hace al mostrarse la textura: la anuncia y la redibuja. */
	private static InformesDeConsumo conSuperficie(InformesDeConsumo inf) {
		inf.onSurfaceTextureAvailable(null, 480, 320);
		return inf;
	}

	private static List<String> dibuja(InformesDeConsumo inf) {
		// Cleared first so the copy holds only the strings of this one redraw.
		SombraTextureView.textos.clear();
		inf.onSurfaceTextureUpdated(null);
		return new ArrayList<>(SombraTextureView.textos);
	}

	private static String texto(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Nombre del mes, total del mes (porDia por cada dia) y eje hasta la meta. */
	private static void compruebaGrafico(InformesDeConsumo inf, Calendar mes, float porDia, String unidad, float meta) {
		List<String> t = dibuja(inf);
		int n = t.size();
		// For a 30 day month at 2f per day the last string is the total text, 60.0 and KWh joined
		// by single spaces.
		assertEquals(texto(MESES[mes.get(Calendar.MONTH)]), t.get(n - 2));
		assertEquals(texto(R.string.total) + " " + porDia * mes.getActualMaximum(Calendar.DAY_OF_MONTH) + " " + unidad,
				t.get(n - 1));
		// Axis labels are zero, half and the maximum; when the goal is above every day the maximum
		// is the goal, so 5f gives 0.00, 2.50 and 5.00.
		assertTrue(t.contains(String.format("%.2f", meta)));
	}

	@Test
	public void informeMensualDeConsumoYGasto() {
		ObjetoConfiguracion conf = new ObjetoConfiguracion();
		conf.moneda = 1;
		conf.valorHora08 = 0.5f;
		conf.valorHora09 = 0.25f;
		// mil is 1000 days in milliseconds, so the record covers the current month and the months
		// on either side, every day included.
		long ahora = System.currentTimeMillis(), mil = 1000L * 86400000L;
		// 2 aparatos de 08:30 a 09:30: 2 KWh al dia; 30 min a 0.5 y 30 a 0.25 por 2 KW: 0.75 al dia
		guarda(conf, registro(t(2021, 5, 15, 8, 30), t(2021, 5, 15, 9, 30), 2, ahora - mil, ahora + mil,
				1, 1, 1, 1, 1, 1, 1));
		// Goals for consumption and for cost; each becomes the top axis label while no day exceeds
		// it.
		RuntimeEnvironment.getApplication().getSharedPreferences("versionInstaladaDataBase", 0).edit()
				.putFloat("objetivoConsumo", 5f).putFloat("objetivoGasto", 3f).commit();

		Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity inicio = Robolectric.buildActivity(Inicial.class, lanzador).setup().get();
		inicio.findViewById(R.id.BT_Informes).performClick();
		Intent abierto = shadowOf(inicio).getNextStartedActivity();
		assertEquals(InformesDeConsumo.class.getName(), abierto.getComponent().getClassName());
		ActivityController<InformesDeConsumo> ic = Robolectric.buildActivity(InformesDeConsumo.class, abierto).setup();
		InformesDeConsumo inf = conSuperficie(ic.get());

		Calendar mes = Calendar.getInstance();
		compruebaGrafico(inf, mes, 2f, "KWh", 5f);
		inf.findViewById(R.id.TB_gastoconsumo).performClick();
		// In cost mode each day is 0.75, and 3f, above every day, tops the axis.
		compruebaGrafico(inf, mes, 0.75f, "$", 3f);
		// Recreada (p. ej. al girar) con el boton marcado: sigue en gasto
		inf = conSuperficie(ic.recreate().get());
		compruebaGrafico(inf, mes, 0.75f, "$", 3f);
		inf.findViewById(R.id.BT_Forward).performClick();
		mes.add(Calendar.MONTH, 1);
		compruebaGrafico(inf, mes, 0.75f, "$", 3f);
		inf.findViewById(R.id.BT_Back).performClick();
		inf.findViewById(R.id.BT_Back).performClick();
		// Two presses back from the next month land on the previous one, still inside the stored
		// range.
		mes.add(Calendar.MONTH, -2);
		compruebaGrafico(inf, mes, 0.75f, "$", 3f);

		inf.findViewById(R.id.LL_ButtonBackActivity).performClick();
		// The back bar closes the screen rather than starting another.
		assertTrue(inf.isFinishing());
	}

	@Test
	public void registroSoloEnSusDiasYEntreSusFechas() {
		TimeZone zona = TimeZone.getDefault();
		// Zona con cambio de hora: el 14 de marzo de 2021 el dia tiene 23 horas
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			// Only the clock times of hi and hf matter, so their June date does not limit the
			// records; each gives one hour of use per day.
			long hi = t(2021, 5, 1, 8, 0), hf = t(2021, 5, 1, 9, 0);
			// Junio de 2021: del 10 al 19 todos los dias (10 KWh) y todo el ano solo los lunes, 4 (2 x 4 KWh);
			// marzo: todos los dias (31 KWh) y 5 lunes (10 KWh)
			guarda(new ObjetoConfiguracion(),
					registro(hi, hf, 1, t(2021, 5, 10, 0, 0), t(2021, 5, 20, 0, 0) - 1, 1, 1, 1, 1, 1, 1, 1),
					registro(hi, hf, 2, t(2021, 0, 1, 0, 0), t(2022, 0, 1, 0, 0) - 1, 1, 0, 0, 0, 0, 0, 0),
					registro(hi, hf, 1, t(2021, 2, 1, 0, 0), t(2021, 3, 1, 0, 0) - 1, 1, 1, 1, 1, 1, 1, 1));
			InformesDeConsumo inf = conSuperficie(Robolectric.buildActivity(InformesDeConsumo.class).setup().get());
			Calendar hoy = Calendar.getInstance();
			// Twelve presses per year since 2021, plus the current month index, minus 5 reach
			// month index 5 of 2021; from month index 2 of the following year that is 12 + 2 - 5 =
			// 9.
			for (int i = (hoy.get(Calendar.YEAR) - 2021) * 12 + hoy.get(Calendar.MONTH) - 5; i > 0; i--) {
				inf.findViewById(R.id.BT_Back).performClick();
			}
			List<String> t = dibuja(inf);
			assertEquals(texto(R.string.junio), t.get(t.size() - 2));
			// A day inside both ranges, such as Monday the 14th, adds both amounts; the range
			// ending one millisecond before the 20th leaves the 20th out.
			assertEquals(texto(R.string.total) + " 18.0 KWh", t.get(t.size() - 1));
			for (int i = 0; i < 3; i++) inf.findViewById(R.id.BT_Back).performClick();
			t = dibuja(inf);
			assertEquals(texto(R.string.marzo), t.get(t.size() - 2));
			// 41.0 means the 23 hour day of the clock change still counts as one full day of use.
			assertEquals(texto(R.string.total) + " 41.0 KWh", t.get(t.size() - 1));
		} finally {
			// Restored in finally so later tests in the same JVM keep their zone.
			TimeZone.setDefault(zona);
		}
	}

	@Test
	public void minutosPorHoraYRedondeo() throws Exception {
		InformesDeConsumo inf = Robolectric.buildActivity(InformesDeConsumo.class).setup().get();
		// Returns an int[24] with the minutes of use that fall in each hour of the day.
		Method minutos = InformesDeConsumo.class.getDeclaredMethod("MinutosEnHora", long.class, long.class);
		minutos.setAccessible(true);
		int[] esperado = new int[24];
		esperado[8] = 30;
		esperado[9] = 60;
		esperado[10] = 15;
		// Solo cuentan hora y minuto, no la fecha
		assertArrayEquals(esperado, (int[]) minutos.invoke(inf, t(2021, 5, 15, 8, 30), t(2020, 0, 3, 10, 15)));
		esperado = new int[24];
		esperado[13] = 30;
		// A span inside one hour fills only that hour: 13:10 to 13:40 gives 30 in hour 13.
		assertArrayEquals(esperado, (int[]) minutos.invoke(inf, t(2021, 5, 15, 13, 10), t(2021, 5, 15, 13, 40)));
		// Pasando la medianoche: de 22:30 a 01:15
		esperado = new int[24];
		esperado[22] = 30;
		esperado[23] = esperado[0] = 60;
		esperado[1] = 15;
		assertArrayEquals(esperado, (int[]) minutos.invoke(inf, t(2021, 5, 15, 22, 30), t(2021, 5, 16, 1, 15)));

		Method redondea = InformesDeConsumo.class.getDeclaredMethod("Redondeamaxdos", float.class);
		redondea.setAccessible(true);
		// Rounded to two decimals for either sign, with trailing zeros dropped, so 2.5 stays 2.5.
		assertEquals("3.46", redondea.invoke(inf, 3.456f));
		assertEquals("-3.46", redondea.invoke(inf, -3.456f));
		assertEquals("2.5", redondea.invoke(inf, 2.5f));
	}
}
