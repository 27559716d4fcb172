/*
 * Drives the tariff screen (MenuPreferencias) and the goals screen (Objetivos) under Robolectric,
 * either opened from Inicial or built directly, by setting spinners and EditTexts and then
 * pressing save or cancel. It checks the stored results through BaseDeDatos, the raw SQLite file
 * or SharedPreferences. The 24 hourly prices sit in fields valorHora00 to valorHora23, which the
 * tests read and write by reflection. The tests check per-group averages, how prices are copied
 * when the pricing mode changes, that cancel discards edits, and that an empty or lone "." entry
 * counts as zero.
 */
package jalterex.fgewr.efetsvxljou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static jalterex.fgewr.efetsvxljou.RegistrosTest.texto;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Tarifas (MenuPreferencias) y objetivos (Objetivos). */
@RunWith(RobolectricTestRunner.class)
public class TarifasYObjetivosTest {

	/**
	 * Application context, used to locate the database file and the shared preferences that the
	 * screens write to.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * The four hour fields in one 4-hour group. The same ids repeat in every group container, so
	 * lookups must go through campo with a container.
	 */
	private static final int[] CAMPOS = { R.id.ET_Inter_1_PRE, R.id.ET_Inter_2_PRE, R.id.ET_Inter_3_PRE, R.id.ET_Inter_4_PRE };
	/**
	 * The six hour-group containers; group g covers hours 4g to 4g+4.
	 */
	private static final int[] GRUPOS = { R.id.LL_Interval_P1_PRE, R.id.LL_Interval_P2_PRE, R.id.LL_Interval_P3_PRE,
			R.id.LL_Interval_P4_PRE, R.id.LL_Interval_P5_PRE, R.id.LL_Interval_P6_PRE };
	private static final int[] MEDIAS = { R.id.TV_Media_P1_PRE, R.id.TV_Media_P2_PRE, R.id.TV_Media_P3_PRE,
			R.id.TV_Media_P4_PRE, R.id.TV_Media_P5_PRE, R.id.TV_Media_P6_PRE };
	private static final int[] NOMBRES = { R.id.TV_Nombre_P1_PRE, R.id.TV_Nombre_P2_PRE, R.id.TV_Nombre_P3_PRE,
			R.id.TV_Nombre_P4_PRE, R.id.TV_Nombre_P5_PRE, R.id.TV_Nombre_P6_PRE };

	/**
	 * Clicks a button on Inicial and takes the activity it started. It then idles the main looper
	 * so that work posted during startup has run before any assertion.
	 */
	private <T extends Activity> T abrir(ActivityController<Inicial> inicio, int boton, Class<T> cls) {
		inicio.get().findViewById(boton).performClick();
		T a = RegistrosTest.siguiente(inicio.get(), cls);
		ShadowLooper.idleMainLooper();
		return a;
	}

	/**
	 * Builds MenuPreferencias on its own, without going through Inicial.
	 */
	private MenuPreferencias menu() {
		MenuPreferencias m = Robolectric.buildActivity(MenuPreferencias.class).setup().get();
		ShadowLooper.idleMainLooper();
		return m;
	}

	/**
	 * Idles after the selection so that whatever the spinner change posts has run before the test
	 * reads the screen.
	 */
	private static void elegir(Activity a, int spinner, int pos) {
		((Spinner) a.findViewById(spinner)).setSelection(pos);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Searches inside the container, because a bare findViewById would return the first of the
	 * repeated ids.
	 */
	private static EditText campo(Activity a, int contenedor, int id) {
		return (EditText) a.findViewById(contenedor).findViewById(id);
	}

	/**
	 * Both save and cancel are required to finish the activity.
	 */
	private static void pulsar(Activity a, int id) {
		a.findViewById(id).performClick();
		assertTrue(a.isFinishing());
	}

	/**
	 * Opens a separate BaseDeDatos and closes it, so the read sees only what the activity has
	 * already stored.
	 */
	private ObjetoConfiguracion leer() {
		BaseDeDatos db = RegistrosTest.bd();
		ObjetoConfiguracion c = db.getConfiguracion();
		db.cerrar();
		return c;
	}

	private void guardar(ObjetoConfiguracion c) {
		BaseDeDatos db = RegistrosTest.bd();
		db.GuardarConfiguracion(c);
		db.cerrar();
	}

	/**
	 * Builds a zero-padded field name: h=7 gives valorHora07, and h=12 gives valorHora12.
	 */
	private static float hora(ObjetoConfiguracion c, int h) throws Exception {
		return c.getClass().getField("valorHora" + (h < 10 ? "0" : "") + h).getFloat(c);
	}

	/**
	 * An expanded group shows an Azul header with Blanco text; a collapsed group swaps the two
	 * colours.
	 */
	private static void colores(Activity a, View cabecera, int nombre, int fondo, int letra) {
		assertEquals(a.getColor(fondo), ((ColorDrawable) cabecera.getBackground()).getColor());
		assertEquals(a.getColor(letra), ((TextView) a.findViewById(nombre)).getCurrentTextColor());
	}

	@Test
	public void tarifasPorHoraSeGuardanYCancelarLasDescarta() throws Exception {
		// Every hour starts at 0.5, so the hours the test does not edit can be told apart after
		// saving.
		ObjetoConfiguracion previa = new ObjetoConfiguracion();
		previa.configuracion = 1;
		for (int h = 0; h < 24; h++)
			previa.getClass().getField("valorHora" + (h < 10 ? "0" : "") + h).setFloat(previa, 0.5f);
		guardar(previa);
		ActivityController<Inicial> inicio = Robolectric.buildActivity(Inicial.class).setup();
		MenuPreferencias m = abrir(inicio, R.id.BT_Menu, MenuPreferencias.class);
		elegir(m, R.id.SP_Configuracion_PRE, 0);
		elegir(m, R.id.SP_Pais_PRE, 3);
		elegir(m, R.id.SP_UM_PRE, 2);
		assertEquals("£\\KWh", texto(m, R.id.TV_UnidadMedida_PRE));
		View cabecera = m.findViewById(R.id.LL_Grupo_P1_PRE), grupo = m.findViewById(R.id.LL_Interval_P1_PRE);
		assertEquals(View.INVISIBLE, grupo.getVisibility());
		cabecera.performClick();
		assertEquals(View.VISIBLE, grupo.getVisibility());
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, grupo.getLayoutParams().height);
		colores(m, cabecera, R.id.TV_Nombre_P1_PRE, R.color.Azul, R.color.Blanco);
		assertEquals("0.5", campo(m, R.id.LL_Interval_P1_PRE, R.id.ET_Inter_1_PRE).getText().toString());
		// Entering 1 to 4 gives a group average of (1+2+3+4)/4 = 2.5.
		for (int k = 0; k < 4; k++)
			campo(m, R.id.LL_Interval_P1_PRE, CAMPOS[k]).setText(String.valueOf(k + 1));
		assertEquals("2.5", texto(m, R.id.TV_Media_P1_PRE));
		cabecera.performClick();
		assertEquals(View.INVISIBLE, grupo.getVisibility());
		assertEquals(0, grupo.getLayoutParams().height);
		colores(m, cabecera, R.id.TV_Nombre_P1_PRE, R.color.Blanco, R.color.Azul);
		pulsar(m, R.id.BT_guardar_PRE);
		// Returns Inicial to the resumed state after the menu finishes, so the next abrir starts
		// from a live screen.
		inicio.pause().resume();
		ObjetoConfiguracion c = leer();
		assertEquals(3, c.pais);
		assertEquals(0, c.configuracion);
		assertEquals(2, c.moneda);
		// Only hours 0 to 3 were edited, so they hold 1 to 4 and the rest keep 0.5.
		for (int h = 0; h < 24; h++)
			assertEquals(h < 4 ? h + 1 : 0.5f, hora(c, h), 0f);

		m = abrir(inicio, R.id.BT_Menu, MenuPreferencias.class);
		assertEquals("£\\KWh", texto(m, R.id.TV_UnidadMedida_PRE));
		elegir(m, R.id.SP_UM_PRE, 0);
		campo(m, R.id.LL_Interval_P1_PRE, R.id.ET_Inter_1_PRE).setText("9");
		// Cancel must keep the stored currency at 2 and hour 0 at 1, discarding the 9.
		pulsar(m, R.id.BT_cancelar_PRE);
		inicio.pause().resume();
		c = leer();
		assertEquals(2, c.moneda);
		assertEquals(1f, c.valorHora00, 0f);
	}

	@Test
	public void cadaCampoSuHoraMediaPorGrupoYVacioCuentaCero() throws Exception {
		MenuPreferencias m = menu();
		// The group headers read 00:00 - 04:00 up to 20:00 - 24:00.
		for (int g = 0; g < 6; g++)
			assertEquals(String.format("%02d:00 - %02d:00", 4 * g, 4 * g + 4), texto(m, NOMBRES[g]));
		for (int g = 0; g < 6; g++)
			for (int k = 0; k < 4; k++)
				campo(m, GRUPOS[g], CAMPOS[k]).setText(String.valueOf(4 * g + k + 1));
		// Group g holds 4g+1 to 4g+4, so its average is 4g+2.5; for example, group 5 holds 21 to
		// 24 and averages 22.5.
		for (int g = 0; g < 6; g++)
			assertEquals(String.valueOf(4 * g + 2.5f), texto(m, MEDIAS[g]));
		// A "." and an empty field both count as 0, so group 6 averages (0+0+23+24)/4 = 11.75.
		campo(m, R.id.LL_Interval_P6_PRE, R.id.ET_Inter_1_PRE).setText(".");
		campo(m, R.id.LL_Interval_P6_PRE, R.id.ET_Inter_2_PRE).setText("");
		assertEquals("11.75", texto(m, R.id.TV_Media_P6_PRE));
		pulsar(m, R.id.BT_guardar_PRE);
		ObjetoConfiguracion c = leer();
		for (int h = 0; h < 24; h++)
			assertEquals(h == 20 || h == 21 ? 0 : h + 1, hora(c, h), 0f);
		// Reopening the menu shows the same average, so the saved hours are loaded back into the
		// fields.
		assertEquals("11.75", texto(menu(), R.id.TV_Media_P6_PRE));
	}

	@Test
	public void unPrecioAlDiaOPorMitadLlenaLasHorasYQuedaUnaFila() throws Exception {
		MenuPreferencias m = menu();
		// Mode 1 shows one daily price in LL_Interval24_P1_PRE; mode 2 shows two half-day prices
		// in the LL_Interval12 containers.
		elegir(m, R.id.SP_Configuracion_PRE, 1);
		m.findViewById(R.id.LL_Grupo_P1_PRE).performClick();
		assertEquals(View.VISIBLE, m.findViewById(R.id.LL_Interval24_P1_PRE).getVisibility());
		campo(m, R.id.LL_Interval24_P1_PRE, R.id.ET_Inter_24_1_PRE).setText("0.2");
		assertEquals("0.2", texto(m, R.id.TV_Media_P1_PRE));
		// Al cambiar de modo se ve el precio nuevo en la otra mitad y en cada hora
		elegir(m, R.id.SP_Configuracion_PRE, 2);
		assertEquals("0.2", texto(m, R.id.TV_Media_P2_PRE));
		assertEquals("0.2", campo(m, R.id.LL_Interval12_P2_PRE, R.id.ET_Inter_24_1_PRE).getText().toString());
		// Switching to per-hour mode writes the single price into every hour field, up to the last
		// field of the last group.
		elegir(m, R.id.SP_Configuracion_PRE, 0);
		assertEquals("0.2", texto(m, R.id.TV_Media_P6_PRE));
		assertEquals("0.2", campo(m, R.id.LL_Interval_P6_PRE, R.id.ET_Inter_4_PRE).getText().toString());
		elegir(m, R.id.SP_Configuracion_PRE, 1);
		pulsar(m, R.id.BT_guardar_PRE);
		ObjetoConfiguracion c = leer();
		assertEquals(1, c.configuracion);
		for (int h = 0; h < 24; h++)
			assertEquals(0.2f, hora(c, h), 0f);

		m = menu();
		elegir(m, R.id.SP_Configuracion_PRE, 2);
		m.findViewById(R.id.LL_Grupo_P2_PRE).performClick();
		assertEquals(View.VISIBLE, m.findViewById(R.id.LL_Interval12_P2_PRE).getVisibility());
		// The two halves get different prices: hours 0 to 11 take 0.1 and hours 12 to 23 take 0.3.
		campo(m, R.id.LL_Interval12_P1_PRE, R.id.ET_Inter_24_1_PRE).setText("0.1");
		campo(m, R.id.LL_Interval12_P2_PRE, R.id.ET_Inter_24_1_PRE).setText("0.3");
		assertEquals("0.3", texto(m, R.id.TV_Media_P2_PRE));
		elegir(m, R.id.SP_Configuracion_PRE, 0);
		assertEquals("0.1", texto(m, R.id.TV_Media_P1_PRE));
		assertEquals("0.1", campo(m, R.id.LL_Interval_P1_PRE, R.id.ET_Inter_2_PRE).getText().toString());
		elegir(m, R.id.SP_Configuracion_PRE, 2);
		pulsar(m, R.id.BT_guardar_PRE);
		c = leer();
		assertEquals(2, c.configuracion);
		for (int h = 0; h < 24; h++)
			assertEquals(h < 12 ? 0.1f : 0.3f, hora(c, h), 0f);
		// Reads the precios table straight from the database file. After two saves it still holds
		// one row, so saving does not add a row each time.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(ctx.getDatabasePath("BaseDeDatosExpenses").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor filas = db.rawQuery("select count(*) from precios", null);
		filas.moveToFirst();
		assertEquals(1, filas.getInt(0));
		filas.close();
		db.close();
	}

	@Test
	public void objetivosSeGuardanConAvisoYMuestranLaMoneda() {
		ObjetoConfiguracion previa = new ObjetoConfiguracion();
		// Currency 3 is expected to appear on the goals screen as "Bs".
		previa.moneda = 3;
		guardar(previa);
		ActivityController<Inicial> inicio = Robolectric.buildActivity(Inicial.class).setup();
		Objetivos o = abrir(inicio, R.id.BT_PorDeterminar, Objetivos.class);
		assertEquals("Bs", texto(o, R.id.TV_moneda_OBJ));
		assertEquals("0.0", texto(o, R.id.ET_consumo_OBJ));
		((EditText) o.findViewById(R.id.ET_consumo_OBJ)).setText("150.5");
		((EditText) o.findViewById(R.id.ET_gasto_OBJ)).setText("30");
		pulsar(o, R.id.BT_guardar_OBJ);
		// Saving goals shows the mensajeguardar toast.
		assertEquals(ctx.getString(R.string.mensajeguardar), ShadowToast.getTextOfLatestToast());
		inicio.pause().resume();
		SharedPreferences p = ctx.getSharedPreferences("versionInstaladaDataBase", Context.MODE_PRIVATE);
		// The default of -1 makes a missing key fail the test instead of matching a stored 0.
		assertEquals(150.5f, p.getFloat("objetivoConsumo", -1), 0f);
		assertEquals(30f, p.getFloat("objetivoGasto", -1), 0f);

		o = abrir(inicio, R.id.BT_PorDeterminar, Objetivos.class);
		assertEquals("150.5", texto(o, R.id.ET_consumo_OBJ));
		// A value is read back as a float, so "30" is shown as "30.0".
		assertEquals("30.0", texto(o, R.id.ET_gasto_OBJ));
		((EditText) o.findViewById(R.id.ET_consumo_OBJ)).setText("1");
		pulsar(o, R.id.BT_cancelar_OBJ);
		assertEquals(150.5f, p.getFloat("objetivoConsumo", -1), 0f);

		// Vacio o un "." solo: objetivo 0
		o = abrir(inicio, R.id.BT_PorDeterminar, Objetivos.class);
		((EditText) o.findViewById(R.id.ET_consumo_OBJ)).setText("");
		((EditText) o.findViewById(R.id.ET_gasto_OBJ)).setText(".");
		pulsar(o, R.id.BT_guardar_OBJ);
		// The empty and "." entries from this round were both stored as 0.
		assertEquals(0f, p.getFloat("objetivoConsumo", -1), 0f);
		assertEquals(0f, p.getFloat("objetivoGasto", -1), 0f);
	}
}
